/*
 * Price levels: 1 for merchant-wide prices and 2 for per-store prices, read through getLevel. No
 * reverse lookup exists.
 */
package ody.soa.product.enums;

/**
 * 价格档位
 */
public enum PriceLevelEnum {
    MERCHANT(1, "商家级价格"),
    STORE(2, "店铺级价格");

    private final Integer level;
    private final String desc;

    PriceLevelEnum(Integer level, String desc) {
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
