// Stand-in for the maker's data-task framework: one imported Excel row as a map of field name to cell value, with its row number.
package com.calvatro.project.support.data.model;

import cn.hutool.core.convert.Convert;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataImportItem extends LinkedHashMap<String, Object> implements ISheetRow {

    private static final long serialVersionUID = 1L;

    private int row;

    /**
     * A new item holding the entries of the map.
     */
    public static DataImportItem of(Map<String, Object> map) {
        DataImportItem item = new DataImportItem();
        if (map != null) {
            item.putAll(map);
        }
        return item;
    }

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    /**
     * The entries of the row.
     */
    public Map<String, Object> getMap() {
        return this;
    }

    public String getString(String key) {
        return Convert.toStr(get(key));
    }

    public Integer getInteger(String key) {
        return Convert.toInt(get(key));
    }

    public Long getLong(String key) {
        return Convert.toLong(get(key));
    }

    public BigDecimal getBigDecimal(String key) {
        return Convert.toBigDecimal(get(key));
    }
}
