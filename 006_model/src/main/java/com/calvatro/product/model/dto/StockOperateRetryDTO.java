/*
 * Groups seven numeric settings for a retry request: limit, maxFailNum, maxId, retryStatus,
 * retryType, theadNum and time. Each is a boxed type, so unboxing a field that was never set
 * throws NullPointerException.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class StockOperateRetryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer limit;
    private Integer maxFailNum;
    /**
     * Typed as Long rather than Integer, like time, so it can hold values beyond the int range.
     */
    private Long maxId;
    private Integer retryStatus;
    private Integer retryType;
    /**
     * The accessors keep the spelling theadNum, so bean-property lookup sees a property by exactly
     * that name.
     */
    private Integer theadNum;
    private Long time;

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getMaxFailNum() {
        return maxFailNum;
    }

    public void setMaxFailNum(Integer maxFailNum) {
        this.maxFailNum = maxFailNum;
    }

    public Long getMaxId() {
        return maxId;
    }

    public void setMaxId(Long maxId) {
        this.maxId = maxId;
    }

    public Integer getRetryStatus() {
        return retryStatus;
    }

    public void setRetryStatus(Integer retryStatus) {
        this.retryStatus = retryStatus;
    }

    public Integer getRetryType() {
        return retryType;
    }

    public void setRetryType(Integer retryType) {
        this.retryType = retryType;
    }

    public Integer getTheadNum() {
        return theadNum;
    }

    public void setTheadNum(Integer theadNum) {
        this.theadNum = theadNum;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
