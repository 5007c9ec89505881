/*
 * Pushes pending stock sync records from SyncThirdProductService to the SYNC_STOCK topic. Each
 * pass fetches a batch of that type, sends it, then updates the sync status of its ids, and passes
 * repeat until a fetch returns an empty or null list.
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

@JobHandler(value = "thirdMpSyncStockJob")
@Service
public class ThirdMpSyncStockJob extends XxlJobHandler<String> {

    @Autowired
    private SyncThirdProductService syncProductService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception{
        List<SyncProductDataMqDTO> data = null;
        // Only an empty fetch stops the loop; if sent records were returned again, it would keep
        // sending them.
        do {
            data = syncProductService.getSyncProductDataByType(SyncProductDataEnum.SYNC_STOCK.getType());
            if (CollectionUtils.isNotEmpty(data)) {
                // Sending precedes the status update, so a send that throws leaves this batch's
                // status untouched.
                syncProductService.SendMQ(data, MqProduceTopicEnum.SYNC_STOCK);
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
        return "同步库存";
    }

}
