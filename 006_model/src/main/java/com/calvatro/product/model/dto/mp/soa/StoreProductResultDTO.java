/*
 * Holds one store-level product row as sixteen independent fields: several Long ids tying it to a
 * store, a merchant and a merchant product, code strings, a name, and Integer levels and flags.
 * Every field is boxed, so any of them can be null. The class only stores and returns values and
 * never derives one field from another.
 */
package com.calvatro.product.model.dto.mp.soa;

import java.io.Serializable;

public class StoreProductResultDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer: null means never set and differs from 0, and unboxing a null here, as in a
     * plain int comparison, throws NullPointerException.
     */
    private Integer canSale;
    private String channelCode;
    private String chineseName;
    private String code;
    /**
     * extId, id and merchantProductId are three separate Long ids; setting one never changes
     * another, so a caller must fill each one it needs.
     */
    private Long extId;
    private Long id;
    private Integer medicalProductType;
    /**
     * merchantId and storeId sit side by side with no check that the store belongs to the
     * merchant.
     */
    private Long merchantId;
    private Long merchantProductId;
    /**
     * priceLevel and stockLevel are plain Integers with no range check, so whatever the source
     * sends is kept, negatives included.
     */
    private Integer priceLevel;
    private String prodscopenoId;
    private Integer stockLevel;
    private Long storeId;
    /**
     * thirdMerchantProductCode and thirdProductCode are kept apart from code and from each other,
     * and nothing here links them.
     */
    private String thirdMerchantProductCode;
    private String thirdProductCode;
    private Integer typeOfProduct;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getExtId() {
        return extId;
    }

    public void setExtId(Long extId) {
        this.extId = extId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public String getProdscopenoId() {
        return prodscopenoId;
    }

    public void setProdscopenoId(String prodscopenoId) {
        this.prodscopenoId = prodscopenoId;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }
}
