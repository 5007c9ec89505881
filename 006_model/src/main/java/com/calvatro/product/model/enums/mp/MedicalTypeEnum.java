/*
 * Maps six drug classes to the Integer codes 1 to 6 and to Chinese names, and adds a static lookup
 * from code to name.
 */
package com.calvatro.product.model.enums.mp;

public enum MedicalTypeEnum {
    PRESCRIPTION(1, "处方药"),
    OTC_A(2, "OTC甲类"),
    OTC_B(3, "OTC乙类"),
    OTHER(4, "其他"),
    OTC_A_DUAL(5, "OTC甲类双跨"),
    OTC_B_DUAL(6, "OTC乙类双跨");

    private final Integer code;
    private final String name;

    MedicalTypeEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans values() in declaration order and returns the first name whose code equals the
     * argument, so 5 gives "OTC甲类双跨"; an unknown code or null returns null because equals never
     * matches.
     */
    public static String getName(Integer code) {
        for (MedicalTypeEnum item : values()) {
            if (item.code.equals(code)) {
                return item.name;
            }
        }
        return null;
    }
}
