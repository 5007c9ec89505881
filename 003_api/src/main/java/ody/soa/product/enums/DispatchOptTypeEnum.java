/*
 * Dispatch scope values: 1 dispatches by merchant product and 2 by store. Read them with
 * getOptType, since there is no lookup by value.
 */
package ody.soa.product.enums;

/**
 * 下发的操作维度
 */
public enum DispatchOptTypeEnum {
    OPT_TYPE_1(1, "按商家商品下发"),
    OPT_TYPE_2(2, "按店铺下发");

    private final Integer optType;
    private final String desc;

    DispatchOptTypeEnum(Integer optType, String desc) {
        this.optType = optType;
        this.desc = desc;
    }

    public Integer getOptType() {
        return optType;
    }

    public String getDesc() {
        return desc;
    }
}
