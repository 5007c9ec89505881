/*
 * Declares one batch upsert taking a request body, source, merchant id and update-check flag.
 */
package com.calvatro.product.business.manage;

import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;

public interface ThirdMpSyncManage {

    void upsertThirdMpSyncWithTx(ThirdMpSyncBatchUpsertDTO upsertBodyDto, String source, Long merchantId, Boolean checkUpdateInfo);
}
