// Stand-in for the maker's data-task framework: reads the import and export settings of one kind from the program's stub_data_config and stub_data_column tables.
package com.calvatro.project.support.data.impl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcOperations;

class DataConfigTables {

    private final String pool;

    private final String kind;

    private final JdbcOperations jdbc;

    DataConfigTables(String pool, String kind, JdbcOperations jdbc) {
        this.pool = pool;
        this.kind = kind;
        this.jdbc = jdbc;
    }

    /**
     * Field -> title of the data type's columns in their order: those of the item type, or with none
     * configured for it (or none asked), those configured without an item type.
     */
    Map<String, String> columns(String dataType, String itemType) {
        Map<String, String> columns = new LinkedHashMap<>();
        if (itemType != null) {
            read(columns, "SELECT field, title FROM stub_data_column WHERE pool = ? AND kind = ? AND data_type = ? AND item_type = ? "
                    + "ORDER BY col_index, id", pool, kind, dataType, itemType);
        }
        if (columns.isEmpty()) {
            read(columns, "SELECT field, title FROM stub_data_column WHERE pool = ? AND kind = ? AND data_type = ? "
                    + "AND (item_type IS NULL OR item_type = '') ORDER BY col_index, id", pool, kind, dataType);
        }
        return columns;
    }

    /**
     * One setting (file_name, select_sql, insert_sql or update_sql) of the data type, or null.
     */
    String value(String dataType, String column) {
        List<String> values = jdbc.queryForList("SELECT " + column + " FROM stub_data_config WHERE pool = ? AND kind = ? AND data_type = ?",
                String.class, pool, kind, dataType);
        return values.isEmpty() ? null : values.get(0);
    }

    private void read(Map<String, String> columns, String sql, Object... args) {
        jdbc.query(sql, rs -> {
            columns.put(rs.getString("field"), rs.getString("title"));
        }, args);
    }
}
