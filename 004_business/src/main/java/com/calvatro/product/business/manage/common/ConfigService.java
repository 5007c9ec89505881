package com.calvatro.product.business.manage.common;

/**
 * Returns the configuration value for a key. The result may be null or blank when no active entry
 * exists.
 */
public interface ConfigService {
    /**
     * 根据key取值
     * @param key
     * @return
     */
    String getCacheByKey(String key);

}
