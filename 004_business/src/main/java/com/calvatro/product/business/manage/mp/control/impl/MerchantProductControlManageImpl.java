/*
 * Exposes the merchant-product control entity through the shared OdyEntityService base, which
 * supplies the generic entity operations; the class only binds the PO, VO and query-argument types
 * and hands the base its injected mapper.
 */
package com.calvatro.product.business.manage.mp.control.impl;

import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.manage.mp.control.MerchantProductControlManage;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.vo.mp.MerchantProductControlVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantProductControlManageImpl extends OdyEntityService<MerchantProductControlPO, MerchantProductControlVO, PageQueryArgs,
        QueryArgs, MerchantProductControlMapper> implements  MerchantProductControlManage{

    @Autowired private MerchantProductControlMapper controlMapper;

    /**
     * The base class reaches the data layer through this method, so it must return the injected
     * mapper.
     */
    @Override
    protected MerchantProductControlMapper getMapper(){
        return controlMapper;
    }
}
