/*
 * Carries calculation-unit cache work: type "clean" reads platformProductIds, type "update" (the
 * default) reads updateProductCalcs, and PlatformEventListener ignores whichever list does not
 * match the type.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.po.mp.MpCalcUnitPO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.springframework.context.ApplicationEvent;

@Setter
@Getter
@Accessors(chain = true)
public class PlatformProductCalcEvent extends ApplicationEvent {
    private List<Long> platformProductIds;
    private List<MpCalcUnitPO> updateProductCalcs;

    public PlatformProductCalcEvent() {
        super("PlatformProductCalcEvent");
    }

    private String type = "update";
}
