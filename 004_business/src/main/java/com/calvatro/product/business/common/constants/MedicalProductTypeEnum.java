/*
 * Lists the medical product types with Integer codes 0 to 8 and maps a code back to its
 * description.
 */
package com.calvatro.product.business.common.constants;

/**
 * 医药商品类型
 */
public enum MedicalProductTypeEnum {
    /**
     * 中西成药
     * 中药
     * 器械
     * 保健食品
     * 食品百货
     * 化妆品
     * 消毒用品
     * 进口其他
     * 原料药
     */
    MEDICAL_PRODUCT_TYPE_0(0, "中西成药"),
    MEDICAL_PRODUCT_TYPE_1(1, "中药"),
    MEDICAL_PRODUCT_TYPE_2(2, "器械"),
    MEDICAL_PRODUCT_TYPE_3(3, "保健食品"),
    MEDICAL_PRODUCT_TYPE_4(4, "食品百货"),
    MEDICAL_PRODUCT_TYPE_5(5, "化妆品"),
    MEDICAL_PRODUCT_TYPE_6(6, "消毒用品"),
    MEDICAL_PRODUCT_TYPE_7(7, "进口其他"),
    MEDICAL_PRODUCT_TYPE_8(8, "原料药"),
    ;
    private Integer code;
    private String desc;

    MedicalProductTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() in order and returns the desc of the first constant with an equal code; for
     * example, 2 gives "器械" and 9 gives null. A null code throws NullPointerException.
     */
    public static String getValueByCode(Integer code) {
        for (MedicalProductTypeEnum platformFree : MedicalProductTypeEnum.values()) {
            if (code.equals(platformFree.getCode())) {
                return platformFree.getDesc();
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
