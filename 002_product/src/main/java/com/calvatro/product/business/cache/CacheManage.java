/*
 * Declares reading, writing and removing cached objects, each addressed by a KeyGeneratorEnum
 * entry plus a key parameter.
 */
package com.calvatro.product.business.cache;

public interface CacheManage {
    public <T> T get(KeyGeneratorEnum keyGeneratorEnum, Object keyParam, Class<T> clazz);
    public void remove(KeyGeneratorEnum keyGeneratorEnum, Object keyParam);
    public void put(KeyGeneratorEnum keyGeneratorEnum, Object keyParam,Object obj);
}
