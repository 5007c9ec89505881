// Stand-in for the maker's web action base: checks of the required input that answer a business error.
package com.calvatro.project.support.base.controller;

import com.calvatro.exception.factory.OdyExceptionFactory;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * The base of web actions: a logger for the action, and checks that required input is present,
 * failing with the business error for a missing parameter (see {@link OdyExceptionFactory#anyParameterNull(String...)}).
 */
public abstract class BaseController {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Fails when the value is null.
     */
    protected void notNull(Object value) {
        if (value == null) {
            throw OdyExceptionFactory.anyParameterNull("param");
        }
    }

    /**
     * Fails when the value is null or empty (text, collection, map or array).
     */
    protected void notEmpty(Object value) {
        if (isEmpty(value)) {
            throw OdyExceptionFactory.anyParameterNull("param");
        }
    }

    /**
     * Fails when the object or its named property is null.
     */
    protected void fieldNotNull(Object bean, String field) {
        notNull(bean);
        if (readField(bean, field) == null) {
            throw OdyExceptionFactory.anyParameterNull(field);
        }
    }

    /**
     * Fails when the object is null or its named property is null or empty.
     */
    protected void fieldNotEmpty(Object bean, String field) {
        notNull(bean);
        if (isEmpty(readField(bean, field))) {
            throw OdyExceptionFactory.anyParameterNull(field);
        }
    }

    private static Object readField(Object bean, String field) {
        if (bean instanceof Map) {
            return ((Map<?, ?>) bean).get(field);
        }
        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(bean.getClass(), field);
        if (pd == null || pd.getReadMethod() == null) {
            throw new IllegalArgumentException("No readable property " + field + " on " + bean.getClass().getName());
        }
        try {
            return pd.getReadMethod().invoke(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + field + " of " + bean.getClass().getName(), e);
        }
    }

    private static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).toString().trim().isEmpty();
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }
}
