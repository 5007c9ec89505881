/*
 * Maps each sync operation to the integer type code that the message managers return from
 * getOpType and set on their query parameters.
 */
package com.calvatro.product.business.manage.third.common;

public enum ThirdSyncMqTypeEnum {

	/**
	 * 商品数据同步
	 */
	THIRD_PRODUCT_INFO_SYNC(0, "商品数据同步"),
	/**
	 * 价格同步
	 */
	THIRD_PRODUCT_PRICE_SYNC(1, "价格同步"),
	/**
	 * 库存同步
	 */
	THIRD_PRODUCT_STOCK_SYNC(2, "库存同步"),
	/**
	 * 上下架同步
	 */
	THIRD_PRODUCT_CAN_SALE_SYNC(3, "上下架同步"),
	;

	private Integer type;
	private String name;

	ThirdSyncMqTypeEnum(Integer type, String name) {
		this.type = type;
		this.name = name;
	}

	public Integer getType() {
		return type;
	}
}
