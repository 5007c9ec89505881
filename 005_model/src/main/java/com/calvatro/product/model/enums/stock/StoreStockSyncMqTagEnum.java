/*
 * Enumerates store-stock sync message tags, crossing warehouse presence (有仓 or 无仓) with freeze,
 * unfreeze and deduct into six constants; a static map indexed by tag is filled at class load and
 * get resolves a tag through it.
 */
package com.calvatro.product.model.enums.stock;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺商品 店铺维度 同步库存 变更 竞争环境
 */
public enum StoreStockSyncMqTagEnum {

    HAS_WAREHOUSE_FREEZE("hasWarehouseFreeze","有仓-冻结"),
    NO_WAREHOUSE_FREEZE("noWarehouseFreeze","无仓-冻结"),
    HAS_WAREHOUSE_UN_FREEZE("hasWarehouseUnFreeze","有仓-解冻"),
    NO_WAREHOUSE_UN_FREEZE("noWarehouseUnFreeze","无仓-解冻"),
    HAS_WAREHOUSE_DEDUCT("hasWarehouseDeduct","有仓-扣减"),
    NO_WAREHOUSE_DEDUCT("noWarehouseDeduct","无仓-扣减"),
    ;

    private static Map<String,StoreStockSyncMqTagEnum> map = new HashMap<>();

    static {
        for (StoreStockSyncMqTagEnum storeStockSyncMqTagEnum : StoreStockSyncMqTagEnum.values()) {
            map.put(storeStockSyncMqTagEnum.getTag(), storeStockSyncMqTagEnum);
        }
    }

    private String tag;

    private String desc;

    StoreStockSyncMqTagEnum(String tag, String desc) {
        this.tag = tag;
        this.desc = desc;
    }

    public String getTag() {
        return tag;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns null for an unmatched tag, including null; get("noWarehouseDeduct") returns
     * NO_WAREHOUSE_DEDUCT.
     */
    public static StoreStockSyncMqTagEnum get(String tag) {
        return map.get(tag);
    }
}
