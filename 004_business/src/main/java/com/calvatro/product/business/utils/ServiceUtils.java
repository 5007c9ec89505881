/*
 * Spring component that publishes itself through a static field once injection is done, so static
 * helpers can reach the ApplicationContext and StoreProductStockManage.
 */
package com.calvatro.product.business.utils;

import com.calvatro.product.business.cache.stock.StoreProductStockManage;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * @Description 用于静态工具类中获取spring注入的bean
 */
@Component
public class ServiceUtils {

	private static ServiceUtils serviceUtils;

	@Autowired
	private StoreProductStockManage storeProductStockManage;

	@Autowired
	private ApplicationContext applicationContext;

	@PostConstruct
	public void init() {
		// Until this runs, the static getters throw NullPointerException because serviceUtils is
		// still null.
		serviceUtils = this;
	}

	public static StoreProductStockManage getStoreProductStockManage() {
		return serviceUtils.storeProductStockManage;
	}

	public static ApplicationContext getApplicationContext() {
		return serviceUtils.applicationContext;
	}

}
