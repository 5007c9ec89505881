/*
 * Drains pending SKU sync log records into platform products. It repeatedly asks
 * ProductSyncLogService for waiting records, parses each record's JSON request data into
 * PlatformProductSyncVO items, and passes them to PlatformProductSyncService. The outcome, either
 * success or serialized errors, is written back to each record. The company context is set to a
 * fixed constant first, so the incoming company id is not used. The loop ends only when a query
 * returns a null or empty list, so updated records must stop being returned as waiting, or the job
 * keeps fetching them.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.manage.ProductSyncMonitorLogService;
import com.calvatro.product.business.openapi.PlatformProductSyncService;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.ProductSyncMonitorVO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@JobHandler("loadSyncLogToProductJob")
@Service
public class LoadSyncLogToProductJob extends XxlJobHandler<String> {
    Logger logger = LoggerFactory.getLogger(LoadSyncLogToProductJob.class);

    @Resource
    ProductSyncLogService productSyncLogService;

    @Resource
    PlatformProductSyncService platformProductSyncService;

    @Resource
    ProductSyncMonitorLogService productSyncMonitorLogService;

    @Override
    public void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log(getTaskName(null) + "开始", new Object[0]);
        // The company context is pinned to CommonConstant.COMPANY_ID no matter which companyId the
        // scheduler passes in.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        List<ProductSyncLog> productSyncLogs = null;
        do{
            // Fetches a fresh batch on every pass. Records updated in the previous pass are
            // expected to no longer show up as waiting.
            productSyncLogs = productSyncLogService.queryWaitingSkuToProduct();
            XxlJobLogger.log("sku同步信息:" + JSONArray.toJSONString(productSyncLogs), new Object[0]);
            logger.info("sku同步信息:" + JSONArray.toJSONString(productSyncLogs));
            if (CollectionUtils.isNotEmpty(productSyncLogs)) {
                for (ProductSyncLog record : productSyncLogs) {
                    try {
                        String  requestData = record.getRequestData();
                        List<PlatformProductSyncVO> vos = parseArray(requestData);
                        XxlJobLogger.log("sku同步信息 主数据：{}", new Object[]{JSONObject.toJSONString(vos)});
                        long startTime = System.currentTimeMillis();
                        // A null or empty error list is treated as full success for the record.
                        List<SyncErrorResponse> errors = platformProductSyncService.syncPlatformProduct(record, vos);
                        XxlJobLogger.log("sku同步信息 耗时：{}", new Object[]{System.currentTimeMillis() - startTime});
                        XxlJobLogger.log("sku同步信息 返回：{}", new Object[]{JSONObject.toJSONString(errors)});
                        if (CollectionUtils.isEmpty(errors)) {
                            record.setIsSuccess(1);
                            record.setPushStatus(0);
                        } else {
                            try{
                                // Adds monitor data to each error. The request data is parsed
                                // again into a new list, filtered to items whose code equals an
                                // error's skuId, and each error whose skuId is found in the
                                // monitor map gets that entry, serialized to JSON, as its content.
                                List<String> skuIdList = errors.stream().map(SyncErrorResponse::getSkuId).collect(Collectors.toList());
                                vos = parseArray(requestData);
                                List<PlatformProductSyncVO> dataList = vos.stream().filter(item -> skuIdList.contains(item.getCode())).collect(Collectors.toList());
                                vos.clear();
                                Map<String,ProductSyncMonitorVO> productSyncMonitor = productSyncMonitorLogService.getProductSyncMonitor(dataList);
                                for (SyncErrorResponse error : errors) {
                                    if(productSyncMonitor.containsKey(error.getSkuId())){
                                        error.setContent(JSONObject.toJSONString(productSyncMonitor.get(error.getSkuId())));
                                    }
                                }
                            } catch (Exception e){
                                logger.error("增加参数异常:{}", e);
                            }

                            ObjectMapper objectMapper = new ObjectMapper();
                            // The error list is serialized with Jackson, not fastjson, before it
                            // is stored as the record's error data.
                            String errorDataStr = objectMapper.writeValueAsString(errors);
                            record.setErrorData(errorDataStr);
                            record.setIsSuccess(0);
                            record.setPushStatus(0);
                        }
                    } catch (Exception e) {
                        ObjectMapper objectMapper = new ObjectMapper();
                        String errorDataStr = objectMapper.writeValueAsString(e);
                        record.setErrorData(errorDataStr);
                        record.setIsSuccess(0);
                        record.setPushStatus(0);
                        logger.error("标品转运营商品异常:{}", e);
                    } finally {
                        record.setJobRun(1);
                        productSyncLogService.updateRecordWithTx(record);
                    }
                }
            }
        }while (CollectionUtils.isNotEmpty(productSyncLogs));

        XxlJobLogger.log(getTaskName(null) + "结束", new Object[0]);
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "标品SKU日志转运营商品";
    }

    /**
     * 逐条将请求数据转换为 PlatformProductSyncVO，转换失败的条目记录日志后跳过
     */
    private List<PlatformProductSyncVO> parseArray(String reqData) {
        List<PlatformProductSyncVO> platformProductSyncVOS = new ArrayList<>();
        // If the overall string is not a valid JSON array, fastjson throws here. That exception is
        // not caught in this method, so the caller's catch marks the whole record failed. A null
        // or empty result yields an empty list.
        List<JSONObject> res = JSON.parseArray(reqData, JSONObject.class);
        if (CollectionUtils.isNotEmpty(res)) {
            for (JSONObject jsonObject : res) {
                try {
                    PlatformProductSyncVO vo = JSON.toJavaObject(jsonObject, PlatformProductSyncVO.class);
                    platformProductSyncVOS.add(vo);
                } catch (Exception ex) {
                    logger.error("SKU标品数据异常，序列化失败{}{}", jsonObject, ex);
                }
            }
        }
        return platformProductSyncVOS;
    }
}
