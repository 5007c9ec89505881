/*
 * Holds one row of a third-party group price import sheet: the store product code, name, sales
 * attribute, SKU code and tax-inclusive price, plus a store product id and a price id that are set
 * through their own setters. Through ISheetRow it reports its row number, which is stored as an
 * Integer but set and read as an int.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;

import java.math.BigDecimal;

public class ThirdGroupPriceImportDTO implements ISheetRow {

    /**
     * 导入行号
     */
    private Integer row;
    /**
     * 店铺商品编码
     */
    private String spu;
    /**
     * 商品名称
     */
    private String name;
    /**
     * 销售属性
     */
    private String saleAttribute;
    /**
     * sku编码
     */
    private String sku;
    /**
     * 三方集采价（含税）
     */
    private BigDecimal thirdGroupPrice;
    /**
     * 店铺商品ID
     */
    private Long mpId;
    /**
     * 价格ID
     */
    private Long priceId;


    /**
     * getRow unboxes the Integer row field into an int, so the row number must be set through
     * setRow before it is read.
     */
    @Override
    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSaleAttribute() {
        return saleAttribute;
    }

    public void setSaleAttribute(String saleAttribute) {
        this.saleAttribute = saleAttribute;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Held as BigDecimal so the imported amount keeps its exact decimal value.
     */
    public BigDecimal getThirdGroupPrice() {
        return thirdGroupPrice;
    }

    public void setThirdGroupPrice(BigDecimal thirdGroupPrice) {
        this.thirdGroupPrice = thirdGroupPrice;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }
}
