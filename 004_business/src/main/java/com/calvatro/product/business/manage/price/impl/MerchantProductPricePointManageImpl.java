/*
 * Gives basic entity access to merchant product point-price records by binding OdyEntityService to
 * MerchantProductPricePointMapper. It adds no logic of its own.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.product.business.dao.price.MerchantProductPricePointMapper;
import com.calvatro.product.business.manage.price.MerchantProductPricePointManage;
import com.calvatro.product.model.po.price.MerchantProductPricePointPO;
import com.calvatro.product.model.vo.price.MerchantProductPricePointVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MerchantProductPricePointManageImpl extends OdyEntityService<MerchantProductPricePointPO,
        MerchantProductPricePointVO, PageQueryArgs, QueryArgs, MerchantProductPricePointMapper> implements MerchantProductPricePointManage {
    /**
     * The base class calls this for all table access, and it returns the injected mapper declared
     * below.
     */
    @Override
    protected MerchantProductPricePointMapper getMapper() {
        return mapper;
    }

    @Resource
    private MerchantProductPricePointMapper mapper;


}
