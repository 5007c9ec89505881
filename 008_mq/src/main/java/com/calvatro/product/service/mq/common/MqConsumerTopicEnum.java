/*
 * Lists the consumer identities used with ConsumerUtil, each with a code and a readable Chinese
 * name. Only the code is exposed, and it becomes both the factory argument and part of the
 * consumer cache key.
 */
package com.calvatro.product.service.mq.common;

public enum MqConsumerTopicEnum {

    STOCK_REAL_ASYNC_CON_MQ("stockRealAsyncConMq","实际库存同步-消费者"),
    STOCK_VIRTUAL_ASYNC_CON_MQ("stockVirtualAsyncConMq","拟合库存同步-消费者"),
    STOCK_INFORM_VIR_STOCK_UNFREEZE_CON_MQ("stockInVirStoUnFrConMq","店铺库存解冻通知拟合库存服务-消费者"),
    STOCK_INFORM_VIR_STOCK_DEDUCTION_CON_MQ("stockInfVirStoDedConMq","店铺库存扣减通知拟合库存服务-消费者"),
    STORE_PRICE_ADD_CON_MQ("storePriceAddConMq","店铺商品价格新增-消费者"),
    STORE_PRICE_MODIFY_CON_MQ("storePriceModifyConMq","店铺商品价格修改-消费者"),
    MP_PLATFORM_LOWER_HAIR_PRODUCT_CON_MQ("mpPlatLowerHairConMq","通知运营商品下发商家商品-消费者"),
    STOCK_INFORM_VIR_STOCK_FREEZE_CON_MQ("stockInfVirStoFreeConMq","通知拟合库存冻结-消费者"),
    /**
     * OMS_STOCK_OPERATE and OMS_STOCK_OPERATE_RETRY share a display name but have different codes,
     * so they map to different consumers.
     */
    OMS_STOCK_OPERATE("oms_stock_operate","订单库存操作-消费者"),
    OMS_STOCK_OPERATE_RETRY("oms_stock_operate_retry","订单库存操作-消费者"),
    STORE_STOCK_OPERATE("store_stock_operate","店铺库存操作"),
    STORE_STOCK_THIRD("store_stock_third","店铺库存操作推送三方"),
    STORE_STOCK_OPERATE_RETRY("store_stock_operate_retry","店铺库存操作重试"),
    ;

    private String code;
    private String name;

    MqConsumerTopicEnum(String code, String name){
        this.code=code;
        this.name=name;
    }

    /**
     * Codes must stay unique, since ConsumerUtil builds its cache key from them.
     */
    public String getCode(){
        return code;
    }

}
