/*
 * Runs the Runnable carried by each StockFreezeEvent in a transaction phase, after commit by
 * default, so unlike a plain listener it waits on the publishing transaction.
 */
package com.calvatro.product.business.event;

import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class StockFreezeEventListener {

    @TransactionalEventListener(classes = StockFreezeEvent.class)
    public void onApplicationEvent(StockFreezeEvent event) {
        Runnable runnable = (Runnable) event.getSource();
        runnable.run();
    }
}
