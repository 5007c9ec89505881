/*
 * Status codes for several record kinds share one enum, and each constant pairs an Integer code
 * with a description text. Codes restart at 0 in every group, so a code alone does not identify a
 * constant; callers must pick the group by constant name.
 */
package com.calvatro.product.model.enums.stock;

public enum StockStatusEnum {
    /**
     * im_warehouse_push_log->push_status
     */
    IM_WAREHOUSE_PUSH_LOG_PUSH_STATUS_0(0, "待推送"),
    /**
     * The push-status group, like the sync-status group, lists only codes 0, 2 and 3, and no
     * constant here carries 1 for either.
     */
    IM_WAREHOUSE_PUSH_LOG_PUSH_STATUS_2(2, "已推送"),
    IM_WAREHOUSE_PUSH_LOG_PUSH_STATUS_3(3, "推送失败"),

    /**
     * im_inventory->inventory_status
     */
    IM_INVENTORY_INVENTORY_STATUS_0(0, "创建"),
    IM_INVENTORY_INVENTORY_STATUS_1(1, "盘点中"),
    IM_INVENTORY_INVENTORY_STATUS_2(2, "关闭"),

    /**
     * im_virtual_stock_sync_log->sync_status
     */
    IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_0(0, "待处理"),
    IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_2(2, "已同步"),
    IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3(3, "同步失败"),

    /**
     * im_receive_use_bill->bill_status
     */
    IM_RECEIVE_USE_BILL_BILL_STATUS_0(0, "待确认"),
    IM_RECEIVE_USE_BILL_BILL_STATUS_1(1, "待处理"),
    IM_RECEIVE_USE_BILL_BILL_STATUS_2(2, "已完成"),
    IM_RECEIVE_USE_BILL_BILL_STATUS_3(3, "已取消"),
    IM_RECEIVE_USE_BILL_BILL_STATUS_4(4, "已冲红"),

    /**
     * im_receive_use_bill->bill_audit_status
     */
    IM_RECEIVE_USE_BILL_BILL_AUDIT_STATUS_0(0, "待提交"),
    IM_RECEIVE_USE_BILL_BILL_AUDIT_STATUS_1(1, "待审核"),
    IM_RECEIVE_USE_BILL_BILL_AUDIT_STATUS_2(2, "审核通过"),
    IM_RECEIVE_USE_BILL_BILL_AUDIT_STATUS_3(3, "审核不通过")
    ;

    /**
     * The fields are not final, but the enum has no setters, so code and desc keep the values the
     * constructor gave them.
     */
    private Integer code;
    private String desc;

    StockStatusEnum (Integer code, String desc){
                this.code=code;
                this.desc=desc;
    }

    /**
     * No lookup from code to constant exists here, and because codes repeat across groups, a
     * reverse map keyed by code alone would drop constants.
     */
    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
