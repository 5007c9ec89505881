/*
 * Builds colon-separated cache keys of the form prefix:module:func:args.
 */
package com.calvatro.product.api.common;

import cn.hutool.core.lang.Assert;

/**
 * 缓存key生成器
 */
public class CacheKeyGeneratorUtils {

    public static final String KEY_POOL = "product";

    public static final String KEY_MODULE = "product";

    private static final String KEY_SPLIT_CHAR = ":";

    /**
     * Uses "product" for both prefix and module, so keyBuilder("dict", "name") gives
     * "product:product:dict:name".
     */
    public static String keyBuilder(String func, String args) {
        return keyBuilder(KEY_POOL,func,args);
    }
    public static String keyBuilder(String module, String func, String args) {
        return keyBuilder(KEY_POOL,module,func,args);
    }
    /**
     * func and args must be non-null or Hutool's Assert throws IllegalArgumentException; prefix
     * and module are not checked here.
     */
    public static String keyBuilder(String prefix,String module, String func, String args) {

        Assert.notNull(func, "缓存key描述功能不能为空");
        Assert.notNull(args, "缓存key参数不能为空");
        StringBuilder key = new StringBuilder(prefix);
        key.append(KEY_SPLIT_CHAR).append(module).append(KEY_SPLIT_CHAR).append(func).append(KEY_SPLIT_CHAR).append(args);
        return key.toString();
    }

}
