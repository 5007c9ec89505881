/*
 * Carries changed dictionary detail records; PlatformEventListener writes each under its parent
 * dictionary's cached name and skips details whose parent dictionary is not in the cache.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.po.mp.SkuDictDetailPO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.springframework.context.ApplicationEvent;

@Setter
@Getter
@Accessors(chain = true)
public class PlatformDictDetailChangeEvent extends ApplicationEvent {
    private List<SkuDictDetailPO> skuDictDetailList;

    public PlatformDictDetailChangeEvent() {
        super("PlatformDictChangeEvent");
    }
}
