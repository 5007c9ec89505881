/*
 * Contract for saving a batch of real-stock sync log records in one call.
 */
package com.calvatro.product.business.manage.product;

import com.calvatro.product.model.po.product.ImRealStockSyncLog;

import java.util.List;

public interface ImRealStockSyncLogManage {
    void saveImRealStockSyncLog(List<ImRealStockSyncLog> syncLogList);
}
