// Stand-in for the maker's data-task framework: the project's handler of one import type, given the rows read from the file.
package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.Collections;
import java.util.List;

public interface IAsyncDataImportHandler<E> {

    String getImportType();

    IAsyncDataImportAware<E> getAsyncDataImportAware();

    /**
     * Checks the rows; the handler runs it from its importData, before writing anything.
     */
    default List<ExcelMsg> validate(List<E> data, DataImportParam param) throws Exception {
        return Collections.emptyList();
    }

    /**
     * Imports the rows and answers the errors of the rows that failed.
     */
    List<ExcelMsg> importData(List<E> data, DataImportParam param) throws Exception;

    /**
     * The task type recorded for the import; the import type unless the handler says otherwise.
     */
    default String getTaskType(DataImportParam param) {
        return getImportType();
    }

    /**
     * Which column layout of the import type the file uses; null for the import type's only layout.
     */
    default String getImportItemType(DataImportParam param) {
        return null;
    }
}
