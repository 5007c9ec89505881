/*
 * Fixed catalog of sync failure codes, each constant pairing a code string with a readable reason
 * text read through its two getters.
 */
package com.calvatro.product.business.utils;

/**
 * 同步失败信息
 */
public enum FailCodeEnum {
	SYNC_PARAMS_ERROR_CODE("801000", "参数错误"),
	SYNC_MERCHANG_PRICE_CODE("801001", "同步商家商品价格错误"),
	SYNC_MERCHANG_STOCK_CODE("801002", "同步商家商品库存错误"),
	SYNC_MERCHANG_CANSALE_CODE("801003", "同步商家商品上下架错误"),
	SYNC_STORE_PRICE_CODE("801004", "同步店铺商品价格错误"),
	SYNC_STORE_STOCK_CODE("801005", "同步店铺商品库存错误"),
	SYNC_STORE_CANSALE_CODE("801006", "同步店铺商品上下架错误"),
	SYNC_STORE_THIRD_SKU_CODE("801007", "该商品不在渠道标品库中，暂不支持分发到店铺");

	/**
	 * Both fields are set once by the constructor and never changed.
	 */
	private String failCode;
	private String reason;

	FailCodeEnum(String failCode, String reason) {
		this.failCode = failCode;
		this.reason = reason;
	}
	
	public String getFailCode() {
		return failCode;
	}

	public String getReason() {
		return reason;
	}
}
