/*
 * Carries one row of the store products sheet, with its row number kept through ISheetRow and four
 * columns under their annotated titles, with plain getters and setters.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * A row of the store products sheet: the product code, whether it is for sale (1) or not (0), its sale price, and for several merchants the merchant's code.
 */
public class StoreProductOperationImportDTO implements ISheetRow, Serializable {

    private static final long serialVersionUID = 1L;

    private int row;

    @ApiModelProperty("商品编码")
    private String code;

    @ApiModelProperty("是否可售")
    private Integer canSale;

    /**
     * Price is a String, not a number, so text such as "12.50" or a mistyped value reaches the
     * object unchanged and must be parsed and checked by whoever reads it.
     */
    @ApiModelProperty("销售价")
    private String price;

    /**
     * Holds the text of the 商家编码 column, a String rather than a number.
     */
    @ApiModelProperty("商家编码")
    private String miMerchantId;

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMiMerchantId() {
        return miMerchantId;
    }

    public void setMiMerchantId(String miMerchantId) {
        this.miMerchantId = miMerchantId;
    }
}
