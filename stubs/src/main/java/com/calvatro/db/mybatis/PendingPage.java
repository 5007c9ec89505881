// Stand-in for the maker's persistence framework: keeps the page that a caller armed (PageHelper.startPage) for the caller's own list.
package com.calvatro.db.mybatis;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;

import java.util.function.Supplier;

final class PendingPage extends PageMethod {

    private PendingPage() {
    }

    /** Runs the read unpaged; a pending page is then pending again. */
    static <T> T aside(Supplier<T> read) {
        Page<?> pending = getLocalPage();
        clearPage();
        try {
            return read.get();
        } finally {
            if (pending != null) {
                setLocalPage(pending);
            }
        }
    }
}
