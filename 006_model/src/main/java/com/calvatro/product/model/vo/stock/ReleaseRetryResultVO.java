/*
 * Holds the outcome of a release retry, an overall success flag plus a list of FailDataVO entries.
 */
package com.calvatro.product.model.vo.stock;

import java.util.List;

public class ReleaseRetryResultVO {

    private Boolean isSuccess;

    private List<FailDataVO> failList;

    /**
     * Accessors are named after success rather than the field isSuccess, so bean mapping exposes a
     * property named success.
     */
    public Boolean getSuccess() {
        return isSuccess;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public List<FailDataVO> getFailList() {
        return failList;
    }

    public void setFailList(List<FailDataVO> failList) {
        this.failList = failList;
    }
}
