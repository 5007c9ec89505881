/*
 * Carries one row of the ground promotion products sheet: the store code and product code read
 * from the sheet, the row number set through ISheetRow, and storeMpId, which has no sheet title
 * and is filled in afterwards.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * A row of the ground promotion products sheet: the store and the product code; the handler adds the store product it found.
 */
public class GroundPromotionProductImportDTO implements ISheetRow, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Row number from the sheet, set and read through the ISheetRow methods.
     */
    private int row;

    @ApiModelProperty("店铺编码")
    private String storeCode;

    @ApiModelProperty("商品编码")
    private String code;

    /**
     * No ApiModelProperty, so it is not a sheet column; it stays null until set.
     */
    private Long storeMpId;

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }
}
