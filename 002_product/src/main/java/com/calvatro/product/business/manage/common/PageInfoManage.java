package com.calvatro.product.business.manage.common;

import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.project.support.config.page.PageInfo;

import java.util.List;

/**
 * 页面配置信息接口
 */
public interface PageInfoManage {

    /**
     * 通过key获取基本信息实体类
     *
     * @param key 主键
     * @return 基本信息实体列表
     */
    List<PageInfo> getKey(String key);

    /**
     * 通过key获取基本信息实体类
     *
     * @param key 主键
     * @return 基本信息实体
     */
    PageInfo getOne(String key);

    /**
     * 通过key获取VALUE中的JSON数组值
     *
     * @param key 主键
     * @return 基本信息实体的VALUE值列表
     */
    List<String> getArrayValues(String key);

    List<Long> getArrayLongValues(String key);

    /**
     * 通过key获取VALUE的整数值
     *
     * @param key 主键
     * @return 基本信息实体的VALUE值
     */
    Integer getIntegerValue(String key);

    /**
     * Returns the raw value without a blank check, or null when no row matches.
     */
    String getStringValue(String key);

    /**
     * The default applies when no row matches or the value is blank.
     */
    Integer getIntegerValueDefault(String key, Integer defaultValue);

    /**
     * Built from the JSON value stored under the key RANGE_CONFIG.
     */
    RangeConfig getRangeConfig();
}
