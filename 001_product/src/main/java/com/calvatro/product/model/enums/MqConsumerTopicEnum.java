/*
 * Lists the message-queue topics this product module consumes, pairing each topic string with a
 * Chinese description of its consumer. Callers read the topic through getCode, and the enum holds
 * no logic beyond these two fixed strings, which the constructor sets once per constant. Two
 * constants share their topic string with MqProduceTopicEnum: STOCK_INFORM_CHANNEL_CON_MQ uses
 * stockInfChannelProMq and STORE_PRODUCT_MONITOR_TOPIC uses store_product_monitor1. For those
 * flows, the two enums therefore name the same topic.
 */
package com.calvatro.product.model.enums;

/**
 * mq消费主题
 */
public enum MqConsumerTopicEnum
{
	/**
	 * 创建仓库通知同步保存仓库信息
	 */
	STOCK_WAREHOUSE_SYNC_CON_MQ("stockWarehouseSyncConMq", "创建仓库通知同步保存仓库信息-消费者"),

	/**
	 * 商品对接wms消费者
	 */
	MP_INFORM_PUSH_WMS_CON_MQ("mpInfWMSConMq", "商品推送WMS-消费者"),

	/**
	 * 内部公共-更新数据时间-消费者
	 */
	COMMON_UPDATE_TIME_INFORM_CON_MQ("comUpdTimeInfConMq", "内部公共-更新数据时间-消费者"),

	/**
	 * 渠道库存同步消费者
	 */
	STOCK_INFORM_CHANNEL_CON_MQ("stockInfChannelProMq", "渠道库存同步-消费者"),

	/**
	 * 店铺商品新增状态通知
	 */
	STORE_PRODUCT_DISPATCH_MQ("storeProductDispatchMq", "店铺商品新增消息"),

	/**
	 * 店铺商品新增成功通知
	 */
	STORE_PRODUCT_DISPATCH_SUCCESS_NOTICE_MQ("spDispatchSuccessNoticeMq", "店铺商品新增成功消息通知"),

	/**
	 * 店铺商品新增失败通知
	 */
	STORE_PRODUCT_DISPATCH_FAIL_NOTICE_MQ("spDispatchFailNoticeMq", "店铺商品新增失败消息通知"),

	/**
	 * 数据库更新 es服务器商品数据宽表
	 */
	PRODUCT_ES_CON_MQ("productESProMq", "示例公司es宽表-消费者"),

	/** 发货码库存同步实体库存-消费者*/
	STOCK_INFORM_SYNC_PRODUCT_CODE_CON_MQ("stockInfSyncProductCodeConMq", "发货码库存同步实体库存-消费者"),

	/**标品店铺级推送（标品软删状态）*/
	PLATFORM_BP_IS_DELETED("platformBpIsDeleted", "标品软删状态"),

	/**标品店铺级推送（标品软删状态）*/
	PLATFORM_BP_IS_DELETED_NEW("platformBpIsDeletedNew", "标品软删状态"),
	/**标品下发*/
	PLATFORM_SYNC_DATACENTER("platform_sync_data_center","标品下发"),
	/**CKERP库存发货码Topic*/
	CKERP_GOODSCODE_COMSUMER("CKERP_goods_code_comsumer_","CKERP库存发货码同步"),
	/**CKERP库存发货码Topic 快速*/
	CKERP_GOODSCODE_COMSUMER_FAST("CKERP_goods_code_comsumer_fast","CKERP库存发货码同步快速"),
	/**有仓发货库存同步-消费者*/
	HAS_WAREHOUSE_STOCK_SYNC_CON_MQ("hasWarehouseStockSyncConMq", "有仓发货码库存同步-消费者"),
	/**无仓发货库存同步-消费者*/
	NO_WAREHOUSE_STOCK_SYNC_CON_MQ("noWarehouseStockSyncConMq", "无仓发货码库存同步-消费者"),

	/**成本价同步-消费者*/
	COST_PRICE_SYNC_CON_MQ("costPriceSyncConMq","成本价同步-消费者"),

	/** 连锁erp同步商家商品消费者topic*/
	LS_ERP_SYNC_MERCHANT_PRODUCT("ls_sync_stock_topic" ,"连锁erp同步商家商品信息"),
	/** 连锁erp同步商家商品消费者重试topic*/
	LS_ERP_SYNC_MERCHANT_PRODUCT_RETRY("ls_sync_stock_retry_topic","连锁erp同步商家商品信息"),

	/** 商家商品创品监控topic*/
	MERCHANT_PRODUCT_MONITOR_TOPIC("merchant_product_monitor_topic", "商家商品创品监控"),

	/** 标品同步监控topic*/
	PRODUCT_INFO_MONITOR_TOPIC("product_info_monitor_topic", "标品同步监控"),

	/** 店铺商品监控看板topic*/
	STORE_PRODUCT_MONITOR_TOPIC("store_product_monitor1", "店铺商品监控看板保存或更新"),
	/**
	 * 店铺库存接口相关请求推送第三方mq topic
	 */
	STORE_STOCK_THIRD("store_stock_third","店铺库存操作推送三方");


	/** 标识 */
	private String code;

	/** 描述 */
	private String name;

	/**
	 * Each constant passes its topic string first and its description second. Swapping the
	 * arguments would make getCode return the description instead of the topic.
	 */
	MqConsumerTopicEnum(String code,String name){
		this.code = code;
		this.name = name;
	}

	/**
	 * Returns only the raw topic string, not the description. For example, COST_PRICE_SYNC_CON_MQ
	 * yields costPriceSyncConMq.
	 */
	public String getCode()
	{
		return code;
	}
}
