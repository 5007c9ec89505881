/*
 * Describes a negative gross margin monitoring rule: its name, a monitorType that selects how
 * monitorThreshold is read, the threshold itself, and flags for enabled status and availability.
 * Three channel fields follow without ApiModelProperty, so API docs give them no description.
 * There is no logic here; fields are stored as given.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel(description = "商品负毛利监控规则VO")
public class NegativeGrossMarginMonitorRuleVO extends BaseVO {

    @ApiModelProperty(name = "name", value = "规则名称", example = "str")
    private String name;

    @ApiModelProperty(name = "monitorType", value = "监控类型:1-幅度百分比;2-绝对值", example = "1")
    private Integer monitorType;

    /**
     * Interpreted through monitorType, for example 5 with type 1 means a 5 percent amplitude,
     * while 5 with type 2 means an absolute value of 5. No scale or sign check is done, and
     * changing only one of the two fields changes the rule's meaning.
     */
    @ApiModelProperty(name = "monitorThreshold", value = "监控阈值",  example = "1")
    private BigDecimal monitorThreshold;

    /**
     * status and isAvailable are independent flags, so a rule can be enabled with status 1 while
     * isAvailable is 0; nothing here prevents that combination.
     */
    @ApiModelProperty(name = "status", value = "启用状态:0-未启用;1-启用;",  example = "1")
    private Integer status;

    @ApiModelProperty(name = "isAvailable", value = "是否可用，0-不可用，1可用",  example = "1")
    private Integer isAvailable;

    @ApiModelProperty(name = "versionNo", value = "版本",  example = "1")
    private Integer versionNo;

    /**
     * channelNames, channelCode and channelCodeList are three separate channel forms with no
     * syncing, so setting channelCodeList leaves channelCode and channelNames as they were.
     */
    private String channelNames;
    private String channelCode;
    /**
     * Stored by reference, and may be null or empty.
     */
    private List<String> channelCodeList;

    /**
     *  规则名称
     */
    public void setName(String name){this.name = name;}

    /**
     *  规则名称
     */
    public String getName(){return this.name;}

    /**
     *  监控类型:1-幅度百分比;2-绝对值
     */
    public void setMonitorType(Integer monitorType){this.monitorType = monitorType;}

    /**
     *  监控类型:1-幅度百分比;2-绝对值
     */
    public Integer getMonitorType(){return this.monitorType;}

    /**
     *  监控阈值
     */
    public void setMonitorThreshold(BigDecimal monitorThreshold){this.monitorThreshold = monitorThreshold;}

    /**
     *  监控阈值
     */
    public BigDecimal getMonitorThreshold(){return this.monitorThreshold;}

    /**
     *  启用状态:0-未启用;1-启用;
     */
    public void setStatus(Integer status){this.status = status;}

    /**
     *  启用状态:0-未启用;1-启用;
     */
    public Integer getStatus(){return this.status;}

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

    public String getChannelNames() {
        return channelNames;
    }

    public void setChannelNames(String channelNames) {
        this.channelNames = channelNames;
    }

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
