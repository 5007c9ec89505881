/*
 * Persists a link from a main product to a related product, storing only the two IDs on top of the
 * common base record fields.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class ProductRelationPO extends BasePO {

	/**
	 * 主商品id
	 */
	private Long merchantProductId;

	/**
	 * 关联商品id
	 */
	private Long relationProductId;

	public void setMerchantProductId(Long merchantProductId){
		this.merchantProductId = merchantProductId;
	}

	public Long getMerchantProductId(){
		return merchantProductId;
	}

	/**
	 * The related product ID is kept apart from the main one, so the link is one-directional
	 * unless a reverse record also exists.
	 */
	public void setRelationProductId(Long relationProductId){
		this.relationProductId = relationProductId;
	}

	public Long getRelationProductId(){
		return relationProductId;
	}
}
