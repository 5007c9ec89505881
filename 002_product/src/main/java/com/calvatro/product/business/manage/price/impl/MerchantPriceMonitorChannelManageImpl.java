/*
 * Implements the merchant price monitor channel service by extending OdyEntityService and
 * supplying it with the autowired MerchantPriceMonitorChannelMapper through getMapper.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.product.business.dao.price.MerchantPriceMonitorChannelMapper;
import com.calvatro.product.business.manage.price.MerchantPriceMonitorChannelManage;
import com.calvatro.product.model.po.price.MerchantPriceMonitorChannelPO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under this bean name, so name-based lookups resolve here.
 */
@Service("merchantPriceMonitorChannelManage")
public class MerchantPriceMonitorChannelManageImpl extends OdyEntityService<MerchantPriceMonitorChannelPO, MerchantPriceMonitorChannelPO, PageQueryArgs, QueryArgs, MerchantPriceMonitorChannelMapper> implements MerchantPriceMonitorChannelManage {


    @Autowired
    private MerchantPriceMonitorChannelMapper merchantPriceMonitorChannelMapper;

    /**
     * This override is the only place the base class gets the mapper, so the autowired field must
     * be set first.
     */
    @Override
    protected MerchantPriceMonitorChannelMapper getMapper() {
        return merchantPriceMonitorChannelMapper;
    }
}
