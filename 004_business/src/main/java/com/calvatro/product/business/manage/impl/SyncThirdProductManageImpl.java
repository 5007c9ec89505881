/*
 * Forwards product ids to the remote third-party product sync service as one batch upsert, tagged
 * with a data type, an operation type and optional per-product serial numbers; the shorter
 * overload sends an empty serial map.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.product.business.manage.SyncThirdProductManage;
import com.calvatro.soa.InputDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import ody.soa.product.ThirdMpSyncService;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SyncThirdProductManageImpl implements SyncThirdProductManage {

    private static final Logger log = LoggerFactory.getLogger(SyncThirdProductManageImpl.class);
    @Resource
    private ThirdMpSyncService thirdMpSyncService;

    @Override
    public void syncThirdMp(List<Long> productIds, int dateType, int opType) {
        // Passes an empty mutable map rather than null, so the DTO built by the other overload
        // still carries a serial map.
        syncThirdMp(productIds, new HashMap<>(), dateType, opType);
    }

    @Override
    public void syncThirdMp(List<Long> productIds, Map<Long, Long> productIdSerialNoMap, int dateType, int opType) {
        // A null or empty id list sends nothing.
        if (CollectionUtils.isEmpty(productIds)) {
            return;
        }
        try {
            InputDTO<ThirdMpSyncBatchUpsertDTO> input = new InputDTO<>();
            ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(productIds, dateType, opType);
            thirdMpSyncBatchUpsertDTO.setSerialNoMap(productIdSerialNoMap);
            input.setData(thirdMpSyncBatchUpsertDTO);

            thirdMpSyncService.batchUpsertThirdMpSync(input);
        } catch (Exception e) {
            // Any failure of the remote call is only logged; the caller gets no exception and no
            // signal that the sync was not sent.
            log.error("调用ThirdMpSyncBatchReadySyncRequest异常,{}", e);
        }

    }
}
