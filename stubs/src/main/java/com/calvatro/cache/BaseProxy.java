// Stand-in for the framework's cache proxy base: the plain get, put and remove that every cache proxy offers.
package com.calvatro.cache;

/**
 * A cache reached by string keys. {@link RedisCacheProxy} is the one implementation, kept in Redis.
 */
public abstract class BaseProxy {

    /**
     * The value stored under the key, or null when there is none.
     */
    public abstract <T> T get(String key);

    /**
     * Stores the value under the key with no expiry.
     */
    public abstract void put(String key, Object value);

    public abstract void remove(String key);
}
