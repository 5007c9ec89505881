package com.calvatro.product.business.newCache.eventHandler;

import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class StoreProductEventListener {

    Logger logger = LoggerFactory.getLogger(StoreProductEventListener.class);

    /**
     * Runs after the publishing transaction commits, or immediately when no transaction is active
     * (fallbackExecution), so the cache is never cleared before the new data is visible.
     */
    @TransactionalEventListener(fallbackExecution = true, classes = StoreProductInfoEvent.class)
    public Future<?> StoreProductInfoEvent(StoreProductInfoEvent event) {
        try {
            // Only the "clean" type does anything; any other type is ignored.
            if (Objects.equals("clean", event.getType())) {
                List<Long> storeProductIdList = event.getStoreProductIdList();
                // A null id list throws inside the try and is only logged.
                for (Long id : storeProductIdList) {
                    try {
                        ProductCacheUtils.cleanStoreProductCache(id);
                    } catch (Exception ex) {
                        logger.error("缓存店铺商品信息失败 {}", id, ex);
                    }
                }
            }
        } catch (Exception ex) {
            // A failure on one id is logged with its stack trace and the loop goes on to the next
            // id; the caller sees no error.
            logger.error("缓存店铺商品信息失败", ex);
        }
        // Always returns a completed Future holding null.
        return new AsyncResult(null);
    }

    @TransactionalEventListener(fallbackExecution = true, classes = StoreProductPriceEvent.class)
    public Future<?> storeProductPriceEvent(StoreProductPriceEvent event) {
        try {
            if (Objects.equals("clean", event.getType())) {
                List<Long> storeProductIdList = event.getStoreProductIdList();
                // The price type chooses which of the three price caches to clear.
                if (Objects.equals(ProductCacheEnum.STORE_PRODUCT_COST_PRICE.getCacheField(), event.getPriceType())) {
                    for (Long id : storeProductIdList) {
                        try {
                            ProductCacheUtils.cleanConstPriceCache(id);
                        } catch (Exception ex) {
                            logger.error("缓存店铺商品价格信息失败 {}", id, ex);
                        }
                    }
                } else if (Objects.equals(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX.getCacheField(), event.getPriceType())) {
                    for (Long id : storeProductIdList) {
                        try {
                            ProductCacheUtils.cleanSalePriceCache(id);
                        } catch (Exception ex) {
                            logger.error("缓存店铺商品价格信息失败 {}", id, ex);
                        }
                    }
                } else if (Objects.equals(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE.getCacheField(), event.getPriceType())) {
                    for (Long id : storeProductIdList) {
                        try {
                            ProductCacheUtils.cleanReferenceSettlementPriceCache(id);
                        } catch (Exception ex) {
                            logger.error("缓存店铺商品价格信息失败 {}", id, ex);
                        }
                    }
                } else {
                    // A price type matching none of the three fields, including null, clears all
                    // three price caches for each id.
                    for (Long id : storeProductIdList) {
                        try {
                            ProductCacheUtils.cleanReferenceSettlementPriceCache(id);
                            ProductCacheUtils.cleanSalePriceCache(id);
                            ProductCacheUtils.cleanConstPriceCache(id);
                        } catch (Exception ex) {
                            logger.error("缓存店铺商品价格信息失败 {}", id, ex);
                        }
                    }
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
            // Same rule as the other events: only the "clean" type clears anything.
            if (Objects.equals(event.getType(), "clean")) {
                List<Long> storeProductIdList = event.getStoreProductIdList();
                for (Long id : storeProductIdList) {
                    try {
                        ProductCacheUtils.cleanStockCache(id);
                    } catch (Exception ex) {
                        logger.error("缓存店铺商品库存信息失败 {}", id, ex);
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("缓存店铺商品库存信息失败", ex);
        }
        return new AsyncResult(null);
    }

}
