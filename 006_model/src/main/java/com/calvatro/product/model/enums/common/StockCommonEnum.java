/*
 * Shared stock constants in three groups: warehouse type, the base a channel assignment is
 * computed from, and the warehouse sync rule. Codes repeat across groups (1 means center
 * warehouse, total, or manual configuration), so only the constant identifies the value.
 */
package com.calvatro.product.model.enums.common;

/**
 * 库存公共的枚举值
 */
public enum StockCommonEnum {

    CENTER(1,"中心仓"),
    STORE(2,"门店仓"),
    IM_STORE_WAREHOUSE_CHANNEL_ASSIGN_BASE_1(1, "总共"),
    IM_STORE_WAREHOUSE_CHANNEL_ASSIGN_BASE_2(2, "可用"),
    IM_STORE_WAREHOUSE_SYNC_RULE_0(0, "共享"),
    IM_STORE_WAREHOUSE_SYNC_RULE_1(1, "手工配置");

    private Integer code;
    private String desc;

    StockCommonEnum(Integer code, String desc){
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
