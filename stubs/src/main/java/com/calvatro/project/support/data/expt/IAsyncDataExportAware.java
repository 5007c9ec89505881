// Stand-in for the maker's data-task framework: told when an export starts, succeeds or fails (records the task).
package com.calvatro.project.support.data.expt;

public interface IAsyncDataExportAware {

    void onStart(ExportContext ctx) throws Exception;

    /**
     * The file is written and stored: ctx.getTotal() rows, at ctx.getFileUrl().
     */
    void onSuccess(ExportContext ctx) throws Exception;

    /**
     * The export threw ctx.getException().
     */
    void onError(ExportContext ctx) throws Exception;
}
