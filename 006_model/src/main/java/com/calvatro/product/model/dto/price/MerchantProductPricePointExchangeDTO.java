/*
 * Tracks the exchange quantities of one store product: its id, the total quantity available for
 * exchange, and how many have been exchanged so far. Bean Validation requires a non-null merchant
 * product id. The rest are plain accessors with no derived values.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

@ApiModel("merchant_product_price_point_exchangeDTO")
public class MerchantProductPricePointExchangeDTO implements IEntity,IBaseId<Long> {
	@ApiModelProperty
	private Long id;

    @NotNull
    @ApiModelProperty(value = "店铺商品id", notes = "最大长度：19")
	private Long merchantProductId;

	@ApiModelProperty(value = "兑换总数量", notes = "最大长度：10")
	private Long totalNum;

	/**
	 * Kept separately from totalNum and never updated here, so callers set both values.
	 */
	@ApiModelProperty(value = "已兑换总数量", notes = "最大长度：10")
	private Long totalExchangedNum;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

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
