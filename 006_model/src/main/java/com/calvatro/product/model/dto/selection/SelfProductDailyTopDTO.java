/*
 * Holds one store product's code, store, and sales count and amount for the current period, and is
 * Serializable with a fixed version id.
 */
package com.calvatro.product.model.dto.selection;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 自营商品日top20输入输出，用于计算自营商品日top20时
 */
public class SelfProductDailyTopDTO implements Serializable {

	/**
	 * Keeping this at 1L lets streams written before a compatible field change still deserialize;
	 * changing it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/* 药品标准码 code */
	private String code;

	private Long storeId;

	/* 商品售卖主体id */
	private Long storeProductId;

	/* 当前周期销量 */
	private Integer sales;

	/* 当前周期销售额 */
	private BigDecimal saleAmount;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getStoreProductId() {
		return storeProductId;
	}

	public void setStoreProductId(Long storeProductId) {
		this.storeProductId = storeProductId;
	}

	/**
	 * Integer, so null (never set) stays distinct from zero sales.
	 */
	public Integer getSales() {
		return sales;
	}

	public void setSales(Integer sales) {
		this.sales = sales;
	}

	public BigDecimal getSaleAmount() {
		return saleAmount;
	}

	public void setSaleAmount(BigDecimal saleAmount) {
		this.saleAmount = saleAmount;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
}
