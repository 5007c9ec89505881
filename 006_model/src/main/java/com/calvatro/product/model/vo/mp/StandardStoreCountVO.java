/*
 * Reports, for one standard sku id, how many stores carry it and which ones, as Swagger-documented
 * serializable fields.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class StandardStoreCountVO implements Serializable {

    /**
     * 标品Id
     */
    @ApiModelProperty("标品Id")
    private String skuId;


    /**
     * 店铺数量
     */
    @ApiModelProperty("店铺数量")
    private Integer storeCount;

    /**
     * 店铺ID列表
     */
    @ApiModelProperty("店铺ID列表")
    private String storeIdList;


    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Integer getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(Integer storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * storeIdList is a single String, not a list, and storeCount is set separately. The two agree
     * only if the producer keeps them in step.
     */
    public String getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(String storeIdList) {
        this.storeIdList = storeIdList;
    }
}
