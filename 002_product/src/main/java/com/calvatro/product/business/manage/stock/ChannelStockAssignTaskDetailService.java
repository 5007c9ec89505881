/*
 * Declares the service for channel stock assignment task detail rows, a Long-keyed IBaseService
 * over ChannelStockAssignTaskDetailPO whose view type is ChannelStockAssignTaskDetailVO, plus one
 * product page query.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailQueryDTO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskDetailPO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskDetailVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * <p>
 * 渠道库存分配任务明细 服务类
 * </p>
 *
 */
public interface ChannelStockAssignTaskDetailService extends IBaseService<Long, ChannelStockAssignTaskDetailPO, IEntity, ChannelStockAssignTaskDetailVO, PageQueryArgs, QueryArgs>{


    /**
     * Returns one page of task details for the given query DTO.
     */
    PageVO<ChannelStockAssignTaskDetailVO> productPage(ChannelStockAssignTaskDetailQueryDTO queryDTO);
}
