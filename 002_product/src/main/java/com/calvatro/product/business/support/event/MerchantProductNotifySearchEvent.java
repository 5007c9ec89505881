/*
 * Spring application event whose source is the list of product ids to report to search, consumed
 * by MerchantProductNotifySearchListener.
 */
package com.calvatro.product.business.support.event;

import java.util.List;

import org.springframework.context.ApplicationEvent;

public class MerchantProductNotifySearchEvent extends ApplicationEvent {

    /**
     * Create a new ApplicationEvent.
     *
     * @param productIds 商品ID列表
     */
    public MerchantProductNotifySearchEvent(List<Long> productIds) {
        super(productIds);
    }
}
