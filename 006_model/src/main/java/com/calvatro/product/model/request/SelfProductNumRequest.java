/*
 * Request holding a period type and a period start date, both required under bean validation, with
 * getters and setters generated by Lombok.
 */
package com.calvatro.product.model.request;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SelfProductNumRequest {

    @ApiModelProperty(value = "周期类型1-天 2-周 3-月 4-季度 5-半年 6-年")
    @NotNull(message = "不能为空")
    private Integer periodType;

    /**
     * Parsed as yyyy-MM-dd in GMT+8, so a date becomes 00:00 GMT+8, which is 16:00 UTC on the
     * previous day.
     */
    @ApiModelProperty(value = "周期开始时间")
    @JsonFormat( pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @NotNull(message = "不能为空")
    private Date periodBeginTime;
}
