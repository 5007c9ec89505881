/*
 * Holds one store product record of about thirty nullable fields, mostly ids, codes and Integer
 * flags, with plain accessors. The only logic is copyTo, which uses Spring's BeanUtils to hand the
 * values to any other bean by property name, so this object can become another model type without
 * writing each field. The getters and setters keep the caller's references to the two lists and
 * the Date, so a change made through either side shows up in both.
 */
package ody.soa.product.request.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import org.springframework.beans.BeanUtils;

public class StoreMpStoreMpThirdMerchantProductForJdcDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long merchantId;
    private Long merchantProductId;
    private String code;
    private Long parentId;
    private Integer sourceType;
    private Integer status;
    private String channelCode;
    private Long freightTemplateId;
    private String operationAreaCode;
    private String auditMessage;
    private Long storeId;
    private Integer dataType;
    private Integer priceLevel;
    /**
     * A Date is mutable and is stored as given, so changing the returned object also changes this
     * record's value.
     */
    private Date firstShelfTime;
    private Integer subTypeOfProduct;
    private Integer typeOfProduct;
    private Integer canSale;
    private Integer canSaleType;
    private Long refId;
    private Integer pricingMethod;
    /**
     * These Integer flags are nullable wrappers; compare them with equals, because == compares
     * references and only matches reliably for values between -128 and 127, which Integer caches.
     */
    private Integer isAvailable;
    private Integer versionNo;
    /**
     * codeList and merchantIds hold many values while code and merchantId hold one; nothing in
     * this class keeps the single and list fields consistent with each other.
     */
    private List<String> codeList;
    private List<Long> merchantIds;
    private Integer combineType;
    private Integer type;
    private Integer canTrace;
    /**
     * thirdMerchantProductCode is a String property, so copyTo fills it only in targets whose
     * setter of the same name takes a String.
     */
    private String thirdMerchantProductCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    public String getOperationAreaCode() {
        return operationAreaCode;
    }

    public void setOperationAreaCode(String operationAreaCode) {
        this.operationAreaCode = operationAreaCode;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Date getFirstShelfTime() {
        return firstShelfTime;
    }

    public void setFirstShelfTime(Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }

    public Integer getSubTypeOfProduct() {
        return subTypeOfProduct;
    }

    public void setSubTypeOfProduct(Integer subTypeOfProduct) {
        this.subTypeOfProduct = subTypeOfProduct;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getCanSaleType() {
        return canSaleType;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Integer getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCanTrace() {
        return canTrace;
    }

    public void setCanTrace(Integer canTrace) {
        this.canTrace = canTrace;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    /**
     * Copies the same-named properties of this object into the target and returns the target.
     */
    public <T> T copyTo(T target) {
        // Spring's copyProperties rejects a null target, so this check lets a null pass through
        // instead: copyTo(null) returns null and copies nothing.
        if (target != null) {
            // Copies each property that this class can read and the target can write under the
            // same name, when the types are assignable. For example, a target with a Long id
            // setter receives id, but one whose id setter takes a String is skipped, and target
            // properties with no match here keep their values. The copy is shallow, so the list
            // and Date fields end up shared by both objects.
            BeanUtils.copyProperties(this, target);
        }
        // Returns the same reference that was passed in, so a caller can write Other o =
        // dto.copyTo(new Other()) and get the filled object in one expression; T is inferred from
        // the argument.
        return target;
    }
}
