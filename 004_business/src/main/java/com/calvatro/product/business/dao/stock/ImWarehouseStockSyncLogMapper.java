/*
 * Stores sync log records that map warehouse stock to third-party codes. It saves one PO at a
 * time, lists VOs matched by a VO filter, and updates a record from a VO.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockSyncLogPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockSyncLogVO;

import java.util.List;

/**
 * <p>
 * 中台仓库同步第三方编码日志表 Mapper 接口
 * </p>
 *
 */
public interface ImWarehouseStockSyncLogMapper {

    void saveImWarehouseStockSyncLog(ImWarehouseStockSyncLogPO imWarehouseStockSyncLogPO);

    /**
     * The parameter VO serves as the filter and is also the element type of the result.
     */
    List<ImWarehouseStockSyncLogVO> listImWarehouseStockSyncLogByParam(ImWarehouseStockSyncLogVO imWarehouseStockSyncLogDTO);

    void updateImWarehouseStockSyncLog(ImWarehouseStockSyncLogVO imWarehouseStockSyncLogDTO);
}
