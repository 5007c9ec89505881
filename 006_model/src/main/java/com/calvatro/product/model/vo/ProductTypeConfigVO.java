/*
 * Pairs a product type code with a product form code as a serializable holder; both are Integers
 * whose values are interpreted by callers, and the fixed serialVersionUID keeps serialized copies
 * readable after compatible changes.
 */
package com.calvatro.product.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("商品类型配置")
public class ProductTypeConfigVO implements Serializable {

	private static final long serialVersionUID = 8183273657438231723L;
	
	@ApiModelProperty("商品类型")
	private Integer type;
	@ApiModelProperty("商品形式")
	private Integer typeOfProduct;
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getTypeOfProduct() {
		return typeOfProduct;
	}
	public void setTypeOfProduct(Integer typeOfProduct) {
		this.typeOfProduct = typeOfProduct;
	}
	
	

}
