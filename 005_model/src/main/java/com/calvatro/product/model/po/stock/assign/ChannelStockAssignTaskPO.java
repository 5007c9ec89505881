/*
 * Records one stock-allocation task for a third-party product code. It holds the actual available,
 * in-transit and assignable quantities, a task status code, and the task's begin and end times.
 * The class-level annotations set the base model's insert behaviour: DefaultIdInsertPolicy for the
 * id and an empty list of fields to exclude on insert. Apart from that, the class has only plain
 * accessors and adds no logic.
 */
package com.calvatro.product.model.po.stock.assign;

import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.project.support.base.model.BeforeConfig;
import com.calvatro.project.support.base.model.BeforePolicy;
import com.calvatro.project.support.base.model.DefaultIdInsertPolicy;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 渠道库存分配任务
 */
@BeforePolicy(idInsertPolicy = DefaultIdInsertPolicy.class)
@BeforeConfig(excludeFieldOnInsert = {})
public class ChannelStockAssignTaskPO extends ProjectBasePO {

    /**
     * 第三方商品code
     */
    private String thirdProductCode;

    // Carries the db layer's Transient marker, which sets this field apart from the persisted
    // fields; it is reached through getCode and setCode like the others.
    @Transient
    private String code;

    /**
     * 实际可用库存数量
     */
    private BigDecimal actualAvailableStockNum;

    /**
     * 在途库存数量
     */
    private BigDecimal inTransitStockNum;

    /**
     * 可分配三方库存数量
     */
    private BigDecimal assignableStockNum;

    /**
     * 分配任务状态code
     */
    private Integer taskStatus;

    /**
     * 任务开始时间
     */
    private Date taskBeginTime;

    /**
     * 任务结束时间
     */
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

    // Quantities are BigDecimal and may be null. Nothing here derives assignableStockNum from the
    // actual available and in-transit amounts; callers must set all three.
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

    // Status is a raw Integer code; this class defines no status values or transitions between
    // them.
    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    // Returns the stored Date itself, not a copy, so a caller that modifies it changes this task's
    // begin time; the same holds for the end time and both setters.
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
