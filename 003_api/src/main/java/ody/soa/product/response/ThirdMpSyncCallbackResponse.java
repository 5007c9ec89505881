/*
 * Carries only the failures of a sync callback. Each entry names the platform shop and platform
 * SKU ids as strings, the storeMpId as a Long, and an error message.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class ThirdMpSyncCallbackResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ThirdMpSyncCallbackResponse.FailData> failList;

    public List<ThirdMpSyncCallbackResponse.FailData> getFailList() {
        return failList;
    }

    public void setFailList(List<ThirdMpSyncCallbackResponse.FailData> failList) {
        this.failList = failList;
    }

    public static class FailData implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The platform ids are strings while storeMpId is a Long. Any of them may be null, so code
         * that matches an entry must check which keys are set before using them.
         */
        private String platformShopId;
        private String platformSkuId;
        private Long storeMpId;
        private String errMsg;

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

        public Long getStoreMpId() {
            return storeMpId;
        }

        public void setStoreMpId(Long storeMpId) {
            this.storeMpId = storeMpId;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }
    }
}
