/*
 * Evicts store-product cache entries when one of three kinds of store-product event arrives: info,
 * price or stock. Each handler acts only when the event type is "clean". It picks the
 * ProductCacheUtils eviction that fits the event and passes it, with the event's id list, to
 * cleanEach, which evicts id by id. Errors never reach the publisher: cleanEach logs a failing id
 * and moves on, and each handler logs anything else. Each handler returns an already-completed
 * Future holding null.
 */
package com.calvatro.product.business.newCache.eventHandler;

import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class StoreProductEventListener {

    Logger logger = LoggerFactory.getLogger(StoreProductEventListener.class);

    /**
     * With fallbackExecution set, the handler runs after the publishing transaction commits, or
     * straight away when the event is published outside any transaction.
     */
    @TransactionalEventListener(fallbackExecution = true, classes = StoreProductInfoEvent.class)
    public Future<?> StoreProductInfoEvent(StoreProductInfoEvent event) {
        try {
            // Any other type, including null, leaves the cache untouched.
            if (Objects.equals("clean", event.getType())) {
                List<Long> storeProductIdList = event.getStoreProductIdList();
                cleanEach(storeProductIdList, ProductCacheUtils::cleanStoreProductCache, "缓存店铺商品信息失败");
            }
        } catch (Exception ex) {
            // A failure outside the per-id clears, such as a null id list, is logged with its
            // stack trace; the caller sees no error.
            logger.error("缓存店铺商品信息失败", ex);
        }
        // AsyncResult(null) is a Future that is already done, so a caller's get() returns null at
        // once.
        return new AsyncResult(null);
    }

    @TransactionalEventListener(fallbackExecution = true, classes = StoreProductPriceEvent.class)
    public Future<?> storeProductPriceEvent(StoreProductPriceEvent event) {
        try {
            if (Objects.equals("clean", event.getType())) {
                List<Long> storeProductIdList = event.getStoreProductIdList();
                // The price type selects one price cache; a null or unrecognised price type falls
                // through to the last branch.
                if (Objects.equals(ProductCacheEnum.STORE_PRODUCT_COST_PRICE.getCacheField(), event.getPriceType())) {
                    cleanEach(storeProductIdList, ProductCacheUtils::cleanConstPriceCache, "缓存店铺商品价格信息失败");
                } else if (Objects.equals(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX.getCacheField(), event.getPriceType())) {
                    cleanEach(storeProductIdList, ProductCacheUtils::cleanSalePriceCache, "缓存店铺商品价格信息失败");
                } else if (Objects.equals(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE.getCacheField(), event.getPriceType())) {
                    cleanEach(storeProductIdList, ProductCacheUtils::cleanReferenceSettlementPriceCache, "缓存店铺商品价格信息失败");
                } else {
                    // Clears all three price caches for each id; if one clear throws, the
                    // remaining clears for that id are skipped and cleanEach moves on to the next
                    // id.
                    cleanEach(storeProductIdList, id -> {
                        ProductCacheUtils.cleanReferenceSettlementPriceCache(id);
                        ProductCacheUtils.cleanSalePriceCache(id);
                        ProductCacheUtils.cleanConstPriceCache(id);
                    }, "缓存店铺商品价格信息失败");
                }
            }
        } catch (Exception ex) {
            logger.error("缓存店铺商品价格信息失败", ex);
        }
        return new AsyncResult(null);
    }

    @TransactionalEventListener(fallbackExecution = true, classes = StoreProductStockEvent.class)
    public Future<?> storeProductStockEvent(StoreProductStockEvent event) {
        try {
            if (Objects.equals(event.getType(), "clean")) {
                List<Long> storeProductIdList = event.getStoreProductIdList();
                cleanEach(storeProductIdList, ProductCacheUtils::cleanStockCache, "缓存店铺商品库存信息失败");
            }
        } catch (Exception ex) {
            logger.error("缓存店铺商品库存信息失败", ex);
        }
        return new AsyncResult(null);
    }

    /**
     * Clears the cache of each id; a failure on one id is logged with that id and the next id is
     * still cleared. A null list throws to the caller.
     */
    private void cleanEach(List<Long> storeProductIdList, Consumer<Long> clean, String failMessage) {
        for (Long id : storeProductIdList) {
            try {
                clean.accept(id);
            } catch (Exception ex) {
                logger.error(failMessage + " {}", id, ex);
            }
        }
    }

}
