/*
 * Carries store product ids for a store product info cache event; type defaults to "clean", and
 * chained setters return the event for fluent building.
 */
package com.calvatro.product.business.newCache.event;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.springframework.context.ApplicationEvent;

@Setter
@Getter
@Accessors(chain = true)
public class StoreProductInfoEvent extends ApplicationEvent {
    private List<Long> storeProductIdList;

    public StoreProductInfoEvent() {
        super("storeProductInfoEvent");
    }

    private String type = "clean";
}
