package com.calvatro.product.business.cache;

/**
 * 所有key生成类都要实现此接口，用于CacheManageImpl调用
 */
public interface KeyGenerator {
    /**
     * 实际调用的此方法生成key
     * @param keyParam 生成key所需的参数
     */
    public String createKey(Object keyParam);
}
