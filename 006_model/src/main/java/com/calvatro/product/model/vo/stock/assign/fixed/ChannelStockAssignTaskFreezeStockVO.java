/*
 * Groups the frozen stock figures for one assign task with a page of that task's freeze order
 * rows. Each field is set on its own through its setter. Nothing here checks that
 * releaseFreezeStockNum stays within presentFreezeStockNum, or that the page rows belong to
 * taskId.
 */
package com.calvatro.product.model.vo.stock.assign.fixed;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.support.base.model.BeforeConfig;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 释放冻结库存VO
 */
@BeforeConfig(excludeFieldOnInsert = {})
public class ChannelStockAssignTaskFreezeStockVO implements Serializable {

    /**
     *任务id
     */
    private Long taskId;

    /**
     *现任库存
     */
    private BigDecimal presentFreezeStockNum;

    /**
     *最多可释放库存
     */
    private BigDecimal releaseFreezeStockNum;

    /**
     *分页列表
     */
    private PageVO<ChannelStockAssignTaskFreezeOrderVO> list;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public BigDecimal getPresentFreezeStockNum() {
        return presentFreezeStockNum;
    }

    public void setPresentFreezeStockNum(BigDecimal presentFreezeStockNum) {
        this.presentFreezeStockNum = presentFreezeStockNum;
    }

    public BigDecimal getReleaseFreezeStockNum() {
        return releaseFreezeStockNum;
    }

    public void setReleaseFreezeStockNum(BigDecimal releaseFreezeStockNum) {
        this.releaseFreezeStockNum = releaseFreezeStockNum;
    }

    // PageVO wraps the rows, so paging data travels together with the
    // ChannelStockAssignTaskFreezeOrderVO items rather than in separate fields.
    public PageVO<ChannelStockAssignTaskFreezeOrderVO> getList() {
        return list;
    }

    public void setList(PageVO<ChannelStockAssignTaskFreezeOrderVO> list) {
        this.list = list;
    }
}
