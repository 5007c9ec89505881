// Stand-in for the maker's JSON helper: objects to JSON text and back.
package com.calvatro.common.utils.object;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Objects to JSON text and back (fastjson).
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String objectToJsonString(Object value) {
        return JSON.toJSONString(value);
    }

    public static JSONObject stringToJsonObject(String json) {
        return JSON.parseObject(json);
    }
}
