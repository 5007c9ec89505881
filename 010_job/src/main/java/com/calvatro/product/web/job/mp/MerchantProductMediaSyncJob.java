/*
 * Processes product sync logs that are waiting for media and pushes their image data to merchant
 * products. Each log's request data is parsed as a JSON array of media entries and handed to the
 * product service in one call. After any log with at least one parsed entry, the log is marked as
 * run and saved, whether the sync succeeded or failed, with the failure serialised into its error
 * data. The raw job parameter is accepted but not used.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.product.business.manage.StandardProductService;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 处理待同步的图片同步日志，将图片数据同步到商家商品
 */
@JobHandler("merchantProductMediaSyncJob")
@Service
public class MerchantProductMediaSyncJob extends XxlJobHandler<String> {
    Logger logger = LoggerFactory.getLogger(LoadSyncLogToProductJob.class);
    @Resource
    ProductSyncLogService productSyncLogService;
    @Resource
    private StandardProductService productService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int index, int total) throws Exception {
        XxlJobLogger.log(getTaskName(null) + "开始");
        // With no waiting logs the method returns before writing the end log line.
        List<ProductSyncLog> logs = productSyncLogService.queryWaitingMedia();
        if (CollectionUtils.isEmpty(logs)) {
            return;
        }
        for (ProductSyncLog log : logs) {
            String requestData = log.getRequestData();
            List<MerchantProdMediaVO> mediaVOS = this.parseArray(requestData);
            // Logs whose data parses to an empty list are skipped and left unchanged, so they are
            // not marked as run.
            if (CollectionUtils.isNotEmpty(mediaVOS)) {
                try {
                    productService.merchantProductMediaSync(mediaVOS);
                } catch (Exception ex) {
                    // The exception is serialised by Jackson into a JSON string stored on the log.
                    ObjectMapper objectMapper = new ObjectMapper();
                    String errorDataStr = objectMapper.writeValueAsString(ex);
                    log.setErrorData(errorDataStr);
                    XxlJobLogger.log(getTaskName(null) + "标品转运营商品异常:" + ex.getMessage());
                    logger.error("标品转运营商品异常:{}", ex);
                } finally {
                    // Runs on both success and failure, so every attempted log is marked 1 and
                    // persisted even when the sync threw.
                    log.setJobRun(1);
                    productSyncLogService.updateRecordWithTx(log);
                }
            }
        }
        XxlJobLogger.log(getTaskName(null) + "结束");
    }

    /**
     * If the whole string fails to parse, an empty list is returned; if one element fails to
     * convert, only that element is dropped, e.g. three entries with one bad give two objects.
     */
    private List<MerchantProdMediaVO> parseArray(String reqData) {
        List<MerchantProdMediaVO> merchantProdMediaVOS = new ArrayList<>();
        List<JSONObject> res;
        try {
            res = JSON.parseArray(reqData, JSONObject.class);
        } catch (Exception ex) {
            logger.error("图片数据异常，解析失败{}", reqData, ex);
            return merchantProdMediaVOS;
        }
        if (CollectionUtils.isNotEmpty(res)) {
            for (JSONObject jsonObject : res) {
                try {
                    MerchantProdMediaVO vo = JSON.toJavaObject(jsonObject, MerchantProdMediaVO.class);
                    merchantProdMediaVOS.add(vo);
                } catch (Exception ex) {
                    logger.error("图片数据异常，序列化失败{}{}", jsonObject, ex);
                }
            }
        }
        return merchantProdMediaVOS;
    }

    @Override
    protected String parseParam(String s) {
        // The raw string is returned unchanged, and doExecuteOnCompanyId never reads it.
        return s;
    }
}
