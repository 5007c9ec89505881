package com.calvatro.product.business.support.event;

import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * <p>
 *  事件，按商品创建店铺分类
 */
public class CategoryAddByProductEvent extends ApplicationEvent {

    /**
     * Create a new ApplicationEvent.
     *
     * @param mpIdList 源对象
     */
    public CategoryAddByProductEvent(List<Long> mpIdList) {
        // The source is the mpId list; the listener casts getSource() back to List<Long>.
        super(mpIdList);
    }

}
