/*
 * Holds three job parameters, interval, maxLimit and maxRetryTimes, in a serializable bean with
 * plain getters and setters. Each field is a boxed type that stays null until it is set, and
 * nothing here applies a default or checks a range.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class MayiStandardProductNotifyJobReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long interval;
    private Integer maxLimit;
    private Integer maxRetryTimes;

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    public Integer getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(Integer maxLimit) {
        this.maxLimit = maxLimit;
    }

    public Integer getMaxRetryTimes() {
        return maxRetryTimes;
    }

    public void setMaxRetryTimes(Integer maxRetryTimes) {
        this.maxRetryTimes = maxRetryTimes;
    }
}
