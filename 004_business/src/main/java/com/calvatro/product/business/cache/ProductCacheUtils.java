/*
 * Evicts a batch of product ids from the loading cache's main product store and from the
 * ProductLimit, CombineProduct and PromoProduct extended stores. Any Exception raised during
 * eviction is logged and swallowed rather than passed back to the caller.
 */
package com.calvatro.product.business.cache;

import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;

import java.util.List;

public class ProductCacheUtils {

    public static void clearProductCache(List<Long> mpIds) {
        try {
            // A null or empty id list returns at once, so no cache store is touched.
            if (CollectionUtil.isEmpty(mpIds)) {
                return;
            }
            LoadingProductCache.newLoadingCache().getProduct().clear(mpIds);
            LoadingProductCache.newLoadingCache().extend("ProductLimit").clear(mpIds);
            LoadingProductCache.newLoadingCache().extend("CombineProduct").clear(mpIds);
            LoadingProductCache.newLoadingCache().extend("PromoProduct").clear(mpIds);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }
}
