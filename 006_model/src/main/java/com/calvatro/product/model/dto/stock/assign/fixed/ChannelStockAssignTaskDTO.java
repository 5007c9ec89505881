/*
 * Carries one stock assignment task for a shipping code together with its detail lines, checked in
 * two stages by validation group. The Save group checks the product code and the three stock
 * quantities. The SaveDetail group checks the task id, its status and that the detail list has at
 * least one element. Because the list is marked Valid, validating the task also validates each
 * detail with the same group, so a SaveDetail run reaches each detail's mode and ratio checks.
 */
package com.calvatro.product.model.dto.stock.assign.fixed;

import com.calvatro.product.model.common.ValidGroup;
import com.calvatro.project.support.base.model.BeforeConfig;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * BeforeConfig receives an empty insert-exclusion list here as well.
 */
@BeforeConfig(excludeFieldOnInsert = {})
public class ChannelStockAssignTaskDTO implements Serializable {

    /**
     * 主键
     */
    @NotNull(groups = ValidGroup.SaveDetail.class, message = "任务ID不能为空")
    private Long id;

    /**
     * 发货码
     */
    @NotEmpty(groups = ValidGroup.Save.class, message = "发货码不能为空")
    private String thirdProductCode;

    /**
     * 实际可用总库存
     */
    @NotNull(groups = ValidGroup.Save.class, message = "实际可用总库存为空")
    private BigDecimal actualAvailableStockNum;

    /**
     * 在途库存
     */
    @NotNull(groups = ValidGroup.Save.class, message = "在途库存为空")
    private BigDecimal inTransitStockNum;

    /**
     * 可分配总库存
     */
    @NotNull(groups = ValidGroup.Save.class, message = "可分配总库存不能为空")
    private BigDecimal assignableStockNum;

    /**
     * 任务状态
     */
    @NotNull(groups = ValidGroup.SaveDetail.class, message = "任务状态不能为空")
    private Integer taskStatus;

    @Valid
    @NotEmpty(groups = ValidGroup.SaveDetail.class, message = "库存分配任务明细不能为空")
    private List<ChannelStockAssignTaskDetailDTO> detailList;

    public Long getId() {
        return id;
    }

    // The id is required only under SaveDetail, so a Save validation lets a task without an id
    // through.
    public void setId(Long id) {
        this.id = id;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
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

    // The three stock quantities are checked for presence under Save and nothing more. No sign or
    // relation between them is enforced here, so a negative amount, or an assignable amount above
    // the actual available stock, passes.
    public void setAssignableStockNum(BigDecimal assignableStockNum) {
        this.assignableStockNum = assignableStockNum;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public List<ChannelStockAssignTaskDetailDTO> getDetailList() {
        return detailList;
    }

    // Stores the caller's list reference without copying it. A null list skips the cascaded
    // element checks but fails NotEmpty under SaveDetail.
    public void setDetailList(List<ChannelStockAssignTaskDetailDTO> detailList) {
        this.detailList = detailList;
    }
}
