package com.calvatro.product.business.newCache.event;

import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * Store product ids whose stock is to be pushed to the third-party channels.
 */
public class StoreProductStockPushEvent extends ApplicationEvent {

    private List<Long> productIdList;

    public StoreProductStockPushEvent(List<Long> productIdList) {
        super("StoreProductStockPushEvent");
        this.productIdList = productIdList;
    }

    public List<Long> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }
}
