/*
 * Carries one product's combined data in a single flat object: identifiers at the platform,
 * merchant and store level, tax-inclusive prices, several stock quantities, sale and purchase
 * flags, order quantity rules, a group of mpc-prefixed fields and five free extension strings.
 * Each getter returns its field as stored, and each setter assigns its argument without validation
 * or copying. The object therefore holds no rules of its own, and any consistency between related
 * fields, such as storeId and mpcStoreId, rests with the code that fills it. It overrides neither
 * equals nor hashCode, so two instances compare by identity.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;

import java.math.BigDecimal;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAllInfoVO {
    /**
     * The three product ids are nullable Long values, so an id that was never set reads as null,
     * not 0.
     */
    private Long platformProductId;
    private Long merchantProductId;
    private Long storeProductId;
    /**
     * Unlike the other ids, merchantId and storeId are primitive long, so they default to 0 and
     * their getters never return null; an unset value reads as 0.
     */
    private long merchantId;
    private long storeId;
    private String code;
    private Integer typeOfProduct;
    private String channelCode;
    private Integer stockLevel;
    private Integer priceLevel;
    private String merchantCode;
    /**
     * Prices are BigDecimal, which is immutable, so sharing one instance between objects cannot
     * let one change another's value. Compare amounts with compareTo, because equals also compares
     * scale and treats 10.0 and 10.00 as different.
     */
    private BigDecimal salePriceWithTax;
    private BigDecimal purchasePriceWithTax;
    private BigDecimal referenceSettlementPrice;
    /**
     * Flag and type fields are nullable Integer. A check such as getCanSale() == 1 unboxes the
     * value and throws NullPointerException when the field was never set, so null-check first or
     * use Integer.valueOf(1).equals(getCanSale()).
     */
    private Integer canSale;
    private Integer canSaleType;
    private Integer dataType;//0筛选数据 1储备数据
    private Long ivId;
    /**
     * The four stock quantities are separate values, and nothing here derives one from another.
     * For example, setting virtualStockNum leaves virtualAvailableStockNum, freezeStockNum and
     * wholesaleStockNum as they were.
     */
    private BigDecimal virtualStockNum;
    private BigDecimal virtualAvailableStockNum;
    private BigDecimal freezeStockNum;
    private BigDecimal wholesaleStockNum;
    private Long itemId;
    /**
     * stockVersionNo and priceVersionNo are plain Integer values; this class neither increments
     * nor compares them.
     */
    private Integer stockVersionNo;
    private String mpSourceChannel;
    private String sourceChannel;
    private Long mppId;
    private Integer priceVersionNo;
    /**
     * The mpc-prefixed fields are stored apart from their unprefixed counterparts: mpcStoreId,
     * mpcDataType and mpcCanSale are not kept in step with storeId, dataType and canSale. Also,
     * mpcStoreId is a nullable Long while storeId is a primitive long.
     */
    private Long mpcId;
    private Long mpcStoreId;
    private Long mpcProductId;
    private Integer mpcDataType;
    private Integer canPurchase;
    private Integer mpcCanSale;
    private Integer mpcCanBatchCtrl;
    private Integer canSequenceCtrl;
    /**
     * orderStartNum and orderMultipleNum are stored exactly as given; nothing here checks that
     * either is positive or relates one to the other.
     */
    private Integer orderStartNum;
    private Integer orderMultipleNum;
    private Long refId;
    /**
     * The five extension fields are untyped text slots with no meaning assigned in this class; any
     * format they carry is set by the code that writes and reads them.
     */
    private String extField1;
    private String extField2;
    private String extField3;
    private String extField4;
    private String extField5;
    private String lsErpcode;
    /**
     * dismountFlag is a String while the other flags are Integer, so it must be compared as text;
     * calling equals between it and an Integer is always false.
     */
    private String dismountFlag;
    private Integer forbidSaleFlag;

    public Long getPlatformProductId() {
        return platformProductId;
    }

    public void setPlatformProductId(Long platformProductId) {
        this.platformProductId = platformProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public long getMerchantId() {
        return merchantId;
    }

    /**
     * Passing a null Long here auto-unboxes it and throws NullPointerException before the
     * assignment happens.
     */
    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public long getStoreId() {
        return storeId;
    }

    /**
     * The same unboxing rule as setMerchantId applies: a null Long argument throws
     * NullPointerException.
     */
    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    /**
     * Returns the stored reference; null means the quantity was never set, which is not the same
     * as BigDecimal.ZERO.
     */
    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public String getChannelCode() {
        return channelCode;
    }
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Long getIvId() {
        return ivId;
    }

    public void setIvId(Long ivId) {
        this.ivId = ivId;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Integer getStockVersionNo() {
        return stockVersionNo;
    }

    public void setStockVersionNo(Integer stockVersionNo) {
        this.stockVersionNo = stockVersionNo;
    }

    public String getMpSourceChannel() {
        return mpSourceChannel;
    }

    public void setMpSourceChannel(String mpSourceChannel) {
        this.mpSourceChannel = mpSourceChannel;
    }

    public Long getMppId() {
        return mppId;
    }

    public void setMppId(Long mppId) {
        this.mppId = mppId;
    }

    public Integer getPriceVersionNo() {
        return priceVersionNo;
    }

    public void setPriceVersionNo(Integer priceVersionNo) {
        this.priceVersionNo = priceVersionNo;
    }

    public Long getMpcId() {
        return mpcId;
    }

    public void setMpcId(Long mpcId) {
        this.mpcId = mpcId;
    }

    public Integer getMpcDataType() {
        return mpcDataType;
    }

    public void setMpcDataType(Integer mpcDataType) {
        this.mpcDataType = mpcDataType;
    }

    public Integer getCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(Integer canPurchase) {
        this.canPurchase = canPurchase;
    }

    public Integer getMpcCanSale() {
        return mpcCanSale;
    }

    public void setMpcCanSale(Integer mpcCanSale) {
        this.mpcCanSale = mpcCanSale;
    }

    public Integer getMpcCanBatchCtrl() {
        return mpcCanBatchCtrl;
    }

    public void setMpcCanBatchCtrl(Integer mpcCanBatchCtrl) {
        this.mpcCanBatchCtrl = mpcCanBatchCtrl;
    }

    public Integer getOrderStartNum() {
        return orderStartNum;
    }

    public void setOrderStartNum(Integer orderStartNum) {
        this.orderStartNum = orderStartNum;
    }

    public Integer getOrderMultipleNum() {
        return orderMultipleNum;
    }

    public void setOrderMultipleNum(Integer orderMultipleNum) {
        this.orderMultipleNum = orderMultipleNum;
    }

    public Integer getCanSequenceCtrl() {
        return canSequenceCtrl;
    }

    public void setCanSequenceCtrl(Integer canSequenceCtrl) {
        this.canSequenceCtrl = canSequenceCtrl;
    }

    public Long getMpcStoreId() {
        return mpcStoreId;
    }

    public void setMpcStoreId(Long mpcStoreId) {
        this.mpcStoreId = mpcStoreId;
    }

    public Long getMpcProductId() {
        return mpcProductId;
    }

    public void setMpcProductId(Long mpcProductId) {
        this.mpcProductId = mpcProductId;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getExtField1() {
        return extField1;
    }

    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public String getExtField2() {
        return extField2;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public String getExtField3() {
        return extField3;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    public String getExtField4() {
        return extField4;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    public String getExtField5() {
        return extField5;
    }

    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }

    public Integer getCanSaleType() {
        return canSaleType;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getLsErpcode() {
        return lsErpcode;
    }

    public void setLsErpcode(String lsErpcode) {
        this.lsErpcode = lsErpcode;
    }

    public BigDecimal getWholesaleStockNum() {
        return wholesaleStockNum;
    }

    public void setWholesaleStockNum(BigDecimal wholesaleStockNum) {
        this.wholesaleStockNum = wholesaleStockNum;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }


    public String getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(String dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }
}
