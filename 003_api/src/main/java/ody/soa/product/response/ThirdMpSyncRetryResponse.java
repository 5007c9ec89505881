/*
 * Carries only the failures of a retry, each keyed by storeMpId with an error message.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class ThirdMpSyncRetryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ThirdMpSyncRetryResponse.FailData> failList;

    public List<ThirdMpSyncRetryResponse.FailData> getFailList() {
        return failList;
    }

    public void setFailList(List<ThirdMpSyncRetryResponse.FailData> failList) {
        this.failList = failList;
    }

    public static class FailData implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * storeMpId is the only key on each entry. There are no platform ids, unlike the callback
         * response's failures.
         */
        private Long storeMpId;
        private String errMsg;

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
