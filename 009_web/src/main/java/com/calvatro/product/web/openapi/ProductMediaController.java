/*
 * Handles media sync for platform products and the copying of that media to merchant products.
 * platformMediaSync hands the batch to StandardProductService and then publishes a
 * PlatformMediaEvent for the submitted SKU ids. It also writes a per-SKU monitor log with merged
 * error messages and records the request and its errors in the sync log. merchantProductMediaSync
 * either applies a supplied batch directly or, when the body is empty, replays pending media sync
 * log entries. It parses each stored request with parseArray and marks each entry as run, either
 * succeeded or failed.
 */
package com.calvatro.product.web.openapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.product.business.manage.ProductSyncMonitorLogService;
import com.calvatro.product.business.manage.StandardProductService;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.PlatformMediaEvent;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.enums.common.ProductSyncLogEnum;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ProductMediaController extends OpenApiController {

    private final Logger logger = LoggerFactory.getLogger(ProductMediaController.class);

    @Resource
    private StandardProductService productService;
    @Resource
    private ProductSyncLogService productSyncLogService;
    @Resource
    private ProductSyncMonitorLogService monitorLogService;

    /**
     * The event, the monitor log and the sync log are all written whether or not the sync threw.
     */
    @ApiOperation("运营商品图片视频同步")
    @PostMapping("/syncProductMedia")
    public BasicResult<List<SyncErrorResponse>> platformMediaSync(@RequestBody List<MerchantProdMediaVO> pos) {
        logger.info("媒体文件同步开始{}", JSONArray.toJSONString(pos));
        List<SyncErrorResponse> errors = new ArrayList<SyncErrorResponse>();
        try {
            // If syncPlatformMedia throws, the exception is logged and every submitted item is
            // reported as an error.
            errors = productService.syncPlatformMedia(pos);
        }catch (Exception ex){
            logger.error("标品媒体文件同步异常", ex);
            errors = SyncErrorResponse.buildSyncErrorResponses(pos, "标品媒体文件同步异常");
        }
        // The event lists every submitted SKU id, including failed ones, and repeats an id once
        // per media item that shares that SKU.
        List<String> codeList = pos.stream().map(MerchantProdMediaVO::getSkuId).collect(Collectors.toList());
        // 发送事件
        EventUtil.sendEvent(new PlatformMediaEvent().setCodes(codeList));
        // 记录日志
        Map<String, List<MerchantProdMediaVO>> skuMap = pos.stream().collect(Collectors.groupingBy(MerchantProdMediaVO::getSkuId));
        // Messages for errors that share a SKU are appended to one string with no separator, so
        // the monitor log gets a single combined entry per SKU.
        Map<String, String> errorMsg = new HashMap<>();
        for (SyncErrorResponse error : errors) {
            // The cast requires every error's data to be a MerchantProdMediaVO; any other type
            // throws ClassCastException here, after the event has already been sent and before
            // either log is written.
            MerchantProdMediaVO data = (MerchantProdMediaVO) error.getData();
            String msg = errorMsg.getOrDefault(data.getSkuId(), "");
            msg += error.getMsg();
            errorMsg.put(data.getSkuId(), msg);
        }
        // skuMap groups the submitted items by SKU so each SKU's items can be paired with its
        // merged error text; SKUs missing from errorMsg had no error.
        monitorLogService.saveMediaSynLog(skuMap, errorMsg);
        logger.info("媒体文件同步结束{}", JSONArray.toJSONString(errors));
        productSyncLogService.saveLog(ProductSyncLogEnum.PRODUCT_MEDIA.getCode(), errors, JSONArray.toJSONString(pos));
        return BasicResult.success(errors);
    }

    /**
     * A non-empty body is synced straight through, and any exception propagates to the caller. A
     * null or empty body switches to replaying the entries that queryWaitingMedia returns.
     */
    @ApiOperation("运营商品图片同步更新商家商品图片")
    @PostMapping("/merchantProductMediaSync")
    public BasicResult merchantProductMediaSync(@RequestBody List<MerchantProdMediaVO> vos) throws Exception {
        if (CollectionUtils.isNotEmpty(vos)) {
            productService.merchantProductMediaSync(vos);
            return BasicResult.success();
        }else{
            List<ProductSyncLog> logs = productSyncLogService.queryWaitingMedia();
            if (CollectionUtils.isEmpty(logs)) {
                return BasicResult.success();
            }
            for (ProductSyncLog log : logs) {
                String requestData = log.getRequestData();
                List<MerchantProdMediaVO> mediaVOS =parseArray(requestData);
                // Entries whose stored request parses to nothing are skipped and receive no update
                // at all.
                if (CollectionUtils.isNotEmpty(mediaVOS)) {
                    try {
                        productService.merchantProductMediaSync(mediaVOS);
                        log.setIsSuccess(1);
                    } catch (Exception ex) {
                        ObjectMapper objectMapper = new ObjectMapper();
                        // The exception object itself is serialized with Jackson and stored as the
                        // entry's error data.
                        String errorDataStr = objectMapper.writeValueAsString(ex);
                        log.setErrorData(errorDataStr);
                        log.setIsSuccess(0);
                        logger.error("标品转运营商品异常:{}", ex);
                    } finally {
                        // The finally block marks the entry as run and persists it on both success
                        // and failure; an exception thrown by updateRecordWithTx itself ends the
                        // loop and leaves the remaining entries unprocessed.
                        log.setJobRun(1);
                        productSyncLogService.updateRecordWithTx(log);
                    }
                }
            }
        }
        return BasicResult.success();
    }

    /**
     * Parses a stored request body into media VOs leniently. Malformed JSON yields an empty list,
     * and an element that fails to convert is logged and skipped while the rest are kept. For
     * example, a three-element array whose second object cannot convert returns two VOs.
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
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(res)) {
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
}
