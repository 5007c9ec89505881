/*
 * Spring service that implements JdqyMerchantSkuHairManage by passing the same JdqyMerchantSkuHair
 * object to the mapper as the query criteria. It returns the mapper's list as is.
 */
package com.calvatro.product.business.manage.sync.base.impl;

import com.calvatro.product.business.dao.mp.JdqyMerchantSkuHairMapper;
import com.calvatro.product.business.manage.sync.base.JdqyMerchantSkuHairManage;
import com.calvatro.product.model.po.sync.JdqyMerchantSkuHair;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName JdqyMerchantSkuHairManageImpl
 */
@Service
public class JdqyMerchantSkuHairManageImpl implements JdqyMerchantSkuHairManage {

	@Autowired
    private JdqyMerchantSkuHairMapper jdqyMerchantSkuHairMapper;

	/**
 	 * 条件查询JdqyMerchantSkuHair
	 */
 	@Override
	public List<JdqyMerchantSkuHair> queryJdqyMerchantSkuHairByParam(JdqyMerchantSkuHair jdqyMerchantSkuHair) {
        // No filtering, paging or null check is added here, so every result and every exception
        // comes straight from the mapper.
        return jdqyMerchantSkuHairMapper.selectJdqyMerchantSkuHair(jdqyMerchantSkuHair);
	}
}
