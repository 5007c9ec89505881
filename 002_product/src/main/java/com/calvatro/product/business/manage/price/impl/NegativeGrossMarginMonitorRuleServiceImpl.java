/*
 * Spring service that gives the monitor-rule entity the generic operations of `OdyEntityService`,
 * bound to the rule mapper; the rule manage class uses it to load a rule by id before updating it.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.product.business.dao.price.NegativeGrossMarginMonitorRuleMapper;
import com.calvatro.product.business.manage.price.NegativeGrossMarginMonitorRuleService;
import com.calvatro.product.model.po.price.NegativeGrossMarginMonitorRulePO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginMonitorRuleVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class NegativeGrossMarginMonitorRuleServiceImpl extends OdyEntityService<NegativeGrossMarginMonitorRulePO, NegativeGrossMarginMonitorRuleVO, PageQueryArgs, QueryArgs, NegativeGrossMarginMonitorRuleMapper> implements NegativeGrossMarginMonitorRuleService {

    @Resource
    private NegativeGrossMarginMonitorRuleMapper mapper;

    @Override
    protected NegativeGrossMarginMonitorRuleMapper getMapper() {
        return mapper;
    }

}
