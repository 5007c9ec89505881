/*
 * Describes the point-exchange stock of one merchant product: the total quantity offered for
 * exchange and the quantity already exchanged, keyed by the merchant product id. No method relates
 * the two counts. With totalNum 100 and totalExchangedNum 30, the remaining 70 must be worked out
 * by the caller.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.project.support.base.model.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 商品兑换信息VO
 */
@ApiModel("merchant_product_price_point_exchangeVO")
public class MerchantProductPricePointExchangeVO extends BasePO {

    /**
     * 店铺商品id
     */
    @ApiModelProperty(value = "店铺商品id")
    private Long merchantProductId;

    @ApiModelProperty(value = "兑换总数量")
    private Long totalNum;

    /**
     * Both counts are nullable Long values, so a null means unset, not zero.
     */
    @ApiModelProperty(value = "已兑换总数量")
    private Long totalExchangedNum;

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public Long getTotalExchangedNum() {
        return totalExchangedNum;
    }

    public void setTotalExchangedNum(Long totalExchangedNum) {
        this.totalExchangedNum = totalExchangedNum;
    }

}
