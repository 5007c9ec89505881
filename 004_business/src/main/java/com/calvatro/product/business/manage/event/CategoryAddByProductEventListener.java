/*
 * When a CategoryAddByProductEvent is published, sends its product ID list as a
 * CategoryAddByProductRequest through the SOA SDK. It runs after the publishing transaction
 * commits, or right away when no transaction is active, because fallbackExecution is true.
 */
package com.calvatro.product.business.manage.event;

import java.util.List;
import java.util.concurrent.Future;

import ody.soa.SoaSdk;
import ody.soa.product.request.CategoryAddByProductRequest;
import ody.soa.product.response.CategoryAddByProductResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class CategoryAddByProductEventListener {

    private static final Logger logger = LoggerFactory.getLogger(CategoryAddByProductEventListener.class);


    @TransactionalEventListener(fallbackExecution = true, classes = CategoryAddByProductEvent.class)
    public Future<?> onApplicationEvent(CategoryAddByProductEvent event) {
        try {
            List<Long> mpIdList = (List<Long>) event.getSource();
            CategoryAddByProductRequest req = new CategoryAddByProductRequest();
            req.setMpIdList(mpIdList);
            // The response is not inspected; any exception is logged and not rethrown, so the
            // publisher never sees a failure.
            CategoryAddByProductResponse response = SoaSdk.invoke(req);
        } catch (Exception ex) {
            logger.error("创建店铺分类异常:", ex);
        }
        // Always returns an already completed AsyncResult holding null.
        return new AsyncResult<>(null);
    }
}
