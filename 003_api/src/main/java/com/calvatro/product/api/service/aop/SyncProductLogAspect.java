/*
 * Wraps every method annotated with SyncProductLog so that each product sync call is recorded.
 * Before the call, request items with no serial number get one. After the call, it writes one log
 * row and exception rows for failed SKUs, then one sync record per request item. The annotation's
 * integer type decides which request and response classes are cast and which rows are written. One
 * id from UuidUtils serves as both the log row id and the group id of the sync records, which ties
 * them together. If saving the logs fails, the error is logged and the caller still gets the
 * target's output.
 */
package com.calvatro.product.api.service.aop;

import com.alibaba.fastjson.JSON;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.product.business.dao.mp.product.ThirdProductSyncLogMapper;
import com.calvatro.product.business.dao.mp.product.ThirdProductSyncMapper;
import com.calvatro.product.business.dao.mp.ProductOperationExceptionMapper;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.enums.common.SyncSystemSourceEnum;
import com.calvatro.product.model.enums.mp.product.ProductOperationEnum;
import com.calvatro.product.model.po.product.ProductOperationExceptionPO;
import com.calvatro.product.model.po.product.ThirdProductSyncLogPO;
import com.calvatro.product.model.po.product.ThirdProductSyncPO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.product.request.MdtUpdateMerchantProductCanSaleRequest;
import ody.soa.product.request.MdtUpdateMerchantProductStockRequest;
import ody.soa.product.request.MdtUpdateStoreProductCanSaleRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockStrategyRequest;
import ody.soa.product.request.SyncProductInfoAddMerchantProductRequest;
import ody.soa.product.request.SyncProductInfoAddStoreProductRequest;
import ody.soa.product.request.SyncProductInfoRequest;
import ody.soa.product.response.MdtProductInfoResponse;
import ody.soa.product.response.SyncProductInfoAddMerchantProductResponse;
import ody.soa.product.response.SyncProductInfoAddStoreProductResponse;
import ody.soa.product.response.SyncProductInfoResponse;
import ody.soa.product.response.SyncStoreProductInfoResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Holds no state between calls apart from the three injected mappers, so concurrent intercepted
 * calls share only those mappers.
 */
@Aspect
@Component
public class SyncProductLogAspect {

    private static final Logger logger = LoggerFactory.getLogger(SyncProductLogAspect.class);

    /**
     * Receives exactly one log row per intercepted call that returns normally, written by
     * createLog.
     */
    @Autowired
    private ThirdProductSyncLogMapper thirdProductSyncLogMapper;

    /**
     * Receives the batch of per-item sync records built by saveRecord; nothing is written for
     * types with no item records.
     */
    @Autowired
    private ThirdProductSyncMapper thirdProductSyncMapper;

    /**
     * Receives the failed-SKU rows from createLog, inserted as one batch per call and only when at
     * least one failure has a non-empty SKU id.
     */
    @Autowired
    private ProductOperationExceptionMapper productOperationExceptionMapper;


    /**
     * Matches any method carrying the SyncProductLog annotation, so all the advice below runs for
     * exactly those methods.
     */
    @Pointcut("@annotation(com.calvatro.product.api.service.aop.SyncProductLog)")
    public void pointcut() {

    }

    @Before("pointcut()")
    public void beForeMethod(JoinPoint joinPoint) {

    }

    /**
     * Assumes the intercepted method takes an InputDTO as its first argument and returns an
     * OutputDTO. A failed cast of the argument happens before proceed, so the target method never
     * runs in that case.
     */
    @Around("pointcut()")
    public Object aroundMethod(ProceedingJoinPoint point) throws Throwable {

        // The elapsed time logged below covers serial-number filling and the target call, but not
        // the log writes that follow.
        Long startTime = System.currentTimeMillis();
        try {
            InputDTO inputDTO = (InputDTO) point.getArgs()[0];
            MethodSignature methodSignature = (MethodSignature) point.getSignature();
            //获取被拦截的方法
            Method method = methodSignature.getMethod();
            SyncProductLog annotation = method.getAnnotation(SyncProductLog.class);
            //获取注解字段信息
            String value = annotation.value();
            // The type chooses the casts in the helpers: 3 to 6 share SyncProductInfoRequest, 1 is
            // the merchant add request, 2 is the store add request, and 11 to 16 are handled only
            // in createLog.
            Integer type = annotation.type();
            logger.info("type:{}  value:{}", type, value);
            // Serial numbers must be set before proceed, so the target and the later sync records
            // see the same values; the request items are changed in place.
            addSerialNoToInput(inputDTO, type);
            OutputDTO outputDTO = (OutputDTO) point.proceed();
            Long endTime = System.currentTimeMillis();
            logger.info("耗时 ：{}", endTime - startTime);
            // This single id becomes the log row id in createLog and the groupId of every record
            // in saveRecord, so one call's rows can be joined.
            Long id = UuidUtils.getUuid();
            // Log failures are swallowed here so a successful call is never turned into an error.
            // Because createLog runs first, a failure there also skips saveRecord.
            try {
                createLog(inputDTO, outputDTO, type, id);
                saveRecord(inputDTO, outputDTO, type, id);
            } catch (Exception e) {
                logger.error("保存同步日志失败", e);
            }
            return outputDTO;
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }

    @AfterReturning(pointcut = "pointcut()", returning = "outputDTO")
    public void afterMethod(JoinPoint point, OutputDTO outputDTO) {

    }


    /**
     * Gives each request item whose serial number is null a new id from UuidUtils; items that
     * already have one keep it. Types outside 1 to 6 are left untouched. A cast error or a null
     * data list is caught and logged at debug level only, and items handled before the failure
     * keep their new numbers.
     */
    private void addSerialNoToInput(InputDTO inputDTO, Integer type) {
        try {
            if (type == 3 || type == 4 || type == 5 || type == 6) {
                SyncProductInfoRequest request = (SyncProductInfoRequest) inputDTO.getData();
                for (SyncProductInfoRequest.SyncProductDataDTO data : request.getDataList()) {
                    if (data.getSerialNo() == null) {
                        long id = UuidUtils.getUuid();
                        data.setSerialNo(id);
                    }
                }
            } else if (type == 1) {
                SyncProductInfoAddMerchantProductRequest request = (SyncProductInfoAddMerchantProductRequest) inputDTO.getData();
                for (SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO data : request.getDataList()) {
                    if (data.getSerialNo() == null) {
                        long id = UuidUtils.getUuid();
                        data.setSerialNo(id);
                    }
                }
            } else if (type == 2) {
                SyncProductInfoAddStoreProductRequest request = (SyncProductInfoAddStoreProductRequest) inputDTO.getData();
                for (SyncProductInfoAddStoreProductRequest.SyncProductDataDTO data : request.getDataList()) {
                    if (data.getSerialNo() == null) {
                        long id = UuidUtils.getUuid();
                        data.setSerialNo(id);
                    }
                }
            }
        } catch (Exception e) {
            logger.debug("addSerialNoToInput 校验失败");
        }
    }


    /**
     * Picks merchantId, storeId and operationType from the request by type. Types 3 to 6 get no
     * operationType, so they write a log row but never exception rows. Type 16 reads nothing from
     * the request, so its merchant and store stay null.
     */
    private void createLog(InputDTO inputDTO, OutputDTO outputDTO, Integer type, Long id) {
        ThirdProductSyncLogPO po = new ThirdProductSyncLogPO();
        po.setId(id);
        Long merchantId = null;
        Long storeId = null;
        Integer operationType = null;
        if (type == 3 || type == 4 || type == 5 || type == 6) {
            SyncProductInfoRequest request = (SyncProductInfoRequest) inputDTO.getData();
            merchantId = request.getMerchantId();
            storeId = request.getStoreId();
        } else if (type == 1) {
            SyncProductInfoAddMerchantProductRequest request = (SyncProductInfoAddMerchantProductRequest) inputDTO.getData();
            merchantId = request.getMerchantId();
            operationType = ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE0.getCode();
        } else if (type == 2) {
            SyncProductInfoAddStoreProductRequest request = (SyncProductInfoAddStoreProductRequest) inputDTO.getData();
            merchantId = request.getMerchantId();
            storeId = request.getStoreId();
            operationType = ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE11.getCode();
        } else if (type == 11) {
            MdtUpdateMerchantProductCanSaleRequest request = (MdtUpdateMerchantProductCanSaleRequest) inputDTO.getData();
            merchantId = request.getMerchantId();
            operationType = ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE3.getCode();
        } else if (type == 12) {
            MdtUpdateStoreProductCanSaleRequest request = (MdtUpdateStoreProductCanSaleRequest) inputDTO.getData();
            merchantId = request.getMerchantId();
            storeId = request.getStoreId();
            operationType = ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE9.getCode();
        } else if (type == 13) {
            MdtUpdateMerchantProductStockRequest request = (MdtUpdateMerchantProductStockRequest) inputDTO.getData();
            merchantId = request.getMerchantId();
            operationType = ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE2.getCode();
        } else if (type == 14) {
            MdtUpdateStoreProductStockRequest request = (MdtUpdateStoreProductStockRequest) inputDTO.getData();
            merchantId = request.getMerchantId();
            storeId = request.getStoreId();
            operationType = ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE7.getCode();
        } else if (type == 15) {
            MdtUpdateStoreProductStockStrategyRequest request = (MdtUpdateStoreProductStockStrategyRequest) inputDTO.getData();
            merchantId = request.getMerchantId();
            storeId = request.getStoreId();
            operationType = ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE8.getCode();
        } else if (type == 16) {
            operationType = ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE16.getCode();
        }
        po.setMerchantId(merchantId);
        po.setStoreId(storeId);
        // The serialized request includes the serial numbers filled in before the call.
        po.setRequestData(JSON.toJSONString(inputDTO));
        po.setResponseData(JSON.toJSONString(outputDTO));
        po.setClientIp(inputDTO.getClientIp());
        po.setSysSource(SyncSystemSourceEnum.MDT.getCode());
        // Status is 1 when the response code is "0" and 0 for any other code; checkStatus below
        // uses a different scale (0 success, 2 failure) for sync records.
        Integer status = 0;
        if (outputDTO.getCode().equals("0")) {
            status = 1;
        }
        po.setStatus(status);
        po.setType(type);
        po.setCreateTime(new Date());
        //保存日志记录
        thirdProductSyncLogMapper.add(new InsertParam(po));
        // Exception rows need both a known operationType and non-null response data. The branch
        // follows operationType: type 1 reads the merchant add response, type 2 the store add
        // response, type 16 the store info response, and types 11 to 15 fall through to
        // MdtProductInfoResponse.
        if (Objects.nonNull(operationType) && outputDTO.getData() != null) {
            //保存更新失败返回数据
            Date ctime = new Date();
            // In each branch, fail entries with an empty SKU id are skipped, every row shares the
            // same ctime, and the batch insert happens only if the filtered list is non-empty.
            if (Objects.equals(operationType, ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE0.getCode())) {
                SyncProductInfoAddMerchantProductResponse response = (SyncProductInfoAddMerchantProductResponse) outputDTO.getData();
                List<SyncProductInfoAddMerchantProductResponse.FailData> failList = response.getFailList();
                if (CollectionUtils.isNotEmpty(failList)) {
                    List<ProductOperationExceptionPO> list = Lists.newArrayList();
                    for (SyncProductInfoAddMerchantProductResponse.FailData failData : failList) {
                        if (StringUtils.isEmpty(failData.getSkuId())) {
                            continue;
                        }
                        ProductOperationExceptionPO exceptionPO = getProductOperationExceptionPO(merchantId, storeId, operationType, failData.getSkuId(), failData.getReason(), ctime);
                        list.add(exceptionPO);
                    }
                    if (null != list && !list.isEmpty()) {
                        productOperationExceptionMapper.batchAdd(new BatchInsertParam(list));
                    }
                }
            } else if (Objects.equals(operationType, ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE11.getCode())) {
                SyncProductInfoAddStoreProductResponse response = (SyncProductInfoAddStoreProductResponse) outputDTO.getData();
                List<SyncProductInfoAddStoreProductResponse.FailData> failList = response.getFailList();
                if (CollectionUtils.isNotEmpty(failList)) {
                    List<ProductOperationExceptionPO> list = Lists.newArrayList();
                    for (SyncProductInfoAddStoreProductResponse.FailData failData : failList) {
                        if (StringUtils.isEmpty(failData.getSkuId())) {
                            continue;
                        }
                        ProductOperationExceptionPO exceptionPO = getProductOperationExceptionPO(merchantId, storeId, operationType, failData.getSkuId(), failData.getReason(), ctime);
                        list.add(exceptionPO);
                    }
                    if (null != list && !list.isEmpty()) {
                        productOperationExceptionMapper.batchAdd(new BatchInsertParam(list));
                    }
                }
            } else if (Objects.equals(operationType, ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE16.getCode())) {
                SyncStoreProductInfoResponse response = (SyncStoreProductInfoResponse) outputDTO.getData();
                List<SyncStoreProductInfoResponse.FailData> failList = response.getFailList();
                if (CollectionUtils.isNotEmpty(failList)) {
                    List<ProductOperationExceptionPO> list = Lists.newArrayList();
                    for (SyncStoreProductInfoResponse.FailData failData : failList) {
                        if (StringUtils.isEmpty(failData.getSkuId())) {
                            continue;
                        }
                        ProductOperationExceptionPO exceptionPO = getProductOperationExceptionPO(merchantId, storeId, operationType, failData.getSkuId(), failData.getReason(), ctime);
                        list.add(exceptionPO);
                    }
                    if (null != list && !list.isEmpty()) {
                        productOperationExceptionMapper.batchAdd(new BatchInsertParam(list));
                    }
                }
            } else {
                MdtProductInfoResponse response = (MdtProductInfoResponse) outputDTO.getData();
                List<MdtProductInfoResponse.FailData> failList = response.getFailList();
                if (CollectionUtils.isNotEmpty(failList)) {
                    List<ProductOperationExceptionPO> list = Lists.newArrayList();
                    for (MdtProductInfoResponse.FailData failData : failList) {
                        if (StringUtils.isEmpty(failData.getSkuId())) {
                            continue;
                        }
                        ProductOperationExceptionPO exceptionPO = getProductOperationExceptionPO(merchantId, storeId, operationType, failData.getSkuId(), failData.getReason(), ctime);
                        list.add(exceptionPO);
                    }
                    if (null != list && !list.isEmpty()) {
                        productOperationExceptionMapper.batchAdd(new BatchInsertParam(list));
                    }
                }
            }
        }
    }

    /**
     * Builds an exception row in its initial state: status 0 and operation count 0. The code field
     * holds the SKU id and the message holds the fail reason.
     */
    private ProductOperationExceptionPO getProductOperationExceptionPO(Long merchantId, Long storeId, Integer operationType, String skuId, String reason, Date ctime) {
        ProductOperationExceptionPO exceptionPO = new ProductOperationExceptionPO();
        exceptionPO.setMerchantId(merchantId);
        // A null storeId is stored as -1. This applies to types 1, 11, 13 and 16, which set no
        // store.
        exceptionPO.setStoreId(Objects.nonNull(storeId) ? storeId : -1L);
        exceptionPO.setOperationType(operationType);
        exceptionPO.setStatus(0);
        exceptionPO.setCreateTime(ctime);
        exceptionPO.setOperationCount(0);
        exceptionPO.setCode(skuId);
        exceptionPO.setExceptionMessage(reason);
        return exceptionPO;
    }


    /**
     * Builds one record per request item, but only for types 1 to 6; other types leave the list
     * empty and nothing is inserted. failMap maps each failed SKU id to its reason, with a null
     * reason stored as "", so checkStatus can look up each item.
     */
    private void saveRecord(InputDTO inputDTO, OutputDTO outputDTO, Integer type, Long groupId) {
        List<ThirdProductSyncPO> syncPOS = new ArrayList<>();

        Long id = groupId;
        Long merchantId = null;
        Long storeId = null;

        Map<String, String> failMap = new HashMap<>();
        if (type == 3 || type == 4 || type == 5 || type == 6) {
            SyncProductInfoRequest request = (SyncProductInfoRequest) inputDTO.getData();
            SyncProductInfoResponse response = (SyncProductInfoResponse) outputDTO.getData();
            if (response != null && CollectionUtils.isNotEmpty(response.getFailList())) {
                // When a SKU appears more than once in the fail list, the merge function keeps the
                // first reason.
                failMap = response.getFailList().stream().collect(Collectors.toMap(x -> x.getSkuId(), x -> x.getReason() == null ? "" : x.getReason(), (k1, k2) -> k1));
            }

            merchantId = request.getMerchantId();
            storeId = request.getStoreId();
            if (CollectionUtils.isNotEmpty(request.getDataList())) {
                for (SyncProductInfoRequest.SyncProductDataDTO dto : request.getDataList()) {
                    ThirdProductSyncPO syncPO = new ThirdProductSyncPO();
                    // An empty SKU id leaves the record's SKU unset, so checkStatus looks it up
                    // under the key "".
                    if (StringUtils.isNotEmpty(dto.getSkuId())) {
                        syncPO.setSkuId(dto.getSkuId());
                    }
                    syncPO.setPrice(dto.getPrice());
                    syncPO.setStock(dto.getStock());
                    syncPO.setSerialNo(dto.getSerialNo());
                    syncPO.setCanSale(dto.getCanSale());
                    syncPO.setGroupId(id);
                    syncPOS.add(syncPO);
                }
            }
        } else if (type == 1) {
            // Merchant-level add: storeId stays null and items carry no stock, so stock is not set
            // on these records.
            SyncProductInfoAddMerchantProductRequest request = (SyncProductInfoAddMerchantProductRequest) inputDTO.getData();
            merchantId = request.getMerchantId();
            SyncProductInfoAddMerchantProductResponse response = (SyncProductInfoAddMerchantProductResponse) outputDTO.getData();
            if (response != null && CollectionUtils.isNotEmpty(response.getFailList())) {
                failMap = response.getFailList().stream().collect(Collectors.toMap(x -> x.getSkuId(), x -> x.getReason() == null ? "" : x.getReason(), (k1, k2) -> k1));
            }
            if (CollectionUtils.isNotEmpty(request.getDataList())) {
                for (SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO dto : request.getDataList()) {
                    ThirdProductSyncPO syncPO = new ThirdProductSyncPO();
                    if (StringUtils.isNotEmpty(dto.getSkuId())) {
                        syncPO.setSkuId(dto.getSkuId());
                    }
                    syncPO.setSerialNo(dto.getSerialNo());
                    syncPO.setPrice(dto.getPrice());
                    syncPO.setCanSale(dto.getCanSale());
                    syncPO.setGroupId(id);
                    syncPOS.add(syncPO);
                }
            }
        } else if (type == 2) {
            SyncProductInfoAddStoreProductRequest request = (SyncProductInfoAddStoreProductRequest) inputDTO.getData();
            merchantId = request.getMerchantId();
            storeId = request.getStoreId();
            SyncProductInfoAddStoreProductResponse response = (SyncProductInfoAddStoreProductResponse) outputDTO.getData();
            if (response != null && CollectionUtils.isNotEmpty(response.getFailList())) {
                failMap = response.getFailList().stream().collect(Collectors.toMap(x -> x.getSkuId(), x -> x.getReason() == null ? "" : x.getReason(), (k1, k2) -> k1));
            }
            if (CollectionUtils.isNotEmpty(request.getDataList())) {
                for (SyncProductInfoAddStoreProductRequest.SyncProductDataDTO dto : request.getDataList()) {
                    ThirdProductSyncPO syncPO = new ThirdProductSyncPO();
                    if (StringUtils.isNotEmpty(dto.getSkuId())) {
                        syncPO.setSkuId(dto.getSkuId());
                    }
                    syncPO.setPrice(dto.getPrice());
                    syncPO.setSerialNo(dto.getSerialNo());
                    syncPO.setStock(dto.getStock());
                    syncPO.setCanSale(dto.getCanSale());
                    syncPO.setGroupId(id);
                    syncPOS.add(syncPO);
                }
            }
        }
        // Fields common to all records are stamped here instead of in each branch; every record
        // starts with push status 0 and gets its own createTime.
        if (CollectionUtils.isNotEmpty(syncPOS)) {
            for (ThirdProductSyncPO syncPO : syncPOS) {
                syncPO.setMerchantId(merchantId);
                syncPO.setStoreId(storeId);
                syncPO.setClientIp(inputDTO.getClientIp());
                syncPO.setSysSource(SyncSystemSourceEnum.MDT.getCode());
                syncPO.setType(type);
                syncPO.setCreateTime(new Date());
                syncPO.setPushStatus(0);
                if (StringUtils.isNotEmpty(syncPO.getReason()) && syncPO.getReason().length() > 500) {
                    String reason = syncPO.getReason().substring(0, 400);
                    syncPO.setReason(reason);
                }
                // Sets the final status and reason of each record from the overall response code
                // and failMap.
                checkStatus(syncPO, outputDTO, failMap);
            }
            //批量保存
            thirdProductSyncMapper.batchAdd(new BatchInsertParam(syncPOS));
        }
    }

    /**
     * Whole-call failure wins: any code other than "0" marks the record status 2 with the response
     * error message. Otherwise only SKUs in failMap get status 2 with their reason, and everything
     * else gets 0. Example: code "0" and failMap {"A": "no stock"} give item A status 2 with
     * reason "no stock", and item B status 0.
     */
    private void checkStatus(ThirdProductSyncPO syncPO, OutputDTO outPut, Map<String, String> failMap) {
        String sku = "";
        if (null != syncPO.getSkuId()) {
            sku = syncPO.getSkuId().toString();
        }
        if (!"0".equals(outPut.getCode())) {
            syncPO.setStatus(2);
            String reason = outPut.getErrorMessage();
            // Messages longer than 500 characters are cut to their first 400 characters; for
            // example, a 600-character message is stored as 400 characters.
            if (StringUtils.isNotEmpty(reason) && reason.length() > 500) {
                reason = reason.substring(0, 400);
            }
            syncPO.setReason(reason);
            return;
        }

        if (failMap.containsKey(sku)) {
            syncPO.setStatus(2);
            syncPO.setReason(failMap.get(sku));
            return;
        }

        syncPO.setStatus(0);

    }

}
