/*
 * Serializable request body for creating or updating one product picture, described for Swagger
 * and carrying an id, type code, name, URL and display flag.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

@ApiModel(value = "商品图片信息创建,更新请求对象", description = "商品图片信息创建,更新请求对象")
public class SkuPictureCreateReq implements Serializable {

    /**
     * A fixed serialVersionUID stops deserialization from failing just because a recompiled class
     * would compute a different UID.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    @ApiModelProperty("图片类别：1-产品正面照；2-拆包正面照,3-产品45度角度照；4-产品下底面照,,5-产品左侧面照；6-产品右侧面照；7-产品上底面照；8-产品背面照，9-视频主图")
    private Integer picType;
    @ApiModelProperty("资源名称")
    @NotNull(message = "资源名称未指定")
    private String name;
    @ApiModelProperty("资源URL")
    private String url;

    @ApiModelProperty("0 - 前端不显示，1 - 前端显示")
    private Integer frontShow;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPicType() {
        return picType;
    }

    /**
     * Any Integer is accepted; the listed type codes are not enforced here.
     */
    public void setPicType(Integer picType) {
        this.picType = picType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getFrontShow() {
        return frontShow;
    }

    public void setFrontShow(Integer frontShow) {
        this.frontShow = frontShow;
    }
}
