/*
 * Turns a stock channel change event into a message-queue payload. The handler runs after the
 * publishing transaction commits, or at once if there is none, and it runs on an async executor.
 * It builds one virtual stock object per product id, setting only the item id. It then sends the
 * whole batch on the store third-party stock topic.
 */
package com.calvatro.product.business.manage.event;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class StockChannelChangeListener {

    private final Logger logger = LoggerFactory.getLogger(StockChannelChangeListener.class);

    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = StockChannelChangeEvent.class)
    public Future<?> onApplicationEvent(StockChannelChangeEvent event) {
        try {
            // The source is a List<Long> because both event constructors pass one.
            List<Long> productIds = (List<Long>) event.getSource();
            List<StockVirtualBaseVO> syncThirdList = new ArrayList<>();
            for(Long productId : productIds) {
                StockVirtualBaseVO stockVirtualBaseVO = new StockVirtualBaseVO();
                stockVirtualBaseVO.setItemId(productId);
                syncThirdList.add(stockVirtualBaseVO);
            }
            // An empty id list yields an empty batch, and no message is sent for it.
            if (CollectionUtils.isNotEmpty(syncThirdList)){
                //生产mq
                ProduceUtil.sendMq(MqProduceTopicEnum.STORE_STOCK_THIRD, syncThirdList);
            }
        } catch (Exception e) {
            // Exceptions are reported through the exception factory and logged, never rethrown, so
            // the returned future completes with null in every case.
            OdyExceptionFactory.log(e);
            logger.error("计算组合品库存出现异常", e.getMessage());
        }
        return new AsyncResult(null);
    }
}
