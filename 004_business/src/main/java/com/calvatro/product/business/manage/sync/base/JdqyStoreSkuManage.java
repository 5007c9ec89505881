package com.calvatro.product.business.manage.sync.base;

import com.calvatro.product.model.po.sync.JdqyStoreSku;

import java.util.List;

/**
 * @ClassName JdqyStoreSkuManage
 */
public interface JdqyStoreSkuManage {

	/**
 	 * 条件查询JdqyStoreSku
	 */
 	List<JdqyStoreSku> queryJdqyStoreSkuByParam(JdqyStoreSku jdqyStoreSkuVO);
}
