/*
 * Error codes for product base handling, such as a missing brand, ids or params being null, or a
 * brand in use. Each constant's text serves as both getMsg and getCode.
 */
package com.calvatro.product.business.exception.mp.base;

import com.calvatro.product.business.exception.I18nCodeKeyInterface;

/**
 * 商品基础支持-错误码
 */
public enum BaseI18nCodeKeyEnum implements I18nCodeKeyInterface {
    /**
     * 品牌不存在
     */
    BRAND_NOT_EXIST("品牌不存在"),
    /**
     * 错误的状态
     */
    ERROR_STATUS("错误的状态"),
    /**
     * ID 为空
     */
    ID_IS_NULL("ID为空"),
    /**
     * 参数为空
     */
    PARAM_IS_NULL("参数为空"),
    /**
     * 商家ID 为空
     */
    MERCHANT_ID_IS_NULL("商家ID为空"),
    /**
     * 品牌ID 为空
     */
    BRAND_ID_IS_NULL("品牌ID为空"),
    /**
     * 品牌已经被使用
     */
    BRAND_IN_USE("品牌已经被使用"),

    /**
     * 商品ID 为空
     */
    MP_ID_IS_NULL("商品ID为空"),
    /**
     * The lone semicolon closes the constant list, so new constants can go above it without
     * editing the previous line.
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

    /**
     * One string fills both the message and the code.
     */
    BaseI18nCodeKeyEnum(String errorCode) {
        this.errorCode = errorCode;
    }
}
