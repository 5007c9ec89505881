/*
 * Event whose source is a list of product ids, with the store id kept as a separate field.
 */
package com.calvatro.product.business.manage.event;

import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.context.ApplicationEvent;

public class StockChannelChangeEvent extends ApplicationEvent {
    private Long storeId;

    public StockChannelChangeEvent(Long storeId, Long productId) {
        // A single product id is wrapped in a one-element list, so the source is a list under both
        // constructors.
        this(storeId, Lists.newArrayList(productId));
    }

    public StockChannelChangeEvent(Long storeId, List<Long> productIds) {
        super(productIds);
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return this.storeId;
    }
}
