/*
 * Carries one row of the product relation sheet: the product and merchant codes from the sheet, a
 * row number kept through ISheetRow, and merchantId and id, which have no sheet title and are set
 * after the row is read.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModelProperty;

/**
 * 商品关联导入行：商品编码与商家编码。merchantId 在校验后补充，id 为查询得到的商家商品id
 */
public class MpRelationImportDTO implements ISheetRow {

    /**
     * 行号
     */
    private int row;

    @ApiModelProperty(value = "商品编码")
    private String code;

    @ApiModelProperty(value = "商家编码")
    private String merchantCode;

    /**
     * Not a sheet column; null until set.
     */
    private Long merchantId;

    /**
     * Not a sheet column either; null until set, and separate from the row number.
     */
    private Long id;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
