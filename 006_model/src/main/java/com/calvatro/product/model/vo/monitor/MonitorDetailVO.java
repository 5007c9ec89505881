/*
 * Holds one detailed entry for a product across channel, merchant, store, category and standard
 * product, together with its status, error description and request body text. Several values come
 * in pairs of a raw value and its display text, such as status and statusName or packingUnit and
 * packingUnitDesc. Accessors only store and return, so setting one half of a pair never updates
 * the other.
 */
package com.calvatro.product.model.vo.monitor;

import java.io.Serializable;

public class MonitorDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The category is given four ways, as code, numeric id, name and full path name, in
     * independent fields. Nothing checks that they describe the same category, so an update must
     * set each one.
     */
    private String categoryCode;
    private String categoryFullIdPathName;
    private Long categoryId;
    private String categoryName;
    /**
     * Channel, merchant and store each have an identifier and a name stored side by side, and
     * names are not looked up from the ids here. A copied id paired with a stale name keeps the
     * stale name.
     */
    private String channelCode;
    private String channelName;
    private String chineseName;
    /**
     * An Integer rather than a boolean, so it may hold any int or null; the class gives no meaning
     * to specific values.
     */
    private Integer customMediaFlag;
    /**
     * Shares its name and type with errorDesc in MonitorErrorCodeVO, so name-based property
     * copying carries a description between the two classes.
     */
    private String errorDesc;
    /**
     * The numeric type and its String rendering are set independently; medicalProductTypeStr is
     * not computed from medicalProductType, so callers must fill both.
     */
    private Integer medicalProductType;
    private String medicalProductTypeStr;
    private Long merchantId;
    private String merchantName;
    private String packingUnit;
    private String packingUnitDesc;
    private String pictureUrl;
    /**
     * refId, spuId, storeId, merchantId, categoryId and storeProductId are boxed Longs that are
     * null until set. Compare them with equals, since == between two Long objects holding, for
     * example, 1000 is false.
     */
    private Long refId;
    /**
     * Holds the request text verbatim with no parsing or length limit, so it can be large and is
     * passed through as is.
     */
    private String requestBody;
    private Long spuId;
    private String standardName;
    /**
     * status and statusName are separate fields, so setting status leaves statusName as it was.
     */
    private Integer status;
    private String statusName;
    private Long storeId;
    private String storeName;
    private Long storeProductId;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryFullIdPathName() {
        return categoryFullIdPathName;
    }

    public void setCategoryFullIdPathName(String categoryFullIdPathName) {
        this.categoryFullIdPathName = categoryFullIdPathName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public String getMedicalProductTypeStr() {
        return medicalProductTypeStr;
    }

    public void setMedicalProductTypeStr(String medicalProductTypeStr) {
        this.medicalProductTypeStr = medicalProductTypeStr;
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

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public String getPackingUnitDesc() {
        return packingUnitDesc;
    }

    public void setPackingUnitDesc(String packingUnitDesc) {
        this.packingUnitDesc = packingUnitDesc;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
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

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }
}
