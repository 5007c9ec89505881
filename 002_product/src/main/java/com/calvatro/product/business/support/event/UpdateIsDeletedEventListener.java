/*
 * Runs the soft-delete of related records for the codes carried by an UpdateIsDeletedEvent,
 * delegating to PlatformProductSyncManage.updateAllRelatedIsDeleted. It runs asynchronously after
 * the publishing transaction commits, or at once when there is no transaction.
 */
package com.calvatro.product.business.support.event;

import com.calvatro.product.business.manage.PlatformProductSyncManage;

import java.util.List;
import java.util.concurrent.Future;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class UpdateIsDeletedEventListener {

    private static final Logger logger = LoggerFactory.getLogger(UpdateIsDeletedEventListener.class);

    @Resource
    private PlatformProductSyncManage platformProductSyncManage;

    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = {UpdateIsDeletedEvent.class})
    public Future<?> onApplicationEvent(final UpdateIsDeletedEvent event) {
        try {
            // The source is cast to a List of String; whatever the event was built with is passed
            // on unchanged.
            List<String> codeList = (List<String>) event.getSource();
            platformProductSyncManage.updateAllRelatedIsDeleted(codeList);
        } catch (Exception ex) {
           // Failures are only logged; nothing is retried or rethrown.
           logger.error("软删失败", ex);
        }
        // The returned Future always completes with null, so callers cannot tell success from
        // failure.
        return new AsyncResult<>(null);
    }
}
