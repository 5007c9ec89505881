/*
 * Plain holder for one parsed row of a store price import sheet: its row number, a SKU id, a store
 * code and a price, each read and written through getters and setters. Implementing ISheetRow lets
 * sheet-handling code read the row number through getRow.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class StoreProductImportDTO implements ISheetRow {
    /**导入行号*/
    private int row;
    /**商品code*/
    @ApiModelProperty("标品ID-商品编码code（对应product表code）")
    private String skuId;
    @ApiModelProperty("店铺编码")
    private String storeCode;
    /**
     * Kept as BigDecimal so the imported price is held exactly, with no binary floating-point
     * rounding.
     */
    @ApiModelProperty("店铺商品价格")
    private BigDecimal price;

    @Override
    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
