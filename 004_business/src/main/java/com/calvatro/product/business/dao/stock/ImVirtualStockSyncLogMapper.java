/*
 * Keeps virtual stock sync log records. It batch-inserts POs, lists VOs matched by a VO of
 * criteria, and updates a record from a VO. Reads and updates use the VO type, while inserts use
 * the PO type.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImVirtualStockSyncLogPO;
import com.calvatro.product.model.vo.stock.ImVirtualStockSyncLogVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImVirtualStockSyncLogMapper{

    /**
     * The list is bound as "imVirtualStockSyncLogList" for the mapped statement to iterate.
     */
    void batchSaveImVirtualStockSyncLog(@Param("imVirtualStockSyncLogList") List<ImVirtualStockSyncLogPO> imVirtualStockSyncLogPOList);

    List<ImVirtualStockSyncLogVO> listImVirtualStockSyncLogByParam(ImVirtualStockSyncLogVO imVirtualStockSyncLogDTO);

    void updateImVirtualStockSyncLog(ImVirtualStockSyncLogVO imVirtualStockSyncLogDTO);
}
