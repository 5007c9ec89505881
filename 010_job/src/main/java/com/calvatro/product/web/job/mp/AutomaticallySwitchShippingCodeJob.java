/*
 * Runs as an XXL-Job handler that repeatedly asks SkuThirdCodeMappingMapper for a group of
 * zero-stock products. Each non-empty group goes to ImVirtualChannelStockManage, which switches
 * its shipping codes in a new transaction. Groups are requested with an increasing index and a
 * size of 500, and the run stops at the first group that comes back empty.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 定时切换
 */
@Component
@JobHandler(value = "automaticallySwitchShippingCodeJob")
public class AutomaticallySwitchShippingCodeJob extends XxlJobHandler<String> {

    @Resource
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Resource
    private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

    private static final Integer GROUP_SIZE = 500;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String s, int modTotal, int modIndex) throws Exception {
        Integer groupIndex = 0;
        Integer count = 0;
        int sum = 0;
        // The loop runs until a group returns zero rows, and sum logs the running total of rows
        // seen across all groups so far.
        do{
            List<ProductPO> zeroStockCodeList = skuThirdCodeMappingMapper.listZeroStockId(groupIndex, GROUP_SIZE);
            if(CollectionUtils.isNotEmpty(zeroStockCodeList)){
                //批量切换
                imVirtualChannelStockManage.switchingShippingCode2WithNewTx(zeroStockCodeList);
            }
            count = zeroStockCodeList.size();
            groupIndex++;
            logger.info("现在的总数据量为{}", sum += count);
        }while(count > 0);

    }

    @Override
    protected String parseParam(String param) {
        return param;
    }
}
