/*
 * Defines the tags for stock freeze, unfreeze, deduct and outbound messages, each paired with a
 * description, and resolves a tag string back to its constant through a lookup table built once.
 */
package com.calvatro.product.service.mq.common;

import java.util.HashMap;
import java.util.Map;

public enum  OmsStockSyncMqTagEnum {
    /**
     * 库存增删改通道的 标签
     */
    STOCK_FREEZE("stockFreeze", "有仓-冻结"),
    VIRTUAL_STOCK_FREEZE("virtualFreeze", "无仓-冻结"),

    STOCK_UNFREEZE("stockUnFreeze", "有仓-解冻"),
    VIRTUAL_STOCK_UNFREEZE("virtualUnFreeze", "无仓-解冻"),

    STOCK_DEDUCTION("stockDeduct", "有仓-扣减"),
    VIRTUAL_STOCK_DEDUCTION("virtualDeduct", "无仓-扣减"),


    STOCK_OUT("stockOut", "有仓-出库");
    ;


    private static Map<String, OmsStockSyncMqTagEnum> map = new HashMap<String, OmsStockSyncMqTagEnum>();
    static {
        // Keyed by tag; a repeated tag would replace the earlier constant, but every tag here is
        // distinct.
        for(OmsStockSyncMqTagEnum value : values()) {
            map.put(value.getTag(), value);
        }
    }

    private String tag;
    private String desc;

    OmsStockSyncMqTagEnum(String  tag, String desc) {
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
     * Returns null for null or unrecognised tags, so callers must check.
     */
    public static OmsStockSyncMqTagEnum get(String tag){
        return map.get(tag);
    }
}
