/*
 * Reports the counts of one sync run as a serializable JavaBean: a source label, total, success
 * and delete counts and an update time, stored and returned unchanged.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.util.Date;

public class ProductSyncCountVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Counts are boxed Integer, so an unset count is null rather than zero, and no check ties the
     * three counts together.
     */
    private Integer deleteNum;
    private String source;
    private Integer successNum;
    private Integer totalNum;
    private Date updateTime;

    public Integer getDeleteNum() {
        return deleteNum;
    }

    public void setDeleteNum(Integer deleteNum) {
        this.deleteNum = deleteNum;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(Integer successNum) {
        this.successNum = successNum;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
