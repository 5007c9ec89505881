/*
 * Holds string fragments for cache keys and one shared expiry value; CACHE_EXPIRE is 60*60 = 3600,
 * made a Long by the L suffix.
 */
package com.calvatro.product.model.constant.common;

public class CacheConstant {
    public static final String DICT_NAME = "name";
    public static final String CACHE_KEY_FUNC_DICT = "dict";
    public static final String CACHE_KEY_FUNC_ATTRS_PREFIX = "attrs";
    public static final String CACHE_KEY_FUNC_CATEGORY_FUNC = "category";
    public static final String CACHE_KEY_FUNC_CATEGORY_NAME = "copy";
    public static final Long CACHE_EXPIRE = 60*60L;

}
