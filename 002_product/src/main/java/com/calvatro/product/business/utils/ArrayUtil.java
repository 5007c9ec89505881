package com.calvatro.product.business.utils;

import cn.hutool.core.bean.BeanUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collection and bean-map helpers of the business layer.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * true for a null or empty collection.
     */
    public static boolean checkNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Pairs the keys with the values of the same index; keys beyond the values map to null.
     */
    public static <K, V> Map<K, V> getMap(List<K> keys, List<V> values) {
        Map<K, V> map = new HashMap<>();
        if (keys == null) {
            return map;
        }
        for (int i = 0; i < keys.size(); i++) {
            map.put(keys.get(i), values != null && i < values.size() ? values.get(i) : null);
        }
        return map;
    }

    /**
     * The bean's properties by name, null values included.
     */
    public static Map<String, Object> beanToMap(Object bean) {
        return BeanUtil.beanToMap(bean);
    }

    /**
     * Sets each property of the bean that the map holds a value for, converting the value to the
     * property's type.
     */
    public static <T> T mapToBean(Map<?, ?> map, T bean) {
        if (map != null && bean != null) {
            BeanUtil.fillBeanWithMap(map, bean, true, true);
        }
        return bean;
    }
}
