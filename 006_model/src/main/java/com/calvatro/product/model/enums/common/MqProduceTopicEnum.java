/*
 * Lists the message-queue topics or producer keys this model layer refers to, each with a string
 * code and a Chinese label. The code is the value to pass on; the label only describes it.
 * getTopic maps a code string back to its constant. Codes mix camelCase and snake_case, so callers
 * must use the exact spelling stored here.
 */
package com.calvatro.product.model.enums.common;

import java.util.Objects;

/**
 * @Description: mq生产者
 */
public enum MqProduceTopicEnum {

    /**
     * 店铺价格修改
     */
    STORE_PRICE_MODIFY_PRO_MQ("storePriceModifyProMq", "店铺商品价格修改-生产者"),

    /**
     * 店铺库存可用库存变化通知
     */
    STOCK_INFORM_CHANNEL_PRO_MQ("stockInfChannelProMq", "店铺库存可用库存变化通知外部渠道库存同步"),

    /**
     * 类目下发同步
     */
    CATEGORY_SYNC_MQ("product_sync_category", "类目下发同步"),

    /**
     * 计量单位下发同步
     */
    CALCULATION_UNIT_SYNC_MQ("product_sync_calculation", "剂量下发同步"),

    /**
     * 品牌下发同步
     */
    BRAND_SYNC_MQ("product_sync_brand", "品牌下发同步"),

    /**
     * 标品下发同步
     */
    STANDARD_PRODUCT_SYNC_MQ("product_sync_sku", "标品下发同步"),

    /**
     * SPU下发同步
     */
    SPU_SYNC_MQ("product_sync_spu", "SPU下发同步"),

    /**
     * 经营简码下发同步
     */
    PRODUCT_BRIEF_CODE_SYNC_MQ("product_sync_briefcode", "经营简码下发同步"),

    /**
     * 新SPU同步推送
     */
    NEW_SPU_SYNC_NOTIFY_MQ("product_sync_newspunotify", "新SPU同步推送"),

    /**
     * 新SKU同步推送
     */
    NEW_SKU_SYNC_NOTIFY_MQ("product_sync_newskunotify", "新SKU同步推送"),

    /**
     * 新SKU同步推送
     */
    ERP_NEW_SKU_SYNC_NOTIFY_MQ("erp_product_sync_newskunotify", "新SKU同步推送"),

    /**
     * 数据字典表
     */
    SKU_DICT_SYNC_MQ("product_sync_dict", "数据字典表"),

    /**
     * 数据字典表详情表
     */
    SKU_DICT_DETAILS_SYNC_MQ("product_sync_dictdetail", "数据字典表详情表"),

    /**
     * 标品软删状态
     */
    PLATFORM_BP_IS_DELETED("platform_bo_is_deleted", "标品软删状态"),
    /**
     * Shares its label with the constant above, so only the code or the constant tells the two
     * apart.
     */
    PLATFORM_BP_IS_DELETED_NEW("platform_bo_is_deleted_new","标品软删状态"),
    /**
     * Has no Javadoc, like several later constants; the Chinese label is the only description it
     * has.
     */
    PLATFORM_SYNC_DATACENTER("platform_sync_data_center", "标品下发"),


    /**
     * 价格同步odts
     */
    PRICE_SYNC_ODTS_PRO_MQ("priceSyncOdtsProMq", "价格同步odts-生产者"),

    /**
     * 更新搜索服务
     */
    SEARCH_CACHE_UPDATE_PRO_MQ("search_cache_update", "更新搜索服务-生产者"),

    /**
     * 内部公共-更新数据时间通知
     */
    COMMON_UPDATE_TIME_INFORM_PRO_MQ("comUpdTimeInfProMq", "内部公共-更新数据时间-生产者"),

    /**
     * 分销商品更新
     */
    DISTRIBUTION_PRODUCT_UPDATE_MQ("distributionProductUpdateMq", "分销商品更新-生产者"),

    /**
     * 商品上下架更新搜索
     */
    SEARCH_PRODUCT_ON_OFF_SALE("product_on_off_sale", "商品上下架更新搜索-生产者"),

    /**
     * 商品上下架更新营销状态
     */
    STORE_STATE_PRODUCT_SALE("store_state_product_sale","商品上下架更新营销-生产者"),

    /**
     * 第三方商品推送
     */
    ADD_MERCHANT_PRODUCT("third_mp_sync_merchant_product","添加商家商品"),
    /**
     * Together with the constant above and the three below, these share the third_mp_sync_ prefix
     * and differ only by suffix.
     */
    ADD_STORE_PRODUCT("third_mp_sync_store_product","添加店铺商品"),
    SYNC_PRICE("third_mp_sync_price","价格同步"),
    SYNC_STOCK("third_mp_sync_stock","库存同步"),
    SYNC_ONSALE("third_mp_sync_on_sale_status","上下架同步"),

    /**
     * 店铺商品同步三方
     */
    THIRD_PRODUCT_BATCH_ADD_SYNC_TOPIC("thirdProductBatchAddSyncMq","批量新增店铺商品同步三方"),
    /**
     * The third-party sync topics from here to the end of this group all follow the
     * thirdProduct...SyncMq naming pattern.
     */
    THIRD_PRODUCT_INFO_MODIFY_SYNC_TOPIC("thirdProductModifySyncMq","修改店铺商品同步三方"),
    THIRD_PRODUCT_PRICE_SYNC_TOPIC("thirdProductPriceSyncMq","修改店铺商品价格同步三方"),
    THIRD_PRODUCT_STOCK_SYNC_TOPIC("thirdProductStockSyncMq","修改店铺商品库存同步三方"),
    THIRD_PRODUCT_STOCK_ALL_SYNC_TOPIC("thirdProductStockAllSyncMq","全量修改店铺商品库存同步三方"),
    THIRD_PRODUCT_PRICE_ALL_SYNC_TOPIC("thirdProductPriceAllSyncMq","全量修改店铺商品价格同步三方"),
    THIRD_PRODUCT_UP_SHELF_SYNC_TOPIC("thirdProductUpShelfSyncMq","店铺商品上架同步三方"),
    THIRD_PRODUCT_LOWER_SHELF_SYNC_TOPIC("thirdProductLowerShelfSyncMq","店铺商品下架同步三方"),
    /**
     * The code has no Mq or Sync suffix, unlike its neighbours.
     */
    POP_STORE_PRODUCT_NOTIFY_TOPIC("thirdProductPopNotify","店铺商品变到通知公开开放平台"),

    STORE_PRODUCT_DISPATCH_SUCCESS_NOTICE_MQ("spDispatchSuccessNoticeMq", "店铺商品新增成功消息通知"),
    STORE_PRODUCT_DISPATCH_FAIL_NOTICE_MQ("spDispatchFailNoticeMq", "店铺商品新增失败消息通知"),
    GOODS_CODE_CHANGE_CODE_TOPIC("goods_code_change_code_topic", "发货码换绑成功通知"),
    /**
     * This constant and the next share the same label. Only the _retry suffix in the code
     * separates them.
     */
    OMS_STOCK_OPERATE("oms_stock_operate", "订单库存操作-消费者"),
    OMS_STOCK_OPERATE_RETRY("oms_stock_operate_retry", "订单库存操作-消费者"),
    STORE_STOCK_OPERATE_RETRY("store_stock_operate_retry", "店铺库存操作"),
    STORE_PRODUCT_CHANGE_CODE("storeProductChangeCodeMq","标品软删同步odts"),
    /**
     * The code ends in an underscore, and its label says a suffix is appended before use. getTopic
     * compares whole codes, so a suffixed string matches this constant only if another constant
     * has that exact code, as HAS_CKERP_GOODSCODE_STOCK_TOPIC does.
     */
    CKERP_GOODSCODE_COMSUMER("ckerp_goods_code_sync_","CKERP库存发货码同步尾缀加上有仓无仓以及消费类型"),
    STORE_STOCK_THIRD("store_stock_third","店铺库存操作推送三方"),

    MERCHANT_PRODUCT_MONITOR_TOPIC("merchant_product_monitor_topic","商家商品创品监控"),


    PRODUCT_INFO_MONITOR_TOPIC("product_info_monitor_topic","标品同步监控"),

    STORE_PRODUCT_MONITOR_TOPIC("store_product_monitor","店铺商品监控看板保存或更新"),

    STANDARD_PRODUCT_FORBID_SALE("standard_product_forbid_sale", "标品网络禁售"),

    SINGLE_COMBINE_MEDIA_REUSE("single_combine_media_reuse", "单品组合品图片复用"),

    THIRD_PRODUCT_MATCH_STOCK("third_product_match_stock", "三方商品匹配库存推送"),
    MP_PLATFORM_LOWER_HAIR_PRODUCT_PRO_MQ("mpPlatLowerHairProMq","通知运营商品下发商家商品-生产者"),
    OMS_STOCK_OPERATE_CALLBACK("oms_stock_operate_callback","订单库存操作回调"),
    STORE_STOCK_OPERATE("store_stock_operate","店铺库存操作"),
    HAS_STORE_STOCK_THIRD("has_store_stock_third","店铺库存操作推送三方-有仓"),
    /**
     * Built on the CKERP prefix with the suffix "has_3" already appended, so
     * getTopic("ckerp_goods_code_sync_has_3") returns this constant rather than the prefix
     * constant.
     */
    HAS_CKERP_GOODSCODE_STOCK_TOPIC("ckerp_goods_code_sync_has_3", "有仓CKERP同步发货码库存MQ"),
    STOCK_REAL_ASYNC_PRO_MQ("stockRealAsyncProMq", "实际库存同步-生产者"),
    STOCK_VIRTUAL_ASYNC_PRO_MQ("stockVirAsyncProMq", "拟合库存同步-生产者"),
    STORE_PRICE_ADD_PRO_MQ("storePriceAddProMq", "店铺商品价格新增-生产者"),
    STOCK_INFORM_VIR_STOCK_UNFREEZE_PRO_MQ("stockInfViSUnFrProMq", "店铺库存解冻通知拟合库存服务-生产者"),
    STOCK_INFORM_VIR_STOCK_DEDUCTION_PRO_MQ("stockInfViStoDeProMq", "店铺库存扣减通知拟合库存服务-生产者"),
    STOCK_INFORM_VIR_STOCK_FREEZE_PRO_MQ("stockInfViStoFrProMq", "通知拟合库存冻结-生产者"),
    STOCK_WAREHOUSE_SYNC_PRO_MQ("stockWarehouseSyncProMq", "创建仓库通知同步保存仓库信息-生产者"),
    STOCK_INFORM_MER_SYNC_PRO_MQ("stockInfMerSyncProMq", "仓库信息通知商家-生产者"),
    STOCK_INFORM_SYNC_PRODUCT_CODE_PRO_MQ("stockInfSyncProductCodeProMq", "发货码库存同步实体库存-生产者"),
    HAS_WAREHOUSE_STOCK_SYNC_MQ("hasWarehouseStockSyncProMq", "有仓发货码库存同步-生产者"),
    NO_WAREHOUSE_STOCK_SYNC_MQ("noWarehouseStockSyncProMq", "无仓发货码库存同步-生产者"),
    COST_PRICE_SYNC_MQ("costPriceSyncProMq", "成本价同步-生产者"),
    LS_ERP_SYNC_MERCHANT_PRODUCT_RETRY("ls_sync_stock_retry_topic", "连锁erp同步商家商品信息"),
    /**
     * The last constant has no trailing comma, so a new constant added after it needs a comma
     * here.
     */
    THIRD_COMBINE_STOCK_SYNC("thirdCombineStockSync", "组合品库存计算同步三方")
    ;

    /**
     * The topic code is compared by getTopic and returned by getCode; every constant passes a
     * non-null value.
     */
    private String code;
    private String name;


    /**
     * Stores the pair unchanged. No check is made that codes are unique, but every code listed is
     * different, so each lookup has at most one match.
     */
    MqProduceTopicEnum(String code , String name){
        this.code = code;
        this.name = name;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals the
     * argument. The comparison is exact and case-sensitive. A null argument, or one that is not a
     * listed code, returns null, so callers must check for null. For example,
     * getTopic("product_sync_spu") returns SPU_SYNC_MQ, while getTopic("SPU_SYNC_MQ") returns null
     * because constant names are not compared.
     */
    public static MqProduceTopicEnum getTopic(String code){
        for(MqProduceTopicEnum value : MqProduceTopicEnum.values()){
            if(Objects.equals( code , value.getCode() )){
                return value;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

}
