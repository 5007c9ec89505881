/*
 * Serves paged product-level queries over channel stock assignment task details. It uses
 * PageHelper to paginate the mapper's productPage query and wraps the rows and total count in a
 * PageVO. Other entity operations come from the OdyEntityService base, which receives the mapper
 * through getMapper.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskDetailMapper;
import com.calvatro.product.business.manage.stock.ChannelStockAssignTaskDetailService;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailQueryDTO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskDetailPO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskDetailVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChannelStockAssignTaskDetailServiceImpl extends OdyEntityService<ChannelStockAssignTaskDetailPO, ChannelStockAssignTaskDetailVO, PageQueryArgs, QueryArgs, ChannelStockAssignTaskDetailMapper>
        implements ChannelStockAssignTaskDetailService {

    @Autowired
    private ChannelStockAssignTaskDetailMapper mapper;

    /**
     * Supplies the injected mapper to the base entity service.
     */
    @Override
    protected ChannelStockAssignTaskDetailMapper getMapper() {
        return mapper;
    }

    @Override
    public PageVO<ChannelStockAssignTaskDetailVO> productPage(ChannelStockAssignTaskDetailQueryDTO param) {
        // startPage binds only to the next query on the current thread, so nothing may run between
        // it and mapper.productPage.
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<ChannelStockAssignTaskDetailVO> resultList = mapper.productPage(param);
        return new PageVO<>(resultList.getTotal(), resultList);
    }
}
