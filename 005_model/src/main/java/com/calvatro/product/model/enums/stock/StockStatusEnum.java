/*
 * Groups status codes for three different records (warehouse push logs, inventories and virtual
 * stock sync logs), with each constant prefixed by its record name.
 */
package com.calvatro.product.model.enums.stock;

public enum StockStatusEnum {

    /**
     * Codes repeat across groups; for example, 0 appears three times. A code alone therefore
     * cannot pick a constant, and callers must choose by group prefix. The push log and sync log
     * groups have no code 1.
     */
    IM_WAREHOUSE_PUSH_LOG_PUSH_STATUS_0(0, "待推送"),
    IM_WAREHOUSE_PUSH_LOG_PUSH_STATUS_2(2, "已推送"),
    IM_WAREHOUSE_PUSH_LOG_PUSH_STATUS_3(3, "推送失败"),

    IM_INVENTORY_INVENTORY_STATUS_0(0, "创建"),
    IM_INVENTORY_INVENTORY_STATUS_1(1, "盘点中"),
    IM_INVENTORY_INVENTORY_STATUS_2(2, "关闭"),

    IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_0(0, "待处理"),
    IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_2(2, "已同步"),
    IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3(3, "同步失败"),;

    private Integer code;
    private String desc;

    StockStatusEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
