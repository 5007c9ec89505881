// Stand-in for the maker's data-task framework: the configured layout of each export type.
package com.calvatro.project.support.data.expt;

import com.calvatro.util.excel.exporter.ExcelExportConfig;

public interface IDataExportConfig {

    /**
     * A new layout of the export type each call (callers change it); without configured columns, an empty one.
     */
    ExcelExportConfig getConfig(String exportType);

    String getFileName(String exportType);

    String getSelectSql(String exportType);
}
