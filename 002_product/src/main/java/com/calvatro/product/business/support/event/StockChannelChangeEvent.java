/*
 * An event whose source is a list of product or SKU ids. It can carry a store id or a parent
 * product code, and whichever one the chosen constructor doesn't set stays null.
 */
package com.calvatro.product.business.support.event;

import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * 库存渠道变化
 */
public class StockChannelChangeEvent extends ApplicationEvent {
	/**
	 * 门店编号
	 */
	private Long storeId;

	/**
	 * 父商品编码
	 */
	private String parentId;

	public StockChannelChangeEvent(Long storeId, Long productId) {
		// Wraps the single product id in a new one-element list.
		this(storeId, Lists.newArrayList(productId));
	}
	public StockChannelChangeEvent(Long storeId, List<Long> productIds) {
		super(productIds);
		this.storeId = storeId;
	}

	/**
	 * Both storeId and parentId stay null with this constructor.
	 */
	public StockChannelChangeEvent(List<Long> skuIdList) {
		super(skuIdList);
	}

	public StockChannelChangeEvent(List<Long> skuIdList, String parentId) {
		super(skuIdList);
		this.parentId = parentId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public String getParentId() {
		return parentId;
	}
}
