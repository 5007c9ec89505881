// Stand-in for the maker's bean helper: properties copied between beans, lists of beans, and beans to maps and back.
package com.calvatro.util;

import com.alibaba.fastjson.JSONObject;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Copies properties of the same name and type between beans (Spring's bean copy), and turns
 * beans into maps of their properties and back.
 */
public final class BeanUtils {

    private BeanUtils() {
    }

    /**
     * Copies the properties of the source into the target, less the ignored ones.
     */
    public static void copyProperties(Object source, Object target, String... ignoreProperties) {
        if (source == null || target == null) {
            return;
        }
        org.springframework.beans.BeanUtils.copyProperties(source, target, ignoreProperties == null ? new String[0] : ignoreProperties);
    }

    /**
     * A new bean of the type with the properties of the source, less the ignored ones; null for
     * null.
     */
    public static <T> T copyProperties(Object source, Class<T> type, String... ignoreProperties) {
        if (source == null) {
            return null;
        }
        T target = org.springframework.beans.BeanUtils.instantiateClass(type);
        copyProperties(source, target, ignoreProperties);
        return target;
    }

    /**
     * Each element copied into a new bean of the type; null for null.
     */
    public static <T> List<T> copyList(Collection<?> source, Class<T> type, String... ignoreProperties) {
        if (source == null) {
            return null;
        }
        List<T> result = new ArrayList<>(source.size());
        for (Object item : source) {
            result.add(copyProperties(item, type, ignoreProperties));
        }
        return result;
    }

    /**
     * The readable properties of the bean (less "class" and the ignored ones) by name.
     */
    public static Map<String, Object> bean2Map(Object bean, String... ignoreProperties) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        Set<String> ignored = ignoreProperties == null ? new HashSet<>() : new HashSet<>(Arrays.asList(ignoreProperties));
        for (PropertyDescriptor pd : org.springframework.beans.BeanUtils.getPropertyDescriptors(bean.getClass())) {
            if (pd.getReadMethod() == null || "class".equals(pd.getName()) || ignored.contains(pd.getName())) {
                continue;
            }
            try {
                map.put(pd.getName(), pd.getReadMethod().invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read " + pd.getName() + " of " + bean.getClass().getName(), e);
            }
        }
        return map;
    }

    /**
     * Puts the properties of the source into the target: a bean's into a target map, or into a
     * target list as one map; a collection's elements each as one map into a target list.
     */
    @SuppressWarnings("unchecked")
    public static void bean2Map(Object source, Object target, String... ignoreProperties) {
        if (source instanceof Collection && target instanceof List) {
            for (Object item : (Collection<?>) source) {
                ((List<Object>) target).add(bean2Map(item, ignoreProperties));
            }
        } else if (target instanceof Map) {
            ((Map<String, Object>) target).putAll(bean2Map(source, ignoreProperties));
        } else if (target instanceof List) {
            ((List<Object>) target).add(bean2Map(source, ignoreProperties));
        }
    }

    /**
     * Each map read as a bean of the type, less the ignored keys (names match loosely: case,
     * "_" and "-" aside).
     */
    public static <T> List<T> map2Bean(List<Map<String, Object>> maps, Class<T> type, String... ignoreProperties) {
        if (maps == null) {
            return null;
        }
        List<T> result = new ArrayList<>(maps.size());
        for (Map<String, Object> map : maps) {
            JSONObject json = new JSONObject(new LinkedHashMap<>(map));
            if (ignoreProperties != null) {
                for (String key : ignoreProperties) {
                    json.remove(key);
                }
            }
            result.add(json.toJavaObject(type));
        }
        return result;
    }
}
