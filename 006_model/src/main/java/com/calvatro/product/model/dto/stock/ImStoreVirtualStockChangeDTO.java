/*
 * Carries one store product's virtual stock change, identified by product ID and third-party
 * product code, as signed deltas for total, frozen and available virtual stock. A positive delta
 * adds stock and a negative one subtracts it. The class only holds values and has no logic.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.soa.annotation.ApiModel;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * 虚拟库存变更入参DTO
 * </p>
 */
@ApiModel(desc = "ImStoreVirtualStockChangeDTO")
public class ImStoreVirtualStockChangeDTO implements Serializable {

	@ApiModelProperty(value = "店铺商品ID")
	private Long productId;

	@ApiModelProperty(value = "第三方商品编码")
	private String thirdProductCode;

	/**
	 * This is a delta, not a new total. For example, -5 takes five units off the current virtual
	 * total and 5 adds five.
	 */
	@ApiModelProperty(value = "虚拟总库存数量的变更数量（加库为正数，减库为负数）")
	private BigDecimal virtualStockChangeNum;

	/**
	 * This is the change to frozen virtual stock, with the same sign rule. It is null unless set
	 * through its setter.
	 */
	@ApiModelProperty(value = "冻结虚拟库存数量的变更数量（加库为正数，减库为负数）")
	private BigDecimal freezeStockChangeNum;

	/**
	 * This is the change to available virtual stock, with the same sign rule. It is null unless
	 * set through its setter.
	 */
	@ApiModelProperty(value = "可用虚拟库存数量的变更数量（加库为正数，减库为负数）")
	private BigDecimal virtualAvailableStockChangeNum;

	public ImStoreVirtualStockChangeDTO() {
	}

	/**
	 * Sets only the identifiers and the total delta. The frozen and available deltas stay null, so
	 * callers that change those must use the setters afterwards.
	 */
	public ImStoreVirtualStockChangeDTO(Long productId, String thirdProductCode, BigDecimal virtualStockChangeNum) {
		this.productId = productId;
		this.thirdProductCode = thirdProductCode;
		this.virtualStockChangeNum = virtualStockChangeNum;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getThirdProductCode() {
		return thirdProductCode;
	}

	public void setThirdProductCode(String thirdProductCode) {
		this.thirdProductCode = thirdProductCode;
	}

	public BigDecimal getVirtualStockChangeNum() {
		return virtualStockChangeNum;
	}

	public void setVirtualStockChangeNum(BigDecimal virtualStockChangeNum) {
		this.virtualStockChangeNum = virtualStockChangeNum;
	}

	public BigDecimal getFreezeStockChangeNum() {
		return freezeStockChangeNum;
	}

	public void setFreezeStockChangeNum(BigDecimal freezeStockChangeNum) {
		this.freezeStockChangeNum = freezeStockChangeNum;
	}

	public BigDecimal getVirtualAvailableStockChangeNum() {
		return virtualAvailableStockChangeNum;
	}

	public void setVirtualAvailableStockChangeNum(BigDecimal virtualAvailableStockChangeNum) {
		this.virtualAvailableStockChangeNum = virtualAvailableStockChangeNum;
	}
}
