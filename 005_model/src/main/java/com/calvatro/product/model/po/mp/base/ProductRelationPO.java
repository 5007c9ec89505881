/*
 * Pairs a merchant product id with the id of a related product as a BasePO bean, one object per
 * link.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

/**
* 从属性/关联商品信息
 */
public class ProductRelationPO extends BasePO {

	/**  描述 关联的L1商品id*/
    private Long merchantProductId ;

	/**  描述 从L1商品id*/
    private Long relationProductId ;

    /**
     * Both setters accept any value, null included, and nothing prevents the two ids from being
     * equal.
     */
    public void setMerchantProductId(Long merchantProductId){
	    this.merchantProductId = merchantProductId;
	}
	public Long getMerchantProductId(){
	    return this.merchantProductId;
	}
    public void setRelationProductId(Long relationProductId){
	    this.relationProductId = relationProductId;
	}
	public Long getRelationProductId(){
	    return this.relationProductId;
	}

}
