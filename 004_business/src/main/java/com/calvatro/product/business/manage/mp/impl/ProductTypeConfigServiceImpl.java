/*
 * Reads two product-type configuration lists from PageInfoManager under fixed keys, one for
 * pick-up card types and one for catering types, and returns each as a raw List unchanged.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.manage.mp.ProductTypeConfigService;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductTypeConfigServiceImpl implements ProductTypeConfigService {

	@Resource
	private PageInfoManager pageInfoManager;

	@Override
	public List getPickUpConfigList() {
		return pageInfoManager.getByKey("PICK_UP_CARD_TYPE", List.class);
	}

	@Override
	public List getCateringConfigList() {
		return pageInfoManager.getByKey("CATERING_TYPE", List.class);
	}
}
