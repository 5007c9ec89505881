/*
 * Static guards that throw a business exception with the given message when a value is null,
 * false, or empty.
 */
package com.calvatro.product.business.utils;

import com.calvatro.exception.factory.OdyExceptionFactory;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;

public class AssertUtil {

    /**
     * Every guard uses this single error code, including isTrue, so callers tell failures apart
     * only by message.
     */
    public static final String PARAM_NOT_NULL = "150000";

    public static void notNull(Object source, String message) {
        if (source == null) {
            throw OdyExceptionFactory.businessException(PARAM_NOT_NULL, message);
        }
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw OdyExceptionFactory.businessException(PARAM_NOT_NULL, message);
        }
    }

    public static void notEmpty(String source, String message) {
        // Rejects null and ""; a string of spaces passes because isEmpty does not trim.
        if (StringUtils.isEmpty(source)) {
            throw OdyExceptionFactory.businessException(PARAM_NOT_NULL, message);
        }
    }

    public static void notEmpty(Collection source, String message) {
        // Rejects both a null and an empty collection.
        if (CollectionUtils.isEmpty(source)) {
            throw OdyExceptionFactory.businessException(PARAM_NOT_NULL, message);
        }
    }

    public static void notEmpty(Map source, String message) {
        if (CollectionUtils.isEmpty(source)) {
            throw OdyExceptionFactory.businessException(PARAM_NOT_NULL, message);
        }
    }

}
