/*
 * Price error codes for null params and missing store products, price sheets or merchant products.
 * Each constant's text is returned by both getMsg and getCode.
 */
package com.calvatro.product.business.exception.price;

import com.calvatro.product.business.exception.I18nCodeKeyInterface;

/**
 * 价格-错误码
 */
public enum PriceI18nCodeKeyEnum implements I18nCodeKeyInterface {
    /**
     * 参数为空
     */
    PARAM_IS_NULL("参数为空"),
    /**
     * 店铺商品不存在
     */
    STORE_MP_IS_NULL("店铺商品不存在"),
    /**
     * 价目表不存在
     */
    PRICE_SHEET_NOT_EXIST("价目表不存在"),
    /**
     * 商家商品不存在
     */
    MP_IS_NULL("商家商品不存在"),
    /**
     * Ends the constant list, letting new entries be added above it.
     */
    ;

    // 错误码
    private String errorCode;

    @Override
    public String getMsg() {
        return errorCode;
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    PriceI18nCodeKeyEnum(String errorCode) {
        this.errorCode = errorCode;
    }
}
