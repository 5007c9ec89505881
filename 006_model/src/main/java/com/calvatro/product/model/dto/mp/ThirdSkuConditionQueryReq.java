/*
 * Combines the paging settings inherited from Pagination with filter values for a SKU lookup: a
 * SKU id plus a channel, a store, or both. Callers pick the constructor that matches the filters
 * they have, and mpId can only be added afterwards through its setter. Any filter that is not
 * given stays null.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * With only the three constructors below, there is no no-arg constructor, so every instance is
 * built through one of them. Each of them implicitly runs Pagination's no-arg constructor first.
 */
public class ThirdSkuConditionQueryReq extends Pagination implements Serializable{

    private static final long serialVersionUID = 7848492377846323366L;

    @ApiModelProperty("标品id(主数据id)")
    private String skuId;

    @ApiModelProperty("销售渠道")
    private String channelCode;

    @ApiModelProperty("店铺id")
    private Long storeId;

    @ApiModelProperty("商家商品id")
    private Long mpId;


    /**
     * Fills all three filters; mpId stays null.
     */
    public ThirdSkuConditionQueryReq(String skuId, String channelCode, Long storeId) {
        this.skuId = skuId;
        this.channelCode = channelCode;
        this.storeId = storeId;
    }

    /**
     * Leaves storeId and mpId null.
     */
    public ThirdSkuConditionQueryReq(String skuId, String channelCode) {
        this.skuId = skuId;
        this.channelCode = channelCode;
    }

    /**
     * Leaves channelCode and mpId null. The Long parameter type is the only thing that tells this
     * overload apart from the String one above, so passing a bare null literal as the second
     * argument does not compile without a cast.
     */
    public ThirdSkuConditionQueryReq(String skuId, Long storeId) {
        this.skuId = skuId;
        this.storeId = storeId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }
}
