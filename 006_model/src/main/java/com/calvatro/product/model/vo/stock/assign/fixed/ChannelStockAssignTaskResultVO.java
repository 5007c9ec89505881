/*
 * Holds the detail of one fixed stock assign task: its start and end, mode, type, value, stock
 * figures, assign time and creator name, added to the fields inherited from ProjectBasePO. Start
 * and end are Strings while assignTime is a Date, so their format is whatever the code filling
 * this object writes. Manual stock is an Integer while assignable stock is a BigDecimal, so
 * comparing the two needs a conversion first.
 */
package com.calvatro.product.model.vo.stock.assign.fixed;

import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.project.support.base.model.BeforeConfig;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 固定库存分配任务详情和冻结库存详情VO
 */
@BeforeConfig(excludeFieldOnInsert = {})
public class ChannelStockAssignTaskResultVO extends ProjectBasePO {


    /**
     *分配开始时间
     */
    private String assignStart;

    /**
     *可分配库存
     */
    private BigDecimal assignableStockNum;

    /**
     *分配方式:0-手动，1-自动
     */
    private Integer assignMode;

    /**
     *固定/比例0固定方式 1比例方式
     */
    private Integer assignType;

    /**
     *分配数量值
     */
    private BigDecimal assignValue;

    /**
     *分配截止日期
     */
    private String assignEnd;

    /**
     *手动分配库存
     */
    private Integer assignStockNum;

    /**
     *分配时间
     */
    private Date assignTime;

    /**
     *创建人名称
     */
    private String createUsername;

    // Returned exactly as stored. No parsing happens here, and nothing checks its order against
    // assignEnd.
    public String getAssignStart() {
        return assignStart;
    }

    public void setAssignStart(String assignStart) {
        this.assignStart = assignStart;
    }

    public BigDecimal getAssignableStockNum() {
        return assignableStockNum;
    }

    public void setAssignableStockNum(BigDecimal assignableStockNum) {
        this.assignableStockNum = assignableStockNum;
    }

    // Boxed Integer, so it may be null. No check limits it to the two documented modes.
    public Integer getAssignMode() {
        return assignMode;
    }

    public void setAssignMode(Integer assignMode) {
        this.assignMode = assignMode;
    }

    public Integer getAssignType() {
        return assignType;
    }

    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    // Nothing here checks that this value suits assignType, for example that a ratio under type 1
    // lies in a sensible range.
    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public String getAssignEnd() {
        return assignEnd;
    }

    public void setAssignEnd(String assignEnd) {
        this.assignEnd = assignEnd;
    }

    // To compare 10 with a BigDecimal of 10.00, convert it with BigDecimal.valueOf and use
    // compareTo. BigDecimal equals also checks scale, so 10 and 10.00 are not equal under equals.
    public Integer getAssignStockNum() {
        return assignStockNum;
    }

    public void setAssignStockNum(Integer assignStockNum) {
        this.assignStockNum = assignStockNum;
    }

    public Date getAssignTime() {
        return assignTime;
    }

    public void setAssignTime(Date assignTime) { this.assignTime = assignTime; }

    // Overrides the ProjectBasePO getter to return this class's own createUsername field. A call
    // made through a ProjectBasePO reference therefore sees the value given to setCreateUsername
    // here, rather than whatever the base class would return.
    @Override
    public String getCreateUsername() { return createUsername; }

    public void setCreateUsername(String createUsername) { this.createUsername = createUsername; }
}
