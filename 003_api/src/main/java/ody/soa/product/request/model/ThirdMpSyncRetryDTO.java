/*
 * Carries a retry request: one opType that applies to the whole batch, and a list of RetryInfo
 * entries that each hold only a storeMpId. Both top-level fields are nullable, and the class
 * checks neither of them.
 */
package ody.soa.product.request.model;

import java.io.Serializable;
import java.util.List;

public class ThirdMpSyncRetryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ThirdMpSyncRetryDTO.RetryInfo> retryList;
    private Integer opType;

    public List<ThirdMpSyncRetryDTO.RetryInfo> getRetryList() {
        return retryList;
    }

    public void setRetryList(List<ThirdMpSyncRetryDTO.RetryInfo> retryList) {
        this.retryList = retryList;
    }

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    /**
     * Static, so entries exist without an outer instance.
     */
    public static class RetryInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long storeMpId;

        public Long getStoreMpId() {
            return storeMpId;
        }

        public void setStoreMpId(Long storeMpId) {
            this.storeMpId = storeMpId;
        }
    }
}
