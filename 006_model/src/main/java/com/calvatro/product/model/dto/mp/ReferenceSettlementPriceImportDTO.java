/*
 * Represents one row of a settlement price import sheet: the row number, the store product id and
 * the price. The id and price are kept as raw strings, with no parsing or validation here.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 结算价
 */
@ApiModel("结算价导入模板")
public class ReferenceSettlementPriceImportDTO implements ISheetRow {

    /**
     * 行号
     */
    @ApiModelProperty("行号")
    private Integer row;

    /**
     * 店铺商品ID
     */
    @ApiModelProperty("店铺商品ID")
    private String storeProductId;

    /**
     * 参考结算价
     */
    @ApiModelProperty("结算价")
    private String referenceSettlementPrice;

    /**
     * Takes a primitive int and autoboxes it into the Integer field.
     */
    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Unboxes the field, so calling this before setRow throws NullPointerException.
     */
    public int getRow() {
        return this.row;
    }

    public String getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(String referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }
}
