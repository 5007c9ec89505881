/*
 * Names the tracking scenes, each a code string and a description, for tasks such as price, stock,
 * sale-flag, delete, forbid-sale and delivery code work. Constant names mix upper case and camel
 * case, and only getters exist, so finding a scene by code means scanning values().
 */
package ody.soa.product.enums;

/**
 * 埋点场景
 */
public enum SceneEnum {
    /**
     * Name and code differ here: valueOf needs PRODUCT_STOCK_TO_ODTS, while getCode returns
     * productStockToOdts.
     */
    PRODUCT_STOCK_TO_ODTS("productStockToOdts", "发送三方库存同步MQ"),
    storeProductOperationDelete("storeProductOperationDelete", "批量删除店铺商品任务"),
    manualDismount("manualDismount", "手动拆零"),
    manualDismountCancel("manualDismountCancel", "取消手动拆零"),
    deleteStoreProduct("deleteStoreProduct", "删除店铺商品"),
    upLowerShelves("upLowerShelves", "上下架"),
    updateMerchantProductPrice("updateMerchantProductPrice", "更新商家商品价格"),
    updateStoreProductPrice("updateStoreProductPrice", "更新店铺商品价格"),
    updateStoreProductPriceStrategy("updateStoreProductPriceStrategy", "更新店铺商品价格策略"),
    updateAllPriceLevel("updateAllPriceLevel", "全量切换价格档位"),
    updateMerchantProductCanSale("updateMerchantProductCanSale", "更新商家商品可售状态"),
    updateStoreProductCanSale("updateStoreProductCanSale", "更新店铺商品可售状态"),
    updateMerchantProductStock("updateMerchantProductStock", "更新商家商品库存"),
    batchAuditPrice("batchAuditPrice", "批量审核价格"),
    addMerchantProduct("addMerchantProduct", "新增商家商品"),
    addStoreProduct("addStoreProduct", "新增店铺商品"),
    syncProductPrice("syncProductPrice", "同步商品价格"),
    changeMerchantProductPriceByStorePriceCoefficient("changeMerchantProductPriceByStorePriceCoefficient", "按店铺价格系数修改商家商品价格"),
    batchDeleteStoreProduct("batchDeleteStoreProduct", "批量删除店铺商品"),
    batchCanSale("batchCanSale", "批量修改可售状态"),
    switchAllPriceLevel("switchAllPriceLevel", "切换全部价格档位"),
    /**
     * DATAX_INCR_SYNC_GOODSCODE and DATAX_DEL_SYNC_GOODSCODE are upper-case names whose codes
     * start with datax, so valueOf on the code fails for them too.
     */
    DATAX_INCR_SYNC_GOODSCODE("dataxIncrSyncGoodscode", "DATAX增量同步发货码库存"),
    GOODSCODE_CREATE("goodsCodeCreate", "发货码创建消费者"),
    GOODSCODE_UPDATE("goodsCodeUpdate", "发货码更新消费者"),
    GOODSCODE_DELETE("goodsCodeDelete", "发货码删除消费者"),
    DATAX_DEL_SYNC_GOODSCODE("dataxDelSyncGoodscode", "DATAX删除发货码"),
    /**
     * For camel-case constants the name equals the code, so valueOf("forbidSale") works, but
     * valueOf("FORBID_SALE") throws IllegalArgumentException.
     */
    forbidSale("forbidSale", "禁售"),
    standardProductForbidSale("standardProductForbidSale", "标品禁售"),
    MANUALLY_PULL_GOODSCODE("manuallyPullGoodscode", "手动拉取发发货码"),
    /**
     * Its code changeGoodscode is also the code of NodeEnum.CHANGE_GOODSCODE.
     */
    CHANGE_GOODSCODE("changeGoodscode", "切换编码");

    private final String code;
    private final String desc;

    SceneEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
