/*
 * Three warehouse kinds with Integer codes 0 to 2 and description strings. A static lookup turns a
 * code into its description.
 */
package com.calvatro.product.model.enums.stock;

public enum WareHouseTypeEnum {
    WHOLESALE_WAREHOUSE(0, "大仓"),
    SMALL_WAREHOUSE(1, "小仓"),
    IN_TRANSIT_WAREHOUSE(2, "在途仓");

    private final Integer code;
    private final String desc;

    WareHouseTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans values() in declaration order and returns the desc of the first constant whose code
     * matches, or null if none does. For example, 2 gives the third constant's description and 5
     * gives null. Calling equals on the constant's code rather than on the argument means a null
     * argument does not throw: equals(null) is false, so null also returns null.
     */
    public static String getWarehouseType(Integer code) {
        for (WareHouseTypeEnum item : values()) {
            if (item.code.equals(code)) {
                return item.desc;
            }
        }
        return null;
    }
}
