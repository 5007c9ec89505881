/*
 * Contract for storing and querying warehouse stock synchronisation logs. A header log is saved
 * and later updated as a VO, each per-item detail log is saved as a PO entity, and the list query
 * takes a VO whose fields act as its filter.
 */
package com.calvatro.product.business.manage.stock.reality;

import com.calvatro.product.model.po.stock.ImWarehouseStockSyncDetailLogPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockSyncLogVO;

import java.util.List;

public interface ImWarehouseStockSyncLogManage {

    /**
     * 新建仓库库存同步日志表
     *
     * @param imWarehouseStockSyncLogVO
     */
    void saveImWarehouseStockSyncLogWithTx(ImWarehouseStockSyncLogVO imWarehouseStockSyncLogVO);

    /**
     * 新建仓库库存同步明细日志表
     *
     * @param imWarehouseStockSyncDetailLogPO
     */
    void saveImWarehouseStockSyncDetailLogWithTx(ImWarehouseStockSyncDetailLogPO imWarehouseStockSyncDetailLogPO);

    /**
     * 更新仓库库存同步日志表
     *
     * @param imWarehouseStockSyncLogVO
     */
    void updateImWarehouseStockSyncLogWithTx(ImWarehouseStockSyncLogVO imWarehouseStockSyncLogVO);

    /**
     * 根据条件批量查询仓库库存同步日志表
     *
     * @param imWarehouseStockSyncLogVO
     * @return
     */
    List<ImWarehouseStockSyncLogVO> listImWarehouseStockSyncLogByParam(ImWarehouseStockSyncLogVO imWarehouseStockSyncLogVO);
}
