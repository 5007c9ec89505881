/*
 * Product types with a single entry, SERVICE_40, whose type is 40 for service products, read
 * through getType.
 */
package ody.soa.product.enums;

/**
 * 商品类型
 */
public enum ProductTypeEnum {
    SERVICE_40(40, "服务商品");

    private final Integer type;
    private final String desc;

    ProductTypeEnum(Integer type, String desc) {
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
