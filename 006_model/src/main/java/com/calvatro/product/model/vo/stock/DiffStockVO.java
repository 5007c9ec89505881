/*
 * Collects, for one product, the stock figures kept in several places (merchant stock, the store's
 * bill log, the third-party code record and virtual stock), along with their record IDs and a
 * difference amount, so they can be read side by side. The class only stores values: every getter
 * returns what its setter was given, and no field is computed from another.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * All fields are wrapper types with no initial values, so any figure not yet filled reads as null
 * and must be checked before BigDecimal arithmetic or unboxing.
 */
public class DiffStockVO implements Serializable {


    /**
     * 第三方使用ID
     */
    private Long thirdProductStockId;

    /**
     * 第三方商品编码
     */
    private String thirdProductCode;

    /**
     * 库存级别  0-是商家级别库存  1-虚拟库存
     */
    private Integer stockLevel;

    /**
     * 门店商家ID
     */
    private Long itemId;

    /**
     * 商家商品Id
     */
    private Long merchantProductId;

    /**
     * 商家库存ID
     */
    private Long merchantStockId;

    /**
     * 商家冻结库存
     */
    private BigDecimal merchantFreezeStockNum;

    /**
     * 商家可用库存
     */
    private BigDecimal merchantStockNum;

    /**
     * 门店库存流水冻结库存
     */
    private BigDecimal billLogFreezeStockNum;

    /**
     * 第三方编码冻结库存
     */
    private BigDecimal thirdCodeFreezeStockNum;

    /**
     * 第三方编码可用库存
     */
    private BigDecimal thirdCodeStockNum;



    /**
     * 虚拟库存Id
     */
    private Long virtualStockId;

    /**
     * 虚拟库存冻结数量
     */
    private  BigDecimal virtualFreezeStockNum;

    /**
     * 虚拟库存可售库存数量
     */
    private BigDecimal virtualStockNum;

    /**
     * 差异数量
     */
    private BigDecimal diffStockNum;


    public Long getThirdProductStockId() {
        return thirdProductStockId;
    }

    public void setThirdProductStockId(Long thirdProductStockId) {
        this.thirdProductStockId = thirdProductStockId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    /**
     * stockLevel is documented as 0 for merchant-level and 1 for virtual stock, but the setter
     * accepts any Integer, or null, without checking.
     */
    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantStockId() {
        return merchantStockId;
    }

    public void setMerchantStockId(Long merchantStockId) {
        this.merchantStockId = merchantStockId;
    }

    /**
     * Merchant stock is split into a frozen amount and a usable amount held in separate fields,
     * and neither is derived from the other.
     */
    public BigDecimal getMerchantFreezeStockNum() {
        return merchantFreezeStockNum;
    }

    public void setMerchantFreezeStockNum(BigDecimal merchantFreezeStockNum) {
        this.merchantFreezeStockNum = merchantFreezeStockNum;
    }

    public BigDecimal getMerchantStockNum() {
        return merchantStockNum;
    }

    public void setMerchantStockNum(BigDecimal merchantStockNum) {
        this.merchantStockNum = merchantStockNum;
    }

    /**
     * billLogFreezeStockNum is a frozen total taken from the store's stock log, held beside the
     * merchant and third-party frozen amounts.
     */
    public BigDecimal getBillLogFreezeStockNum() {
        return billLogFreezeStockNum;
    }

    public void setBillLogFreezeStockNum(BigDecimal billLogFreezeStockNum) {
        this.billLogFreezeStockNum = billLogFreezeStockNum;
    }

    public BigDecimal getThirdCodeFreezeStockNum() {
        return thirdCodeFreezeStockNum;
    }

    public void setThirdCodeFreezeStockNum(BigDecimal thirdCodeFreezeStockNum) {
        this.thirdCodeFreezeStockNum = thirdCodeFreezeStockNum;
    }

    public BigDecimal getThirdCodeStockNum() {
        return thirdCodeStockNum;
    }

    public void setThirdCodeStockNum(BigDecimal thirdCodeStockNum) {
        this.thirdCodeStockNum = thirdCodeStockNum;
    }

    public Long getVirtualStockId() {
        return virtualStockId;
    }

    public void setVirtualStockId(Long virtualStockId) {
        this.virtualStockId = virtualStockId;
    }

    public BigDecimal getVirtualFreezeStockNum() {
        return virtualFreezeStockNum;
    }

    public void setVirtualFreezeStockNum(BigDecimal virtualFreezeStockNum) {
        this.virtualFreezeStockNum = virtualFreezeStockNum;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    /**
     * diffStockNum is whatever the caller sets. Changing merchantStockNum from 10 to 12 leaves it
     * untouched, so whoever fills this object must set it after the figures it is meant to
     * reflect.
     */
    public BigDecimal getDiffStockNum() {
        return diffStockNum;
    }

    public void setDiffStockNum(BigDecimal diffStockNum) {
        this.diffStockNum = diffStockNum;
    }
}
