/*
 * Inserts a batch of virtual stock sync detail log entries in one call.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImVirtualStockSyncDetailLogPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImVirtualStockSyncDetailLogMapper {
    /**
     * The list is bound as "imVirtualStockSyncLogList"; the mapped statement must iterate it under
     * that name.
     */
    void batchSaveImVirtualStockSyncDetailLog(@Param("imVirtualStockSyncDetailLogList") List<ImVirtualStockSyncDetailLogPO> imVirtualStockSyncDetailLogPOList);
}
