/*
 * Spring component that stores itself in a static field once its dependencies are injected. This
 * lets static utility code reach the ApplicationContext and StoreProductStockManage.
 */
package com.calvatro.product.business.utils;

import com.calvatro.product.business.manage.stock.StoreProductStockManage;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class ServiceUtils {

    private static ServiceUtils serviceUtils;

    @Autowired
    private StoreProductStockManage storeProductStockManage;

    @Autowired
    private ApplicationContext applicationContext;

    @PostConstruct
    public void init() {
        // Until this runs, both static getters throw NullPointerException, so callers may only use
        // them after this bean is initialised.
        serviceUtils = this;
    }

    public static StoreProductStockManage getStoreProductStockManage() {
        return serviceUtils.storeProductStockManage;
    }

    public static ApplicationContext getApplicationContext() {
        return serviceUtils.applicationContext;
    }
}
