/*
 * Carries products and a business type to saveOrUpdateDeliveryCodeAndStock, which after commit
 * saves delivery codes and stock for them in batches of 100.
 */
package com.calvatro.product.business.newCache.event;

import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.List;

import org.springframework.context.ApplicationEvent;

public class StoreProductStockUpdateEvent extends ApplicationEvent {

    private List<ProductPO> productPOList;

    /**
     * Passed through unchanged to the stock save call; it may be null, and nothing here checks its
     * value.
     */
    private Integer businessType;

    public StoreProductStockUpdateEvent(List<ProductPO> productPOList, Integer businessType) {
        super("StoreProductStockUpdateEvent");
        this.productPOList = productPOList;
        this.businessType = businessType;
    }

    public List<ProductPO> getProductPOList() {
        return productPOList;
    }

    public void setProductPOList(List<ProductPO> productPOList) {
        this.productPOList = productPOList;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }
}
