/*
 * Routes third-party sync work to the MessageManage handler registered for an op type, then hands
 * the built messages to the queue producer. Handlers are indexed by getOpType at construction, and
 * the product handler is also registered under the product-audit type. A retry first lets the
 * handler record it, then rebuilds and sends messages for the same ids. For price sync (op type
 * 1), SKUs whose product is not yet synced on the configured channels are removed from the price
 * messages, and product sync messages (op type 0) are sent for them instead.
 */
package com.calvatro.product.business.mq.third.base;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.mq.third.common.ThirdSyncMqTypeEnum;
import com.calvatro.product.business.mq.third.price.PriceMessage;
import com.calvatro.product.business.mq.third.product.ProductMessageManage;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.constant.CommonConstant;
import ody.soa.product.request.model.ThirdMpSyncRetryDTO;
import ody.soa.product.response.ThirdMpSyncCallbackResponse;
import ody.soa.product.response.ThirdMpSyncRetryResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class ThirdMpSyncMqManage {

    private static final Logger log = LoggerFactory.getLogger(ThirdMpSyncMqManage.class);

    /**
     * Maps op type to handler. A later handler with the same op type replaces an earlier one in
     * injection order.
     */
    private Map<Integer, MessageManage> messageManageMap = new HashMap<>();

    @Autowired
    private ThirdSyncAsyncMqProduce thirdSyncAsyncMqProduce;

    public ThirdMpSyncMqManage(List<MessageManage> messageManageList) {
        for (MessageManage messageManage : messageManageList) {
            messageManageMap.put(messageManage.getOpType(), messageManage);
            if (messageManage instanceof ProductMessageManage) {
                // The product handler also answers for the audit type, so audit requests resolve
                // to the same instance.
                messageManageMap.put(ThirdSyncMqTypeEnum.THIRD_PRODUCT_AUDIT.getType(), messageManage);
            }
        }
    }

    public List<ThirdMpSyncRetryResponse.FailData> retryThirdMpSyncWithTx(ThirdMpSyncRetryDTO data) {
        // 获取重试数据
        List<ThirdMpSyncRetryDTO.RetryInfo> retryList = data.getRetryList();
        // A null or empty retry list returns an empty fail list without calling any handler or
        // sending anything.
        if (CollectionUtils.isEmpty(retryList)) {
            return Lists.newArrayList();
        }
        // 获取店铺商品ID
        List<Long> ids = retryList.stream().map(ThirdMpSyncRetryDTO.RetryInfo::getStoreMpId).collect(Collectors.toList());

        // Throws IllegalArgumentException when no handler is registered for this op type.
        MessageManage messageManage = getMessageManage(data.getOpType());
        List<ThirdMpSyncRetryResponse.FailData> failList = messageManage.retryLog(data.getOpType(), ids);

        // Messages are rebuilt and sent whatever retryLog reported, and its fail list is returned
        // unchanged.
        sendMessageWithTx(data.getOpType(), ids);
        return failList;
    }

    @Async
    public void sendMessageWithTx(Integer opType, List<Long> ids) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        Map<MqProduceTopicEnum, ? extends List<BaseMessage>> messageMap = getMessage(opType, ids);
        // 价格同步时，商品未同步到三方的sku不发送价格消息，改为发送商品同步消息
        processPriceZeroAndNotSync(opType, messageMap);

        // Nothing is sent when the handler returns null or an empty map.
        if (messageMap != null && messageMap.size() > 0) {
            thirdSyncAsyncMqProduce.sendThirdSyncMessage(messageMap);
        }
    }

    // 商品未同步到三方的sku从价格消息中移除，并重新发送商品同步消息
    private void processPriceZeroAndNotSync(Integer opType, Map<MqProduceTopicEnum, ? extends List<BaseMessage>> messageMap) {
        // Only price sync (op type 1) is pruned; other op types and null or empty maps pass
        // through untouched.
        if (opType !=1 || messageMap == null || messageMap.size() <=0) {
            return;
        }
        // Each entry under the price topic is cast to PriceMessage, so the price handler must put
        // only PriceMessage instances there.
        List<BaseMessage> baseMessageList = messageMap.get(MqProduceTopicEnum.THIRD_PRODUCT_PRICE_SYNC_TOPIC);
        List<Long> syncProductIds = new ArrayList<>();
        // The channel list is read once and used for every message in the loop.
        MessageManage messageManage = getMessageManage(opType);
        // 价格,库存同步的渠道
        List<String> priceStockSyncChannels = messageManage.getChannelListByKey("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");
        for (BaseMessage baseMessage: baseMessageList) {
            PriceMessage priceMessage = (PriceMessage)baseMessage;
            List<PriceMessage.SkuPrice> itemSkuList = priceMessage.getItemSkuList();
            // A SKU is moved out when its message's channel is in the list and isSyncProduct is
            // not 1, null included. Example: on a listed channel, SKUs flagged 1, null and 0 leave
            // only the first in the price message.
            List<PriceMessage.SkuPrice> syncProduct = itemSkuList.stream()
                    .filter(item -> priceStockSyncChannels.contains(baseMessage.getChannelCode()) && !Objects.equals(item.getIsSyncProduct(), 1))
                    .collect(Collectors.toList());
            // The price message is changed in place, so sendMessageWithTx later sends the trimmed
            // list.
            itemSkuList.removeAll(syncProduct);
            priceMessage.setItemSkuList(itemSkuList);
            if (CollectionUtils.isNotEmpty(syncProduct)) {
                // storeMpId is held as a string and parsed here, so a non-numeric value throws
                // NumberFormatException.
                syncProductIds.addAll(syncProduct.stream().map(item -> Long.parseLong(item.getStoreMpId())).collect(Collectors.toList()));
            }
        }
        if (CollectionUtils.isNotEmpty(syncProductIds)) {
            // 重新获取只发送商品同步的消息
            Map<MqProduceTopicEnum, ? extends List<BaseMessage>> syncProductMessage = getMessage(0,syncProductIds);
            log.info("异步mq同步三方消息体: {}", JSONObject.toJSONString(syncProductMessage));
            if (syncProductMessage.size() > 0) {
                thirdSyncAsyncMqProduce.sendThirdSyncMessage(syncProductMessage);
            }
        }
    }

    /**
     * The raw HashMap return lets each handler's typed map be assigned to the wildcard map type
     * used by the callers.
     */
    private HashMap getMessage(Integer opType, List<Long> ids) {
        MessageManage messageManage = getMessageManage(opType);
        return messageManage.getMessage(ids);
    }

    /**
     * Callback handling is left entirely to the handler for the op type, and its fail list is
     * returned as is.
     */
    public List<ThirdMpSyncCallbackResponse.FailData> callbackThirdMpSyncWithTx(Integer opType, List<ThirdMpSyncCallBackDTO> thirdMpSyncList) {
        MessageManage messageManage = getMessageManage(opType);
        return messageManage.callbackThirdMpSync(opType, thirdMpSyncList);
    }

    /**
     * Every path goes through this one lookup. An unknown or null op type fails at once with
     * IllegalArgumentException.
     */
    private MessageManage getMessageManage(Integer opType){
        MessageManage messageManage = messageManageMap.get(opType);
        if (messageManage == null) {
            throw new IllegalArgumentException("opType : ["+ opType +"] 参数异常");
        }
        return messageManage;
    }
}
