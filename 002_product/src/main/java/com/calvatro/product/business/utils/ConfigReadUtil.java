/*
 * Static readers that fetch a cached configuration string by key and parse it as text, numbers,
 * boolean, JSON list or JSON object. Spring creates the component and its constructor stores the
 * ConfigService in a static field, which every static method then uses.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.product.business.manage.common.ConfigService;
import com.calvatro.product.model.dto.RangeConfig;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 配置
 */
@Component
public class ConfigReadUtil {
    /**
     * Stays null until Spring runs the constructor, so calls made before then throw
     * NullPointerException.
     */
    private static ConfigService configService;

    @Autowired
    public ConfigReadUtil(ConfigService configService) {
        ConfigReadUtil.configService = configService;
    }

    public static String getCacheByKey(String key) {
        return configService.getCacheByKey(key);
    }

    public static List<String> getStringValues(String key) {
        String configValue = getCacheByKey(key);
        // A blank value gives an empty list; anything else must be a JSON array of strings.
        return StringUtils.isBlank(configValue) ? Lists.newArrayList(): JSONArray.parseArray(configValue, String.class);
    }

    public static Long getLongValue(String key) {
        String configValue = getCacheByKey(key);
        // A blank value gives null; text that is not a number throws NumberFormatException.
        return StringUtils.isBlank(configValue) ? null : Long.valueOf(configValue);
    }

    public static List<Long> getLongValues(String key) {
        String configValue = getCacheByKey(key);
        // Same as getStringValues, but each element is parsed as a Long.
        return StringUtils.isBlank(configValue) ? Lists.newArrayList(): JSONArray.parseArray(configValue, Long.class);
    }

    public static Integer getIntegerValue(String key) {
        String configValue = getCacheByKey(key);
        return StringUtils.isBlank(configValue) ? null : Integer.valueOf(configValue);
    }

    public static Integer getIntegerValueWithDefault(String key, Integer def) {
        String configValue = getCacheByKey(key);
        // The default is used only for a blank value; non-numeric text still throws.
        return StringUtils.isBlank(configValue) ? def : Integer.valueOf(configValue);
    }

    public static String getStringValue(String key){
        return getCacheByKey(key);
    }

    public static Boolean getBooleanValueDefaultFalse(String key){
        String configValue = getCacheByKey(key);
        // Blank gives false; otherwise only "true", in any case, gives true.
        return StringUtils.isBlank(configValue) ? Boolean.FALSE : Boolean.parseBoolean(configValue);
    }

    public static <T> T getValue(String key, Class<T> clazz) {
        String configValue = getCacheByKey(key);
        if (StringUtils.isNotBlank(configValue)) {
            // The value is read as a JSON object of the given type; a blank value gives null.
            return JSON.parseObject(configValue, clazz);
        }
        return null;
    }

    /**
     * 获取统计区间配置
     */
    public static RangeConfig getRangeConfig(){
        // Null when RANGE_CONFIG is unset or blank.
        return getValue("RANGE_CONFIG", RangeConfig.class);
    }

}
