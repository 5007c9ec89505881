/*
 * Names the tracking nodes, each a code string with a description, covering sale-flag, price,
 * stock, delete, dispatch and code-switch steps and errors. Only getters exist, so finding a node
 * by its code means scanning values().
 */
package ody.soa.product.enums;

/**
 * 埋点节点
 */
public enum NodeEnum {
    BUSINESS_EXCEPTION("businessException", "业务异常"),
    /**
     * The constant is MQ_PRODUCT but its code is produce. Because the code and the name differ,
     * valueOf on the code fails.
     */
    MQ_PRODUCT("produce", "生产者"),
    UPDATE_MP_CANSALE("updateMpCansale", "更新商家商品可售状态"),
    PARAM("param", "入参"),
    UPDATE_SP_CANSALE("updateSpCansale", "更新店铺商品可售状态"),
    /**
     * Its code changeGoodscode equals the code of SceneEnum.CHANGE_GOODSCODE, so a code alone does
     * not tell a node from a scene.
     */
    CHANGE_GOODSCODE("changeGoodscode", "切换编码"),
    PULL_ERP_GOODSCODE_RESULT("pullErpGoodsCodeResult", "拉取ERP发货码结果"),
    PARAM_EXCEPTION("paramException", "参数异常"),
    DELETE_SP_TO_THIRD("deleteSpToThird", "删除店铺商品至三方"),
    DELETE_SP_TO_POP("deleteSpToPop", "删除店铺商品至POP"),
    DELETE_SP("deleteSp", "删除店铺商品"),
    DELETE_SP_STOCK("deleteSpStock", "删除店铺商品库存"),
    DELETE_SP_PRICE("deleteSpPrice", "删除店铺商品价格"),
    DELETE_SP_LOWER_HAIR("deleteSpLowerHair", "删除店铺商品下发"),
    DELETE_SP_CATEGORY("deleteSpCategory", "删除店铺商品类目"),
    COMBINE_STOCK_SYNC("combineStockSync", "组合品库存同步计算"),
    UPDATE_MP_PRICE_TO_THIRD("updateMpPriceToThird", "更新商家商品价格至三方"),
    UPDATE_SP_PRICE_TO_THIRD("updateSpPriceToThird", "更新店铺商品价格至三方"),
    UPDATE_SP_PRICE_STRATEGY("updateSpPriceStrategy", "更新店铺商品价格策略"),
    ADD_SP_PRICE("addSpPrice", "新增店铺商品价格"),
    ADD_MP_PRICE("addMpPrice", "新增商家商品价格"),
    UPDATE_SP_PRICE("updateSpPrice", "更新店铺商品价格"),
    UPDATE_MP_PRICE("updateMpPrice", "更新商家商品价格"),
    UPDATE_SP_COST_PRICE("updateSpCostPrice", "更新店铺商品成本价格"),
    UPDATE_MP_COST_PRICE("updateMpCostPrice", "更新商家商品成本价格"),
    UPDATE_SP_REFERENCE_SETTLEMENT_PRICE("updateSpReferenceSettlementPrice", "更新店铺商品参考结算价格"),
    UPDATE_MP_REFERENCE_SETTLEMENT_PRICE("updateMpReferenceSettlementPrice", "更新商家商品参考结算价格"),
    UPDATE_PRICE_AUDIT("updatePriceAudit", "更新价格审核"),
    ADD_MP_DISMOUNT("addMpDismount", "新增商家商品拆零"),
    UPDATE_MP_DISMOUNT("updateMpDismount", "更新商家商品拆零"),
    ADD_MP_CANSALE("addMpCansale", "新增商家商品可售状态"),
    ADD_SP_CANSALE("addSpCansale", "新增店铺商品可售状态"),
    ADD_MP("addMp", "新增商家商品"),
    ADD_MP_STOCK("addMpStock", "新增商家商品库存"),
    UPDATE_MP_DISMOUNT_FLAG("updateMpDismountFlag", "更新商家商品拆零标识"),
    UPDATE_MP_LSERPCODE("updateMpLserpcode", "更新商家商品连锁ERP编码"),
    UPDATE_SP_LSERPCODE("updateSpLserpcode", "更新店铺商品连锁ERP编码"),
    /**
     * Its code uses underscores, stock_no_change, while every other code is camel case or a single
     * word, so matching by code must use this exact text.
     */
    STOCK_NO_CHANGE("stock_no_change", "库存未变更"),
    ADD_SP_STOCK("addSpStock", "新增店铺商品库存"),
    UPDATE_SP_STOCK("updateSpStock", "更新店铺商品库存"),
    UPDATE_MP_STOCK("updateMpStock", "更新商家商品库存");

    /**
     * Final fields set once by the constructor. Entries are shared singletons, so no state changes
     * after the class loads.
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
