/*
 * Keeps the current request's ProductAccessContainer in a ThreadLocal; only same-package code such
 * as UrlInterceptor can set or remove it.
 */
package com.calvatro.product.api.common;

import com.calvatro.product.model.common.ProductAccessContainer;

public class SessionUtil {
    private static ThreadLocal<ProductAccessContainer> accessContainerThreadLocal = new ThreadLocal<>();

    /**
     * Returns null on a thread where no container was set.
     */
    public static ProductAccessContainer getAccessContainer() {
        return accessContainerThreadLocal.get();
    }

    static void setAccessContainerThreadLocal(ProductAccessContainer accessContainer) {
        accessContainerThreadLocal.set(accessContainer);
    }

    static void remove() {
        accessContainerThreadLocal.remove();
    }

    private SessionUtil() {
    }

}
