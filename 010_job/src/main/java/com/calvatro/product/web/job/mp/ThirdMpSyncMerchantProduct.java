/*
 * Pushes pending add-merchant-product sync records from SyncThirdProductService to the
 * ADD_MERCHANT_PRODUCT topic. Each pass fetches records of that type, sends them, then updates the
 * sync status of their ids; passes repeat until a fetch returns an empty or null list.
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

@JobHandler(value = "thirdMpSyncMerchantProduct")
@Service
public class ThirdMpSyncMerchantProduct extends XxlJobHandler<String> {

    @Autowired
    private SyncThirdProductService syncProductService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception{
        List<SyncProductDataMqDTO> data = null;
        // The loop ends only on an empty fetch, so if sent records came back in the next fetch it
        // would not stop.
        do {
            data = syncProductService.getSyncProductDataByType(SyncProductDataEnum.ADD_MERCHANT_PRODUCT.getType());
            if (CollectionUtils.isNotEmpty(data)) {
                // Sending comes before the status update, so if it throws, that batch's status is
                // not updated.
                syncProductService.SendMQ(data, MqProduceTopicEnum.ADD_MERCHANT_PRODUCT);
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
        return "同步商家商品";
    }

}
