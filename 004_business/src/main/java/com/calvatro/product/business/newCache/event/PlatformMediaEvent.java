/*
 * Carries media cache work for PlatformEventListener: with type "cleanAndCreate" (the default) it
 * reads the codes list; with "update" it reads mediaList and stores it under the single code
 * field.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.po.mp.MerchantProdMediaPO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.springframework.context.ApplicationEvent;

@Setter
@Getter
@Accessors(chain = true)
public class PlatformMediaEvent extends ApplicationEvent {

    private List<String> codes;

    public PlatformMediaEvent() {
        super("PlatformMediaEvent");
    }

    private String type = "cleanAndCreate";

    private List<MerchantProdMediaPO> mediaList;

    private String code;
}
