/*
 * Pushes pending price sync records from SyncThirdProductService to the SYNC_PRICE topic. Each
 * pass fetches a batch of that type, sends it, then updates the sync status of its ids, repeating
 * until a fetch comes back empty or null.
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

@JobHandler(value = "thirdMpSyncPriceJob")
@Service
public class ThirdMpSyncPriceJob extends XxlJobHandler<String> {

    @Autowired
    private SyncThirdProductService syncProductService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception{
        List<SyncProductDataMqDTO> data = null;
        // The only exit is an empty fetch; records that kept appearing after the status update
        // would keep the loop running.
        do {
            data = syncProductService.getSyncProductDataByType(SyncProductDataEnum.SYNC_PRICE.getType());
            if (CollectionUtils.isNotEmpty(data)) {
                // If sending throws, the status update below is skipped and the exception leaves
                // the job.
                syncProductService.SendMQ(data, MqProduceTopicEnum.SYNC_PRICE);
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
        return "同步价格";
    }

}
