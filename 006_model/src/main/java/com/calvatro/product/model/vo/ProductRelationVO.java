/*
 * Holds one link between a merchant product id and the id of a product bound to it, as a BaseVO
 * subclass with Swagger labels. Both ids are boxed Longs that stay null until set, and nothing
 * checks that they differ.
 */
package com.calvatro.product.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("商品关联表VO")
public class ProductRelationVO extends BaseVO{

	@ApiModelProperty("商品id")
	private Long merchantProductId;

	@ApiModelProperty("绑定商品id")
	private Long relationProductId;

	public void setMerchantProductId(Long merchantProductId){
		this.merchantProductId=merchantProductId;
	}

	public Long getMerchantProductId(){
		return merchantProductId;
	}

	public void setRelationProductId(Long relationProductId){
		this.relationProductId=relationProductId;
	}

	public Long getRelationProductId(){
		return relationProductId;
	}

}
