/*
 * Looks up one merchant product's description of a given type, scoping the query to the company id
 * that SystemContext holds for the current call.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.manage.mp.MpDescriptionManage;
import com.calvatro.product.model.vo.mp.MerchantProdDescribeVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpDescriptionManageImpl implements MpDescriptionManage {

    @Autowired
    private MerchantProdDescribeMapper merchantProdDescribeMapper;

    @Override
    public MerchantProdDescribeVO getMerchantProductDescriptionById(Long mpId, Integer describeType) {
        // The company id is passed on as read, and no default is put in when the context holds
        // none, unlike the media lookup in MpMediaManageImpl.
        Long companyId = SystemContext.getCompanyId();
        return merchantProdDescribeMapper.getMerchantProductDescriptionById(mpId, describeType, companyId);
    }
}
