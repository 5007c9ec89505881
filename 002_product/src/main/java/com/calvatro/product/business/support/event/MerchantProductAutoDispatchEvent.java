package com.calvatro.product.business.support.event;

import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * mp自动分发
 *
 */
public class MerchantProductAutoDispatchEvent extends ApplicationEvent {

    /**
     * Create a new ApplicationEvent.
     *
     * @param productIds 商品ID列表
     */
    public MerchantProductAutoDispatchEvent(List<Long> productIds) {
        // The source is the product id list; the listener casts getSource() back to List<Long>.
        super(productIds);
    }
}
