/*
 * Links one negative gross margin monitor rule, by ruleId, to one sales channel given by code and
 * name, adding these fields to BaseVO. It contains only accessors, so every value is stored and
 * returned exactly as given, with no checks.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "商品负毛利监控规则渠道关联VO")
public class NegativeGrossMarginMonitorChannelVO extends BaseVO {

    @ApiModelProperty(name = "ruleId", value = "商品负毛利监控规则ID", example = "1")
    private Long ruleId;

    /**
     * channelCode and channelName are set independently; nothing looks up one from the other, so
     * they can disagree.
     */
    @ApiModelProperty(name = "channelCode", value = "渠道编码",  example = "str")
    private String channelCode;

    @ApiModelProperty(name = "channelName", value = "渠道名称",  example = "str")
    private String channelName;

    /**
     * Any Integer or null is accepted, so values other than 0 and 1 pass through unchanged.
     */
    @ApiModelProperty(name = "isAvailable", value = "是否可用，0-不可用，1可用", example = "1")
    private Integer isAvailable;

    /**
     * Returned exactly as set; nothing in this class increments it.
     */
    @ApiModelProperty(name = "versionNo", value = "版本", example = "1")
    private Integer versionNo;

    /**
     *  商品负毛利监控规则ID
     */
    public void setRuleId(Long ruleId){this.ruleId = ruleId;}

    /**
     *  商品负毛利监控规则ID
     */
    public Long getRuleId(){return this.ruleId;}

    /**
     *  渠道编码
     */
    public void setChannelCode(String channelCode){this.channelCode = channelCode;}

    /**
     *  渠道编码
     */
    public String getChannelCode(){return this.channelCode;}

    /**
     *  渠道名称
     */
    public void setChannelName(String channelName){this.channelName = channelName;}

    /**
     *  渠道名称
     */
    public String getChannelName(){return this.channelName;}

    /**
     *  是否可用，0-不可用，1可用
     */
    public void setIsAvailable(Integer isAvailable){this.isAvailable = isAvailable;}

    /**
     *  是否可用，0-不可用，1可用
     */
    public Integer getIsAvailable(){return this.isAvailable;}

    /**
     *  版本
     */
    public void setVersionNo(Integer versionNo){this.versionNo = versionNo;}

    /**
     *  版本
     */
    public Integer getVersionNo(){return this.versionNo;}
}
