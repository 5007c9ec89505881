/*
 * Carries sku dictionary records to be written to the cache; type defaults to "cleanAndCreate",
 * but PlatformEventListener updates every record without reading the type at all.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.po.mp.SkuDictPO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.springframework.context.ApplicationEvent;

@Setter
@Getter
@Accessors(chain = true)
public class PlatformSkuDictChangeEvent extends ApplicationEvent {
    private List<SkuDictPO> skuDictList;

    public PlatformSkuDictChangeEvent() {
        super("PlatformSkuDictChangeEvent");
    }

    private String type = "cleanAndCreate";

}
