// Stand-in for the SOA framework's deep copier: copies an object or a list into another type, property by property.
package ody.soa.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Deep copies between types that share property names: the source is written to JSON and read
 * back as the target type, so nested objects and lists are copied too, never shared.
 */
public final class DeepCopier {

    private DeepCopier() {
    }

    public static <T> T copy(Object source, Class<T> targetClass) {
        if (source == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(source), targetClass);
    }

    /** Copies, deep, the source's properties that the target also has into the target; the target's others stay. */
    public static void copy(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        com.alibaba.fastjson.JSONObject values = (com.alibaba.fastjson.JSONObject) JSON.toJSON(source);
        Object copy = values.toJavaObject(target.getClass());
        org.springframework.beans.BeanWrapper from = new org.springframework.beans.BeanWrapperImpl(copy);
        org.springframework.beans.BeanWrapper to = new org.springframework.beans.BeanWrapperImpl(target);
        for (String name : values.keySet()) {
            if (from.isReadableProperty(name) && to.isWritableProperty(name)) {
                to.setPropertyValue(name, from.getPropertyValue(name));
            }
        }
    }

    public static <T> List<T> copy(Collection<?> source, Class<T> targetClass) {
        if (source == null) {
            return null;
        }
        List<T> result = new ArrayList<>(source.size());
        for (Object item : source) {
            result.add(copy(item, targetClass));
        }
        return result;
    }
}
