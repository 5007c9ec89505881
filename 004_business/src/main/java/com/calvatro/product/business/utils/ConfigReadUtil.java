/*
 * Exposes configuration values through static methods backed by a ConfigService, which Spring
 * injects through the constructor into a static field. Each typed getter reads the raw string by
 * key. A blank value yields an empty list, null or a default; any other value is parsed as a
 * number, a boolean or JSON. The bean must be created before the static methods are used, because
 * until then the shared service field is null.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.product.business.manage.common.ConfigService;
import com.calvatro.product.model.dto.RangeConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;

import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigReadUtil {
    private static final Logger logger = LoggerFactory.getLogger(ConfigReadUtil.class);

    private static ConfigService configService;

    @Autowired
    public ConfigReadUtil(ConfigService configService) {
        // Writes the shared static field, so every static call uses the service of the last
        // instance built.
        ConfigReadUtil.configService = configService;
    }

    public static String getCacheByKey(String key) {
        return configService.getCacheByKey(key);
    }

    public static List<String> getStringValues(String key) {
        String configValue = getCacheByKey(key);
        return StringUtils.isBlank(configValue) ? Lists.newArrayList() : JSONArray.parseArray(configValue, String.class);
    }

    public static Long getLongValue(String key) {
        String configValue = getCacheByKey(key);
        // A non-numeric value throws NumberFormatException to the caller.
        return StringUtils.isBlank(configValue) ? null : Long.valueOf(configValue);
    }

    public static List<Long> getLongValues(String key) {
        String configValue = getCacheByKey(key);
        return StringUtils.isBlank(configValue) ? Lists.newArrayList() : JSONArray.parseArray(configValue, Long.class);
    }

    public static Integer getIntegerValue(String key) {
        String configValue = getCacheByKey(key);
        return StringUtils.isBlank(configValue) ? null : Integer.valueOf(configValue);
    }

    public static Integer getIntegerValueWithDefault(String key, Integer def) {
        String configValue = getCacheByKey(key);
        // The default applies only to a blank value; a non-numeric value still throws.
        return StringUtils.isBlank(configValue) ? def : Integer.valueOf(configValue);
    }

    public static String getStringValue(String key) {
        return getCacheByKey(key);
    }

    public static Boolean getBooleanValueDefaultFalse(String key) {
        String configValue = getCacheByKey(key);
        // Only "true", in any letter case, yields true; any other non-blank text yields false.
        return StringUtils.isBlank(configValue) ? Boolean.FALSE : Boolean.parseBoolean(configValue);

    }

    public static <T> T getValue(String key, Class<T> clazz) {
        String configValue = getCacheByKey(key);
        if (StringUtils.isNotBlank(configValue)) {
            return JSON.parseObject(configValue, clazz);
        }
        return null;
    }

    /**
     * Merges the MDT_O2O_CHANNEL list with the channel codes, from the remote channel query, whose
     * mode is "O+O".
     */
    public static List<String> getO2OChannelCodeList() {
        List<String> mdtO2OChannelCodeList = getStringValues("MDT_O2O_CHANNEL");

        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        request.setIsDeleted(0);
        request.setIsAvailable(0);
        Set<String> collect = new HashSet<>();
        // If the remote query fails, the error is logged and only the configured codes are
        // returned.
        try {
            Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
            for (ChannelQueryChannelResponse item : responseMap.values()) {
                if (Objects.equals("O+O", item.getChannelMode())) {
                    collect.add(item.getChannelCode());
                }
            }
        } catch (Exception e) {
            logger.error("查询O+O渠道异常", e);
        }

        // The set removes repeats among the remote codes only; a code that is both configured and
        // returned remotely appears twice.
        mdtO2OChannelCodeList.addAll(collect);
        return mdtO2OChannelCodeList;
    }

    /**
     * 获取统计区间配置
     */
    public static RangeConfig getRangeConfig(){
        return getValue("RANGE_CONFIG", RangeConfig.class);
    }
}
