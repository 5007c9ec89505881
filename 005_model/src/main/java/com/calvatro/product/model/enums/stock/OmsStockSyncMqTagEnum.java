/*
 * Maps stock-sync message tags to their operation, telling whether a callback follows and with
 * which status. The static map indexed by tag is filled at class load, and get resolves an
 * incoming tag through it.
 */
package com.calvatro.product.model.enums.stock;

import java.util.HashMap;
import java.util.Map;

/**
 * stock领域相关tag
 */
public enum OmsStockSyncMqTagEnum {

    /**
     * Freeze and stock-out tags carry no callback and status 0; unfreeze and deduct tags call back
     * with status 2 for physical stock and 1 for store or ERP virtual stock.
     */
    STOCK_FREEZE("stockFreeze","实体库存-冻结",false,0),
    VIRTUAL_STOCK_FREEZE("virtualFreeze","店铺库存-冻结",false,0),
    STOCK_UNFREEZE("stockUnFreeze","实体库存-解冻",true,2),
    VIRTUAL_STOCK_UNFREEZE("virtualUnFreeze","店铺库存-解冻",true,1),
    STOCK_DEDUCTION("stockDeduct","实体库存-扣减",true,2),
    VIRTUAL_STOCK_DEDUCTION("virtualDeduct","店铺库存-扣减",true,1),
    STOCK_OUT("stockOut","实体库存-出库",false,0),
    ERP_VIRTUAL_STOCK_UNFREEZE("erpVirtualUnFreeze","无仓-erp订单取消解冻",true,1),
    ERP_VIRTUAL_STOCK_DEDUCTION("erpVirtualDeduct","无仓-erp订单发货扣减",true,1),
    ;

    private static Map<String,OmsStockSyncMqTagEnum> map = new HashMap<>();

    static {
        for (OmsStockSyncMqTagEnum omsStockSyncMqTagEnum : OmsStockSyncMqTagEnum.values()) {
            map.put(omsStockSyncMqTagEnum.getTag(), omsStockSyncMqTagEnum);
        }
    }

    private String tag;

    private String desc;
    // 是否回调
    private boolean isCallback;
    // 回调状态
    private Integer callbackStatus;

    OmsStockSyncMqTagEnum(String tag, String desc, boolean isCallback, Integer callbackStatus) {
        this.tag = tag;
        this.desc = desc;
        this.isCallback = isCallback;
        this.callbackStatus = callbackStatus;
    }

    public String getTag() {
        return tag;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getCallbackStatus() {
        return callbackStatus;
    }

    public boolean isCallback() {
        return isCallback;
    }

    /**
     * Exact, case-sensitive lookup: get("virtualDeduct") yields VIRTUAL_STOCK_DEDUCTION, while an
     * unknown tag or null yields null.
     */
    public static OmsStockSyncMqTagEnum get(String tag) {
        return map.get(tag);
    }
}
