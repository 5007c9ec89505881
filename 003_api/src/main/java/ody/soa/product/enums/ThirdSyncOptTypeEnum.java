/*
 * Defines a single constant, DELETE, whose operation code is 4; getOptType returns that integer
 * and getDesc its display text.
 */
package ody.soa.product.enums;

/**
 * 三方同步操作类型
 */
public enum ThirdSyncOptTypeEnum {
    DELETE(4, "删除");

    private final Integer optType;
    private final String desc;

    ThirdSyncOptTypeEnum(Integer optType, String desc) {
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
