/*
 * Carries store product ids for a price cache event, with type defaulting to "clean" and priceType
 * left null unless a publisher sets it; setters chain.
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
public class StoreProductPriceEvent extends ApplicationEvent {
    private List<Long> storeProductIdList;

    public StoreProductPriceEvent() {
        super("StoreProductPriceEvent");
    }

    private String type = "clean";
    private String priceType;
}
