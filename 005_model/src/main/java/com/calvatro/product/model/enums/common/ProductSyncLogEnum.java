/*
 * Numbers each kind of product data that a sync log can record, using codes 1 to 7, each with a
 * Chinese label.
 */
package com.calvatro.product.model.enums.common;

/**
 * 商品同步日志枚举值
 **/

public enum ProductSyncLogEnum {

    PRODUCT_CATEGORY(1, "类目"),
    PRODUCT_BRAND(2, "品牌"),
    PRODUCT_CALCULATION(3, "剂量"),
    STANDARD_PRODUCT(4, "标品"),
    PRODUCT_BRIEF_CODE(5, "经营简码"),
    PRODUCT_MEDIA(6, "图片"),
    PRODUCT_SPU(7, "SPU"),
    ;

    /**
     * Codes are unique and consecutive, so each code maps back to one constant. No lookup method
     * is provided here.
     */
    private Integer code;
    private String desc;

    ProductSyncLogEnum(Integer code, String desc) {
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
