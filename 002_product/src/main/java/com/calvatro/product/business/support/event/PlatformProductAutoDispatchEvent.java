/*
 * Spring application event for platform product auto-dispatch: the source holds the product ids,
 * and a second list names the merchants allowed to list them.
 */
package com.calvatro.product.business.support.event;

import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * 平台商品自动分发
 */
public class PlatformProductAutoDispatchEvent extends ApplicationEvent {
    /**
     * 允许上架的商户列表
     */
    private List<Long> merchantIds;

    /**
     * Create a new ApplicationEvent.
     *
     * @param productIds  商品ID列表
     * @param merchantIds 允许上架的商户列表
     */
    public PlatformProductAutoDispatchEvent(List<Long> productIds, List<Long> merchantIds) {
        super(productIds);
        this.merchantIds = merchantIds;
    }

    /**
     * Returns the list given to the constructor; it is not copied.
     */
    public List<Long> getMerchantIds() {
        return merchantIds;
    }
}
