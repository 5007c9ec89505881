/*
 * Declares three lookups that each take a MerchantProductVO as query parameters and return a list
 * of MerchantProductVO: one for series products and two for child products.
 */
package com.calvatro.product.business.manage.mp.collection;

import com.calvatro.product.model.vo.mp.MerchantProductVO;

import java.util.List;

public interface SerialMpManage {
	/**
	 * 查询所有系列品
	 */
	List<MerchantProductVO> listSerialProductByParam(MerchantProductVO merchantProductVO);

	/**
	 * 查询所有子品
	 */
	List<MerchantProductVO> listChildMerchantProductByParam(MerchantProductVO param);
	
	/**
	 * 查询所有子品
	 */
	List<MerchantProductVO> listChildMerchantProductByParam2(MerchantProductVO param);
}
