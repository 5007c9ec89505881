/*
 * Inserts a batch of warehouse stock sync detail log entries in one call.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockSyncDetailLogPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImWarehouseStockSyncDetailLogMapper{

    /**
     * The list is bound as "detailLogList" for the mapped statement to iterate.
     */
    void batchSaveImWarehouseStockSyncDetailLog(@Param("detailLogList") List<ImWarehouseStockSyncDetailLogPO> imWarehouseStockSyncDetailLogPOS);
}
