/*
 * Clears the merchant product cache for each id in a MerchantProductInfoEvent once the publishing
 * transaction commits, or at once when no transaction is active. It has no @Async, so it runs on
 * the publishing thread, and the AsyncResult it returns is already complete with null.
 */
package com.calvatro.product.business.newCache.eventHandler;

import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.event.MerchantProductInfoEvent;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class MerchantProductEventListener {
    Logger logger = LoggerFactory.getLogger(MerchantProductEventListener.class);

    @TransactionalEventListener(fallbackExecution = true, classes = MerchantProductInfoEvent.class)
    public Future<?> merchantProductInfoEvent(MerchantProductInfoEvent event) {

        try {
            if (Objects.equals(event.getType(), "clean")) {
                List<Long> merchantProductIdList = event.getMerchantProductIdList();
                // Only type "clean" reaches this loop. A null id list throws here and is caught by
                // the outer catch, while an empty list simply clears nothing.
                for (Long id : merchantProductIdList) {
                    // Each id gets its own try, so one failed clear is logged with its id and the
                    // remaining ids are still cleared.
                    try {
                        ProductCacheUtils.cleanMerchantProductCache(id);
                    } catch (Exception ex) {
                        logger.error("清除商家商品缓存失败 {}", id, ex);
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("清除商家商品缓存失败", ex);
        }
        return new AsyncResult(null);
    }
}
