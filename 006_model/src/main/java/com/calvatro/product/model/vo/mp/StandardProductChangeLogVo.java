/*
 * Extends the stored change-log record with a display name for the edit source, the list of
 * per-field changes and a count of changed fields. The result is a change log entry returned to
 * callers.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.po.mp.StandardProductChangeLogPO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class StandardProductChangeLogVo extends StandardProductChangeLogPO {


    @ApiModelProperty("编辑来源名称")
    private String sourceChannelName;

    private List<StandardProductChangeLogItemVO> changeList;

    /**
     * 变更字段数
     */
    private Integer updateFiledNum;

    public List<StandardProductChangeLogItemVO> getChangeList() {
        return changeList;
    }

    public void setChangeList(List<StandardProductChangeLogItemVO> changeList) {
        this.changeList = changeList;
    }

    public String getSourceChannelName() {
        return sourceChannelName;
    }

    public void setSourceChannelName(String sourceChannelName) {
        this.sourceChannelName = sourceChannelName;
    }

    /**
     * updateFiledNum is set on its own, and nothing here keeps it equal to changeList's size.
     * Whoever fills changeList must set it too.
     */
    public Integer getUpdateFiledNum() {
        return updateFiledNum;
    }

    public void setUpdateFiledNum(Integer updateFiledNum) {
        this.updateFiledNum = updateFiledNum;
    }
}
