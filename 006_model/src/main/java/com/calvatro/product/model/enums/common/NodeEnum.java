/*
 * Names the tracking points logged during stock and dispatch-code processing, each constant
 * carrying a fixed code string and a Chinese description read through getters.
 */
package com.calvatro.product.model.enums.common;

/**
 * @description : 埋点节点枚举
 */
public enum NodeEnum {

    PARAM("param","入参"),
    PARAM_EXCEPTION("paramException","参数异常"),
    STOCK_NO_CHANGE("stock_no_change","库存未变更"),
    BUSINESS_EXCEPTION("businessException","业务异常"),
    /**
     * This constant's code is "produce", not its name, so logged values must be matched through
     * getCode rather than name().
     */
    MQ_PRODUCT("produce","生产者"),
    MQ_CONSUMER("consumer","消费者"),

    /**
     * 拉取erp发货码结果
     */
    PULL_ERP_GOODSCODE_RESULT("pullErpGoodsCodeResult","拉取ERP发货码结果"),


    /**
     * 创建发货码
     */
    CREATE_GOODSCODE("createGoodscode","创建发货码"),


    /**
     * 更新发货码
     */
    UPDATE_GOODSCODE("updateGoodscode","更新发货码"),

    /**
     * 删除发货码
     */
    DELETE_GOODSCODE("deleteGoodscode","删除发货码"),

    /**
     * 切换编码
     */
    CHANGE_GOODSCODE("changeGoodscode","切换编码"),

    /**
     * 店铺商品库存同步到Odts
     */
    PRODUCT_STOCK_TO_ODTS("productStockToOdts","店铺商品库存同步到Odts"),


    /**
     * 组合品计算
     */
    COMBINE_STOCK_SYNC("combineStockSync","组合品库存同步计算"),
    ;


    /**
     * Both fields are final and set only in the constructor, so a constant's code and description
     * cannot change at runtime.
     */
    private final String code;
    private final String desc;

    NodeEnum(String code, String desc) {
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
