/*
 * Reads channel stock assignment tasks: a page, one task by id, and the frozen stock behind a
 * task, counted or paged by order.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskQueryDTO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskPO;
import com.calvatro.product.model.vo.stock.assign.TaskFreezeStockVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskFreezeOrderVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskFreezeStockVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskVO;
import com.github.pagehelper.Page;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ChannelStockAssignTaskMapper extends BaseJdbcMapper<ChannelStockAssignTaskPO, Long> {

    Page<ChannelStockAssignTaskVO> page(ChannelStockAssignTaskQueryDTO param);

    /**
     * Returns a single VO, so the statement must match at most one row.
     */
    ChannelStockAssignTaskVO getByTaskId(@Param("taskId") Long taskId);

    ChannelStockAssignTaskFreezeStockVO countFreezeStockNum(@Param("id") Long id, @Param("thirdProductCode") String thirdProductCode, @Param("orderCode") String orderCode, @Param("isActualStock") Integer isActualStock, @Param("inTransitWarehouseId") Long inTransitWarehouseId);

    /**
     * Returns a Page so PageHelper can attach totals when paging was started first.
     */
    Page<ChannelStockAssignTaskFreezeOrderVO> freezeOrderPage(@Param("id") Long id, @Param("thirdProductCode") String thirdProductCode, @Param("isActualStock") Integer isActualStock, @Param("orderCode") String orderCode, @Param("inTransitWarehouseId") Long inTransitWarehouseId);

    /**
     * list and object are bound by those names; the Object type leaves its shape entirely to the
     * mapping.
     */
    List<TaskFreezeStockVO> listTaskFreezeStock(@Param("list") List<Object> list, @Param("object") Object object);
}
