/*
 * Store source codes, read as strings through getCode, plus a check for which sources sync
 * third-party codes.
 */
package com.calvatro.product.model.enums.mp;

public enum StoreTypeEnum {
    STORE_TYPE_CKERP("CKERP"),
    STORE_TYPE_HJERP("HJERP"),
    STORE_TYPE_MDT("MDT"),
    STORE_TYPE_MDT_B2C("MDT_B2C"),
    STORE_TYPE_MZT("MZT");

    private final String code;

    StoreTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** 店铺来源是否同步三方码：两种ERP店铺 */
    public static boolean isSyncThirdCode(String sysSource) {
        // The comparison starts from the constant and is case-sensitive, so a null sysSource
        // returns false; "HJERP" returns true, while "MDT" and "hjerp" return false.
        return STORE_TYPE_CKERP.code.equals(sysSource) || STORE_TYPE_HJERP.code.equals(sysSource);
    }
}
