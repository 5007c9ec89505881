/*
 * Adds to a measurement-unit row the product and merchant product it belongs to, so one object can
 * link a unit to a product.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 商品计量单位VO
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
public class CalculationUnitVO extends CalculationUnitPO {
    private static final long serialVersionUID = -6048125503836303921L;
    /**
     * 产品ID
     */
    @ApiModelProperty("产品ID")
    private String productId;
    /**
     * 商品ID
     */
    @ApiModelProperty("商品ID")
    private String merchantProdId;
    /**
     * Second form of the merchant product id, a Long beside the String merchantProdId. The two
     * setters are independent, so setting one leaves the other unchanged, and callers must fill
     * whichever one the receiving code reads.
     */
    private Long merchantProductId;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getMerchantProdId() {
        return merchantProdId;
    }

    public void setMerchantProdId(String merchantProdId) {
        this.merchantProdId = merchantProdId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
