/*
 * Carries one row of the store category products sheet: a category code and a product code, both
 * plain strings under their annotated titles, with the row number kept through ISheetRow.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * A row of the store category products sheet: the leaf category and a product put under it.
 */
public class StoreCategoryProductImportDTO implements ISheetRow, Serializable {

    private static final long serialVersionUID = 1L;

    private int row;

    /**
     * Only the code is held, no category id, so looking the category up is left to the code that
     * reads the row.
     */
    @ApiModelProperty("类目编码")
    private String categoryCode;

    @ApiModelProperty("商品编码")
    private String productCode;

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
