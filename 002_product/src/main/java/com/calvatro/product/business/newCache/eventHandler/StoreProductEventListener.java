/*
 * Calls the ProductCacheUtils clean methods for store product ids after store product changes,
 * each handler running on a separate thread. The handlers are transactional listeners with
 * fallback execution, so they run after the publishing transaction commits, or straight away when
 * an event is published with no transaction. Each handler acts only when the event type is "clean"
 * and clears ids one by one through cleanEach, so one failing id does not stop the rest. Each then
 * returns a finished Future holding null.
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
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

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
            // Objects.equals keeps a null type from throwing; any type other than "clean" makes
            // the handler do nothing.
            if (Objects.equals("clean", event.getType())) {
                List<Long> storeProductIdList = event.getStoreProductIdList();
                // A null id list throws here and is caught. A failure on one id is logged and the
                // loop goes on to the next id.
                cleanEach(storeProductIdList, ProductCacheUtils::cleanStoreProductCache, "缓存店铺商品信息失败");
            }
        } catch (Exception ex) {
            logger.error("缓存店铺商品信息失败", ex);
        }
        // The completed AsyncResult holding null lets a caller that keeps the Future wait for the
        // handler to finish. Exceptions from the body are already caught, so the Future carries no
        // failure from it.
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
                // The price type picks one cache to clear by matching an enum cache field; for
                // example, the cost price field clears only the cost price cache.
                if (Objects.equals(ProductCacheEnum.STORE_PRODUCT_COST_PRICE.getCacheField(), event.getPriceType())) {
                    cleanEach(storeProductIdList, ProductCacheUtils::cleanConstPriceCache, "缓存店铺商品价格信息失败");
                } else if (Objects.equals(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX.getCacheField(), event.getPriceType())) {
                    cleanEach(storeProductIdList, ProductCacheUtils::cleanSalePriceCache, "缓存店铺商品价格信息失败");
                } else if (Objects.equals(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE.getCacheField(), event.getPriceType())) {
                    cleanEach(storeProductIdList, ProductCacheUtils::cleanReferenceSettlementPriceCache, "缓存店铺商品价格信息失败");
                } else {
                    // Any other price type clears all three price caches for each id. An exception
                    // from one of them skips the remaining clears for that id only.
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
                // With one placeholder and the exception as the last argument, SLF4J fills the
                // placeholder with the id and logs the stack trace.
                logger.error(failMessage + " {}", id, ex);
            }
        }
    }

}
