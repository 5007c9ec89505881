/*
 * Holds ten fixed display labels for medical product types, with suffixes 0 through 9. Nothing
 * here maps a stored code to a label, so callers must keep the suffix and label pairing
 * themselves.
 */
package com.calvatro.product.model.constant.common;

/**
 * 医药商品类型
 */
public class MedicalProductTypeConstant {

    public static final String MEDICAL_PRODUCT_TYPE_0 = "中西成药";

    public static final String MEDICAL_PRODUCT_TYPE_1 = "中药";

    public static final String MEDICAL_PRODUCT_TYPE_2 = "器械";

    public static final String MEDICAL_PRODUCT_TYPE_3 = "保健食品";

    public static final String MEDICAL_PRODUCT_TYPE_4 = "食品百货";

    public static final String MEDICAL_PRODUCT_TYPE_5 = "化妆品";

    public static final String MEDICAL_PRODUCT_TYPE_6 = "消毒用品";

    public static final String MEDICAL_PRODUCT_TYPE_7 = "进口其他";

    public static final String MEDICAL_PRODUCT_TYPE_8 = "原料药";

    /**
     * Suffix 9 is the catch-all label, kept separate from the imported-other label at suffix 7.
     */
    public static final String MEDICAL_PRODUCT_TYPE_9 = "其他";
}
