/*
 * Groups a list of ReleaseRetryDetailVO entries with an integer retry type. Both are nullable and
 * unchecked, and the getter returns the stored list itself.
 */
package com.calvatro.product.model.vo.stock;

import java.util.List;

public class ReleaseRetryVO {

    private List<ReleaseRetryDetailVO> releaseDetail;

    private Integer retryType;

    public Integer getRetryType() {
        return retryType;
    }

    public void setRetryType(Integer retryType) {
        this.retryType = retryType;
    }

    public List<ReleaseRetryDetailVO> getReleaseDetail() {
        return releaseDetail;
    }

    public void setReleaseDetail(List<ReleaseRetryDetailVO> releaseDetail) {
        this.releaseDetail = releaseDetail;
    }
}
