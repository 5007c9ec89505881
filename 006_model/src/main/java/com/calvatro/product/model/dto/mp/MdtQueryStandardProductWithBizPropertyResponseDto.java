/*
 * Holds one standard product record: its ids and sku, descriptive item fields such as spec,
 * manufacturer, brand, approval number and register number, two merchant status codes, and two
 * lists of channel codes. It only stores and returns values, with no checks, so every field stays
 * null until it is set.
 */
package com.calvatro.product.model.dto.mp;

import java.util.List;

public class MdtQueryStandardProductWithBizPropertyResponseDto {
    /**
     * id and merchantProductId are boxed Longs and skuId is a String; the three identifiers are
     * set separately, and none is derived from another.
     */
    private Long id;
    private Long merchantProductId;
    private String skuId;
    private String itemName;
    /**
     * 商品规格
     */
    private String itemSpec;
    /**
     * 上市许可持有人/生产商
     */
    private String itemManufacturer;

    private String barcode;
    /**
     * 品牌
     */
    private String itemBrand;
    /**
     * 国药准字号
     */
    private String itemApprovalNumber;

    /**
     * 注册证号
     */
    private String  itemRegisterNumber;

    /**
     * 商品状态
     */
    private Integer merchantItemStatus;

    /**
     * Integer rather than int, so a status that was never filled in reads as null and stays
     * distinct from 0. Callers comparing it must guard against unboxing null.
     */
    private Integer merchantItemCanSale;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getMerchantItemCanSale() {
        return merchantItemCanSale;
    }

    public void setMerchantItemCanSale(Integer merchantItemCanSale) {
        this.merchantItemCanSale = merchantItemCanSale;
    }

    //渠道编码，在此列表中的渠道，商品不允许售卖
    private List<String> notChannelCode;
    /**
     * Declared after some accessors, which Java allows. Like notChannelCode, it holds the caller's
     * list reference and is null when never set, so check it before iterating.
     */
    private List<String> notOnShelfChannelCode;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    public String getItemManufacturer() {
        return itemManufacturer;
    }

    public void setItemManufacturer(String itemManufacturer) {
        this.itemManufacturer = itemManufacturer;
    }

    public String getItemBrand() {
        return itemBrand;
    }

    public void setItemBrand(String itemBrand) {
        this.itemBrand = itemBrand;
    }

    public String getItemApprovalNumber() {
        return itemApprovalNumber;
    }

    public void setItemApprovalNumber(String itemApprovalNumber) {
        this.itemApprovalNumber = itemApprovalNumber;
    }

    public String getItemRegisterNumber() {
        return itemRegisterNumber;
    }

    public void setItemRegisterNumber(String itemRegisterNumber) {
        this.itemRegisterNumber = itemRegisterNumber;
    }

    public Integer getMerchantItemStatus() {
        return merchantItemStatus;
    }

    public void setMerchantItemStatus(Integer merchantItemStatus) {
        this.merchantItemStatus = merchantItemStatus;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this
     * object's state.
     */
    public List<String> getNotChannelCode() {
        return notChannelCode;
    }

    public void setNotChannelCode(List<String> notChannelCode) {
        this.notChannelCode = notChannelCode;
    }

    public List<String> getNotOnShelfChannelCode() {
        return notOnShelfChannelCode;
    }

    public void setNotOnShelfChannelCode(List<String> notOnShelfChannelCode) {
        this.notOnShelfChannelCode = notOnShelfChannelCode;
    }
}
