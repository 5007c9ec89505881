/*
 * Runs a per-company daily sales statistics pass for third-party products as an XXL-Job handler,
 * spreading the work across several nodes. doExecuteOnCompanyId asks ThirdProductDailySalesService
 * for the qualifying product codes. It then calls the service's statistics method once per code
 * that hashes to this node. parseParam turns the raw job parameter into the request whose
 * statistics date flows into every per-code call, defaulting to the start of last week.
 */
package com.calvatro.product.web.job.selection;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.dto.selection.ThirdProductDailySalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductDailySalesStatisticsJobReq;
import com.calvatro.product.smart.choose.service.ThirdProductDailySalesService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 三方商品销量每日统计job.
 */
@Service
@JobHandler("thirdProductDailySalesStatisticsJob")
public class ThirdProductDailySalesStatisticsJob extends XxlJobHandler<ThirdProductDailySalesStatisticsJobReq> {

    private final Logger log = LoggerFactory.getLogger(ThirdProductDailySalesStatisticsJob.class);

    /**
     * Constructor-injected; supplies both the code list and the per-code statistics computation.
     */
    private final ThirdProductDailySalesService thirdProductDailySalesService;

    public ThirdProductDailySalesStatisticsJob(ThirdProductDailySalesService thirdProductDailySalesService) {
        this.thirdProductDailySalesService = thirdProductDailySalesService;
    }

    @Override
    protected void doExecuteOnCompanyId(Long companyId, ThirdProductDailySalesStatisticsJobReq req, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log("ThirdProductDailySalesStatisticsJob input: {}",JSON.toJSONString(req));
        // The start time only measures getCodeList; the elapsed time is logged right after that
        // call.
        long begin = System.currentTimeMillis();
        // 获取满足执行条件的标品
        List<String> codeList = thirdProductDailySalesService.getCodeList(req);
        // An empty or null code list ends the run before any statistics work or the end-of-job
        // log.
        if (CollUtil.isEmpty(codeList)) {
            XxlJobLogger.log("==> 没有满足条件的标品！");
            return;
        }
        XxlJobLogger.log("==> 满足条件的标品数量：{}，标品Id：{} ", codeList.size(), codeList);
        log.info("==> 满足条件的标品数量：{}，标品Id：{} ", codeList.size(), JSONArray.toJSONString(codeList));
        XxlJobLogger.log("ThirdProductDailySalesStatisticsJob getCodeList 耗时 : "+ (System.currentTimeMillis() - begin));
        logger.info("ThirdProductDailySalesStatisticsJob getCodeList 耗时 : "+ (System.currentTimeMillis() - begin));
        // 逐个执行
        for (String code : codeList) {
            // 是否无需本节点执行. 如果分节点 ，且任务是直接广播的，则非本节点无需执行
            if (modTotal > 1 && modIndex != Math.abs(code.hashCode()) % modTotal) {
                // Reached when the job is sharded and this node's index differs from abs(hashCode)
                // % modTotal. For example, with modTotal 3 a code hashing to -7 maps to 7 % 3 = 1,
                // so only node 1 processes it. With modTotal 1 every code runs here.
                XxlJobLogger.log("==> 标品 {} 广播到其他节点执行", code);
                log.info("==> 标品 {} 广播到其他节点执行", code);
                continue;
            }
            // Each code gets its own try, so one failing code is logged and the loop moves on to
            // the next instead of aborting the company's run.
            try {
                ThirdProductDailySalesDTO thirdProductDailySalesDTO = new ThirdProductDailySalesDTO();
                // A single-element list means the service computes statistics for exactly one code
                // per call.
                thirdProductDailySalesDTO.setCodeList(Arrays.asList(code));
                thirdProductDailySalesDTO.setStatisticsDate(req.getStatisticsDate());
                thirdProductDailySalesService.thirdProductDailySalesStatistics(thirdProductDailySalesDTO);
            } catch (Exception e) {
                log.info("thirdProductDailySalesStatisticsJob异常:"+ e.getMessage(), e);
                XxlJobLogger.log("thirdProductDailySalesStatisticsJob异常:"+e.getMessage(), e);
            }
        }
        XxlJobLogger.log("三方商品销量每日统计job结束");
        logger.info("三方商品销量每日统计job结束");
    }


    /**
     * 转换参数
     *
     * @param param 转换前
     * @return 转换后
     */
    @Override
    protected ThirdProductDailySalesStatisticsJobReq parseParam(String param) {
        // 接受的参数为空，默认查找上周的数据
        if (StringUtils.isBlank(param)) {
            ThirdProductDailySalesStatisticsJobReq jobReq = new ThirdProductDailySalesStatisticsJobReq();
            jobReq.setStatisticsDate(DateUtil.getBeginDayOfLastWeek());
            return jobReq;
        }
        try {
            // Peeking at the first JSON value rejects arrays and scalars with a null result before
            // fastjson maps the text onto the request.
            final Object value = new JSONTokener(param).nextValue();
            if (!(value instanceof JSONObject)) {
                return null;
            }
            ThirdProductDailySalesStatisticsJobReq req = JSON.parseObject(param, ThirdProductDailySalesStatisticsJobReq.class);
            // Explicit JSON without a statistics date gets the same last-week default as a blank
            // parameter.
            if (Objects.isNull(req.getStatisticsDate())) {
                req.setStatisticsDate(DateUtil.getBeginDayOfLastWeek());
            }
            return req;
        } catch (JSONException e) {
            // Malformed JSON is logged here and falls through to the null return below.
            logger.info("SelfProductDailyTopStatisticsJob occur exception:" + e.getMessage(), e.getMessage());
            XxlJobLogger.log("SelfProductDailyTopStatisticsJob occur exception:" + e.getMessage(), e.getMessage());
        }
        return null;
    }

}
