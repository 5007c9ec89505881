/*
 * Extends MerchantProductPricePO with request and display fields: paging, id lists, authorized
 * merchant and store ids, audit and modification values, and user details. Its one behaviour,
 * convertTo, builds a new object of a given class and copies into it every property with a
 * matching name and type through Spring BeanUtils, including properties inherited from the PO. A
 * field added here or in the PO therefore flows into any converted target whose property name and
 * type match.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.product.model.po.price.MerchantProductPricePO;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.springframework.beans.BeanUtils;

public class MerchantProductPriceVO extends MerchantProductPricePO {
    private static final long serialVersionUID = 1L;

    private Integer afterPriceLevel;
    private String afterValue;
    private Date applicationTime;
    /**
     * Merchant and store id lists are held by reference, and convertTo copies that reference too,
     * so the target shares the same list.
     */
    private List<Long> authMerchantIds;
    private List<Long> authStoreIds;
    private String chainCode;
    /**
     * No default or lower bound is applied to this paging pair, so both values may be null.
     */
    private Integer currentPage;
    /**
     * ids, mpId and mpIds coexist with no rule between them, so a caller may set any combination.
     */
    private List<Long> ids;
    private Long itemId;
    private Integer itemsPerPage;
    private Integer modifyPriceLevel;
    /**
     * For this BigDecimal, equals also compares scale, so 1.0 and 1.00 are not equal under equals
     * but compareTo treats them as equal.
     */
    private BigDecimal modifySalePriceWithTax;
    private Integer modifyType;
    private Long mpId;
    private List<Long> mpIds;
    private Long priceAuditId;
    private String refusalCause;
    private String saleAttribute;
    private String sourceChannel;
    private Integer sourceType;
    private Integer status;
    private String thirdMerchantProductCode;
    private Integer typeOfProduct;
    private Long userId;
    private String userName;

    public Integer getAfterPriceLevel() {
        return afterPriceLevel;
    }

    public void setAfterPriceLevel(Integer afterPriceLevel) {
        this.afterPriceLevel = afterPriceLevel;
    }

    public String getAfterValue() {
        return afterValue;
    }

    public void setAfterValue(String afterValue) {
        this.afterValue = afterValue;
    }

    public Date getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(Date applicationTime) {
        this.applicationTime = applicationTime;
    }

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<Long> getAuthStoreIds() {
        return authStoreIds;
    }

    public void setAuthStoreIds(List<Long> authStoreIds) {
        this.authStoreIds = authStoreIds;
    }

    public String getChainCode() {
        return chainCode;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Integer getModifyPriceLevel() {
        return modifyPriceLevel;
    }

    public void setModifyPriceLevel(Integer modifyPriceLevel) {
        this.modifyPriceLevel = modifyPriceLevel;
    }

    public BigDecimal getModifySalePriceWithTax() {
        return modifySalePriceWithTax;
    }

    public void setModifySalePriceWithTax(BigDecimal modifySalePriceWithTax) {
        this.modifySalePriceWithTax = modifySalePriceWithTax;
    }

    public Integer getModifyType() {
        return modifyType;
    }

    public void setModifyType(Integer modifyType) {
        this.modifyType = modifyType;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Long getPriceAuditId() {
        return priceAuditId;
    }

    public void setPriceAuditId(Long priceAuditId) {
        this.priceAuditId = priceAuditId;
    }

    public String getRefusalCause() {
        return refusalCause;
    }

    public void setRefusalCause(String refusalCause) {
        this.refusalCause = refusalCause;
    }

    public String getSaleAttribute() {
        return saleAttribute;
    }

    public void setSaleAttribute(String saleAttribute) {
        this.saleAttribute = saleAttribute;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** 按同名属性复制为另一个类的新实例 */
    public <T> T convertTo(Class<T> type) {
        // instantiateClass needs a concrete class with a no-argument constructor; an interface
        // makes Spring throw a BeanInstantiationException.
        T target = BeanUtils.instantiateClass(type);
        // Copies each property that has a getter here and a setter on the target whose parameter
        // type accepts the getter's type. Names must match exactly, null values are copied over
        // the target's defaults, and the copy is shallow. Example: a target with setMpId(Long)
        // receives mpId, while a target with setMpId(String) is skipped because String does not
        // accept a Long.
        BeanUtils.copyProperties(this, target);
        // Returns the new instance and leaves this object unchanged.
        return target;
    }
}
