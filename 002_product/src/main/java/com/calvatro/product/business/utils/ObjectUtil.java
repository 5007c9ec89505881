/*
 * Uses a Spring BeanWrapper over the given bean to collect the names of readable properties whose
 * value is null or text that is empty after trimming. Its methods are static, and it keeps no
 * state.
 */
package com.calvatro.product.business.utils;

import java.beans.PropertyDescriptor;
import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Bean helpers of the business layer.
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * The names of the bean's readable properties that are null, or blank text.
     */
    public static Set<String> getNullOrBlankPropertyNames(Object bean) {
        Set<String> names = new HashSet<>();
        BeanWrapper wrapper = new BeanWrapperImpl(bean);
        for (PropertyDescriptor descriptor : wrapper.getPropertyDescriptors()) {
            String name = descriptor.getName();
            // Write-only properties are skipped, because reading them through the wrapper would
            // throw.
            if (!wrapper.isReadableProperty(name)) {
                continue;
            }
            Object value = wrapper.getPropertyValue(name);
            // Text of only spaces, such as "  ", counts like null. Other values such as 0 or an
            // empty list are never added.
            if (value == null || (value instanceof CharSequence && value.toString().trim().isEmpty())) {
                names.add(name);
            }
        }
        return names;
    }
}
