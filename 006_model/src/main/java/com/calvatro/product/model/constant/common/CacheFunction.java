package com.calvatro.product.model.constant.common;

/**
 * 缓存回调接口
 */
public interface CacheFunction<T> {

    /**
     * 加载缓存数据
     */
    T loadCache();

}
