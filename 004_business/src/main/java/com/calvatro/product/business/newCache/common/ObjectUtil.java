/*
 * Converts data between types by serializing it to a fastjson string and parsing that string back
 * as the target class. One method returns a single object and the other returns a list. Conversion
 * errors are logged and swallowed.
 */
package com.calvatro.product.business.newCache.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObjectUtil {

    private final static Logger logger = LoggerFactory.getLogger(ObjectUtil.class);


    public static <T> T transform(Object data, Class<T> tClass) {
        try {
            String s = JSONObject.toJSONString(data);
            return JSONObject.parseObject(s, tClass);
        } catch (Exception e) {
            logger.info("缓存转换类型报错 {}", e.getMessage());
        }
        return null;
    }

    /**
     * Expects data to serialize as a JSON array, for example a list of maps turned into a list of
     * tClass.
     */
    public static <T> List<T> transformArray(Object data, Class<T> tClass) {
        try {
            String s = JSONObject.toJSONString(data);
            return JSONArray.parseArray(s, tClass);
        } catch (Exception e) {
            logger.info("缓存转换类型报错 {}", e.getMessage());
        }
        // On failure the caller gets an empty mutable list rather than null.
        return new ArrayList<>();
    }
}
