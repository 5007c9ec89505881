package com.calvatro.product.business.cache;

import cn.hutool.core.lang.Assert;

/**
 * 缓存key构建工具，key格式为 前缀:模块:业务识别:标示值
 */
public class CacheKeyGeneratorUtils {
    /**
     * 多缓存池名
     */
    public static final String KEY_POOL = "product";
    /**
     * 模块名
     */
    public static final String KEY_MODULE =  "product";
    private static final String KEY_SPLIT_CHAR = ":";


    /**
     * 单参数构建缓存key
     * @param func       业务识别
     * @param KeyParam   标示值
     */
    public static String keyBuilder(String func, String KeyParam) {
        // Passes KEY_POOL as the module as well, so keyBuilder("f", "1") yields
        // "product:product:f:1".
        return keyBuilder(KEY_POOL,func,KeyParam);
    }

    /**
     * 多参数构建缓存key
     * @param module    模块
     * @param func      业务识别
     * @param KeyParam  标示值
     */
    public static String keyBuilder(String module,String func, String KeyParam) {
        return keyBuilder(KEY_POOL, module, func, KeyParam);
    }


    /**
     * 指定前缀构建缓存key
     * @param pool      前缀
     * @param module    模块
     * @param func      业务识别
     * @param KeyParam  标示值
     */
    public  static String keyBuilder(String pool, String module, String func, String KeyParam) {
        // Only func and KeyParam are checked. A null module is appended as the text "null", while
        // a null pool makes the StringBuilder constructor throw.
        Assert.notNull(func, "缓存key描述功能不能为空");
        Assert.notNull(KeyParam, "缓存key参数不能为空");
        StringBuilder key = new StringBuilder(pool);
        // With pool "product", module "m", func "f" and param "1", the key is "product:m:f:1".
        key.append(KEY_SPLIT_CHAR).append(module).append(KEY_SPLIT_CHAR).append(func).append(KEY_SPLIT_CHAR).append(KeyParam);
        return key.toString();
    }


}
