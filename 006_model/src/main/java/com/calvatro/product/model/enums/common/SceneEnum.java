/*
 * Names the business scenes, mostly jobs and message consumers by their descriptions, under which
 * stock and dispatch-code work is tracked; each of its fourteen constants holds a code string and
 * a Chinese description.
 */
package com.calvatro.product.model.enums.common;

/**
 * @description : 场景枚举
 */
public enum SceneEnum {

    /**
     * ERP全量同步发货码库存jobCode
     */
    ERP_FULL_SYNC_GOODSCODE_JOB("queryAllCkerpStockJob","ERP全量同步发货码JOB"),

    /**
     * 中台全量同步发货码库存jobCode
     */
    MIDDLE_FULL_SYNC_GOODSCODE_JOB("queryCkerpRealStockJob","中台全量同步发货码JOB"),

    /**
     * 三方库存同步JOB
     */
    THIRD_STOCK_SYNC_JOB("thirdMpSyncMsgJob","三方库存同步JOB"),

    /** datax增量同步发货码code **/
    DATAX_INCR_SYNC_GOODSCODE("dataxIncrSyncGoodscode","DATAX增量同步发货码库存"),

    /** datax删除发货码code **/
    DATAX_DEL_SYNC_GOODSCODE("dataxDelSyncGoodscode","DATAX删除发货码"),

    /**
     * 手动拉取发货码
     */
    MANUALLY_PULL_GOODSCODE("manuallyPullGoodscode","手动拉取发发货码"),

    /**
     * 发货码创建消费者
     */
    GOODSCODE_CREATE("goodsCodeCreate","发货码创建消费者"),

    /**
     * 发货码更新消费者
     */
    GOODSCODE_UPDATE("goodsCodeUpdate","发货码更新消费者"),

    /**
     * 发货码删除消费者
     */
    GOODSCODE_DELETE("goodsCodeDelete","发货码删除消费者"),

    /**
     * 发货码成本价消费者
     */
    GOODSCODE_COST_PRICE("goodsCodeCostPrice","发货码成本价消费者"),

    /**
     * 发货码库存、成本价同步到店铺
     */
    WAREHOUSE_STOCK_SYNC("warehouseStockSync","发货码库存（切码）、成本价同步到店铺"),

    /**
     * 发三方库存同步MQ
     */
    GOODSCODE_STOCK_SYNC_THIRD("thirdStockSync","发送三方库存同步MQ"),

    /**
     * 发三方库存同步MQ
     */
    PRODUCT_STOCK_TO_ODTS("productStockToOdts","发送三方库存同步MQ"),

    /**
     * 切换编码
     */
    CHANGE_GOODSCODE("changeGoodscode","切换编码"),
    /**
     * Codes often differ from constant names, for example ERP_FULL_SYNC_GOODSCODE_JOB uses
     * "queryAllCkerpStockJob", and the codes productStockToOdts and changeGoodscode also appear in
     * NodeEnum.
     */
    ;


    private final String code;
    private final String desc;

    SceneEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    /**
     * Descriptions are not unique: GOODSCODE_STOCK_SYNC_THIRD and PRODUCT_STOCK_TO_ODTS share the
     * same text, so only the code tells them apart.
     */
    public String getDesc() {
        return desc;
    }
}
