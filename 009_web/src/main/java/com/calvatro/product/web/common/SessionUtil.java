/*
 * Holds each request thread's ProductAccessContainer. The set and remove methods are
 * package-private, so only code in this package, such as UrlInterceptor, can fill or clear the
 * value.
 */
package com.calvatro.product.web.common;

import com.calvatro.product.model.common.ProductAccessContainer;

@Deprecated
public class SessionUtil {

    private SessionUtil() {
    }

    /**
     * The value stays attached to the thread until remove is called.
     */
    private static ThreadLocal<ProductAccessContainer> accessContainerThreadLocal = new ThreadLocal<>();

    public static ProductAccessContainer getAccessContainer() {
        return accessContainerThreadLocal.get();
    }

    static void setAccessContainerThreadLocal(ProductAccessContainer accessContainer) {
        accessContainerThreadLocal.set(accessContainer);
    }

    static void remove() {
        accessContainerThreadLocal.remove();
    }

}
