/*
 * Three retry categories. Each carries a snake_case desc string that mirrors the constant name in
 * lowercase, and an Integer code from 1 to 3. The constructor takes desc before code, the opposite
 * of WareHouseTypeEnum's argument order.
 */
package com.calvatro.product.model.enums.stock;

public enum StockOperateRetryTypeEnum {
    OMS_STOCK_OPERATE("oms_stock_operate", 1),
    STORE_STOCK_OPERATE("store_stock_operate", 2),
    THIRD_STOCK_OPERATE("third_stock_operate", 3);

    private final String desc;
    private final Integer code;

    StockOperateRetryTypeEnum(String desc, Integer code) {
        this.desc = desc;
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getCode() {
        return code;
    }
}
