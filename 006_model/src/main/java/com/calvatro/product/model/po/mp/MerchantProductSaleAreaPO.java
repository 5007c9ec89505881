/*
 * Links one merchant product to one sale area for one merchant through three nullable ids on top
 * of BasePO; a product sold in several areas needs one instance per area, and Jackson ignores
 * unknown JSON properties when reading it.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductSaleAreaPO extends BasePO {
    private static final long serialVersionUID = -4496737973381596321L;
    @ApiModelProperty(value = "商家ID")
    private Long merchantId;
    @ApiModelProperty(value = "销售区域ID")
    private Long saleAreaId;
    /**
     * Kept as a plain id; nothing here checks that this product belongs to merchantId.
     */
    @ApiModelProperty(value = "商家商品ID")
    private Long merchantProductId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getSaleAreaId() {
        return saleAreaId;
    }

    public void setSaleAreaId(Long saleAreaId) {
        this.saleAreaId = saleAreaId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
}
