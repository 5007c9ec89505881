/*
 * Holds filter values for paging through the detail lines of stock assignment tasks, and extends
 * Pagination. Each filter is a nullable wrapper type and no constraint or validation group is
 * declared, so any combination is accepted here, including none.
 */
package com.calvatro.product.model.dto.stock.assign.fixed;

import com.calvatro.page.Pagination;
import com.calvatro.project.support.base.model.BeforeConfig;

import java.io.Serializable;

/**
 * BeforeConfig again receives an empty exclusion list.
 */
@BeforeConfig(excludeFieldOnInsert = {})
public class ChannelStockAssignTaskDetailQueryDTO extends Pagination implements Serializable {

    /**
     * 库存分配任务表id
     */
    private Long taskId;

    /**
     * 级别
     */
    private Integer assignLevel;

    /**
     * 分配方式
     */
    private Integer assignMode;

    /**
     * 分配类型
     */
    private Integer assignType;

    /**
     * 分配渠道
     */
    private String channelCode;

    /**
     * 分配店铺
     */
    private Long storeId;


    public Long getTaskId() {
        return taskId;
    }

    // No field here is required, so a query that sets only its paging values is passed on as it
    // is.
    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Integer getAssignLevel() {
        return assignLevel;
    }

    public void setAssignLevel(Integer assignLevel) {
        this.assignLevel = assignLevel;
    }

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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    // The store filter is a numeric id, while the channel filter is a code string; either may be
    // left null.
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
