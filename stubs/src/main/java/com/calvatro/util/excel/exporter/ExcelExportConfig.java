// Stand-in for the maker's Excel helpers: how an export lays out its sheet (columns and titles, row limit, cell callback).
package com.calvatro.util.excel.exporter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class ExcelExportConfig {

    /**
     * Called for every cell written; answers the value to write into it.
     */
    @FunctionalInterface
    public interface CellCallback {
        Object apply(Cell cell, Object cellValue, boolean isHeaderRow);
    }

    /** field -> column title, in column order */
    private final Map<String, String> colNameMap = new LinkedHashMap<>();

    /** field -> column index, where the column order is set apart from colNameMap */
    private final Map<String, Integer> colIndexMap = new LinkedHashMap<>();

    private int maxDataRows;

    private int sheetRandomAccessWindowSize = 100;

    private CellCallback cellCallback;

    /**
     * Adds a column: the field of each row and its title.
     */
    public ExcelExportConfig mapColName(String field, String title) {
        colNameMap.put(field, title);
        return this;
    }

    public ExcelExportConfig withSheetRandomAccessWindowSize(int size) {
        this.sheetRandomAccessWindowSize = size;
        return this;
    }

    public Map<String, String> getColNameMap() {
        return colNameMap;
    }

    public Map<String, Integer> getColIndexMap() {
        return colIndexMap;
    }

    public int getMaxDataRows() {
        return maxDataRows;
    }

    public void setMaxDataRows(int maxDataRows) {
        this.maxDataRows = maxDataRows;
    }

    public int getSheetRandomAccessWindowSize() {
        return sheetRandomAccessWindowSize;
    }

    public CellCallback getCellCallback() {
        return cellCallback;
    }

    public void setCellCallback(CellCallback cellCallback) {
        this.cellCallback = cellCallback;
    }
}
