// Stand-in for the maker's data-task framework: one error of an import, the Excel row it belongs to and its message.
package com.calvatro.project.support.data.model;

import java.io.Serializable;

public class ExcelMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private Row row;

    private String msg;

    public ExcelMsg() {
    }

    public ExcelMsg(Integer row, String msg) {
        this.row = row == null ? null : new Row(row);
        this.msg = msg;
    }

    /**
     * The row of the error (its number is getRow().getRow()), or null for an error of the whole file.
     */
    public Row getRow() {
        return row;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The Excel row an error belongs to.
     */
    public static class Row implements ISheetRow, Serializable {

        private static final long serialVersionUID = 1L;

        private int row;

        public Row(int row) {
            this.row = row;
        }

        @Override
        public int getRow() {
            return row;
        }

        @Override
        public void setRow(int row) {
            this.row = row;
        }
    }
}
