/*
 * Holds one imported category row: CategoryDTO's fields plus the row number required by ISheetRow
 * and the code of the parent category.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.product.model.dto.mp.CategoryDTO;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModelProperty;

public class CategoryImportDTO extends CategoryDTO implements ISheetRow {

    private int row;

    /**
     * getter for property row
     */
    @Override
    public int getRow() {
        return row;
    }

    /**
     * setter for property row value
     */
    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Kept as a code string; nothing in this class resolves it to a parent category.
     */
    @ApiModelProperty(value = "父级类目编码")
    private String parentCategoryCode;

    public String getParentCategoryCode() {
        return parentCategoryCode;
    }

    public void setParentCategoryCode(String parentCategoryCode) {
        this.parentCategoryCode = parentCategoryCode;
    }

}
