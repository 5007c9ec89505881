/*
 * Declares price updates for merchant product ids; the two-argument form delegates to the full one
 * with attKind 0.
 */
package com.calvatro.product.business.manage;

import java.util.List;

/**
 * 更新实时商品（标品商品）缓存
 *
 */
public interface UpdateLoadingProductCache {

    void updatePrices(List<Long> merchantProductIds, int dataType, int attKind);

    default void updatePrices(List<Long> merchantProductIds, int dataType) {
        updatePrices(merchantProductIds, dataType, 0);
    }
}
