// Stand-in for the maker's data-task framework: the layout of each export type (row fields -> column titles, file name, query), read from the program's stub_data_config and stub_data_column tables.
package com.calvatro.project.support.data.impl;

import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.support.data.expt.IDataExportConfig;
import com.calvatro.util.excel.exporter.ExcelExportConfig;

import java.util.Map;

/**
 * The settings are read on each export, so a change applies to the next one.
 */
public class DefaultDataExportConfig implements IDataExportConfig {

    private final DataConfigTables tables;

    public DefaultDataExportConfig(String pool, JdbcDao jdbcDao, ProjectCacheManager cacheManager) {
        this.tables = new DataConfigTables(pool, "export", jdbcDao.getJdbcOperations());
    }

    @Override
    public ExcelExportConfig getConfig(String exportType) {
        ExcelExportConfig config = new ExcelExportConfig();
        int index = 0;
        for (Map.Entry<String, String> column : tables.columns(exportType, null).entrySet()) {
            config.mapColName(column.getKey(), column.getValue());
            config.getColIndexMap().put(column.getKey(), index++);
        }
        return config;
    }

    @Override
    public String getFileName(String exportType) {
        return tables.value(exportType, "file_name");
    }

    @Override
    public String getSelectSql(String exportType) {
        return tables.value(exportType, "select_sql");
    }
}
