/*
 * Lists medical product categories under codes 0 to 8 with Chinese names, and offers two linear
 * lookups from a code to its name.
 */
package com.calvatro.product.model.enums.mp.product;

public enum MedicalProductTypeEnum {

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
     * Calls code.equals on each constant in declaration order. A null code therefore throws
     * NullPointerException, and an unknown code such as 9 returns null.
     */
    public static String getValueByCode(Integer code) {
        for (MedicalProductTypeEnum type : MedicalProductTypeEnum.values()) {
            if (code.equals(type.getCode())) {
                return type.getDesc();
            }
        }
        return null;
    }

    /**
     * Gives the same name as getValueByCode for a known code. Because equals is called on the
     * constant's non-null code, a null argument returns null instead of throwing.
     */
    public static String getName(Integer code) {
        for (MedicalProductTypeEnum type : MedicalProductTypeEnum.values()) {
            if (type.getCode().equals(code)) {
                return type.getDesc();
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
