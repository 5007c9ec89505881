/*
 * Query for self-operated standard products by period and card tab, with all three fields required
 * under validation. It doesn't extend PageRequest and declares its own paging fields instead.
 */
package com.calvatro.product.model.request;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@ApiModel("自营标品查询入参")
public class SelfStandardProductPageRequest {

    /**
     * 周期类型1-天 2-周 3-月 4-季度 5-半年 6-年
     */
    @ApiModelProperty(value = "周期类型1-天 2-周 3-月 4-季度 5-半年 6-年")
    @NotNull(message = "不能为空")
    private Integer periodType;

    /**
     * 周期开始时间
     */
    @ApiModelProperty(value = "周期开始时间")
    @JsonFormat( pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @NotNull(message = "不能为空")
    private Date periodBeginTime;

    @ApiModelProperty(value = "卡片类型 1-全部店铺包括 2-核心店铺包括 3-所有店铺标品")
    @NotNull(message = "不能为空")
    private Integer tabType;

    /**
     * The initializers give page 1 and size 10 when the JSON omits these fields; an explicit null
     * in the JSON replaces the default with null.
     */
    private Integer pageNum = 1;

    private Integer pageSize = 10;
}
