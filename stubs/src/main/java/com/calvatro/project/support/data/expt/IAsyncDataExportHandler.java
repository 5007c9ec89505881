// Stand-in for the maker's data-task framework: the project's handler of one export type, asked for the rows page by page.
package com.calvatro.project.support.data.expt;

import com.calvatro.project.support.data.model.DataExportParam;

import java.io.InputStream;
import java.util.List;

public interface IAsyncDataExportHandler<E> {

    String getExportType();

    IAsyncDataExportAware getAsyncDataExportAware();

    /**
     * The rows from offset start, at most limit of them. A handler implements this or the form with the context.
     */
    default List<E> listExportData(int start, int limit, DataExportParam param) {
        throw new UnsupportedOperationException(getClass().getName() + " lists no export data");
    }

    /**
     * The rows from offset start, at most limit of them; the exporter asks this form.
     */
    default List<E> listExportData(int start, int limit, DataExportParam param, ExportContext ctx) {
        return listExportData(start, limit, param);
    }

    /**
     * The task type recorded for the export; the export type unless the handler says otherwise.
     */
    default String getTaskType(DataExportParam param) {
        return getExportType();
    }

    /**
     * Stores the written file and answers its URL.
     */
    String storeFile(String fileName, InputStream content) throws Exception;
}
