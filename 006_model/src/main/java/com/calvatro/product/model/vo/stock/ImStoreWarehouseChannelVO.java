/*
 * Extends the warehouse-channel record with a channel name and a field-by-field comparison,
 * equalsForBatchUpdate. That method first rejects a null source. It then asks nullAndNotNull
 * whether any of six fields is null on exactly one side, and only after that compares the values
 * field by field.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImStoreWarehouseChannelPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseChannelVO extends ImStoreWarehouseChannelPO {
    private static final long serialVersionUID = -3718585239886109766L;

    @ApiModelProperty("渠道名称")
    private String channelName;

    /**
     * 判断当前信息是否和source信息相等
     */
    public boolean equalsForBatchUpdate(ImStoreWarehouseChannelVO source) {
        if (source == null) {
            return false;
        }
        //判断是否null== not null
        if (nullAndNotNull(source)) {
            return false;
        }
        //判断渠道
        if (this.getChannelCode() != null && !this.getChannelCode().equals(source.getChannelCode())) {
            return false;
        }
        //判断库存分配方式
        if (this.getAssignType() != null && !this.getAssignType().equals(source.getAssignType())) {
            return false;
        }
        //判断标准可售值
        if (this.getAssignBase() != null && !this.getAssignBase().equals(source.getAssignBase())) {
            return false;
        }
        //判断安全库存预警值
        if (this.getAlarmValue()!=null && !this.getAlarmValue().equals(source.getAlarmValue())) {
            return false;
        }
        //判断是否占用同仓其它渠道库存
        if (this.getIsNeedHold()!= null && !this.getIsNeedHold().equals(source.getIsNeedHold())) {
            return false;
        }
        //判断库存占用方式
        if (!java.util.Objects.equals(this.getAssignValue(), source.getAssignValue())) {
            return false;
        }
        //判断占用渠道
        if (this.getHoldLevel() != null && !this.getHoldLevel().equals(source.getHoldLevel())) {
            return false;
        }
        // The channel name and any field not named above play no part, so two records differing
        // only in channelName return true; this is not equals, so hash collections do not use it.
        return true;
    }


    /**
     * 判断null== notnull 字段是否相同
     */
    private boolean nullAndNotNull(ImStoreWarehouseChannelVO source) {
        //判断null== not null
        if (this.getChannelCode() == null && source.getChannelCode() != null) {
            // The first half catches fields null on this side but set on source, and the second
            // half catches the mirror case. For example, this alarmValue null with source
            // alarmValue 5 returns true at the alarm check.
            return true;
        }
        if (this.getAssignType() == null && source.getAssignType() != null) {
            return true;
        }
        if (this.getAssignBase() == null && source.getAssignBase() != null) {
            return true;
        }
        if (this.getAlarmValue() == null && source.getAlarmValue() != null) {
            return true;
        }
        if (this.getIsNeedHold() == null && source.getIsNeedHold() != null) {
            return true;
        }
        if (this.getHoldLevel() == null && source.getHoldLevel() != null) {
            return true;
        }

        // not null vs null
        if (this.getChannelCode() != null && source.getChannelCode() == null) {
            return true;
        }
        if (this.getAssignType() != null && source.getAssignType() == null) {
            return true;
        }
        if (this.getAssignBase() != null && source.getAssignBase() == null) {
            return true;
        }
        if (this.getAlarmValue() != null && source.getAlarmValue() == null) {
            return true;
        }
        if (this.getIsNeedHold() != null && source.getIsNeedHold() == null) {
            return true;
        }
        if (this.getHoldLevel() != null && source.getHoldLevel() == null) {
            return true;
        }
        return false;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
