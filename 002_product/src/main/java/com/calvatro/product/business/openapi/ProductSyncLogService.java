/*
 * Declares persistence calls for sync log records: adding one, saving error responses under a type
 * and batch code, two queries for waiting records, and batch or single updates that return counts.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;

import java.util.List;

public interface ProductSyncLogService {

    void add(ProductSyncLog productSyncLog);

    void saveLog(Integer type, List<SyncErrorResponse> errorResponseList, String batchCode);

    List<ProductSyncLog> queryWaitingSkuToProduct();

    List<ProductSyncLog> queryWaitingMedia();

    int batchUpdateRecord(List<ProductSyncLog> successList);

    int updateRecordWithTx(ProductSyncLog syncSkuLogPO);
}
