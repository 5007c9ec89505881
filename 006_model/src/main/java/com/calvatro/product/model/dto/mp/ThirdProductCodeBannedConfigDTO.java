/*
 * Carries one banned delivery-code configuration, or a batch request for one, as a serializable
 * bean. It holds either a single channel and code, or a list of channels and a set of codes, plus
 * an add flag. Every method is a plain accessor with no logic.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

@ApiModel("渠道商品发货码禁售配置")
public class ThirdProductCodeBannedConfigDTO implements Serializable {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    private Long id;

    /**
     * 渠道Code
     */
    @ApiModelProperty("渠道Code")
    private String channelCode;

    /**
     * Labelled the same as channelCode but holds several codes; the two fields are independent,
     * and nothing here keeps them in step.
     */
    @ApiModelProperty("渠道Code")
    private List<String> channelCodeList;

    /**
     * 商品编码
     */
    @Size(min = 1, max = 2000, message = "数量范围[1,2000]")
    @NotEmpty(message = "不能为空")
    @ApiModelProperty("禁售发货码列表")
    private Set<String> bannedThirdProductCodeList;

    private String bannedThirdProductCode;

    private List<String> authChannelCodeList;

    /**
     * Exposed through getAdd/setAdd, so JavaBeans introspection sees a property named add rather
     * than isAdd. Being a Boolean, it may also be null.
     */
    private Boolean isAdd;

    public Boolean getAdd() {
        return isAdd;
    }

    public void setAdd(Boolean add) {
        isAdd = add;
    }

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public List<String> getAuthChannelCodeList() {
        return authChannelCodeList;
    }

    public void setAuthChannelCodeList(List<String> authChannelCodeList) {
        this.authChannelCodeList = authChannelCodeList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Set<String> getBannedThirdProductCodeList() {
        return bannedThirdProductCodeList;
    }

    public void setBannedThirdProductCodeList(Set<String> bannedThirdProductCodeList) {
        this.bannedThirdProductCodeList = bannedThirdProductCodeList;
    }

    public String getBannedThirdProductCode() {
        return bannedThirdProductCode;
    }

    public void setBannedThirdProductCode(String bannedThirdProductCode) {
        this.bannedThirdProductCode = bannedThirdProductCode;
    }
}
