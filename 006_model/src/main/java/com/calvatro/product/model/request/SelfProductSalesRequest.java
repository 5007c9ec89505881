/*
 * Paged query for self-operated product sales. It extends PageRequest for paging and adds optional
 * filters by channel, store, store product, code, barcode and delivery code. Only periodType and
 * periodBeginTime carry @NotNull, so every other filter may be null, and those checks run only
 * when the request is validated.
 */
package com.calvatro.product.model.request;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import com.calvatro.product.model.dto.PageRequest;

@Getter
@Setter
@ApiModel("自营商品销量分页查询入参")
public class SelfProductSalesRequest extends PageRequest {
    /**
     * 渠道编码
     */
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    /**
     * 店铺id
     */
    @ApiModelProperty(value = "店铺id")
    private Long storeId;


    @ApiModelProperty(value = "店铺商品id")
    private Long storeProductId;

    /**
     * A list of store product ids kept beside the single storeProductId above; both are stored,
     * and nothing in this class merges them.
     */
    @ApiModelProperty(value = "店铺商品id")
    private List<Long> storeProductIds;

    @ApiModelProperty(value = "标品id")
    private String code;
    @ApiModelProperty(value = "条形码")
    private String barcode;
    /**
     * 周期类型1-天 2-周 3-月 4-季度 5-半年 6-年
     */
    @ApiModelProperty(value = "周期类型1-天 2-周 3-月 4-季度 5-半年 6-年")
    @NotNull(message = "不能为空")
    private Integer periodType;

    /**
     * 发货码
     */
    @ApiModelProperty(value = "发货码")
    private String deliveryCode;


    /**
     * 周期开始时间
     */
    @ApiModelProperty(value = "周期开始时间")
    @JsonFormat( pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @NotNull(message = "不能为空")
    private Date periodBeginTime;

}
