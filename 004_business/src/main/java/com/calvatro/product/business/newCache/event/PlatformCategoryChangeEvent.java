/*
 * Carries changed category records; PlatformEventListener clears each cached category by id and
 * then writes it again, and setters chain for fluent construction.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.po.mp.base.CategoryPO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.springframework.context.ApplicationEvent;

@Setter
@Getter
@Accessors(chain = true)
public class PlatformCategoryChangeEvent extends ApplicationEvent {
    private List<CategoryPO> categoryList;

    public PlatformCategoryChangeEvent() {
        super("PlatformBrandChangeEvent");
    }
}
