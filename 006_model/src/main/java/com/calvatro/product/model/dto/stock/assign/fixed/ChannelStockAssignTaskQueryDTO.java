/*
 * Holds filter values for paging through stock assignment tasks by product name, shipping code,
 * task status and a creation-time window, and extends Pagination. No constraints are declared, so
 * every filter is optional.
 */
package com.calvatro.product.model.dto.stock.assign.fixed;

import com.calvatro.page.Pagination;
import com.calvatro.project.support.base.model.BeforeConfig;

import java.io.Serializable;

/**
 * BeforeConfig receives an empty exclusion list, as in the other classes here.
 */
@BeforeConfig(excludeFieldOnInsert = {})
public class ChannelStockAssignTaskQueryDTO extends Pagination implements Serializable {

    /**
     * 商品名称
     */
    private String chineseName;

    /**
     * 发货码
     */
    private String thirdProductCode;

    /**
     * 任务状态
     */
    private Integer taskStatus;

    /**
     * 创建时间 - 开始
     */
    private String createTimeBegin;

    /**
     * 创建时间 - 结束
     */
    private String createTimeEnd;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getCreateTimeBegin() {
        return createTimeBegin;
    }

    // The time bounds are plain strings. This class neither parses them nor checks that begin
    // precedes end, so their format and order are left to whatever code reads them.
    public void setCreateTimeBegin(String createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }
}
