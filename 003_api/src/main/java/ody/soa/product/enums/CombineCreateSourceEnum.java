/*
 * Codes for where a combined product came from. Codes 1 to 4 are ways of creating it and 5 and 6
 * are ways of editing it, so each code is unique across both groups.
 */
package ody.soa.product.enums;

/**
 * 组合品创建来源
 */
public enum CombineCreateSourceEnum {
    COMBINE_CREATE_SOURCE_1(1, "页面创建"),
    COMBINE_CREATE_SOURCE_2(2, "导入创建"),
    COMBINE_CREATE_SOURCE_3(3, "三方创建"),
    COMBINE_CREATE_SOURCE_4(4, "发货码创建"),
    COMBINE_UPDATE_SOURCE_1(5, "页面编辑"),
    COMBINE_UPDATE_SOURCE_2(6, "导入编辑");

    private final Integer code;
    private final String desc;

    CombineCreateSourceEnum(Integer code, String desc) {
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
