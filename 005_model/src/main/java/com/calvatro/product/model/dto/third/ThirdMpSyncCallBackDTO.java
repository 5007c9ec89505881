/*
 * Receives the outcome of a third-party product sync, keyed by the sync record id together with
 * the store product and the platform shop and SKU ids. Six fields carry @NotNull with their
 * messages, so a Bean Validation pass rejects a callback that lacks any of them. The annotations
 * do nothing unless a validator is actually run. @NotNull on the String ids still accepts an empty
 * string.
 */
package com.calvatro.product.model.dto.third;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.validation.constraints.NotNull;

public class ThirdMpSyncCallBackDTO implements Serializable {

    @NotNull(message = "三方商品同步id不能为空")
    private Long thirdMpSyncId;

    @NotNull(message = "店铺商品Id不能为空")
    private Long storeMpId;

    @NotNull(message = "pop平台商家店铺ID不能为空")
    private String platformShopId;

    @NotNull(message = "pop平台商家商品ID不能为空")
    private String platformSkuId;

    /**
     * Only non-null is enforced; the class defines no allowed status values.
     */
    @NotNull(message = "同步状态不能为空")
    private Integer status;

    // 是否全量商品同步第三方
    private Integer isSyncProduct;

    @NotNull(message = "是否传回门店通状态不能为空")
    private Integer isSyncMdt;

    /**
     * updateTime, updateUsername, isSyncProduct and the two error fields carry no constraint, so
     * they may arrive null even after validation passes.
     */
    private Timestamp updateTime;

    private String updateUsername;

    /**
     * errMsg and errorCode are both free strings; this class ties neither their presence nor their
     * format to status.
     */
    private String errMsg;
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Long getThirdMpSyncId() {
        return thirdMpSyncId;
    }

    public void setThirdMpSyncId(Long thirdMpSyncId) {
        this.thirdMpSyncId = thirdMpSyncId;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public String getPlatformShopId() {
        return platformShopId;
    }

    public void setPlatformShopId(String platformShopId) {
        this.platformShopId = platformShopId;
    }

    public String getPlatformSkuId() {
        return platformSkuId;
    }

    public void setPlatformSkuId(String platformSkuId) {
        this.platformSkuId = platformSkuId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsSyncMdt() {
        return isSyncMdt;
    }

    public void setIsSyncMdt(Integer isSyncMdt) {
        this.isSyncMdt = isSyncMdt;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Integer getIsSyncProduct() {
        return isSyncProduct;
    }

    public void setIsSyncProduct(Integer isSyncProduct) {
        this.isSyncProduct = isSyncProduct;
    }
}
