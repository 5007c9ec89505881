// Stand-in for the maker's data-task framework: told when an import starts, succeeds or fails (records the task).
package com.calvatro.project.support.data.impt;

import java.util.List;
import java.util.Optional;

public interface IAsyncDataImportAware<E> {

    void onStart(ImportContext ctx) throws Exception;

    /**
     * The rows were read from the file and are about to be checked and imported.
     */
    default void onRead(ImportContext ctx, List<E> data) throws Exception {
    }

    void onSuccess(ImportContext ctx, List<E> data) throws Exception;

    /**
     * The import threw (ctx.getException()) or some rows failed (ctx.getResult().hasError()); data holds the rows read, if any.
     */
    void onError(ImportContext ctx, Optional<List<E>> data) throws Exception;
}
