/*
 * Cache constants; CACHE_EXPIRE is 60 * 60 = 3600, which is one hour if read as seconds.
 */
package com.calvatro.product.api.common;

/**
 * 缓存配置常量
 */
public class CacheConstant {

    public static final String DICT_NAME = "name";
    public static final String CACHE_KEY_FUNC_DICT = "dict";
    public static final Long CACHE_EXPIRE = 60 * 60L;

}
