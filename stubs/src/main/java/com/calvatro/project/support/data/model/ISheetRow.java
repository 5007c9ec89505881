// Stand-in for the maker's data-task framework: a sheet row that knows its row number in the Excel file.
package com.calvatro.project.support.data.model;

public interface ISheetRow {

    int getRow();

    void setRow(int row);
}
