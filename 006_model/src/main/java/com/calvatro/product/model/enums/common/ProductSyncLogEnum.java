/*
 * Names the kinds of product master data whose synchronisation is logged (category, brand, dosage,
 * standard product, SPU, dictionaries and more), each with a distinct Integer code from 1 to 11
 * and a Chinese label; no lookup by code is offered.
 */
package com.calvatro.product.model.enums.common;

public enum ProductSyncLogEnum{

    PRODUCT_CATEGORY(1, "类目"),
    PRODUCT_BRAND(2, "品牌"),
    PRODUCT_CALCULATION(3, "剂量"),
    STANDARD_PRODUCT(4, "标品"),
    PRODUCT_BRIEF_CODE(5, "经营简码"),
    PRODUCT_MEDIA(6, "图片"),
    PRODUCT_DICT(7, "字典"),
    PRODUCT_DICT_DETAIL(8, "字典详情"),
    PRODUCT_SPU(9, "SPU"),
    STANDARD_PRODUCT_MANUAL(10, "手动下发"),
    MEDICAL_DISEASE_SYMPTOMS(11, "疾病症状和标签");

    private Integer code;
    private String desc;

    private ProductSyncLogEnum(Integer code, String desc){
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
