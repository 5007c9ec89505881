/*
 * Ties a merchant product to a warehouse as a plain bean over BasePO, recording the data type of
 * the product row and the turnover channel used. It stores both productId and merchantProductId,
 * and the class does not check that they belong together.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
* @description [商品-仓库定向 POJO]
*/
@ApiModel
public class MpWarehouseRelationPO extends BasePO {


	/**
	 * 商家ID
	 */
	@ApiModelProperty("商家ID")
	private Long merchantId;
	/**
	 * 产品ID
	 */
	@ApiModelProperty("产品ID")
	private Long productId;
	/**
	 * 商品ID
	 */
	@ApiModelProperty("商品ID")
	private Long merchantProductId;
	/**
	 * 商品数据类型:2-商家商品;3-店铺商品
	 */
	@ApiModelProperty("商品数据类型:2-商家商品;3-店铺商品")
	private Integer dataType;
	/**
	 * 仓库ID
	 */
	@ApiModelProperty("仓库ID")
	private Long warehouseId;
	/**
	 * 流转途径:1-配送;2-直通;3-直送;4-直采;
	 */
	@ApiModelProperty("流转途径:1-配送;2-直通;3-直送;4-直采;")
	private Integer turnoverChannel;

	public Long getMerchantId() {
		return this.merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getProductId() {
		return this.productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Long getMerchantProductId() {
		return this.merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	/**
	 * The setter accepts any Integer, so values outside those listed in the annotation, such as 1
	 * or null, pass through unchecked.
	 */
	public Integer getDataType() {
		return this.dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public Long getWarehouseId() {
		return this.warehouseId;
	}

	public void setWarehouseId(Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	/**
	 * The turnover channel is also unchecked, so values such as 0 or 5 can be set and stored.
	 */
	public Integer getTurnoverChannel() {
		return this.turnoverChannel;
	}

	public void setTurnoverChannel(Integer turnoverChannel) {
		this.turnoverChannel = turnoverChannel;
	}
}
