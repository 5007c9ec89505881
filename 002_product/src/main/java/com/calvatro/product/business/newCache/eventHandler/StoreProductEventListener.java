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
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

/**
 * Clears store product caches. fallbackExecution makes every handler run even when the event is
 * published outside a transaction.
 */
@Component
public class StoreProductEventListener {

    Logger logger = LoggerFactory.getLogger(StoreProductEventListener.class);

    /**
     * @param event
     * @Description: 清除店铺商品信息缓存
     **/
    @Async
    @TransactionalEventListener(
        fallbackExecution = true,
        classes = StoreProductInfoEvent.class)
    public Future<?> StoreProductInfoEvent(StoreProductInfoEvent event) {
        try {
            // Only the type "clean" does anything. Any other value, including null, leaves the
            // cache untouched.
            if (Objects.equals("clean", event.getType())) {
                List<Long> storeProductIdList = event.getStoreProductIdList();
                // A null id list throws here and is caught. A failure on one id is logged and the
                // loop goes on to the next id.
                for (Long id : storeProductIdList) {
                    try {
                        ProductCacheUtils.cleanStoreProductCache(id);
                    } catch (Exception ex) {
                        logger.error("缓存店铺商品信息失败 {}", id, ex);
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("缓存店铺商品信息失败", ex);
        }
        return new AsyncResult(null);
    }

    /**
     * @param event
     * @Description: 按价格类型清除店铺商品价格缓存
     **/
    @Async
    @TransactionalEventListener(
        fallbackExecution = true,
        classes = StoreProductPriceEvent.class)
    public Future<?> storeProductPriceEvent(StoreProductPriceEvent event) {
        try {
            if (Objects.equals("clean", event.getType())) {
                List<Long> storeProductIdList = event.getStoreProductIdList();
                // priceType is compared with the cache field names. A value matching none of them,
                // or null, falls through to clearing all three price caches.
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
                    // Clears all three price caches for each id when priceType is unrecognised or
                    // null.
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

    /**
     * @param event
     * @Description: 清除店铺商品库存缓存
     **/
    @Async
    @TransactionalEventListener(
        fallbackExecution = true,
        classes = StoreProductStockEvent.class)
    public Future<?> storeProductStockEvent(StoreProductStockEvent event) {

        try {
            // The argument order is reversed from the other handlers, but Objects.equals gives the
            // same result, and a null type still does nothing.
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
