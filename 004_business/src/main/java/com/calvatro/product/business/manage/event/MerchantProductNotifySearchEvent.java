/*
 * Event whose source is a list of Long ids; it adds nothing to the base event.
 */
package com.calvatro.product.business.manage.event;

import java.util.List;

import org.springframework.context.ApplicationEvent;

public class MerchantProductNotifySearchEvent extends ApplicationEvent {
    public MerchantProductNotifySearchEvent(List<Long> source) {
        super(source);
    }
}
