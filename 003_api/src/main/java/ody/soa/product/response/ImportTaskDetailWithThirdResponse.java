/*
 * Serializable view of one import task detail row, combining its id and storeId with three status
 * tracks: the overall status, dispatch, and third-party sync. Each track has an Integer code, a
 * display name string and a failure reason. Store, merchant and channel names and a thirdOrgCode
 * sit alongside. Every field is independent and stays null until its setter runs.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class ImportTaskDetailWithThirdResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Paired with statusName and failReason; the code and the name are set separately, and nothing
     * here keeps them in step.
     */
    private Integer status;
    private Long storeId;
    private Long id;
    /**
     * Paired with dispatchStatusName and dispatchFailReason in the same way as status, with no
     * field filled from another.
     */
    private Integer dispatchStatus;
    private String dispatchFailReason;
    private String failReason;
    /**
     * An Integer rather than a boolean, so null, meaning never set, is possible besides the
     * numeric codes.
     */
    private Integer isSyncProduct;
    /**
     * Paired with thirdSyncStatusName and thirdSyncFailReason; none of the three is filled from
     * the others.
     */
    private Integer thirdSyncStatus;
    private String thirdSyncFailReason;
    private String storeName;
    /**
     * Display text set by the caller, never looked up from status, so an updated status with an
     * old name returns both exactly as stored.
     */
    private String statusName;
    private String merchantName;
    private String channelName;
    private String dispatchStatusName;
    private String thirdSyncStatusName;
    private String thirdOrgCode;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDispatchStatus() {
        return dispatchStatus;
    }

    public void setDispatchStatus(Integer dispatchStatus) {
        this.dispatchStatus = dispatchStatus;
    }

    public String getDispatchFailReason() {
        return dispatchFailReason;
    }

    public void setDispatchFailReason(String dispatchFailReason) {
        this.dispatchFailReason = dispatchFailReason;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public Integer getIsSyncProduct() {
        return isSyncProduct;
    }

    public void setIsSyncProduct(Integer isSyncProduct) {
        this.isSyncProduct = isSyncProduct;
    }

    public Integer getThirdSyncStatus() {
        return thirdSyncStatus;
    }

    public void setThirdSyncStatus(Integer thirdSyncStatus) {
        this.thirdSyncStatus = thirdSyncStatus;
    }

    public String getThirdSyncFailReason() {
        return thirdSyncFailReason;
    }

    public void setThirdSyncFailReason(String thirdSyncFailReason) {
        this.thirdSyncFailReason = thirdSyncFailReason;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDispatchStatusName() {
        return dispatchStatusName;
    }

    public void setDispatchStatusName(String dispatchStatusName) {
        this.dispatchStatusName = dispatchStatusName;
    }

    public String getThirdSyncStatusName() {
        return thirdSyncStatusName;
    }

    public void setThirdSyncStatusName(String thirdSyncStatusName) {
        this.thirdSyncStatusName = thirdSyncStatusName;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }
}
