/*
 * Pushes pending on-sale status sync records from SyncThirdProductService to the SYNC_ONSALE
 * topic. Each pass fetches records of that type, sends them, then updates the sync status of their
 * ids; this repeats until a fetch returns an empty or null list.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.manage.SyncThirdProductService;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.SyncProductDataEnum;
import com.calvatro.product.model.mqdto.SyncProductDataMqDTO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler(value = "thirdMpSyncSaleStatusJob")
@Service
public class ThirdMpSyncSaleStatusJob extends XxlJobHandler<String> {

    @Autowired
    private SyncThirdProductService syncProductService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception{
        List<SyncProductDataMqDTO> data = null;
        // Termination depends only on the fetch returning nothing, so records still returned after
        // the status update would keep the loop going.
        do {
            data = syncProductService.getSyncProductDataByType(SyncProductDataEnum.SYNC_ONSALE.getType());
            if (CollectionUtils.isNotEmpty(data)) {
                // The status update runs only after a successful send; an exception here skips it
                // for this batch.
                syncProductService.SendMQ(data, MqProduceTopicEnum.SYNC_ONSALE);
                List<Long> ids = data.stream().map(e -> e.getId()).collect(Collectors.toList());
                syncProductService.updateThirdMpSyncStatus(ids);
            }
        } while (CollectionUtils.isNotEmpty(data));
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "同步上架状态";
    }

}
