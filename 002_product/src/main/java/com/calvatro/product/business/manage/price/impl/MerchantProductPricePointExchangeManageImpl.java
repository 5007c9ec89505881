/*
 * Point-exchange entity service that gives the generic base its mapper, so inherited operations,
 * such as the updateFieldsByParamWithTx call the point manager uses, run against the exchange
 * table.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.product.business.dao.point.MerchantProductPricePointExchangeMapper;
import com.calvatro.product.business.manage.price.MerchantProductPricePointExchangeManage;
import com.calvatro.product.model.po.price.MerchantProductPricePointExchangePO;
import com.calvatro.product.model.vo.price.MerchantProductPricePointExchangeVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description: (MpPricePointExchange)
 */
@Service
public class MerchantProductPricePointExchangeManageImpl extends OdyEntityService<MerchantProductPricePointExchangePO, MerchantProductPricePointExchangeVO, PageQueryArgs, QueryArgs, MerchantProductPricePointExchangeMapper> implements MerchantProductPricePointExchangeManage {

    @Resource
    private MerchantProductPricePointExchangeMapper mapper;

    @Override
    protected MerchantProductPricePointExchangeMapper getMapper() {
        return this.mapper;
    }
}
