/*
 * Carries the results of one sync operation: an opType shared by the whole batch and a list of
 * CallbackInfo entries. Each entry pairs the local ids, thirdMpSyncId and storeMpId, with the
 * platform shop and SKU ids. It also adds a status, two sync flags, who made the update and when,
 * and an error message and code.
 */
package ody.soa.product.request.model;

import java.io.Serializable;
import java.util.List;

public class ThirdMpSyncCallbackDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer opType;
    private List<ThirdMpSyncCallbackDTO.CallbackInfo> callbackList;

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public List<ThirdMpSyncCallbackDTO.CallbackInfo> getCallbackList() {
        return callbackList;
    }

    public void setCallbackList(List<ThirdMpSyncCallbackDTO.CallbackInfo> callbackList) {
        this.callbackList = callbackList;
    }

    /**
     * A static nested class, so each entry serializes on its own without a hidden reference to the
     * enclosing DTO.
     */
    public static class CallbackInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * updateTime is a String, not a Date: no format is fixed here, so sender and receiver must
         * agree on one and parse it themselves.
         */
        private String updateTime;
        private Long thirdMpSyncId;
        private Long storeMpId;
        /**
         * The platform ids are Strings while the local ids are Long; this class keeps them as
         * given and never parses them to numbers.
         */
        private String platformShopId;
        private String platformSkuId;
        private Integer status;
        /**
         * isSyncProduct and isSyncMdt are nullable Integer flags; compare them with equals,
         * because == on boxed values only works reliably inside the Integer cache range of -128 to
         * 127.
         */
        private Integer isSyncProduct;
        private Integer isSyncMdt;
        private String updateUsername;
        private String errMsg;
        private String errorCode;

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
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

        public Integer getIsSyncProduct() {
            return isSyncProduct;
        }

        public void setIsSyncProduct(Integer isSyncProduct) {
            this.isSyncProduct = isSyncProduct;
        }

        public Integer getIsSyncMdt() {
            return isSyncMdt;
        }

        public void setIsSyncMdt(Integer isSyncMdt) {
            this.isSyncMdt = isSyncMdt;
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

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
    }
}
