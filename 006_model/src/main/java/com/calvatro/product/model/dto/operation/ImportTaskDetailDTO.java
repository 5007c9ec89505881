/*
 * Carries one row of an import task's detail: the task and row ids, the product, merchant, store
 * and channel the row concerns, several sale and type flags, a price, a first shelf time, and the
 * row's outcome as a status, a status name and a fail reason. Every field is an independent
 * nullable value with a getter and a setter. Nothing is derived, so ids and their matching names,
 * or status and statusName, stay consistent only if whoever fills the object sets both.
 */
package com.calvatro.product.model.dto.operation;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ImportTaskDetailDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * canSale, canSaleInDb, canSaleType and merchantCanSale are four separate Integers: setting
     * one leaves the others untouched, and any of them can be null, which throws
     * NullPointerException if unboxed into an int.
     */
    private Integer canSale;
    private Integer canSaleInDb;
    private Integer canSaleType;
    /**
     * channelCode and channelName are stored side by side, as are merchantId with merchantName and
     * storeId with storeName, and no lookup ties a name to its id.
     */
    private String channelCode;
    private String channelName;
    private String chineseName;
    private String code;
    private String failReason;
    /**
     * The getter returns the same Date object the setter stored, so calling setTime on it through
     * either reference changes this DTO too.
     */
    private Date firstShelfTime;
    private Integer forbidSaleFlag;
    /**
     * id, taskId, productId and merchantProductId are separate Long ids, and none of them is
     * filled from another here.
     */
    private Long id;
    /**
     * isGift and forbidSaleFlag are Integer flags rather than Booleans, so any Integer is
     * accepted, null included.
     */
    private Integer isGift;
    private Integer medicalType;
    private Integer merchantCanSale;
    private Long merchantId;
    private String merchantName;
    private Long merchantProductId;
    /**
     * merchantProductStatus is a String while status is an Integer; the two are unrelated fields
     * and neither converts to the other.
     */
    private String merchantProductStatus;
    private Integer prescriptionStatus;
    private Integer processType;
    private Long productId;
    /**
     * BigDecimal equals also compares scale, so 10.0 and 10.00 are unequal by equals but equal by
     * compareTo; compare prices with compareTo.
     */
    private BigDecimal salePriceWithTax;
    /**
     * Boolean rather than boolean: null means unset, and testing it directly in an if throws
     * NullPointerException when it is null.
     */
    private Boolean showProductId;
    /**
     * status holds the code and statusName its text, but the setters don't update each other, so
     * changing one alone leaves them out of step.
     */
    private Integer status;
    private String statusName;
    private Long storeId;
    private String storeName;
    private Long taskId;
    /**
     * type, typeOfProduct, useType, processType and medicalType are distinct Integers with no
     * range check, and their values are kept as given.
     */
    private Integer type;
    private Integer typeOfProduct;
    private Integer useType;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getCanSaleInDb() {
        return canSaleInDb;
    }

    public void setCanSaleInDb(Integer canSaleInDb) {
        this.canSaleInDb = canSaleInDb;
    }

    public Integer getCanSaleType() {
        return canSaleType;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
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

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public Date getFirstShelfTime() {
        return firstShelfTime;
    }

    public void setFirstShelfTime(Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }

    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsGift() {
        return isGift;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Integer getMerchantCanSale() {
        return merchantCanSale;
    }

    public void setMerchantCanSale(Integer merchantCanSale) {
        this.merchantCanSale = merchantCanSale;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getMerchantProductStatus() {
        return merchantProductStatus;
    }

    public void setMerchantProductStatus(String merchantProductStatus) {
        this.merchantProductStatus = merchantProductStatus;
    }

    public Integer getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public void setPrescriptionStatus(Integer prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Boolean getShowProductId() {
        return showProductId;
    }

    public void setShowProductId(Boolean showProductId) {
        this.showProductId = showProductId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }
}
