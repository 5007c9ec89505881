/*
 * Sends the product ids carried by a StockChannelChangeEvent as one message on the
 * STORE_STOCK_THIRD topic, then records a child log node under the event's parent id. Each id is
 * wrapped in a StockVirtualBaseVO that has only itemId set. The listener runs on an async executor
 * after the publishing transaction commits, or straight away when no transaction is active
 * (fallbackExecution). Any exception is logged and swallowed, so the publisher never sees a
 * failure.
 */
package com.calvatro.product.business.support.event;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import ody.soa.product.enums.NodeEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class StockChannelChangeListener {

    private final Logger logger = LoggerFactory.getLogger(StockChannelChangeListener.class);

    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = {StockChannelChangeEvent.class})
    public Future<?> onApplicationEvent(final StockChannelChangeEvent event) {
        try{
            // The event source must be a List of Long; any other type throws ClassCastException
            // here, which the catch below logs.
            List<Long> productIds = (List<Long>) event.getSource();
            List<StockVirtualBaseVO> syncThirdList = new ArrayList<>();
            for (Long productId : productIds) {
                StockVirtualBaseVO stockVirtualBaseVO = new StockVirtualBaseVO();
                stockVirtualBaseVO.setItemId(productId);
                syncThirdList.add(stockVirtualBaseVO);
            }
            // An empty id list sends no message and writes no log node.
            if (CollUtil.isNotEmpty(syncThirdList)) {
                String msgId = ProduceUtil.sendMq(MqProduceTopicEnum.STORE_STOCK_THIRD, syncThirdList);
                // The log node is keyed by the message id that sendMq returns, so it is written
                // only after the send returns.
                DoLogUtil.createChild(msgId, event.getParentId(), NodeEnum.COMBINE_STOCK_SYNC,
                        JSONObject.toJSONString(syncThirdList));
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("计算组合品库存出现异常", e);
        }
        // Always returns a completed Future holding null, including after a caught failure.
        return new AsyncResult<>(null);
    }
}
