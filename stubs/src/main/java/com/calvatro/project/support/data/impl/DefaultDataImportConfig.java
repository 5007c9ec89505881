// Stand-in for the maker's data-task framework: the layout of each import type (column titles -> row fields, its SQL), read from the program's stub_data_config and stub_data_column tables.
package com.calvatro.project.support.data.impl;

import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.support.data.impt.IDataImportConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings are read on each import, so a change applies to the next one.
 */
public class DefaultDataImportConfig implements IDataImportConfig {

    private final DataConfigTables tables;

    public DefaultDataImportConfig(String pool, JdbcDao jdbcDao, ProjectCacheManager cacheManager) {
        this.tables = new DataConfigTables(pool, "import", jdbcDao.getJdbcOperations());
    }

    @Override
    public Map<String, String> getColumns(String importType, String itemType) {
        Map<String, String> titleToField = new LinkedHashMap<>();
        tables.columns(importType, itemType).forEach((field, title) -> titleToField.put(title, field));
        return titleToField;
    }

    @Override
    public String getInsertSql(String importType) {
        return tables.value(importType, "insert_sql");
    }

    @Override
    public String getUpdateSql(String importType) {
        return tables.value(importType, "update_sql");
    }
}
