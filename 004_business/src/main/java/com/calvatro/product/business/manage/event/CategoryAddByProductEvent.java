/*
 * Spring application event whose source is a list of product IDs, which the listener sends on as a
 * store-category creation request.
 */
package com.calvatro.product.business.manage.event;

import java.util.List;

import org.springframework.context.ApplicationEvent;

public class CategoryAddByProductEvent extends ApplicationEvent {
    /**
     * @param mpIdList 商品ID列表，作为事件源
     */
    public CategoryAddByProductEvent(List<Long> mpIdList) {
        super(mpIdList);
    }
}
