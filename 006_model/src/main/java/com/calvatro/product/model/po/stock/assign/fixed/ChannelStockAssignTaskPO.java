/*
 * Persistent task record for one thirdProductCode, holding three stock figures (actual available,
 * in transit, assignable), a status, and begin and end times. ChannelStockAssignTaskDetailPO rows
 * refer back to it by taskId. Unlike the other records in this package it has no isDeleted field.
 * Its code field is marked @Transient.
 */
package com.calvatro.product.model.po.stock.assign.fixed;

import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.project.support.base.model.BeforeConfig;
import com.calvatro.project.support.base.model.BeforePolicy;
import com.calvatro.project.support.base.model.DefaultIdInsertPolicy;

import java.math.BigDecimal;
import java.util.Date;

@BeforePolicy(idInsertPolicy = DefaultIdInsertPolicy.class)
@BeforeConfig(excludeFieldOnInsert = { })
public class ChannelStockAssignTaskPO extends ProjectBasePO {

    private String thirdProductCode;

    // The only field in these records marked @Transient from com.calvatro.db.annotation; it is
    // read and written through the plain accessors below.
    @Transient
    private String code;

    // The three stock figures are stored independently; nothing here derives assignableStockNum
    // from the other two or checks them against each other.
    private BigDecimal actualAvailableStockNum;

    private BigDecimal inTransitStockNum;

    private BigDecimal assignableStockNum;

    private Integer taskStatus;

    private Date taskBeginTime;

    private Date taskEndTime;

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getActualAvailableStockNum() {
        return actualAvailableStockNum;
    }

    public void setActualAvailableStockNum(BigDecimal actualAvailableStockNum) {
        this.actualAvailableStockNum = actualAvailableStockNum;
    }

    public BigDecimal getInTransitStockNum() {
        return inTransitStockNum;
    }

    public void setInTransitStockNum(BigDecimal inTransitStockNum) {
        this.inTransitStockNum = inTransitStockNum;
    }

    public BigDecimal getAssignableStockNum() {
        return assignableStockNum;
    }

    public void setAssignableStockNum(BigDecimal assignableStockNum) {
        this.assignableStockNum = assignableStockNum;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    // Returns the stored Date itself rather than a copy, so calling setTime on the result changes
    // this record; the setters likewise keep the caller's Date instance.
    public Date getTaskBeginTime() {
        return taskBeginTime;
    }

    public void setTaskBeginTime(Date taskBeginTime) {
        this.taskBeginTime = taskBeginTime;
    }

    public Date getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(Date taskEndTime) {
        this.taskEndTime = taskEndTime;
    }
}
