/*
 * Cache exception whose error code is errorCode.toString(), the constant name for these enums, and
 * whose message is getMsg().
 */
package com.calvatro.product.business.exception.cache;

import com.calvatro.product.business.exception.AbstractException;
import com.calvatro.product.business.exception.I18nCodeKeyInterface;

/**
 * 缓存异常
 */
public class CacheException extends AbstractException {

    public CacheException(I18nCodeKeyInterface errorCode) {
        setErrorCode(errorCode.toString());
        setMessage(errorCode.getMsg());
    }
}
