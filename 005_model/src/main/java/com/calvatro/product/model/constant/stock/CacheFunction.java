/*
 * A generic interface with a single method, usable as a lambda target, that supplies a T.
 */
package com.calvatro.product.model.constant.stock;

public interface CacheFunction<T> {
    public T loadCache();

}
