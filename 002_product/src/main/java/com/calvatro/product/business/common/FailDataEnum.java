package com.calvatro.product.business.common;

/**
 * Why a SKU of a sync is refused, with its code; the message may hold {0} for the product name.
 */
public enum FailDataEnum {

    FREEZE_LIMIT("801008", "商品{0}修改后的库存小于店铺当前冻结库存，禁止修改");

    private final String code;

    private final String message;

    FailDataEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
