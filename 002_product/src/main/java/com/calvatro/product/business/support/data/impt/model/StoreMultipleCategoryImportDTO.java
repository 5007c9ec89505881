package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * A row of the sheet of stores that reuse a category tree: the store code.
 */
public class StoreMultipleCategoryImportDTO implements ISheetRow, Serializable {

    private static final long serialVersionUID = 1L;

    private int row;

    @ApiModelProperty("店铺编码")
    private String orgCode;

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
