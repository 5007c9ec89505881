/*
 * Declares the service for tasks that assign an ERP warehouse's stock to online channels, a
 * Long-keyed IBaseService over ChannelStockAssignTaskPO. Besides paging and lookup by task id, it
 * covers the task lifecycle of save, detail save, status update and delete. It also reads ERP
 * stock for a third-party product code and reports stock frozen under a task by order.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskQueryDTO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskPO;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskFreezeOrderVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskFreezeStockVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * <p>
 * erp仓库线上渠道库存分配任务表 服务类
 * </p>
 *
 */
public interface ChannelStockAssignTaskService extends IBaseService<Long, ChannelStockAssignTaskPO, IEntity, ChannelStockAssignTaskPO, PageQueryArgs, QueryArgs> {


    PageVO<ChannelStockAssignTaskVO> page(ChannelStockAssignTaskQueryDTO queryDTO);

    ChannelStockAssignTaskVO getByTaskId(Long taskId);

    ErpWarehouseStockVO getErpStockInfo(String thirdProductCode);

    void save(ChannelStockAssignTaskPO po);

    /**
     * Takes a DTO with a task entity and returns a task entity.
     */
    ChannelStockAssignTaskPO saveDetail(ChannelStockAssignTaskDTO dto,ChannelStockAssignTaskPO po);

    void statusUpdate(ChannelStockAssignTaskPO po);

    void delete(ChannelStockAssignTaskPO po);

    /**
     * Counts the frozen stock for the task, narrowed by an order code and an order type.
     */
    ChannelStockAssignTaskFreezeStockVO countFreezeStockNum(ChannelStockAssignTaskPO po, String orderCode, Integer orderType);

    /**
     * Pages the orders holding frozen stock for the task; source, order number, page number and
     * page size come as separate arguments.
     */
    PageVO<ChannelStockAssignTaskFreezeOrderVO> orderFreezeDetailPage(ChannelStockAssignTaskPO po, Integer source, String orderNo, Integer pageNo, Integer pageSize);

    /**
     * Takes no arguments, so the tasks to stop are chosen inside the call.
     */
    void autoStopAssignTask();

}
