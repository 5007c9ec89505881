// Stand-in for the maker's project framework: gives a new row without an id an id from the SEQ service (SEQUtil).
package com.calvatro.project.support.db;

import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.project.support.base.model.DefaultIdInsertPolicy;

public class SeqIdInsertPolicy extends DefaultIdInsertPolicy {

    @Override
    protected Long nextId() {
        return SEQUtil.getUUID();
    }
}
