/*
 * Error codes for cache handling, each constant holding one Chinese text. getMsg and getCode both
 * return that text, while exceptions built from a constant use its name as the code.
 */
package com.calvatro.product.business.exception.cache;

import com.calvatro.product.business.exception.I18nCodeKeyInterface;

/**
 * 缓存支持-错误码
 */
public enum CacheI18nCodeKeyEnum implements I18nCodeKeyInterface {
    /**
     * 参数为空
     */
    PARAM_IS_NULL("参数为空"),

    /**
     * itemId为空
     */
    ITEM_ID_IS_NULL("itemId为空"),

    /**
     * 渠道Code为空
     */
    CHANNEL_CODE_IS_NULL("渠道Code为空"),

    /**
     * 缓存内容的类型不是指定的类型
     */
    VALUE_TYPE_IS_WRONG("缓存内容的类型不是指定的类型");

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
     * The one string fills both the message and the code.
     */
    CacheI18nCodeKeyEnum(String errorCode) {
        this.errorCode = errorCode;
    }
}
