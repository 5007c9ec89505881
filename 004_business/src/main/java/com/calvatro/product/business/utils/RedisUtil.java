/*
 * Reads many Redis keys in one call and converts each value to the requested class. It uses the
 * Spring context captured through ServiceUtils at class load.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.cache.RedisCacheProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.context.ApplicationContext;

public class RedisUtil {

    public static ApplicationContext applicationContext = ServiceUtils.getApplicationContext();


    //redis批量读取
    public static <T> List<T> mget(Collection<String> keys, Class<T> clazz) {
        RedisCacheProxy redisCacheProxy = applicationContext.getBean(RedisCacheProxy.class);
        // Null or empty keys give an empty list without calling Redis.
        if (CollectionUtils.isEmpty(keys)) {
            return new ArrayList<>();
        }
        List<Object> mgetList = redisCacheProxy.getKeys(keys.toArray(new String[0]));
        List<T> result = new ArrayList<>();
        // Missing keys and values that fail to parse are skipped, so results do not line up with
        // keys by position. String values are parsed as JSON; others are cast.
        for (Object obj : mgetList) {
            if (obj == null) {
                continue;
            }
            try {
                if (obj instanceof String) {

                    result.add(JSONObject.parseObject((String) obj, clazz));
                } else {
                    result.add((T) obj);
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

}
