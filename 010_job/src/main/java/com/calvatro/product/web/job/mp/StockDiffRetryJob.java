/*
 * Runs stock difference calibration as a scheduled job. Each execution logs the request to both
 * the job log and the application log, then hands it to StockDiffService.calibrationStock. The
 * company and shard arguments supplied by the handler base are not used.
 */
package com.calvatro.product.web.job.mp;

import cn.hutool.core.util.StrUtil;

import com.alibaba.dubbo.common.logger.Logger;
import com.alibaba.dubbo.common.logger.LoggerFactory;
import com.alibaba.fastjson.JSON;
import com.calvatro.common.JSONUtil;
import com.calvatro.product.business.manage.StockDiffService;
import com.calvatro.product.model.dto.StockDiffJobReq;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@JobHandler(value = "stockDiffRetryJob")
public class StockDiffRetryJob extends XxlJobHandler<StockDiffJobReq> {

    private final Logger logger = LoggerFactory.getLogger(StockDiffRetryJob.class);

    @Autowired
    private StockDiffService stockDiffService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, StockDiffJobReq jobReq, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log("库存差异重试job:" + JSON.toJSONString(jobReq));
        logger.info("库存差异重试job:" + JSON.toJSONString(jobReq));
        stockDiffService.calibrationStock(jobReq);
    }

    @Override
    protected StockDiffJobReq parseParam(String input) {
        return StrUtil.isEmpty(input) ? new StockDiffJobReq() : JSONUtil.toEntity(input, StockDiffJobReq.class);
    }


}
