/*
 * Codes for syncing external stock: three business types, three sync sources, the add, update and
 * del operation strings, and the key string of a Redis map for combined products. The list of
 * syncable business types is built with Arrays.asList, so it is fixed in size and add or remove
 * throws.
 */
package com.calvatro.product.model.constant.stock;

import java.util.Arrays;
import java.util.List;

public class ThirdProductCodeStockSyncConstant {

	//外部库存同步 业务类型:1=OP商品
	public static final int STOCK_SYNC_BUSINESS_TYPE_1 = 1;

	//外部库存同步 业务类型:2=外部商品（自营和运营商）
	public static final int STOCK_SYNC_BUSINESS_TYPE_2 = 2;

	//外部库存同步 业务类型:3=有效期内外部商品
	public static final int STOCK_SYNC_BUSINESS_TYPE_3 = 3;

	//外部库存同步 同步类型:1=门店
	public static final int STOCK_SYNC_TYPE_1 = 1;

	//外部库存同步 同步类型:2=WMS
	public static final int STOCK_SYNC_TYPE_2 = 2;

	//外部库存同步 同步类型:3=主动对接
	public static final int STOCK_SYNC_TYPE_3 = 3;

	//消息的操作类型add：新增 update：修改 del：删除
	public static final String STOCK_SYNC_OTYPE_ADD = "add";
	/**
	 * Operation types are lowercase strings, and equals matching on them is case-sensitive.
	 */
	public static final String STOCK_SYNC_OTYPE_UPDATE = "update";
	public static final String STOCK_SYNC_OTYPE_DEL = "del";

	//组合商品三方商品SKUID存入的redisMap key
	public static final String COMBINE_REDIS_MAP_KEY = "combine:third:sync";

	//可同步的商品类型list
	public static final List<Integer> STOCK_SYNC_BUSINESS_TYPE_LIST = Arrays.asList(STOCK_SYNC_BUSINESS_TYPE_1, STOCK_SYNC_BUSINESS_TYPE_2, STOCK_SYNC_BUSINESS_TYPE_3);

}
