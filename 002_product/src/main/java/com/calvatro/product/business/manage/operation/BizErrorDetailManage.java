/*
 * Declares two operations that record per-item failure details, one from a store product dispatch
 * response and one from a combined product creation response.
 */
package com.calvatro.product.business.manage.operation;

import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.product.common.response.StoreProductDispatchResponse;

public interface BizErrorDetailManage {

    void batchSaveDispatchErrorDetailWithNewTx(StoreProductDispatchResponse param);

    void batchSaveCombineErrorDetailWithNewTx(CombineProductResponse param);
}
