/*
 * Request for the channel prices of several products at once. It holds a list of per-product
 * entries plus a shared channel code, online/offline mode, store id, data type and pricing method.
 * Only the list field also carries the Swagger annotation; the other fields carry only the SOA
 * one.
 */
package com.calvatro.product.model.vo.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Jackson drops unknown JSON keys, so extra request properties are ignored rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(desc = "MerchantProductPriceChannelInputVO")
@io.swagger.annotations.ApiModel
public class MerchantProductPriceChannelInputVO implements Serializable {

    @ApiModelProperty(desc = "商品ids，是虚品id/子品/普通品id")
    @io.swagger.annotations.ApiModelProperty(value = "商品ids，是虚品id/子品/普通品id")
    private List<MerchantProductPirceChannelInputDataVO> merchantProductList;

    @ApiModelProperty(desc = "渠道code")
    private String channelCode;

    @ApiModelProperty(desc = "1-线上，2-线下")
    private Integer isOnLine;

    /**
     * storeId is described as required for offline requests, but nothing here checks it against
     * isOnLine; a null store id with isOnLine set to 2 passes through unchanged.
     */
    @ApiModelProperty(desc = "门店id 线下是必传")
    private Long storeId;

    /**
     * This request-level data type sits alongside the dataType on each list entry, and this class
     * does not reconcile the two.
     */
    @ApiModelProperty(desc = "商品类型")
    private Integer dataType;

    @ApiModelProperty(desc = "定价 1普通 2积分")
    private Integer pricingMethod;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(Integer isOnLine) {
        this.isOnLine = isOnLine;
    }

    public List<MerchantProductPirceChannelInputDataVO> getMerchantProductList() {
        return merchantProductList;
    }

    public void setMerchantProductList(List<MerchantProductPirceChannelInputDataVO> merchantProductList) {
        this.merchantProductList = merchantProductList;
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

    public Integer getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }
}
