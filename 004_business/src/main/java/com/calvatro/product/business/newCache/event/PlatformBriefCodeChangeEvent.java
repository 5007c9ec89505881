/*
 * Carries changed product brief code records. PlatformEventListener clears and rewrites each cache
 * entry by the record's code, and the setters chain and return the event.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.springframework.context.ApplicationEvent;

@Setter
@Getter
@Accessors(chain = true)
public class PlatformBriefCodeChangeEvent extends ApplicationEvent {
    private List<ProductBriefCodePO> briefCodeList;

    public PlatformBriefCodeChangeEvent() {
        super("PlatformBriefCodeChangeEvent");
    }
}
