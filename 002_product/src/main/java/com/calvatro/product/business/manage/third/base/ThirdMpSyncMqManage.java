/*
 * Builds third-party price and stock sync messages for store product ids and hands them to
 * ThirdSyncAsyncMqProduce for publishing. The message builders come from two places: a map keyed
 * by opType, filled from every MessageManage bean at construction, or, in sendMessage and
 * sendMessageSync, named Spring beans chosen by opType 1 (price) or 2 (stock). Each send path
 * builds a topic-to-messages map and strips price SKUs that must first go out as product syncs,
 * resending those ids through opType 0. It then remaps topics when compensation is requested and
 * publishes the result if it is non-empty. Every send path sets the company id on SystemContext
 * before building messages.
 */
package com.calvatro.product.business.manage.third.base;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.manage.third.price.PriceMessage;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.util.spring.SpringApplicationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import ody.soa.constant.CommonConstant;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.request.model.ThirdMpSyncRetryDTO;
import ody.soa.product.response.ThirdMpSyncRetryResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class ThirdMpSyncMqManage {
    private final static Logger log = LoggerFactory.getLogger(ThirdMpSyncMqManage.class);

    /**
     * Lookup from opType to its builder; if two beans report the same opType, the one later in the
     * injected list replaces the earlier one.
     */
    private final Map<Integer, MessageManage> messageManageMap;

    @Autowired
    private ThirdSyncAsyncMqProduce thirdSyncAsyncMqProduce;

    /**
     * Spring passes in the MessageManage beans, so an opType works with getMessage and
     * getMessageManage only if some bean returns it from getOpType.
     */
    public ThirdMpSyncMqManage(List<MessageManage> messageManageList) {
        messageManageMap = new HashMap<>();

        for (MessageManage messageManage : messageManageList) {
            messageManageMap.put(messageManage.getOpType(), messageManage);
        }
    }


    /**
     * Re-sends the store product ids in the retry list. The builder for the request's opType
     * receives the ids through retryLog, and its returned failures are this method's result. A
     * null or empty retry list returns a new empty list without touching any builder, and an
     * unknown opType throws IllegalArgumentException.
     */
    public List<ThirdMpSyncRetryResponse.FailData> retryThirdMpSyncWithTx(ThirdMpSyncRetryDTO data) {
        List<ThirdMpSyncRetryDTO.RetryInfo> retryList = data.getRetryList();
        if (CollectionUtils.isEmpty(retryList)) {
            return Lists.newArrayList();
        }
        List<Long> ids = retryList.stream().map(ThirdMpSyncRetryDTO.RetryInfo::getStoreMpId).collect(Collectors.toList());
        MessageManage messageManage = getMessageManage(data.getOpType());
        List<ThirdMpSyncRetryResponse.FailData> failList = messageManage.retryLog(ids);
        // Runs after retryLog and ignores its failures, so every requested id is sent, as a normal
        // sync rather than a compensation one.
        sendMessageWithTx(data.getOpType(), ids, Boolean.FALSE);
        return failList;
    }

    /**
     * @param iscompensate 是否补偿补全, true为补偿补全
     */
    @Async
    public void sendMessageWithTx(Integer opType, List<Long> ids, Boolean iscompensate) {
        // The company id is set before any builder runs, since @Async may run this on a thread
        // other than the caller's.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        Map<MqProduceTopicEnum, ? extends List<BaseMessage>> messageMap = getMessage(opType, ids);
        // Must run before convertMap, because it reads price messages under
        // THIRD_PRODUCT_PRICE_SYNC_TOPIC, which convertMap renames when iscompensate is true.
        processPriceZeroAndNotSync(opType, messageMap, iscompensate);
        messageMap = convertMap(messageMap, iscompensate);
        log.info("异步mq同步三方消息体: {}", JSONObject.toJSONString(messageMap));
        if (messageMap != null && messageMap.size() > 0) {
            thirdSyncAsyncMqProduce.sendThirdSyncMessage(messageMap, "");
        }
    }


    /**
     * @param iscompensate 是否补偿补全, true为补偿补全
     */
    @Async
    public void sendMessage(Integer opType, List<Long> ids, Boolean iscompensate, String pid) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

        // Unlike sendMessageWithTx, the builder here is a named bean: opType 1 uses
        // priceSimpleMessageManage and 2 uses stockSimpleMessageManage. Any other value leaves it
        // null, which is written as a failed child log under pid and ends the call.
        AbstractSimpleMessageManage simpleMessageManage = null;
        if (opType.equals(1)) {
            simpleMessageManage = (AbstractSimpleMessageManage) SpringApplicationContext.getBean("priceSimpleMessageManage");
        } else if (opType.equals(2)) {
            simpleMessageManage = (AbstractSimpleMessageManage) SpringApplicationContext.getBean("stockSimpleMessageManage");
        }
        if (simpleMessageManage == null) {
            DoLogUtil.createFailChild(UUID.randomUUID().toString(), pid, SceneEnum.PRODUCT_STOCK_TO_ODTS, NodeEnum.BUSINESS_EXCEPTION, JSONObject.toJSONString(ids), "simpleMessageManage未NULL");
            return;
        }
        long millis = System.currentTimeMillis();

        // An empty or null id list is also written as a failed child log under pid before
        // returning.
        if (CollectionUtils.isEmpty(ids)) {
            DoLogUtil.createFailChild(UUID.randomUUID().toString(), pid, SceneEnum.PRODUCT_STOCK_TO_ODTS, NodeEnum.BUSINESS_EXCEPTION, JSONObject.toJSONString(ids), "店铺商品id为空");
            return;
        }
        // pid goes to both the builder and the producer; the producer uses it as the parent of
        // each message's log record.
        Map<MqProduceTopicEnum, ? extends List<BaseMessage>> messageMap = simpleMessageManage.getMessage(ids, pid);

        // Each timing log shows milliseconds for one step only, because millis is reset after each
        // log.
        log.info("sendMessage_异步mq同步获取消息实体 {} ", System.currentTimeMillis() - millis);
        millis = System.currentTimeMillis();
        processPriceZeroAndNotSync(opType, messageMap, iscompensate);
        messageMap = convertMap(messageMap, iscompensate);
        log.info("sendMessage_异步mq同步三方消息体: {} {}", System.currentTimeMillis() - millis, JSONObject.toJSONString(messageMap));
        millis = System.currentTimeMillis();

        if (messageMap != null && messageMap.size() > 0) {
            thirdSyncAsyncMqProduce.sendThirdSyncMessage(messageMap, pid);
        }
        log.info("sendMessage_异步mq同步三方完成: {}", System.currentTimeMillis() - millis);

    }

    /**
     * @param iscompensate 是否补偿补全, true为补偿补全
     */
    public void sendMessageSync(Integer opType, List<Long> ids, Boolean iscompensate) {
        // Same flow as sendMessage, but it runs on the caller's thread, writes no failure log for
        // an unsupported opType or empty ids, and passes an empty pid.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

        AbstractSimpleMessageManage simpleMessageManage = null;
        if (opType.equals(1)) {
            simpleMessageManage = (AbstractSimpleMessageManage) SpringApplicationContext.getBean("priceSimpleMessageManage");
        } else if (opType.equals(2)) {
            simpleMessageManage = (AbstractSimpleMessageManage) SpringApplicationContext.getBean("stockSimpleMessageManage");
        }
        if (simpleMessageManage == null) {
            return;
        }
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        long millis = System.currentTimeMillis();

        Map<MqProduceTopicEnum, ? extends List<BaseMessage>> messageMap = simpleMessageManage.getMessage(ids, "");

        log.info("sendMessage_异步mq同步获取消息实体 {} ", System.currentTimeMillis() - millis);
        millis = System.currentTimeMillis();
        processPriceZeroAndNotSync(opType, messageMap, iscompensate);
        messageMap = convertMap(messageMap, iscompensate);
        log.info("sendMessage_异步mq同步三方消息体: {} {}", System.currentTimeMillis() - millis, JSONObject.toJSONString(messageMap));
        millis = System.currentTimeMillis();

        if (messageMap != null && messageMap.size() > 0) {
            thirdSyncAsyncMqProduce.sendThirdSyncMessage(messageMap, "");
        }
        log.info("sendMessage_异步mq同步三方完成: {}", System.currentTimeMillis() - millis);

    }




    //处理价格为0和不同步的商品.
    private void processPriceZeroAndNotSync(Integer opType, Map<MqProduceTopicEnum, ? extends List<BaseMessage>> messageMap, Boolean iscompensate) {
        //价格相关操作
        if (opType.intValue() == 1 && messageMap != null && messageMap.size() > 0) {
            // Reached only for price sends (opType 1) with a non-empty map. The SKU lists inside
            // these messages are edited in place, so the caller's map loses the filtered SKUs.
            List<BaseMessage> baseMessageList = messageMap.get(MqProduceTopicEnum.THIRD_PRODUCT_PRICE_SYNC_TOPIC);
            List<Long> syncProductIds = new ArrayList<>();
            //获取 中台到全渠道同步江三方的价格库存渠道信息
            MessageManage messageManage = getMessageManage(opType);
            // Only messages whose channel code appears in this configured list have SKUs filtered
            // out.
            List<String> priceStockSyncChannels = messageManage.getChannelListByKey("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");

            // The channel test depends only on the message, so a message outside the configured
            // channels keeps all its SKUs, and one inside loses every SKU whose isSyncProduct is
            // not 1. For example, with channel A configured and SKUs flagged 1, 0 and null, the
            // SKUs flagged 0 and null are removed and their storeMpIds added to syncProductIds.
            for (BaseMessage baseMessage : baseMessageList) {
                PriceMessage priceMessage = (PriceMessage) baseMessage;
                List<PriceMessage.SkuPrice> itemSkuList = priceMessage.getItemSkuList();
                //渠道:中台到全渠道同步江三方的价格库存渠道  且 且是否允许首次同步, 店铺是否同步商品价库信息
                List<PriceMessage.SkuPrice> syncProduct = itemSkuList.stream()
                        .filter(item -> priceStockSyncChannels.contains(baseMessage.getChannelCode()) &&
                                !Objects.equals(item.getIsSyncProduct(), 1)).collect(Collectors.toList());
                log.info("过滤店铺商品列表:{}", JSONArray.toJSONString(syncProduct));
                itemSkuList.removeAll(syncProduct);
                priceMessage.setItemSkuList(itemSkuList);
                if (CollectionUtils.isNotEmpty(syncProduct)) {
                    // storeMpId is held as a string and parsed here, and a non-numeric value
                    // throws NumberFormatException.
                    syncProductIds.addAll(syncProduct.stream().map(item -> Long.parseLong(item.getStoreMpId())).collect(Collectors.toList()));
                }

            }
            //需要再次发送消息
            if (CollectionUtils.isNotEmpty(syncProductIds)) {
                // The removed ids are rebuilt through the opType 0 builder and sent at once with
                // an empty pid, before the caller sends the trimmed price messages, using the same
                // compensation remapping.
                Map<MqProduceTopicEnum, ? extends List<BaseMessage>> syncProductMessage = getMessage(0, syncProductIds);
                syncProductMessage = convertMap(syncProductMessage, iscompensate);
                log.info("异步mq同步三方消息体: {}", JSONObject.toJSONString(syncProductMessage));
                if (syncProductMessage.size() > 0) {
                    thirdSyncAsyncMqProduce.sendThirdSyncMessage(syncProductMessage, "");
                }
            }
        }
    }

    /**
     * Returns a new map. When iscompensate is true, THIRD_PRODUCT_PRICE_SYNC_TOPIC becomes
     * THIRD_PRODUCT_PRICE_ALL_SYNC_TOPIC and THIRD_PRODUCT_STOCK_SYNC_TOPIC becomes
     * THIRD_PRODUCT_STOCK_ALL_SYNC_TOPIC. All other keys, and every key when it is false, are
     * kept. Keys are matched by code, and the same message lists are placed in the new map.
     */
    private Map<MqProduceTopicEnum, ? extends List<BaseMessage>> convertMap(Map<MqProduceTopicEnum, ? extends List<BaseMessage>> map, Boolean iscompensate) {
        Map<MqProduceTopicEnum, List<BaseMessage>> result = new HashMap<>();
        Set<MqProduceTopicEnum> keySet = map.keySet();
        for (MqProduceTopicEnum key : keySet) {
            List<BaseMessage> value = map.get(key);
            if (key.getCode().equals(MqProduceTopicEnum.THIRD_PRODUCT_PRICE_SYNC_TOPIC.getCode()) && iscompensate) {
                result.put(MqProduceTopicEnum.THIRD_PRODUCT_PRICE_ALL_SYNC_TOPIC, value);
            } else if (key.getCode().equals(MqProduceTopicEnum.THIRD_PRODUCT_STOCK_SYNC_TOPIC.getCode()) && iscompensate) {
                result.put(MqProduceTopicEnum.THIRD_PRODUCT_STOCK_ALL_SYNC_TOPIC, value);
            } else {
                result.put(key, value);
            }
        }
        return result;
    }

    private HashMap getMessage(Integer opType, List<Long> ids) {
        MessageManage messageManage = getMessageManage(opType);

        return messageManage.getMessage(ids);
    }

    /**
     * Every opType-based path looks up its builder here; an opType with no registered builder
     * throws IllegalArgumentException naming the value.
     */
    private MessageManage getMessageManage(Integer opType) {
        MessageManage messageManage = messageManageMap.get(opType);
        if (messageManage == null) {
            throw new IllegalArgumentException("opType : [" + opType + "] 参数异常");
        }
        return messageManage;
    }
}
