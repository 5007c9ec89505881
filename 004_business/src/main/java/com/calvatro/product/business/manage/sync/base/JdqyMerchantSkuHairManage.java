package com.calvatro.product.business.manage.sync.base;

import com.calvatro.product.model.po.sync.JdqyMerchantSkuHair;

import java.util.List;

/**
 * @ClassName JdqyMerchantSkuHairManage
 */
public interface JdqyMerchantSkuHairManage {

	/**
 	 * 条件查询JdqyMerchantSkuHair
	 */
 	List<JdqyMerchantSkuHair> queryJdqyMerchantSkuHairByParam(JdqyMerchantSkuHair jdqyMerchantSkuHairVO);
}
