/*
 * Reacts to a dispatch event by handing the event's Long and string list to the third-party sync
 * manager. The handler runs after the publishing transaction commits, or at once when no
 * transaction is active. It runs on an async executor, so the publisher does not wait for the
 * dispatch to finish.
 */
package com.calvatro.product.business.manage.event;

import com.calvatro.product.business.manage.sync.base.ThirdMpSyncManage;

import java.util.List;
import java.util.concurrent.Future;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class MerchantProductDispacherListener {
    private static final Logger logger = LoggerFactory.getLogger(MerchantProductDispacherListener.class);

    @Autowired
    private ThirdMpSyncManage thirdMpSyncManage;

    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = MerchantProductDispacherEvent.class)
    public Future<?> onApplicationEvent(MerchantProductDispacherEvent event) {
        try {
            // The raw cast works because the event's only constructor takes exactly this pair
            // type.
            ImmutablePair<Long, List<String>> pair = (ImmutablePair)event.getSource();
            thirdMpSyncManage.thirdProductDispatch(pair.getLeft(), pair.getRight());
        } catch (Exception ex) {
            logger.error("下发三方店铺商品异常", ex);
        }
        return new AsyncResult(null);
    }
}
