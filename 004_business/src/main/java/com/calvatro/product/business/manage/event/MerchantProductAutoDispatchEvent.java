/*
 * Spring application event whose source is a list of product IDs; it adds no fields of its own.
 */
package com.calvatro.product.business.manage.event;

import java.util.List;

import org.springframework.context.ApplicationEvent;

public class MerchantProductAutoDispatchEvent extends ApplicationEvent {
    public MerchantProductAutoDispatchEvent(List<Long> productIds) {
        super(productIds);
    }
}
