/*
 * Scheduled job that, for each company, repeatedly fetches pending add-store-product sync records,
 * publishes each batch to the add-store-product message topic and then passes that batch's ids to
 * the service's sync-status update. It stops only when a fetch comes back empty or null. Each
 * batch is published before its status is updated.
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

@JobHandler(value = "thirdMpSyncStoreProduct")
@Service
public class ThirdMpSyncStoreProduct extends XxlJobHandler<String> {

    @Autowired
    private SyncThirdProductService syncProductService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int index, int total) throws Exception {
        // Declared outside the loop so that the while condition can test the most recent batch.
        List<SyncProductDataMqDTO> data = null;
        // Keep pulling pending store products until none are left
        do {
            // Fetches by the add-store-product type code only; the companyId, param, index and
            // total arguments play no part in which records are returned.
            data = syncProductService.getSyncProductDataByType(SyncProductDataEnum.ADD_STORE_PRODUCT.getType());
            if (CollectionUtils.isNotEmpty(data)) {
                syncProductService.SendMQ(data, MqProduceTopicEnum.ADD_STORE_PRODUCT);
                // Ids are taken in the order the batch was returned, e.g. a batch of three records
                // gives a list of three ids for the status update.
                List<Long> ids = data.stream().map(SyncProductDataMqDTO::getId).collect(Collectors.toList());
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
        // The task name is a fixed label and ignores the parameter.
        return "同步店铺商品";
    }

}
