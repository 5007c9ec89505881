/*
 * Carries changed platform brand records; ApplicationEvent needs a non-null source, so the
 * no-argument constructor passes a fixed string, and chained setters return the event.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.po.mp.base.BrandPO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.springframework.context.ApplicationEvent;

@Setter
@Getter
@Accessors(chain = true)
public class PlatformBrandChangeEvent extends ApplicationEvent {
    private List<BrandPO> brandList;

    public PlatformBrandChangeEvent() {
        super("PlatformBrandChangeEvent");
    }
}
