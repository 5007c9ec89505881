/*
 * Carries one merchant product's point-exchange counts: the total available for exchange, the
 * total already exchanged, and a separate per-change amount. It implements IEntity and
 * IBaseId<Long>, so the id is read and written through the overridden getId and setId. Every field
 * is a boxed Long that starts as null. The @NotNull on merchantProductId applies only when a
 * validator runs, because the setters assign whatever they receive.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * @Description: merchant_product_price_point_exchange实体类
 */
@ApiModel(value="merchant_product_price_point_exchangeDTO")
public class MerchantProductPricePointExchangeDTO implements IEntity, IBaseId<Long> {

	/**
	 * This field is separate from totalExchangedNum. Its annotation marks it as a change quantity
	 * for the soa interface, and nothing in this class adds it to either total.
	 */
	@ApiModelProperty(value="变更数量，提供给soa接口使用",notes="最大长度：19")
	private Long exchangedNum;

	public MerchantProductPricePointExchangeDTO() {
	}

	/**
	 * ID
	 */
	@ApiModelProperty
	private Long id;

	/**
	 * 店铺商品id
	 */
	@NotNull
	@ApiModelProperty(value="店铺商品id",notes="最大长度：19")
	private Long merchantProductId;

    /**
     * 兑换总数量
     */
	@ApiModelProperty(value="兑换总数量",notes="最大长度：20")
    private Long totalNum; 

    /**
     * 已兑换总数量
     */
	@ApiModelProperty(value="已兑换总数量",notes="最大长度：20")
    private Long totalExchangedNum; 
	
	
	
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}
	

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

    /**
     * 获取 兑换总数量
     * @return
     */
    public Long getTotalNum() {
        return totalNum;
    }

    /**
     * 设置 兑换总数量
     */
    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * 获取 已兑换总数量
     * @return
     */
    public Long getTotalExchangedNum() {
        return totalExchangedNum;
    }

    /**
     * 设置 已兑换总数量
     */
    public void setTotalExchangedNum(Long totalExchangedNum) {
        this.totalExchangedNum = totalExchangedNum;
    }

	public Long getExchangedNum() {
		return exchangedNum;
	}

	public void setExchangedNum(Long exchangedNum) {
		this.exchangedNum = exchangedNum;
	}
}
