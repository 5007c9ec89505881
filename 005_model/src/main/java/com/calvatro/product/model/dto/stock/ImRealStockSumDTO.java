/*
 * Carries stock totals for one merchant product of one merchant: the sum of all stock and the sum
 * of available stock. The sums are only held here, never computed, and stay null until set. The
 * class does not implement Serializable itself.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Because unknown JSON properties are ignored, a response with extra fields still deserializes
 * into the four known ones.
 */
@ApiModel(desc = "ImRealStockSumDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImRealStockSumDTO {

    @ApiModelProperty(desc = "商家Id")
    private Long merchantId;

    @ApiModelProperty(desc = "商家商品Id")
    private Long merchantProductId;

    @ApiModelProperty(desc = "库存总数")
    private BigDecimal realStockSum;

    @ApiModelProperty(desc = "可用库存总数")
    private BigDecimal availableStockSum;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getRealStockSum() {
        return realStockSum;
    }

    public void setRealStockSum(BigDecimal realStockSum) {
        this.realStockSum = realStockSum;
    }

    public BigDecimal getAvailableStockSum() {
        return availableStockSum;
    }

    public void setAvailableStockSum(BigDecimal availableStockSum) {
        this.availableStockSum = availableStockSum;
    }
}
