/*
 * Records new-SPU apply requests in the request-report table and forwards them to a remote
 * data-center endpoint, turning each returned remark into a negative status code. It also applies
 * approval notifications to stored reports and publishes the notification array to an MQ topic,
 * but only when nothing failed. It also pushes the product codes of given spuIds to a product-sync
 * topic. The apply and JSONArray-notify methods share a caller-supplied AtomicLong that counts
 * failures, and the notify method reads it to decide whether to send. The list-based notify
 * overload wraps the JSONArray one with a fresh counter and keeps only the failure entries.
 */
package com.calvatro.product.business.manage.mp.control.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.RequestReportPOBaseMapper;
import com.calvatro.product.business.manage.mp.control.RequestReportManage;
import com.calvatro.product.business.openapi.PlatformProductSyncService;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.NewSpuApprovalNotifyReq;
import com.calvatro.product.model.dto.mp.NewSpuApprovalNotifyResp;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.NewSpuApplyProcessEnum;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.RequestReportPO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class RequestReportManageImpl implements RequestReportManage {
    /**
     * Used only by sendSkuBySpu to push product codes to the sync topic.
     */
    @Resource
    private PlatformProductSyncService platformProductSyncService;
    /**
     * Looks up products by spuId for sendSkuBySpu.
     */
    @Resource
    private ProductInfoMapper productInfoMapper;
    /**
     * Reads, batch-inserts and updates the request-report rows used by the apply and notify
     * methods.
     */
    @Autowired
    RequestReportPOBaseMapper requestReportPOBaseMapper;
    private final Logger logger = LoggerFactory.getLogger(RequestReportManageImpl.class);
    /**
     * Base address of the remote service; the apply path is appended to it in processNewSpuApply.
     */
    @Value("${push.syncProductLog.url}")
    private String syncProductUrl;


    /**
     * 处理新品申请新页面 请求申请
     */
    @Override
    public List<Map<String, String>> processNewSpuApply(JSONArray jsonArray, AtomicLong remoteFlag) {
        // Holds one map per entry the remote endpoint returns; it stays empty when the call fails
        // or returns no data.
        List<Map<String, String>> resultList = new ArrayList<>();
        //检查请求去重

        List<RequestReportPO> requestList = Lists.newArrayList();
        // The first pass only collects sourceId/source pairs, so the stored rows can be fetched in
        // one query instead of one per entry.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            // Every element must be a JSONObject; any other element throws ClassCastException
            // here, outside the try block, so the exception reaches the caller.
            Map<String, String> dataMap = JSON.parseObject(jsonObject.toJSONString(),Map.class);
            String sourceId = dataMap.get("sourceId");
            String source = dataMap.get("source");
            RequestReportPO requestReportPO = new RequestReportPO();
            requestReportPO.setSourceId(sourceId);
            requestReportPO.setSource(source);
            requestList.add(requestReportPO);
        }
        // Stored rows for the collected pairs are fetched in a single call.
        List<RequestReportPO> requestReportPOList = requestReportPOBaseMapper.
                queryRequestReportBySource(requestList);
        Map<String, RequestReportPO> dbRequestReportMap = new HashMap<>();
        if(CollectionUtils.isNotEmpty(requestReportPOList)){
            // If two stored rows share a sourceId, the first one is kept;
            // rows are keyed by sourceId only, ignoring source.
            dbRequestReportMap = requestReportPOList.stream()
                    .collect(Collectors.toMap( RequestReportPO:: getSourceId, Function.identity(), (first, second) -> first));
        }
        // A single timestamp is shared by every row created in this call, so a batch has identical
        // create and update times.
        Date ctime = new Date();
        List<RequestReportPO> addRequestReportPOList = Lists.newArrayList();
        // Maps each sourceId already handled in this call to its new or stored row; the dedupe
        // check below reads it.
        Map<String, RequestReportPO> requestReportPOMap = new HashMap<>();
        List<Map<String, String>> sendList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            Map<String, String> dataMap = JSON.parseObject(jsonObject.toJSONString(),Map.class);
            String sourceId = dataMap.get("sourceId");
            // sourceIds already in the database or earlier in the same array are not added
            // again.
            if(!dbRequestReportMap.containsKey(sourceId) && !requestReportPOMap.containsKey(sourceId)){
                sendList.add(dataMap);
                String source = dataMap.get("source");
                // Example: for sourceIds A, A, B with B already stored, only the first A gets a
                // new row, and B is mapped to its stored row.
                RequestReportPO requestReportPO = new RequestReportPO();
                Long id = UuidUtils.getUuid();
                requestReportPO.setId(id);
                requestReportPO.setSource(source);
                requestReportPO.setSourceId(sourceId);
                // New rows start as an apply request in the wait-deal status.
                requestReportPO.setType(NewSpuApplyProcessEnum.NEW_SPU_APPLY_TYPE_APPLY.getCode());
                requestReportPO.setStatus(NewSpuApplyProcessEnum.NEW_SPU_APPLY_RESULT_WAIT_DEAL.getCode());
                requestReportPO.setSource(source);
                requestReportPO.setSourceId(sourceId);
                // The raw entry is kept as JSON on the row.
                requestReportPO.setRequestData(jsonObject.toJSONString());
                requestReportPO.setCreateTime(ctime);
                requestReportPO.setCreateTimeDb(ctime);
                requestReportPO.setUpdateTimeDb(ctime);
                requestReportPO.setUpdateTime(ctime);
                requestReportPOMap.put(sourceId, requestReportPO);
                addRequestReportPOList.add(requestReportPO);
            }else if(dbRequestReportMap.containsKey(sourceId)) {
                RequestReportPO requestReportPO = dbRequestReportMap.get(sourceId);
                requestReportPOMap.put(requestReportPO.getSourceId(), requestReportPO);
            }
        }

        //批量插入
        if(!addRequestReportPOList.isEmpty()){
            // The insert runs before the remote call and outside its try block. Rows stay saved
            // even if the call fails, and an insert exception skips the call entirely.
            requestReportPOBaseMapper.batchAdd(new BatchInsertParam<RequestReportPO>(addRequestReportPOList));
        }
      //调用接口
        try {
            String url = syncProductUrl + "/datacenter/spu/apiCenter/apply";
            logger.info(" request apiCenter/apply   parameter : {} ",jsonArray.toJSONString());
            // The full input array is posted, including entries that were deduplicated above.
            String response = HttpUtils.sendPostWithJson(url , jsonArray.toJSONString());
            Map<String, Object> resultMap = JSON.parseObject(response,Map.class);
            // A response without "success" throws NullPointerException on unboxing; the catch
            // below counts it as a failure.
            boolean success = (boolean)resultMap.get("success");
            String code = (String)resultMap.get("code");
            List<RequestReportPO> requestReportPOPersist = Lists.newArrayList();
            JSONArray dataArray = (JSONArray)resultMap.get("data");
            if(success && dataArray != null && dataArray.size() > 0){
                for (int i = 0; i < dataArray.size(); i++) {
                    Object jsonObject =  dataArray.get(i);
                    Map<String, String> dataMap = JSON.parseObject(JSON.toJSONString(jsonObject),Map.class);
                    // The remark is moved to the key "msg". A missing remark makes msg null, so
                    // contains throws; entries added before that point stay in resultList.
                    dataMap.put("msg", dataMap.get("remark"));
                    String msg = dataMap.get("remark");
                    dataMap.remove("remark");
                    // Remarks are matched by substring in this order, and the first match sets the
                    // status. A remark that matches none is added without a status being set here.
                    if(msg.contains("请求数据重复") || msg.contains("申请重复") ){
                        dataMap.put("status", "-1");
                    }else if(msg.contains("spu重复")){
                        dataMap.put("status", "-2");
                    }else if(msg.contains("数据不存在")){
                        dataMap.put("status", "-3");
                    }else if(msg.contains("超出范围")){
                        dataMap.put("status", "-4");
                    }else if(msg.contains("申请重复")){
                        dataMap.put("status", "-5");
                    }else if(msg.contains("缺少申请编码")){
                        dataMap.put("status", "-6");
                    }else if(msg.contains("系统缓存未开启")){
                        dataMap.put("status", "-7");
                    }
                    resultList.add(dataMap);
                }
            }

            // A response with success false counts as one failure, and its data is not read.
            if(!success){
                remoteFlag.incrementAndGet();
            }

        }catch (Exception e){
            logger.error(" remote interface /datacenter/spu/apiCenter/apply  invoke exception ",e);
            // Any exception in the call or in parsing adds exactly one to the counter.
            remoteFlag.incrementAndGet();
        }

        return resultList;
    }
    @Override
    public RequestReportPO  findRequestReportPoById(Long id) {
        // Queries by example with only the id set, and returns the first row or null.
        RequestReportPO requestReportPO = new RequestReportPO();
        requestReportPO.setId(id);
        List<RequestReportPO> requestReportPOList = this.requestReportPOBaseMapper.queryRequestReportPO(requestReportPO);
        if (!CollectionUtils.isEmpty(requestReportPOList)) {
            return requestReportPOList.get(0);
        } else {
            return null;
        }
    }

    @Override
    public List<RequestReportPO> findRequestReportPoByIds(List<String> ids) {
        // An empty id list returns a new empty list without a query.
        if (CollectionUtil.isEmpty(ids)) {
            return new ArrayList<>();
        }
        List<RequestReportPO> requestReportPOList = this.requestReportPOBaseMapper.queryRequestReportPOByIds(ids);
        return requestReportPOList;
    }
    /**
     * Reports an entry of the approval notification as failed (status 2) with the message, which
     * also goes, less its trailing space, into the error text; the failure count stops the MQ send.
     */
    private static void reportFailure(List<Map<String, String>> resultList, String sourceId, String message, StringBuilder errorMsg, AtomicLong remoteFlag) {
        Map<String, String> returnMap = new HashMap<>();
        returnMap.put("sourceId", sourceId);
        returnMap.put("status", "2");
        returnMap.put("message", message);
        errorMsg.append(message.trim());
        remoteFlag.incrementAndGet();
        resultList.add(returnMap);
    }

    @Override
    public List<Map<String, String>>  newSpuApprovalNotify(JSONArray jsonArray, AtomicLong remoteFlag,  StringBuilder errorMsg) {
        // Receives only failure entries, from reportFailure or from the update catch block.
        List<Map<String, String>> resultList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            // Values stay untyped here, so status and spuId keep their JSON types and the casts
            // below depend on them.
            Map<String, Object> dataMap = JSON.parseObject(JSON.toJSONString(jsonObject),Map.class);
            RequestReportPO requestReportPO = new RequestReportPO();
            String sourceId = (String)dataMap.get("sourceId");
            String remark = (String)dataMap.get("remark");
            // An invalid entry is reported and skipped; later entries are still processed.
            if(dataMap.get("status") == null || StringUtils.isEmpty(sourceId) || StringUtils.isEmpty(dataMap.get("status") + "")){
                reportFailure(resultList, sourceId, "入参不正确,检查status or  source ", errorMsg, remoteFlag);
                continue;
            }
            // A status sent as a string such as "1" passes the check above but throws
            // ClassCastException here; nothing in this method catches it, so the call is aborted.
            Integer status  = (Integer)dataMap.get("status");
            // Status 0 means rejection and is stored as 3, while 1 means approval and is stored as
            // 2; any other value is reported and skipped.
            if(status != 1 && status != 0){
                reportFailure(resultList, sourceId, "入参不正确,检查status or  source ", errorMsg, remoteFlag);
                continue;
            }
            RequestReportPO queryRequestReportPO = new RequestReportPO();
            // sourceId is read as the record id, and a non-numeric value throws
            // NumberFormatException. When no record is found, the entry is reported as a failure.
            queryRequestReportPO = this.findRequestReportPoById(Long.valueOf(sourceId));
            if(null != queryRequestReportPO){
                requestReportPO = queryRequestReportPO;
                try{
                    // The stored row is modified in place and then written back with the notified
                    // status and remark.
                    requestReportPO.setUpdateTime(new Date());
                    //审批拒绝
                    if(status == 0){
                        requestReportPO.setStatus(3);
                    }else {
                        // spuId is set only when its text is a signed integer with a non-zero
                        // first digit, such as 123 or -45; 0 or "abc" leaves it unchanged. A
                        // numeric string such as "123" passes the regex but fails the Integer
                        // cast, and the catch below reports it.
                        if(dataMap.get("spuId") != null && (dataMap.get("spuId") + "").matches("(\\-|\\+)?[1-9]{1}\\d*")){
                            Integer spuId  = (Integer)dataMap.get("spuId");
                            requestReportPO.setSpuId(spuId);
                        }
                        requestReportPO.setStatus(2);
                    }
                    requestReportPO.setRemark(remark);
                    requestReportPOBaseMapper.updateRequestReportPO(requestReportPO);
                }catch (Exception e){
                    logger.error("updateRequestReportPO invoke  excepiton  ",e);
                    Map<String, String> returnMap = new HashMap<>();
                    returnMap.put("sourceId", sourceId);
                    returnMap.put("source", "1");
                    returnMap.put("status", "3");
                    resultList.add(returnMap);
                    errorMsg.append("updateRequestReportPO invoke  excepiton");
                    remoteFlag.incrementAndGet();
                }

                // The element of jsonArray is changed in place, so the MQ message carries the
                // stored source and sourceId. This also happens when the update failed.
                jsonObject.put("source", requestReportPO.getSource());
                jsonObject.put("sourceId", requestReportPO.getSourceId());
            }else {
                reportFailure(resultList, sourceId, "数据不存在", errorMsg, remoteFlag);
            }
        }
        try{
            // The counter also includes failures counted by the caller before this call, so one
            // bad entry blocks the whole batch. Example: three entries, one with an unknown id,
            // gives a counter of 1, so nothing is sent and resultList has one entry.
            if(remoteFlag.intValue() == 0 ){
                logger.info("sent mq msg  top : {}  ,  content :{} " , MqProduceTopicEnum.NEW_SPU_SYNC_NOTIFY_MQ,jsonArray.toJSONString());
                ProduceUtil.sendMq(MqProduceTopicEnum.NEW_SPU_SYNC_NOTIFY_MQ, jsonArray);
            }
        }catch (SendFailedException e){
            logger.error("mqsent exception ",e);
            // This failure entry has a null sourceId, since it belongs to the whole batch.
            reportFailure(resultList, null, "mqsent exception ", errorMsg, remoteFlag);
        }
        return resultList;
    }
    @Override
    public List<NewSpuApprovalNotifyResp> newSpuApprovalNotify(List<NewSpuApprovalNotifyReq> reqList) {
        // The beans become a JSONArray through a JSON round trip. A fresh counter and builder make
        // the MQ gate depend only on this batch, and the collected error text is discarded.
        List<Map<String, String>> failures = newSpuApprovalNotify(JSON.parseArray(JSON.toJSONString(reqList)), new AtomicLong(0), new StringBuilder());
        // An empty result means every entry was updated and the MQ send raised no
        // SendFailedException.
        return failures.stream().map(failure -> {
            NewSpuApprovalNotifyResp resp = new NewSpuApprovalNotifyResp();
            resp.setSourceId(failure.get("sourceId"));
            resp.setMessage(failure.get("message"));
            return resp;
        }).collect(Collectors.toList());
    }

    @Override
    public void sendSkuBySpu(Collection<Integer> spuIdset) {
        try{
            // A null or empty input is logged and returns without a query.
            if(CollectionUtils.isEmpty(spuIdset)){
                logger.info("spuIdset is empty");
                return;
            }
            List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new QueryParam().in("spuId", spuIdset));
            if(!CollectionUtils.isEmpty( productInfoPOList)){
                // Collecting into a set removes duplicate product codes before the sync call.
                Set<String> codeSet = productInfoPOList.stream().map(ProductInfoPO::getCode).collect(Collectors.toSet());
                platformProductSyncService.syncPlatformProductToMQCustom(new ArrayList<>(codeSet) ,
                        MqProduceTopicEnum.STANDARD_PRODUCT_SYNC_MQ.getCode());
            }else {
                logger.info("sku set is empty");
            }
        }catch(Exception e){
            logger.error("sendSkuBySpu occur exception " + e.getMessage(), e);
        }
    }

}
