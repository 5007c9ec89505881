/*
 * Defines two product forms, NORMAL with code 1 and COMBINE with code 2, each exposing its integer
 * code and display text through getters.
 */
package ody.soa.product.enums;

/**
 * 商品形式
 */
public enum TypeOfProductEnum {
    NORMAL(1, "普通商品"),
    COMBINE(2, "组合商品");

    private final Integer type;
    private final String desc;

    TypeOfProductEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
