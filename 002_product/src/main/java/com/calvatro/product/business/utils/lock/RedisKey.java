package com.calvatro.product.business.utils.lock;

import org.apache.commons.lang3.StringUtils;

public class RedisKey {

    public static final String SYMBOL = ":";

    /**
     * Get redis key string.
     * @param serviceName the name of service
     * @param moduleName  the name of module
     * @param desc        the desc of redis key
     * @return the key string of redis
     */
    public static String generateKey(String serviceName, String moduleName, String... desc) {
        // A blank service or module name, or a null or empty desc array, is rejected.
        if (StringUtils.isBlank(serviceName) || StringUtils.isBlank(moduleName) || null == desc || desc.length == 0) {
            throw new RuntimeException("Redis generate key exception");
        }
        // Example: ("mp", "stock", " a ", "b") gives "ddjk:mp:stock:a:b". Desc parts are trimmed,
        // but service and module names are not.
        StringBuffer key = new StringBuffer("ddjk:");
        key.append(serviceName).append(SYMBOL).append(moduleName);
        for(String s : desc) {
            // A null or blank part throws instead of producing an empty key segment.
            if(StringUtils.isBlank(s)) {
                throw new RuntimeException("Redis generate key exception");
            }
            key.append(SYMBOL).append(s.trim());
        }
        return key.toString();
    }

    /**
     * Get redis key string.
     *
     * @param moduleName the name of module
     * @param desc       the desc of redis key
     * @return the key string of redis
     */
    @Deprecated
    public static String generate(String moduleName, String... desc) {
        // Same rules as generateKey, but without the service segment. ("stock", "a") gives
        // "ddjk:stock:a".
        if (StringUtils.isBlank(moduleName) || null == desc || desc.length == 0) {
            throw new RuntimeException("Redis generate key exception");
        }
        StringBuffer key = new StringBuffer("ddjk:");
        key.append(moduleName);
        for(String s : desc) {
            if(StringUtils.isBlank(s)) {
                throw new RuntimeException("Redis generate key exception");
            }
            key.append(SYMBOL).append(s.trim());
        }
        return key.toString();
    }
}
