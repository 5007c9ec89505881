/*
 * Carries merchant product ids whose cache entries are affected; type defaults to "clean", and
 * Lombok's chained setters return the event so it can be built fluently.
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
public class MerchantProductInfoEvent extends ApplicationEvent {
    private List<Long> merchantProductIdList;

    public MerchantProductInfoEvent() {
        super("MerchantProductInfoEvent");
    }

    private String type = "clean";
}
