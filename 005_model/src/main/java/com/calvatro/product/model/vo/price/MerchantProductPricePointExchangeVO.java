/*
 * Holds exchange quantities for one store product: the total amount open for exchange and the
 * amount already exchanged, on top of whatever BasePO supplies. Accessors only store and return
 * values. Nothing checks that the exchanged count stays within the total, and all three fields
 * default to null.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.project.support.base.model.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Uses the Swagger annotations, unlike the other annotated VOs here, which use the soa ones.
 */
@ApiModel("merchant_product_price_point_exchangeVO")
public class MerchantProductPricePointExchangeVO extends BasePO {

    /**
     * 店铺商品id
     */
    @ApiModelProperty("店铺商品id")
    private Long merchantProductId;

    /**
     * 兑换总数量
     */
    @ApiModelProperty("兑换总数量")
    private Long totalNum;

    /**
     * 已兑换总数量
     */
    @ApiModelProperty("已兑换总数量")
    private Long totalExchangedNum;
    public void setMerchantProductId(Long merchantProductId){
        this.merchantProductId = merchantProductId;
    }
    public Long getMerchantProductId(){
        return this.merchantProductId;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public Long getTotalExchangedNum() {
        return totalExchangedNum;
    }

    public void setTotalExchangedNum(Long totalExchangedNum) {
        this.totalExchangedNum = totalExchangedNum;
    }
}
