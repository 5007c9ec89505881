/*
 * Supplies the generic OdyEntityService base with data access for negative gross margin monitor
 * channels. Every entity operation comes from the base class, which reaches the database through
 * the mapper returned by getMapper.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.product.business.dao.price.NegativeGrossMarginMonitorChannelMapper;
import com.calvatro.product.business.manage.price.NegativeGrossMarginMonitorChannelService;
import com.calvatro.product.model.po.price.NegativeGrossMarginMonitorChannelPO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginMonitorChannelVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class NegativeGrossMarginMonitorChannelServiceImpl extends
                OdyEntityService<NegativeGrossMarginMonitorChannelPO, NegativeGrossMarginMonitorChannelVO, PageQueryArgs, QueryArgs, NegativeGrossMarginMonitorChannelMapper> implements NegativeGrossMarginMonitorChannelService {

    @Resource
    private NegativeGrossMarginMonitorChannelMapper mapper;

    @Override
    protected NegativeGrossMarginMonitorChannelMapper getMapper() {
        return mapper;
    }

}
