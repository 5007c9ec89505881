/*
 * Carries changed product info records; the list field has package access, but Lombok still
 * generates public chained accessors, and the listener re-caches each record by code.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.po.mp.base.ProductInfoPO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.springframework.context.ApplicationEvent;

@Setter
@Getter
@Accessors(chain = true)
public class PlatformInfoChangeEvent extends ApplicationEvent {
    List<ProductInfoPO> productInfoList;

    public PlatformInfoChangeEvent() {
        super("PlatformInfoChangeEvent");
    }

}
