// Stand-in for the maker's persistence framework: turns result rows into objects of the result class.
package com.calvatro.db.mybatis;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.github.pagehelper.Page;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BeanRows {

    private static final Map<Class<?>, Map<String, PropertyDescriptor>> SETTERS = new ConcurrentHashMap<>();

    private BeanRows() {
    }

    /**
     * Each row's values go to the setters of the same name (case and underscores ignored). A page
     * of PageHelper stays a page with its totals.
     */
    @SuppressWarnings("unchecked")
    public static <R> List<R> toBeans(List<Map<String, Object>> rows, Class<?> type) {
        if (type == null || Map.class.isAssignableFrom(type)) {
            return (List<R>) rows;
        }
        List<R> result;
        if (rows instanceof Page) {
            Page<?> page = (Page<?>) rows;
            Page<R> copy = new Page<>(page.getPageNum(), page.getPageSize());
            copy.setTotal(page.getTotal());
            copy.setPages(page.getPages());
            result = copy;
        } else {
            result = new ArrayList<>(rows.size());
        }
        for (Map<String, Object> row : rows) {
            result.add(row == null ? null : (R) toBean(row, type));
        }
        return result;
    }

    public static Object toBean(Map<String, Object> row, Class<?> type) {
        Object bean;
        try {
            bean = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
        Map<String, PropertyDescriptor> setters = setters(type);
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            PropertyDescriptor pd = setters.get(key(e.getKey()));
            if (pd == null) {
                continue;
            }
            Method setter = pd.getWriteMethod();
            try {
                setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0], setter.getParameterTypes()[0]));
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("cannot set " + pd.getName() + " of " + type.getName(), ex);
            }
        }
        return bean;
    }

    private static Object convert(Object value, Type genericType, Class<?> type) {
        if (type.isInstance(value)) {
            return value;
        }
        if (value instanceof LocalDateTime) {
            value = java.sql.Timestamp.valueOf((LocalDateTime) value);
        } else if (value instanceof LocalDate) {
            value = java.sql.Date.valueOf((LocalDate) value);
        }
        if (type == LocalDateTime.class && value instanceof java.util.Date) {
            return new java.sql.Timestamp(((java.util.Date) value).getTime()).toLocalDateTime();
        }
        if (type.isInstance(value)) {
            return value;
        }
        return TypeUtils.cast(value, genericType, ParserConfig.getGlobalInstance());
    }

    private static String key(String name) {
        return name.replace("_", "").toLowerCase(Locale.ROOT);
    }

    private static Map<String, PropertyDescriptor> setters(Class<?> type) {
        return SETTERS.computeIfAbsent(type, t -> {
            Map<String, PropertyDescriptor> map = new HashMap<>();
            try {
                BeanInfo info = Introspector.getBeanInfo(t);
                for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                    if (pd.getWriteMethod() != null) {
                        map.put(key(pd.getName()), pd);
                    }
                }
            } catch (IntrospectionException e) {
                throw new IllegalStateException(e);
            }
            return map;
        });
    }
}
