/*
 * Stock levels: 1 for shared stock and 2 for independent stock, read through getLevel. No lookup
 * from level to constant exists.
 */
package ody.soa.product.enums;

/**
 * 库存档位
 */
public enum StockLevelEnum {
    SHARE(1, "共享库存"),
    INDEPENDENT(2, "独立库存");

    private final Integer level;
    private final String desc;

    StockLevelEnum(Integer level, String desc) {
        this.level = level;
        this.desc = desc;
    }

    public Integer getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }
}
