/*
 * Lists the message-queue topics this product module publishes to, grouped into stock, price and
 * store-stock flows, each with a topic string and a Chinese description. Producers look up the
 * topic through getCode. STOCK_INFORM_CHANNEL_PRO_MQ and STORE_PRODUCT_MONITOR_TOPIC carry the
 * same strings as entries in MqConsumerTopicEnum, which ties the sending and receiving sides of
 * those flows to one topic each.
 */
package com.calvatro.product.model.enums;

/**
 * mq生产主题
 */
public enum  MqProduceTopicEnum
{
    /** -------------------------- 库存相关带topic -------------------------- */
    /** 实际库存同步mq-生产者*/
    STOCK_REAL_ASYNC_PRO_MQ("stockRealAsyncProMq", "实际库存同步-生产者"),

    /** 拟合库存同步mq-生产者*/
    STOCK_VIRTUAL_ASYNC_PRO_MQ("stockVirAsyncProMq", "拟合库存同步-生产者"),

    /** -------------------------- 价格相关带topic -------------------------- */
    /** 店铺商品价格新增mq-生产者 */
    STORE_PRICE_ADD_PRO_MQ("storePriceAddProMq", "店铺商品价格新增-生产者"),

    /** 店铺商品价格修改mq-生产者 */
    STORE_PRICE_MODIFY_PRO_MQ("storePriceModifyProMq", "店铺商品价格修改-生产者"),

    /** -------------------------- 店铺库存相关带topic -------------------------- */

    /** 店铺库存解冻通知拟合库存服务-生产者 */
    STOCK_INFORM_VIR_STOCK_UNFREEZE_PRO_MQ("stockInfViSUnFrProMq", "店铺库存解冻通知拟合库存服务-生产者"),

    /** 店铺库存扣减通知拟合库存服务-生产者 */
    STOCK_INFORM_VIR_STOCK_DEDUCTION_PRO_MQ("stockInfViStoDeProMq", "店铺库存扣减通知拟合库存服务-生产者"),

    /** 通知拟合库存冻结-生产者 */
    STOCK_INFORM_VIR_STOCK_FREEZE_PRO_MQ("stockInfViStoFrProMq", "通知拟合库存冻结-生产者"),

    /** 价格相关带topic -------------------------- */
    /** 价格同步mq-生产者 */
    PRICE_SYNC_ODTS_PRO_MQ("priceSyncOdtsProMq", "价格同步odts-生产者"),

    /** 店铺库存可用库存变化通知外部渠道库存同步  */
    STOCK_INFORM_CHANNEL_PRO_MQ("stockInfChannelProMq", "店铺库存可用库存变化通知外部渠道库存同步"),

    /** 更新搜索服务缓存  */
    SEARCH_CACHE_UPDATE_PRO_MQ("search_cache_update", "更新搜索服务-生产者"),

    /** 内部公共-更新数据时间-生产者 */
    COMMON_UPDATE_TIME_INFORM_PRO_MQ("comUpdTimeInfProMq", "内部公共-更新数据时间-生产者"),

    /** 主要通知运营商品下发商家商品-生产者 */
    MP_PLATFORM_LOWER_HAIR_PRODUCT_PRO_MQ("mpPlatLowerHairProMq", "通知运营商品下发商家商品-生产者"),

    /** 店铺商品监控看板保存或更新-生产者 */
    STORE_PRODUCT_MONITOR_TOPIC("store_product_monitor1", "店铺商品监控看板保存或更新"),
    /**
     * The lone semicolon closes the constant list after the trailing comma. New topics can
     * therefore be appended above it without editing the previous last entry.
     */
    ;

    /** 标识 */
    private String code;

    /** 描述 */
    private String name;

    /**
     * Stores the topic string and the description in a fixed order, set once per constant.
     */
    MqProduceTopicEnum(String code,String name){
        this.code = code;
        this.name = name;
    }

    /**
     * Returns the topic string. For example, SEARCH_CACHE_UPDATE_PRO_MQ yields
     * search_cache_update.
     */
    public String getCode()
    {
        return code;
    }
}
