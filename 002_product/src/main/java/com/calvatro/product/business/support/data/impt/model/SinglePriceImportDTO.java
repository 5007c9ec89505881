/*
 * Represents one row of a single-item price sheet import. It holds the spu, name, sale attribute
 * and sku read from the sheet, the single price, the merchant product id and a price record id.
 * getRow satisfies ISheetRow by unboxing the Integer row field.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;

import java.math.BigDecimal;

/**
 * 单品价格
 */
public class SinglePriceImportDTO implements ISheetRow {
    /**
     * 导入表中的行数
     */
    private Integer row;

    /**
     * spu
     */
    private String spu;

    /**
     * 商品名称-规格
     */
    private String name;

    /**
     * 销售属性
     */
    private String saleAttribute;

    /**
     * sku
     */
    private String sku;

    /**
     * 单品价格
     */
    private BigDecimal singlePrice;

    /**
     * 商家商品ID
     */
    private Long mpId;

    /**
     * priceId, like mpId, stays null until set; nothing in this class fills it from the other
     * fields.
     */
    private Long priceId;



    /**
     * Because the Integer is unboxed, setRow must run first; on a null row this throws
     * NullPointerException. setRow boxes its int argument back into the field.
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

    /**
     * Returns the price exactly as set, scale included; no rounding or sign check happens here.
     */
    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }
}
