/*
 * Entity service for inventory plan detail rows with no behaviour of its own. It only supplies
 * ImInventoryPlanDetailMapper to the OdyEntityService base through getMapper, so each inherited
 * read and write runs against that mapper.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.dao.stock.ImInventoryPlanDetailMapper;
import com.calvatro.product.business.manage.stock.ImInventoryPlanDetailService;
import com.calvatro.product.model.po.stock.ImInventoryPlanDetailPO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanDetailVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ImInventoryPlanDetailServiceImpl extends OdyEntityService<ImInventoryPlanDetailPO, ImInventoryPlanDetailVO, PageQueryArgs, QueryArgs, ImInventoryPlanDetailMapper> implements ImInventoryPlanDetailService {

    @Resource
    private ImInventoryPlanDetailMapper mapper;

    @Override
    protected ImInventoryPlanDetailMapper getMapper() {return mapper;}
}
