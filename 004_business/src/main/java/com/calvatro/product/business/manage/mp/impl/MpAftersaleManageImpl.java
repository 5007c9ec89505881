/*
 * Looks up the after-sales settings of one merchant product, limited to the company of the current
 * request context.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.mp.MerchantProdAftersaleMapper;
import com.calvatro.product.business.manage.mp.MpAftersaleManage;
import com.calvatro.product.model.po.mp.MerchantProdAftersalePO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpAftersaleManageImpl implements MpAftersaleManage {

    @Autowired
    private MerchantProdAftersaleMapper merchantProdAftersaleMapper;

    @Override
    public MerchantProdAftersalePO getMerchantProductAftersalesByMpId(Long mpId) {

        // The company id comes from SystemContext, so the same mpId can yield different rows for
        // different companies.
        Long companyId = SystemContext.getCompanyId();
        MerchantProdAftersalePO aftersale = merchantProdAftersaleMapper.getMerchantProductAftersalesByMpId(mpId, companyId);

        return aftersale;
    }
}
