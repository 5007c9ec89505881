/*
 * Holds one imported merchant-product row: a standard SKU id, the merchant's code, a retail price
 * and three invoice flags kept as raw text. platformMpId, merchantId, merchantPriceStrategy and
 * warehouseType are not among the annotated columns. Because setters only assign, those four stay
 * null until the code using this bean resolves and sets them.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * <p>Description: 商家商品</p>
 */
public class MerchantProductImportDTO implements ISheetRow {


    /**
     * 行号
     */
    private int row;

    /**
     * A String although the other ids here are Long, so it keeps the cell text as given.
     */
    @ApiModelProperty(value = "标品ID")
    private String skuId;

    @ApiModelProperty(value = "商家编码")
    private String merchantCode;

    /**
     * BigDecimal keeps the price exact; setPrice enforces no scale or sign.
     */
    @ApiModelProperty(value = "零售价")
    private BigDecimal price;

    /**
     * The three invoice flags stay as strings, and no parsing to a flag value happens in this
     * class.
     */
    private String isInvoiceStr;
    private String isVatInvoiceStr;
    private String isForceInvoiceStr;

    private Long platformMpId;


    private Long merchantId;

    /**
     * Boxed Integer, null until set; nothing here limits it to particular strategy values.
     */
    private Integer merchantPriceStrategy;

    private Integer warehouseType;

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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Long getPlatformMpId() {
        return platformMpId;
    }

    public void setPlatformMpId(Long platformMpId) {
        this.platformMpId = platformMpId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getMerchantPriceStrategy() {
        return merchantPriceStrategy;
    }

    public void setMerchantPriceStrategy(Integer merchantPriceStrategy) {
        this.merchantPriceStrategy = merchantPriceStrategy;
    }

    public String getIsInvoiceStr() {
        return isInvoiceStr;
    }

    public void setIsInvoiceStr(String isInvoiceStr) {
        this.isInvoiceStr = isInvoiceStr;
    }

    public String getIsVatInvoiceStr() {
        return isVatInvoiceStr;
    }

    public void setIsVatInvoiceStr(String isVatInvoiceStr) {
        this.isVatInvoiceStr = isVatInvoiceStr;
    }

    public String getIsForceInvoiceStr() {
        return isForceInvoiceStr;
    }

    public void setIsForceInvoiceStr(String isForceInvoiceStr) {
        this.isForceInvoiceStr = isForceInvoiceStr;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}
