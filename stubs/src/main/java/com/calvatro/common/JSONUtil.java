// Stand-in for the maker's JSON helper: JSON text or arrays read as objects of a class.
package com.calvatro.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * Reads JSON as objects (fastjson).
 */
public final class JSONUtil {

    private JSONUtil() {
    }

    public static <T> T toEntity(String json, Class<T> type) {
        return json == null ? null : JSON.parseObject(json, type);
    }

    public static <T> List<T> toList(JSONArray array, Class<T> type) {
        return array == null ? null : array.toJavaList(type);
    }
}
