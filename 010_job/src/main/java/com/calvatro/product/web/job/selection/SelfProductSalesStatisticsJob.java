/*
 * Runs daily sales statistics for self-operated products store by store. parseParam turns the job
 * parameter into a request with a statistics date and optional store ids, and fills in a default
 * date. doExecuteOnCompanyId asks SelfProductDailySalesService.getStoreIdList for matching stores.
 * It then calls statisticsDailySales once for each store this node owns, each time with a
 * single-store request for the same date.
 */
package com.calvatro.product.web.job.selection;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.dto.selection.SelfProductDailySalesDTO;
import com.calvatro.product.model.dto.selection.SelfProductSalesStatisticsJobReq;
import com.calvatro.product.smart.choose.service.SelfProductDailySalesService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@JobHandler(value = "selfProductSalesStatisticsJob")
public class SelfProductSalesStatisticsJob extends XxlJobHandler<SelfProductSalesStatisticsJobReq> {

    private final Logger log = LoggerFactory.getLogger(SelfProductSalesStatisticsJob.class);

    private final SelfProductDailySalesService selfProductDailySalesService;

    @Autowired
    public SelfProductSalesStatisticsJob(SelfProductDailySalesService selfProductDailySalesService) {
        this.selfProductDailySalesService = selfProductDailySalesService;
    }


    @Override
    protected void doExecuteOnCompanyId(Long companyId, SelfProductSalesStatisticsJobReq req, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log("SelfProductDailyTopStatisticsJob input:{}", JSON.toJSONString(req));
        // A null request comes from parseParam rejecting input that is not a JSON object or cannot
        // be parsed.
        if (Objects.isNull(req)) {
            XxlJobLogger.log("入参不能为空");
            return;
        }
        SelfProductDailySalesDTO dailySalesDTO = new SelfProductDailySalesDTO();
        dailySalesDTO.setStatisticsDate(req.getStatisticsDate());
        // The store ids in the request, if any, are passed together with the date as a filter when
        // choosing stores.
        dailySalesDTO.setStoreIdList(req.getStoreIdList());
        List<Long> storeIdList = selfProductDailySalesService.getStoreIdList(dailySalesDTO);
        if (CollUtil.isEmpty(storeIdList)) {
            XxlJobLogger.log("==> 没有满足条件的店铺！");
            return;
        }
        XxlJobLogger.log("==> 满足条件的店铺数量：{}，店铺Id：{} ", storeIdList.size(), storeIdList);
        log.info("==> 满足条件的店铺数量：{}，店铺Id：{} ", storeIdList.size(), JSONArray.toJSONString(storeIdList));
        for (Long storeId : storeIdList) {
            // Stores are split across nodes by id: with modTotal 4 and modIndex 2, store 10 runs
            // here (10 % 4 = 2), and store 11 is left to the node with modIndex 3.
            if (modTotal <= 1 || modIndex == Math.abs(storeId) % modTotal) {
                try {
                    XxlJobLogger.log("店铺 {} 正在执行", storeId);
                    log.info("店铺 {} 正在执行", storeId);
                    SelfProductDailySalesDTO request = new SelfProductDailySalesDTO();
                    // Each call covers one store, so a failure stays with that store; the catch
                    // below logs it and moves on to the next store.
                    request.setStoreIdList(Arrays.asList(storeId));
                    request.setStatisticsDate(req.getStatisticsDate());
                    selfProductDailySalesService.statisticsDailySales(request);

                } catch (Exception e) {
                    log.info("自营商品销量统计job异常:" + e.getMessage(), e);
                    XxlJobLogger.log("自营商品销量统计job异常:" + e.getMessage(), e);
                }
            } else {
                XxlJobLogger.log("==> 店铺 {} 广播到其他节点执行", storeId);
                log.info("==> 店铺 {} 广播到其他节点执行", storeId);
            }
        }
        XxlJobLogger.log("处理完成");
        log.info("处理完成");
    }


    @Override
    protected SelfProductSalesStatisticsJobReq parseParam(String input) {
        // Blank input defaults to a request dated DateUtil.getBeginDayOfYesterday, with no store
        // filter.
        if (StringUtils.isBlank(input)) {
            SelfProductSalesStatisticsJobReq req = new SelfProductSalesStatisticsJobReq();
            req.setStatisticsDate(DateUtil.getBeginDayOfYesterday());
            return req;
        } else {
            try {
                // Only a top-level JSON object is accepted; an array or scalar returns null, which
                // doExecuteOnCompanyId reports as empty input.
                Object value = new JSONTokener(input).nextValue();
                if (!(value instanceof JSONObject)) {
                    return null;
                }
                SelfProductSalesStatisticsJobReq req = JSON.parseObject(input, SelfProductSalesStatisticsJobReq.class);
                // A JSON object without statisticsDate falls back to the same yesterday default.
                if (Objects.isNull(req.getStatisticsDate())) {
                    req.setStatisticsDate(DateUtil.getBeginDayOfYesterday());
                }
                return req;
            } catch (Exception e) {
                // A parse error is logged by its message only and leads to a null request.
                logger.info(e.getMessage());
            }
        }
        return null;
    }
}
