/*
 * Holds one imported category-mapping row: the relation fields of CategoryTreeNodeRelationPO plus
 * the row number required by ISheetRow and the codes of the left and right categories.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModelProperty;

public class CategoryMappingImportDTO extends CategoryTreeNodeRelationPO implements ISheetRow {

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
     * Both sides arrive as codes, and no code in this class turns them into the inherited
     * relation's identifiers, so callers must do that before use.
     */
    @ApiModelProperty(value = "左边类目编码")
    private String leftCategoryCode;
    @ApiModelProperty(value = "右边类目编码")
    private String rightCategoryCode;

    public String getLeftCategoryCode() {
        return leftCategoryCode;
    }

    public void setLeftCategoryCode(String leftCategoryCode) {
        this.leftCategoryCode = leftCategoryCode;
    }

    public String getRightCategoryCode() {
        return rightCategoryCode;
    }

    public void setRightCategoryCode(String rightCategoryCode) {
        this.rightCategoryCode = rightCategoryCode;
    }
}
