/*
 * For every virtual stock config whose effective time matches the reference time, sets the
 * effectiveness flag on its detail rows. The reference time is the date in the parameter, or now
 * when there is none. Two passes run in order, one per effectiveness constant, and both use the
 * same time. Each pass pages through the matching configs and makes one update call per config.
 */
package com.calvatro.product.web.job.mp;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.calvatro.product.business.manage.stock.StoreVirtualStockConfigDetailService;
import com.calvatro.product.business.manage.stock.StoreVirtualStockConfigService;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.dto.stock.StoreVirtualStockConfigDTO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.util.date.DateUtils;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 虚拟库存生效配置
 */
@JobHandler(value = "storeVirtualStockConfigJob")
@Service
public class StoreVirtualStockConfigJob extends XxlJobHandler<String> {

    /**
     * A pass repeats only when a fetch returns exactly 200 configs; a shorter batch ends it.
     */
    private static final int PAGE_SIZE = 200;

    @Autowired
    private StoreVirtualStockConfigService storeVirtualStockConfigService;

    @Autowired
    private StoreVirtualStockConfigDetailService storeVirtualStockDetailConfigService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log("=> job启动，开始执行");
        long beginTime = System.currentTimeMillis();

        Date effectiveTime = new Date();
        // A non-empty parameter is parsed as a date and replaces the current time, so a run can be
        // evaluated as of another moment.
        if(StrUtil.isNotEmpty(param)) {
            effectiveTime = DateUtils.parse2Date(param);
        }

        this.execute(StockCommonConstant.VIRTUAL_STOCK_CONFIG_EFFECTIVE_1, effectiveTime);

        this.execute(StockCommonConstant.VIRTUAL_STOCK_CONFIG_EFFECTIVE_2, effectiveTime);

        XxlJobLogger.log("=> job执行完成！ 耗时：{} 毫秒", System.currentTimeMillis() - beginTime);
    }

    /**
     * Each iteration repeats the same query with the same arguments, then updates the details one
     * config id at a time.
     */
    private void execute (Integer isEffective, Date effectiveTime) {
        List<StoreVirtualStockConfigDTO> effectiveList;
        do {
            effectiveList = storeVirtualStockConfigService.listConfigByEffectiveTime(isEffective, effectiveTime);
            if(CollUtil.isEmpty(effectiveList)) {
                return;
            }

            for (StoreVirtualStockConfigDTO config : effectiveList) {
                storeVirtualStockDetailConfigService.batchUpdateIsEffectiveWithNewTx(config.getId(), isEffective);
            }

        }while (effectiveList.size() == PAGE_SIZE);
    }

    /**
     * Returns the raw string; the date is parsed in doExecuteOnCompanyId.
     */
    @Override
    protected String parseParam(String param) {
        // 不处理
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "虚拟库存是否生效配置";
    }
}
