/*
 * Paged detail query for third-party product sales that extends PageRequest and implements
 * Serializable. @NotBlank on channel code and code rejects null, empty and whitespace-only
 * strings, while product type and both statistics dates are @NotNull. combineSpec, orderBy and
 * sort are optional, and both dates use the yyyy-MM-dd pattern in GMT+8, so each becomes midnight
 * in that zone.
 */
package com.calvatro.product.model.request;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import com.calvatro.product.model.dto.PageRequest;

/**
 *
 * 三方商品销量 详情查询入参
 *
 */
@Getter
@Setter
@ApiModel("三方商品详情查询")
public class ThirdProductSalesDetailRequest extends PageRequest implements Serializable {

    /**
     * 渠道编码
     */
    @ApiModelProperty("渠道编码")
    @NotBlank(message = "不能为空")
    private String channelCode;

    /**
     * 商品类型
     */
    @ApiModelProperty(value = "商品类型")
    @NotNull(message = "不能为空")
    private Integer typeOfProduct;

    /**
     * 标品code
     */
    @ApiModelProperty("标品code")
    @NotBlank(message = "不能为空")
    private String code;

    /**
     * 组合品规格
     */
    @ApiModelProperty("组合品规格")
    private String combineSpec;

    /**
     * 统计开始时间
     */
    @ApiModelProperty("统计开始时间")
    @JsonFormat( pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @NotNull(message = "不能为空")
    private Date statisticsBeginDate;

    /**
     * 统计结束时间
     */
    @ApiModelProperty("统计结束时间")
    @JsonFormat( pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @NotNull(message = "不能为空")
    private Date statisticsEndDate;

    /**
     * orderBy and sort are free strings in this class; the asc and desc values are only documented
     * in the Swagger text, not enforced here.
     */
    @ApiModelProperty(value = "排序字段")
    private String orderBy;

    @ApiModelProperty("升序:asc 降序:desc")
    private String sort;

}
