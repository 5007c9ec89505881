/*
 * Runs a scheduled, per-company pass that computes top daily sales for stores whose top statistics
 * for a date are not yet done. parseParam turns the job parameter into a request and defaults the
 * statistics date to the start of yesterday. doExecuteOnCompanyId asks the sales service for
 * stores still flagged NO, then calls the service once for each store. When the job runs on
 * several nodes, each node takes only the stores whose id modulo the node count equals its own
 * index.
 */
package com.calvatro.product.web.job.selection;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.dto.selection.SelfProductDailySalesDTO;
import com.calvatro.product.model.dto.selection.SelfProductDailyTopStatisticsJobReq;
import com.calvatro.product.smart.choose.service.SelfProductDailySalesService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import ody.soa.product.constant.ProductConstant;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@JobHandler(value = "selfProductDailyTopStatisticsJob")
public class SelfProductDailyTopStatisticsJob extends XxlJobHandler<SelfProductDailyTopStatisticsJobReq> {

    private final Logger log = LoggerFactory.getLogger(SelfProductDailyTopStatisticsJob.class);

    /**
     * Single collaborator: it both selects the pending stores and performs the per-store
     * statistics.
     */
    private final SelfProductDailySalesService selfProductDailySalesService;

    @Autowired
    public SelfProductDailyTopStatisticsJob(SelfProductDailySalesService selfProductDailySalesService) {
        this.selfProductDailySalesService = selfProductDailySalesService;
    }

    /**
     * Passes the requested date and store ids to the service as filters; a null or empty result
     * ends the run before any statistics work.
     */
    @Override
    protected void doExecuteOnCompanyId(Long companyId, SelfProductDailyTopStatisticsJobReq input, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log("SelfProductDailyTopStatisticsJob input:{}",JSON.toJSONString(input));
        // 获取条件满足的门店
        SelfProductDailySalesDTO dailySalesDTO = new SelfProductDailySalesDTO();
        dailySalesDTO.setStatisticsDate(input.getStatisticsDate());
        dailySalesDTO.setStoreIdList(input.getStoreIdList());
        // 是否已统计最新销量 N
        dailySalesDTO.setTopStatisticsFlag(ProductConstant.NO);
        List<Long> storeIdList = selfProductDailySalesService.getStoreIdList(dailySalesDTO);
        if (CollUtil.isEmpty(storeIdList)) {
            XxlJobLogger.log("==> 没有满足条件的店铺！");
            return;
        }
        XxlJobLogger.log("==> 满足条件的店铺数量：{}，店铺Id：{} ", storeIdList.size(), storeIdList);
        log.info("==> 满足条件的店铺数量：{}，店铺Id：{} ", storeIdList.size(), JSONArray.toJSONString(storeIdList));
        // 循环处理满足条件的店铺
        for (Long storeId : storeIdList) {
            // 兼容分布式
            if (modTotal > 1 && modIndex != Math.abs(storeId) % modTotal) {
                // Sharding example: with modTotal 3 and modIndex 1, store 7 gives 7 % 3 = 1 and
                // runs here, while store 8 gives 2 and is left to the node with index 2. With
                // modTotal of 1 or less, every store runs on this node.
                XxlJobLogger.log("==> 店铺 {} 广播到其他节点执行", storeId);
                log.info("==> 店铺 {} 广播到其他节点执行", storeId);
                continue;
            }
            try {
                SelfProductDailySalesDTO request = new SelfProductDailySalesDTO();
                // Each call carries one store id, so a failure affects only that store's
                // statistics.
                request.setStoreIdList(Arrays.asList(storeId));
                request.setStatisticsDate(input.getStatisticsDate());
                request.setTopStatisticsFlag(ProductConstant.NO);
                selfProductDailySalesService.statisticsTopDailySales(request);
            } catch (Exception e) {
                // Errors are logged and swallowed so the loop goes on with the next store; this
                // method does not rethrow them.
                log.info("SelfProductDailyTopStatisticsJob异常:" + e.getMessage(), e);
                XxlJobLogger.log("SelfProductDailyTopStatisticsJob异常:" + e.getMessage(), e);
            }
        }
    }

    @Override
    protected SelfProductDailyTopStatisticsJobReq parseParam(String param) {
        // A blank parameter yields a request with only the date set, leaving the store list unset.
        if (StringUtils.isBlank(param)) {
            SelfProductDailyTopStatisticsJobReq req = new SelfProductDailyTopStatisticsJobReq();
            req.setStatisticsDate(DateUtil.getBeginDayOfYesterday());
            return req;
        } else {
            try {
                Object json = new JSONTokener(param).nextValue();
                // Valid JSON that is not an object, such as an array or a number, gives null
                // instead of a request.
                if (!(json instanceof JSONObject)) {
                    return null;
                } else {
                    SelfProductDailyTopStatisticsJobReq req = JSON.parseObject(param, SelfProductDailyTopStatisticsJobReq.class);
                    // 如果统计日期没有设置，则使用昨日
                    if (Objects.isNull(req.getStatisticsDate())) {
                        req.setStatisticsDate(DateUtil.getBeginDayOfYesterday());
                    }
                    return req;
                }
            } catch (Exception e) {
                // Malformed JSON also ends in null after the message is logged.
                logger.info("SelfProductDailyTopStatisticsJob occur exception:" + e.getMessage(), e.getMessage());
                XxlJobLogger.log("SelfProductDailyTopStatisticsJob occur exception:" + e.getMessage(), e.getMessage());
                return null;
            }
        }
    }
}
