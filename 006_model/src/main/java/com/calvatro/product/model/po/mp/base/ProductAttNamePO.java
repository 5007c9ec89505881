/*
 * Links a product to an attribute name through two Long ids and gives the pair a sort value, as a
 * bean with plain accessors on top of BasePO. Jackson ignores unknown JSON properties when reading
 * it.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 产品和属性项规格值信息表PO
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAttNamePO extends BasePO {
	/**
	 * A fixed serialVersionUID keeps the serialized version stable when fields are added.
	 */
	private static final long serialVersionUID = -4926583955414991539L;
	@ApiModelProperty(value="排序")
	private Integer sortValue;
	@ApiModelProperty(value="属性项外键")
	private Long attNameId;
	@ApiModelProperty(value="产品Id")
	private Long productId;
	
	public Integer getSortValue() {
		return sortValue;
	}
	public void setSortValue(Integer sortValue) {
		this.sortValue = sortValue;
	}

	public Long getAttNameId() {
		return attNameId;
	}
	public void setAttNameId(Long attNameId) {
		this.attNameId = attNameId;
	}
	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
	}

	
}
