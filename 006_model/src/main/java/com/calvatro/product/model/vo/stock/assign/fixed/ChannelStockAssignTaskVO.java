/*
 * Summarises one stock assignment task for a product code: its id and status, three stock
 * quantities, and the per-store detail lines as ChannelStockAssignTaskDetailVO objects. The bean
 * stores everything as given, so the quantities here are not recomputed from the detail list.
 */
package com.calvatro.product.model.vo.stock.assign.fixed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ChannelStockAssignTaskVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * actualAvailableStockNum, assignableStockNum and inTransitStockNum are independent BigDecimal
     * fields, and no method checks that any one of them bounds another.
     */
    private BigDecimal actualAvailableStockNum;
    private BigDecimal assignableStockNum;
    private List<ChannelStockAssignTaskDetailVO> detailList;
    private Long id;
    private BigDecimal inTransitStockNum;
    private Integer taskStatus;
    private String thirdProductCode;

    public BigDecimal getActualAvailableStockNum() {
        return actualAvailableStockNum;
    }

    public void setActualAvailableStockNum(BigDecimal actualAvailableStockNum) {
        this.actualAvailableStockNum = actualAvailableStockNum;
    }

    public BigDecimal getAssignableStockNum() {
        return assignableStockNum;
    }

    public void setAssignableStockNum(BigDecimal assignableStockNum) {
        this.assignableStockNum = assignableStockNum;
    }

    /**
     * Returns the stored list reference, which is null when no details were set, so callers should
     * check it before iterating.
     */
    public List<ChannelStockAssignTaskDetailVO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ChannelStockAssignTaskDetailVO> detailList) {
        this.detailList = detailList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getInTransitStockNum() {
        return inTransitStockNum;
    }

    public void setInTransitStockNum(BigDecimal inTransitStockNum) {
        this.inTransitStockNum = inTransitStockNum;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
