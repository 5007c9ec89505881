/*
 * Processes product sync log records taken from the message queue: each message holds a
 * ProductSyncLog whose requestData is a JSON array of PlatformProductSyncVO items to push through
 * PlatformProductSyncService. The listener removes duplicate codes and looks up which codes
 * already exist in product info. It then syncs the items one by one under a per-code lock and
 * gathers the SyncErrorResponse entries. Errors are enriched with monitor details, and errors for
 * codes not yet stored are published as monitor messages by sendMonitorMq. The record's status
 * fields are then written back through updateRecordWithTx. afterPropertiesSet creates, configures
 * and starts the consumer; destroy closes it.
 */
package com.calvatro.product.web.mq.mp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.manage.ProductSyncMonitorLogService;
import com.calvatro.product.business.openapi.PlatformProductSyncService;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.dto.monitor.ProductInfoMonitorDTO;
import com.calvatro.product.model.dto.monitor.ProductMonitorMsg;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.ProductSyncMonitorVO;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.support.base.db.Q;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

/**
 * 同步MQ任务
 */
@Component
public class DataCenterSyncPlatformConsumer implements InitializingBean, DisposableBean {

    /**
     * Created and started in afterPropertiesSet, closed in destroy.
     */
    private Consumer consumer;
    private final Logger logger = LoggerFactory.getLogger(DataCenterSyncPlatformConsumer.class);

    @Resource
    ProductSyncLogService productSyncLogService;

    @Resource
    PlatformProductSyncService platformProductSyncService;

    @Resource
    ProductSyncMonitorLogService productSyncMonitorLogService;

    @Resource
    private IProjectLock projectLock;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Override
    public void destroy() throws Exception {
        consumer.close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.PLATFORM_SYNC_DATACENTER, MqConsumerTopicEnum.PLATFORM_SYNC_DATACENTER);
        consumer.setListener(message -> {

            logger.info("标品下发处理开始 mqMsgId:{}", message.getMessageId());

            String content = message.getContent();

            logger.info("标品处理信息 {}", content);

            long totalStart = System.currentTimeMillis();
            // Sets the company id in SystemContext to a fixed constant before any lookup or sync
            // call for this message.
            SystemContext.setCompanyId(2915L);
            // These parses sit outside any try, so a malformed body or requestData throws out of
            // the listener before the record is updated.
            ProductSyncLog record = JSONObject.parseObject(content, ProductSyncLog.class);
            String requestData = record.getRequestData();
            List<PlatformProductSyncVO> vos = JSONArray.parseArray(requestData, PlatformProductSyncVO.class);

            // Removes duplicate codes, with the later item winning. For codes A, B, A the map
            // holds B and the second A, and vos becomes those two items in map order, not in
            // request order.
            Map<String, PlatformProductSyncVO> map = vos.stream().collect(Collectors.toMap(PlatformProductSyncVO::getCode, Function.identity(), (i1, i2) -> i2));
            vos = new ArrayList<>(map.values());

            // Codes found here already exist in product info. sendMonitorMq uses this map to leave
            // those codes out of monitor messages.
            Map<String, ProductInfoPO> productInfoPOMap = getProductInfoMap(map.keySet());

            XxlJobLogger.log("sku同步信息 主数据：{}", JSONObject.toJSONString(vos));

            List<SyncErrorResponse> errors = new ArrayList<>();
            for (PlatformProductSyncVO vo : vos) {
                long start = System.currentTimeMillis();
                try {
                    // Per-code lock waiting up to 5 seconds. A code whose lock is not taken
                    // is not synced and adds an error entry for that code.
                    if(projectLock.tryLock("sync:dataCenter:" + vo.getCode(), 5, TimeUnit.SECONDS)){
                        // Each item is sent in its own single-element list together with the
                        // shared record, and the returned errors are appended.
                        List<SyncErrorResponse> list = platformProductSyncService.syncPlatformProduct(record, Lists.newArrayList(vo));
                        errors.addAll(list);
                    } else {
                        errors.add(new SyncErrorResponse(vo.getCode(), Lists.newArrayList("获取同步锁超时")));
                    }
                } catch (Exception e) {
                    // An exception from the lock or the sync ends the whole message. The record is
                    // saved as failed with the serialized exception, the remaining codes are not
                    // synced and the summary step below never runs.
                    logger.info("下发异常 {} {} {}", JSONObject.toJSONString(vo), e.getCause(), content);
                    record.setErrorData(object2String(e));
                    record.setIsSuccess(0);
                    record.setPushStatus(0);
                    record.setJobRun(1);
                    productSyncLogService.updateRecordWithTx(record);
                    return;
                }finally {
                    // Runs before the return in the catch as well, so unlock is called for the key
                    // on every path out of the loop body.
                    projectLock.unlock("sync:dataCenter:" + vo.getCode());
                }

                logger.info("单个下发时长: {} ", System.currentTimeMillis() - start);
            }

            try {
                // An empty error list marks the record successful. A code skipped for a busy lock
                // counts as an error.
                if (CollectionUtils.isEmpty(errors)){
                    record.setIsSuccess(1);
                    record.setPushStatus(0);
                }else {
                    try {
                        //补充错误详情
                        List<String> skuIdList = errors.stream().map(SyncErrorResponse::getSkuId).collect(Collectors.toList());
                        // Re-parses requestData, so the monitor message and dataList see every
                        // original item, duplicates included, not the deduplicated list.
                        vos = JSONArray.parseArray(requestData, PlatformProductSyncVO.class);
                        // dataList keeps the request items whose code appears in some error. It is
                        // a separate list, so clearing vos below leaves it intact.
                        List<PlatformProductSyncVO> dataList = vos.stream().filter(item -> skuIdList.contains(item.getCode())).collect(Collectors.toList());
                        //同步标品监控
                        sendMonitorMq(productInfoPOMap, vos, errors);
                        vos.clear();

                        // The returned map is keyed by sku id. An error whose sku id has an entry
                        // gets that entry as JSON in its content; other errors stay unchanged.
                        Map<String, ProductSyncMonitorVO> productSyncMonitor = productSyncMonitorLogService.getProductSyncMonitor(dataList);
                        for (SyncErrorResponse error : errors) {
                            if (productSyncMonitor.containsKey(error.getSkuId())) {
                                error.setContent(JSONObject.toJSONString(productSyncMonitor.get(error.getSkuId())));
                            }
                        }
                    }catch (Exception exception){
                        logger.error("增加参数异常:{}", exception.getCause());
                    }
                    // Errors are serialized with Jackson through object2String, which yields an
                    // empty string if serialization fails.
                    record.setErrorData(object2String(errors));
                    record.setIsSuccess(0);
                    record.setPushStatus(0);
                }
            }catch (Exception e){
                logger.info("标品下发 {} 日志记录异常", record.getId());
            }finally {
                // Runs even when the status block throws, so once the loop completes jobRun is set
                // and the record is saved.
                record.setJobRun(1);
                productSyncLogService.updateRecordWithTx(record);
            }
            logger.info("标品下发处理结束 {}", System.currentTimeMillis() - totalStart);
        });

        consumer.start();
    }

    /**
     * Serializes any object to JSON with a fresh Jackson ObjectMapper. On a
     * JsonProcessingException it logs and returns an empty string instead of throwing.
     */
    public String object2String(Object object) {
        ObjectMapper objectMapper = new ObjectMapper();
        String errorDataStr = "";
        try {
            errorDataStr = objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException err) {
            logger.info("转型异常 {} {}", err.getCause(),object);
        }
        return errorDataStr;
    }

    /**
     * 获取已存在的标品map
     *
     * @param codes
     * @return
     */
    private Map<String, ProductInfoPO> getProductInfoMap(Collection<String> codes){
        // Loads only the id and code columns for the given codes and maps the rows by code,
        // keeping the first row when a code repeats. Empty input returns an empty mutable map
        // without querying, and a query with no rows also returns an empty map.
        if (CollectionUtils.isEmpty(codes)){
            return Maps.newHashMap();
        }
        List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().selects("id","code").in("code", codes));
        return CollectionUtils.isEmpty(productInfoPOList) ? Maps.newHashMap() : productInfoPOList.stream()
                                                                      .collect(Collectors.toMap(
                                                                              ProductInfoPO::getCode,
                                                                              Function.identity(),
                                                                              (i1, i2) -> i1));
    }

    /**
     * 发送标品同步失败监控消息
     * @param existMap, productSyncVOS, errors
     */
    private void sendMonitorMq(Map<String, ProductInfoPO> existMap, List<PlatformProductSyncVO> productSyncVOS,List<SyncErrorResponse> errors){

        // Builds one ProductInfoMonitorDTO with status 2 for each error whose sku id is non-empty
        // and absent from existMap. Each DTO carries the error messages and the matching request
        // item as JSON, and all of them are published in one ProductMonitorMsg on
        // PRODUCT_INFO_MONITOR_TOPIC.
        List<ProductInfoMonitorDTO> detail = Lists.newArrayList();
        try{
            if (CollectionUtils.isNotEmpty(errors)) {
                //已存在不处理
                List<SyncErrorResponse> addErrors = errors.stream()
                                                          .filter(item -> StringUtils.isNotEmpty(item.getSkuId()) && !existMap.containsKey(item.getSkuId()))
                                                          .collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(addErrors)) {
                    // When a code repeats in the request the later item wins, so requestBody shows
                    // the last submitted version of that code.
                    Map<String, PlatformProductSyncVO> requestDataMap = productSyncVOS.stream()
                                                                                      .collect(Collectors.toMap(
                                                                                              PlatformProductSyncVO::getCode,
                                                                                              Function.identity(),
                                                                                              (a, b) -> b));
                    for (SyncErrorResponse error : addErrors) {
                        ProductInfoMonitorDTO monitorDTO = new ProductInfoMonitorDTO();
                        monitorDTO.setCode(error.getSkuId());
                        monitorDTO.setStatus(2);
                        monitorDTO.setFailedMessage(JSONObject.toJSONString(error.getMsg()));
                        monitorDTO.setRequestBody(JSONObject.toJSONString(requestDataMap.get(error.getSkuId())));
                        detail.add(monitorDTO);
                    }
                }
            }
        } catch (Exception e) {
            // If assembly throws midway, the DTOs already added are still sent below.
            logger.error("标品同步组装监控mq数据异常", e);
        }
        if(CollectionUtils.isNotEmpty(detail)){
            ProductMonitorMsg<ProductInfoMonitorDTO> msg = new ProductMonitorMsg<>();
            msg.setDetail(detail);
            try {
                // A send failure is logged with the message and not rethrown, so it does not
                // change the sync record's outcome.
                ProduceUtil.sendMq(MqProduceTopicEnum.PRODUCT_INFO_MONITOR_TOPIC, msg);
            } catch (Exception e) {
                logger.error("发送标品同步监控mq异常 , msg : {}", JSONObject.toJSONString(msg), e);
            }
        }
    }

}
