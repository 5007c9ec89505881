/*
 * Spring service that implements JdqyStoreSkuManage by passing the JdqyStoreSku criteria object
 * unchanged to the mapper's selectJdqyStoreSku.
 */
package com.calvatro.product.business.manage.sync.base.impl;

import com.calvatro.product.business.dao.mp.JdqyStoreSkuMapper;
import com.calvatro.product.business.manage.sync.base.JdqyStoreSkuManage;
import com.calvatro.product.model.po.sync.JdqyStoreSku;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName JdqyStoreSkuManageImpl
 */
@Service
public class JdqyStoreSkuManageImpl implements JdqyStoreSkuManage {

	@Autowired
    private JdqyStoreSkuMapper jdqyStoreSkuMapper;

	/**
 	 * 条件查询JdqyStoreSku
	 */
 	@Override
	public List<JdqyStoreSku> queryJdqyStoreSkuByParam(JdqyStoreSku jdqyStoreSkuVO) {
        // Null or empty criteria reach the mapper as given, and its list is returned without
        // change.
        return jdqyStoreSkuMapper.selectJdqyStoreSku(jdqyStoreSkuVO);
	}
}
