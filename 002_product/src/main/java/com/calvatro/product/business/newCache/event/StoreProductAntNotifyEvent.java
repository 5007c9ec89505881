/*
 * Carries a batch of products and a notify type to the notifyAnt listener. That listener runs
 * after the publishing transaction commits and uses both fields to record ant-channel standard
 * product changes.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.enums.mp.MayiStandardProductNotifyEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.List;

import org.springframework.context.ApplicationEvent;

public class StoreProductAntNotifyEvent extends ApplicationEvent {

    /**
     * May be null or empty, in which case the listener logs and returns without notifying.
     */
    private List<ProductPO> productPOList;

    private MayiStandardProductNotifyEnum mayiStandardProductNotifyEnum;

    public StoreProductAntNotifyEvent(List<ProductPO> productPOList, MayiStandardProductNotifyEnum mayiStandardProductNotifyEnum) {
        // ApplicationEvent needs a non-null source, so a fixed name is passed rather than the
        // publishing object.
        super("StoreProductAntNotifyEvent");
        this.productPOList = productPOList;
        this.mayiStandardProductNotifyEnum = mayiStandardProductNotifyEnum;
    }

    public MayiStandardProductNotifyEnum getMayiStandardProductNotifyEnum() {
        return mayiStandardProductNotifyEnum;
    }

    public void setMayiStandardProductNotifyEnum(MayiStandardProductNotifyEnum mayiStandardProductNotifyEnum) {
        this.mayiStandardProductNotifyEnum = mayiStandardProductNotifyEnum;
    }

    public List<ProductPO> getProductPOList() {
        return productPOList;
    }

    public void setProductPOList(List<ProductPO> productPOList) {
        this.productPOList = productPOList;
    }
}
