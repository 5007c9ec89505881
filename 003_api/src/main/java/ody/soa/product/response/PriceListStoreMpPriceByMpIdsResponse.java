/*
 * Carries a single price record as a serializable bean. Its fields, getters and setters match
 * PriceListStoreMpPriceByItemIdsResponse name for name and type for type. No value is computed or
 * checked: each getter returns what its setter or copyFrom last stored, and null until then.
 * Because the two property sets match, copyFrom given an instance of the item-id response fills
 * every field of this one, so the two types convert into each other through a single copy.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.springframework.beans.BeanUtils;

/**
 * Serializable only as long as the List objects placed in authMerchantIds, authStoreIds, ids and
 * mpIds are serializable implementations such as ArrayList.
 */
public class PriceListStoreMpPriceByMpIdsResponse implements Serializable {

    /**
     * Kept at 1, so Java serialization tolerates added or removed fields and reads missing ones as
     * null. A changed field type still makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a wrapper or reference type with no initializer, so a freshly built instance
     * has all fifty fields null.
     */
    private Integer afterPriceLevel;
    private String afterValue;
    private Date applicationTime;
    private List<Long> authMerchantIds;
    private List<Long> authStoreIds;
    private String chainCode;
    private String channelCode;
    private String code;
    private Long companyId;
    /**
     * currentPage and itemsPerPage travel with the record unchanged. No offset is derived from
     * them here, and a 0 or null passes through unchecked.
     */
    private Integer currentPage;
    private Integer dataType;
    /**
     * grossProfitRate is stored, not calculated from salePriceWithTax and purchasePriceWithTax, so
     * updating either price leaves the rate as it was.
     */
    private BigDecimal grossProfitRate;
    private BigDecimal groupPrice;
    private Long id;
    /**
     * ids and mpIds are lists held beside the single id and mpId. Nothing ties them together, so
     * an mpId need not appear in mpIds.
     */
    private List<Long> ids;
    private BigDecimal integralNum;
    private Integer isAvailable;
    private Long itemId;
    private Integer itemsPerPage;
    private BigDecimal marketPrice;
    private Long merchantId;
    private Long merchantProductId;
    private Integer modifyPriceLevel;
    /**
     * modifySalePriceWithTax, modifyPriceLevel and modifyType sit next to salePriceWithTax and
     * priceLevel, but no rule links them. Each is read and written on its own.
     */
    private BigDecimal modifySalePriceWithTax;
    private Integer modifyType;
    private Long mpId;
    private List<Long> mpIds;
    private Long priceAuditId;
    private Integer priceLevel;
    private Long productId;
    private BigDecimal purchasePriceWithTax;
    private Long refId;
    /**
     * refusalCause is free text that is set or left null independently of status.
     */
    private String refusalCause;
    private String saleAttribute;
    private Integer salePriceUnitType;
    private BigDecimal salePriceWithTax;
    private BigDecimal singlePrice;
    private String sourceChannel;
    private Integer sourceType;
    /**
     * status and isAvailable are Integer codes that accept any value, null included.
     */
    private Integer status;
    private Long storeId;
    private String thirdMerchantProductCode;
    private Date thirdUpdateTime;
    private Integer typeOfProduct;
    private Date updateTime;
    /**
     * updateUserid and updateUsername are kept apart from userId and userName. Setting or copying
     * one pair never fills the other.
     */
    private Long updateUserid;
    private String updateUsername;
    private Long userId;
    private String userName;
    private Integer versionNo;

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

    /**
     * Returns the stored Date object, so a caller's setTime call on it alters applicationTime here
     * as well.
     */
    public Date getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(Date applicationTime) {
        this.applicationTime = applicationTime;
    }

    /**
     * Hands back the live list. Adding to it through this getter changes what every holder of the
     * same reference sees.
     */
    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    /**
     * Stores the argument as is, including null, without copying it.
     */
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public BigDecimal getGrossProfitRate() {
        return grossProfitRate;
    }

    public void setGrossProfitRate(BigDecimal grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public BigDecimal getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(BigDecimal integralNum) {
        this.integralNum = integralNum;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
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

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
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

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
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

    public Integer getSalePriceUnitType() {
        return salePriceUnitType;
    }

    public void setSalePriceUnitType(Integer salePriceUnitType) {
        this.salePriceUnitType = salePriceUnitType;
    }

    /**
     * BigDecimal equality depends on scale: 10.5 does not equal 10.50, while compareTo treats them
     * as equal. This matters when prices from different sources are compared.
     */
    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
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

    /**
     * storeId and merchantId are independent of the authStoreIds and authMerchantIds lists. A
     * storeId is not checked for membership in authStoreIds.
     */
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

    public Date getThirdUpdateTime() {
        return thirdUpdateTime;
    }

    public void setThirdUpdateTime(Date thirdUpdateTime) {
        this.thirdUpdateTime = thirdUpdateTime;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUserid() {
        return updateUserid;
    }

    public void setUpdateUserid(Long updateUserid) {
        this.updateUserid = updateUserid;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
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

    public Integer getVersionNo() {
        return versionNo;
    }

    /**
     * versionNo is a plain value here; nothing increments it or compares it on set.
     */
    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * Copies the same-named properties of the source into this object.
     */
    public PriceListStoreMpPriceByMpIdsResponse copyFrom(Object source) {
        // Skipping a null source means the call returns this object unmodified instead of failing.
        if (source != null) {
            // copyProperties walks the source's readable properties and writes each into the
            // matching writable property of this bean when the types fit. Unrelated or missing
            // properties are left alone, and a null source value clears the target field. Lists
            // and Dates move across as the same references. For example, copying from an item-id
            // response with mpId 7 and an empty mpIds list leaves this object with mpId 7 and that
            // very list.
            BeanUtils.copyProperties(source, this);
        }
        // Returning this supports chaining, for example new
        // PriceListStoreMpPriceByMpIdsResponse().copyFrom(other).getMpId().
        return this;
    }
}
