/*
 * Bundles a list of ReleaseRetryDetailParam entries with an Integer retryType for a release retry
 * request. The list is stored and returned by reference, so changes made through getReleaseDetail
 * affect this object.
 */
package com.calvatro.product.model.dto.stock;

import java.util.List;

public class ReleaseRetryParam {
    private List<ReleaseRetryDetailParam> releaseDetail;
    private Integer retryType;

    public List<ReleaseRetryDetailParam> getReleaseDetail() {
        return releaseDetail;
    }

    public void setReleaseDetail(List<ReleaseRetryDetailParam> releaseDetail) {
        this.releaseDetail = releaseDetail;
    }

    public Integer getRetryType() {
        return retryType;
    }

    public void setRetryType(Integer retryType) {
        this.retryType = retryType;
    }
}
