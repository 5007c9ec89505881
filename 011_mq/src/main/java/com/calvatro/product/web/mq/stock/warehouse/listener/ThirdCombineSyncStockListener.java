/*
 * Consumes a JSON array of combined product ids, recalculates each one's stock cache, and then
 * pushes the recalculated ids onward through ThirdMpSyncMqManage in one call. onMessage parses the
 * content and times the work, while handle does the recalculation for each id. Any exception from
 * handle becomes a NeedResendException, so the message is redelivered. Parse errors and other
 * failures outside handle are only logged, and the message counts as consumed.
 */
package com.calvatro.product.web.mq.stock.warehouse.listener;

import cn.hutool.core.date.StopWatch;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.BackoutMessageException;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.mq.consumer.NeedResendException;
import com.calvatro.product.business.manage.third.base.ThirdMpSyncMqManage;
import com.calvatro.product.business.newCache.common.ProductStockCacheUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 组合品再计算库存
 */
@Component
public class ThirdCombineSyncStockListener implements MessageListener {
    protected final Logger logger = LoggerFactory.getLogger(ThirdCombineSyncStockListener.class);

    @Autowired
    private RedisCacheProxy redisCacheProxy;
    @Resource
    private ThirdMpSyncMqManage thirdMpSyncMqManage;

    @Override
    public void onMessage(Message msg) throws BackoutMessageException, NeedResendException {
        //设置公司信息到上下文里面
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // Exceptions are caught and logged; a failure in handle requests a resend of the message.
        try {
            // mqId is read only for logging; this listener writes and updates no retry record.
            Map<String, String> properties = msg.getProperties() == null ? new HashMap<>(16) : msg.getProperties();

            String mqId = properties.get("mqId");
            logger.info("ThirdCombineSyncStockListener {} mqMsgId:{} {}", msg.getContent(), msg.getMessageId(), mqId);
            //需要重算库存的组合品ID
            List<Long> combineProductIds = JSONArray.parseArray(msg.getContent(), Long.class);

            // An empty array ends processing with nothing recalculated or pushed.
            if (CollectionUtils.isEmpty(combineProductIds)) {
                logger.info("ThirdCombineSyncStockListener 没有数据 {}", msg.getContent());
                return;
            }
            logger.info("ThirdCombineSyncStockListener 处理数据 {}",JSONObject.toJSONString(combineProductIds));
            StopWatch stopWatch = new StopWatch();
            stopWatch.start();
            // A failure in handle is logged and a resend of the message is requested.
            try {
                handle(combineProductIds);
            } catch (Exception e) {
                logger.error("ThirdCombineSyncStockListener处理异常 {}", e.getMessage(), e);
                throw new NeedResendException("ThirdCombineSyncStockListener处理异常 " + e.getMessage());
            }
            stopWatch.stop();
            logger.info("ThirdCombineSyncStockListener处理完成 {} {} ms", JSONObject.toJSONString(combineProductIds), stopWatch.getTotalTimeMillis());
        } catch (NeedResendException e) {
            throw e;
        } catch (Exception e) {
            logger.info("ThirdCombineSyncStockListener处理异常 {}", e.getMessage());
        }
    }

    /**
     * Recalculates each combined product on its own; an interruption stops processing so the message is retried.
     * Only recalculated ids are pushed.
     */
    private void handle(List<Long> combineGroupIdList) {
        //重算库存
        List<Long> syncProductList = new ArrayList<>();
        // Ids are recalculated one at a time. If the third of five ids is interrupted, the first
        // two are already recalculated in the cache but nothing is pushed, and the resent message
        // recalculates all five again.
        for (Long combineId : combineGroupIdList) {
            try {
                ProductStockCacheUtils.reCalcCombineStockCache(Collections.singletonList(combineId));
                syncProductList.add(combineId);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before aborting; the IllegalStateException reaches
                // onMessage and becomes a NeedResendException.
                Thread.currentThread().interrupt();
                logger.info("ThirdCombineSyncStockListener组合品计算异常 需要重试{}", combineId);
                throw new IllegalStateException("ThirdCombineSyncStockListener组合品计算中断 " + combineId, e);
            }
        }
        logger.info("ThirdCombineSyncStockListener组合品计算成功 需推送三方 {}", JSONObject.toJSONString(syncProductList));
        // sendMessage is called once for the whole batch, with its leading number and flag
        // arguments passed as fixed values.
        if (CollectionUtils.isNotEmpty(syncProductList)) {
            //推送三方
            thirdMpSyncMqManage.sendMessage(2, syncProductList,false,"");
        }
        logger.info("ThirdCombineSyncStockListener组合品推送成功 {}", JSONObject.toJSONString(syncProductList));
    }

}
