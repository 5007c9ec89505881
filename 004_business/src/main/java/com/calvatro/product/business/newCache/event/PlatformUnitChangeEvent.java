/*
 * Carries changed calculation unit records; PlatformEventListener writes each straight to the
 * cache without clearing first, and an empty or null list makes it do nothing.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.po.mp.base.CalculationUnitPO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.springframework.context.ApplicationEvent;

@Setter
@Getter
@Accessors(chain = true)
public class PlatformUnitChangeEvent extends ApplicationEvent {
    private List<CalculationUnitPO> calculationUnitList;

    public PlatformUnitChangeEvent() {
        super("PlatformUnitChangeEvent");
    }
}
