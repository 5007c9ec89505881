/*
 * Declares one operation that records a product sync attempt with its errors and request payload.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.common.SyncErrorResponse;

import java.util.List;

public interface ProductSyncLogService {

    void saveLog(Integer type, List<SyncErrorResponse> errors, String reqData) throws Exception;

}
