/*
 * Stores, reads and removes objects in the BaseProxy cache. Keys are built as the enum constant
 * name, an underscore, then the constant's generator output, so all three operations address the
 * same entry for the same inputs. Putting null removes the entry instead of storing it.
 */
package com.calvatro.product.business.cache.impl;

import com.calvatro.cache.BaseProxy;
import com.calvatro.product.business.cache.CacheManage;
import com.calvatro.product.business.cache.KeyGenerator;
import com.calvatro.product.business.cache.KeyGeneratorEnum;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CacheManageImpl implements CacheManage {

    @Autowired
    private BaseProxy cacheProxy;

    @Override
    public <T> T get(KeyGeneratorEnum keyGeneratorEnum, Object keyParam, Class<T> clazz) {
        KeyGenerator keyGenerator = keyGeneratorEnum.getKeyGenerator();
        String key = keyGenerator.createKey(keyParam);
        // Example: BASE_INFO with generator key "1001_X" gives "BASE_INFO_1001_X"; the prefix
        // keeps keys of different constants apart.
        key = keyGeneratorEnum.toString() + "_" + key;
        Object cached = cacheProxy.get(key);
        if (cached == null) {
            return null;
        }
        // The cast is unchecked, so a stored object of another type surfaces as a
        // ClassCastException where the caller uses the result.
        return (T)cached;
    }

    @Override
    public void remove(KeyGeneratorEnum keyGeneratorEnum, Object keyParam) {
        KeyGenerator keyGenerator = keyGeneratorEnum.getKeyGenerator();
        String key = keyGenerator.createKey(keyParam);
        // Must be built the same way as in get and put, or the removal misses the stored entry.
        key = keyGeneratorEnum.toString() + "_" + key;
        cacheProxy.remove(key);
    }

    @Override
    public void put(KeyGeneratorEnum keyGeneratorEnum, Object keyParam, Object obj) {
        // A null value clears the entry, so a later get returns null.
        if(obj == null){
            remove(keyGeneratorEnum, keyParam);
            return;
        }
        KeyGenerator keyGenerator = keyGeneratorEnum.getKeyGenerator();
        String key = keyGenerator.createKey(keyParam);
        key = keyGeneratorEnum.toString() + "_" + key;
        cacheProxy.put(key, obj);
    }
}
