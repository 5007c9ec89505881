/*
 * Carries a batch of products and a pop notify type to the notifyPop listener. After the
 * publishing transaction commits, that listener passes the type and the whole list to the pop
 * store product notify service.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.List;

import org.springframework.context.ApplicationEvent;

public class StoreProductPopNotifyEvent extends ApplicationEvent {

    private List<ProductPO> productPOList;

    private PopNotifyEnum popNotifyEnum;

    public StoreProductPopNotifyEvent(List<ProductPO> productPOList, PopNotifyEnum popNotifyEnum) {
        // A fixed name is the source because ApplicationEvent needs a non-null one.
        super("StoreProductPopNotifyEvent");
        this.popNotifyEnum = popNotifyEnum;
        this.productPOList = productPOList;
    }

    public List<ProductPO> getProductPOList() {
        return productPOList;
    }

    public void setProductPOList(List<ProductPO> productPOList) {
        this.productPOList = productPOList;
    }

    public PopNotifyEnum getPopNotifyEnum() {
        return popNotifyEnum;
    }

    public void setPopNotifyEnum(PopNotifyEnum popNotifyEnum) {
        this.popNotifyEnum = popNotifyEnum;
    }
}
