/*
 * Reports, for one sales channel identified by its code, how many store products it has and how
 * many of those are on the shelf. The counts are Integer wrappers with no defaults, so a missing
 * count reads as null rather than 0.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class ChannelStoreProductCountVO implements Serializable {

    @ApiModelProperty("渠道编码")
    private String channelCode;
    @ApiModelProperty("商品数量")
    private Integer productCount;
    @ApiModelProperty("上架的商品数量")
    private Integer upShelfProductCount;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public Integer getUpShelfProductCount() {
        return upShelfProductCount;
    }

    public void setUpShelfProductCount(Integer upShelfProductCount) {
        this.upShelfProductCount = upShelfProductCount;
    }
}
