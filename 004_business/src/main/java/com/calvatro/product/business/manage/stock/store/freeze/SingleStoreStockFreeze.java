/*
 * Runs the store stock freeze sequence and publishes with the NO_WAREHOUSE_FREEZE MQ tag, as the
 * Spring bean singleStoreStockFreeze. handle checks the parameters, prepares lock keys, checks
 * bill-code idempotency and checks stock in Redis. Then it locks the keys taken from
 * StoreStockFreezeContext, builds the channel stock map, writes bill logs, calls replaceLockStock
 * and sends the MQ message. After locking is attempted, the finally block always clears the
 * context and releases those keys.
 */
package com.calvatro.product.business.manage.stock.store.freeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("singleStoreStockFreeze")
public class SingleStoreStockFreeze extends AbstractStoreStockFreeze {

    private static final Logger logger = LoggerFactory.getLogger(SingleStoreStockFreeze.class);

    @Override
    public void handle(List<StockVirtualBaseVO> sortedStockVirtualFreezeList) {
        logger.info("【无仓库存操作】 入参 param: {}", JSON.toJSONString(sortedStockVirtualFreezeList));
        // When validation fails, handle returns without locking anything or touching the context.
        if (!super.paramValidate(sortedStockVirtualFreezeList)) {
            return;
        }
        logger.info("【无仓库存操作】入参校验 完成");
        // messageId and billCode are taken from the first request, so get(0) throws on an empty
        // list that passes validation.
        StockVirtualBaseVO stockVirtualFreezeVO = sortedStockVirtualFreezeList.get(0);
        String messageId = stockVirtualFreezeVO.getMessageId();
        String billCode = stockVirtualFreezeVO.getBillCode();
        // 准备锁的key
        super.getLockKeys();
        logger.info("【无仓库存操作】{} {} 数据准备 完成", messageId, billCode);
        // 幂等控制
        super.billCodeValidate(sortedStockVirtualFreezeList);
        logger.info("【无仓库存操作】{} {} 幂等校验 通过", messageId, billCode);
        // 校验redis中库存是否充足
        super.checkRedisStock();
        logger.info("【无仓库存操作】{} {} 校验库存是否充足 通过", messageId, billCode);
        // 获取所有的keysMap
        Map<Long, String> keysMap = StoreStockFreezeContext.getKeysMap();

        // Errors from locking onward set BUSINESS_EXCEPTION through setErrMsg and are rethrown as
        // business exception 150000 with the original message. Errors from the earlier steps
        // propagate as is and skip the finally cleanup.
        try {
            // 锁所有库存
            tryLockStock(new ArrayList<>(keysMap.values()));
            logger.info("【无仓库存操作】{} {} 锁库存 通过", messageId, billCode);
            // This map is keyed by Long id, is read while the locks are held, and goes to the bill
            // log write.
            Map<Long, ImVirtualChannelStockVO> channelStockMap = getWareHouseStockVo(sortedStockVirtualFreezeList);
            // 批量进行写bill、billlog日志
            super.addStoreStockBillLogBath(sortedStockVirtualFreezeList, channelStockMap);
            logger.info("【无仓库存操作】{} {} BILLLOG日志 通过", messageId, billCode);
            // A failure here comes before sendStoreStockMq, so no message is published.
            super.replaceLockStock();
            logger.info("【无仓库存操作】{} {} 释放库存 通过", messageId, billCode);
            // 发送mq
            sendStoreStockMq(sortedStockVirtualFreezeList, StoreStockSyncMqTagEnum.NO_WAREHOUSE_FREEZE);
        } catch (Exception e) {
            logger.info("【无仓库存操作】{} {} 操作库存 失败", messageId, billCode);
            setErrMsg(sortedStockVirtualFreezeList, OmsStockErrorEnum.BUSINESS_EXCEPTION);
            throw OdyExceptionFactory.businessException("150000", e.getMessage());
        } finally {
            // 清空线程上下文
            StoreStockFreezeContext.replace();
            // 释放锁 -- 锁集合中移除
            super.replaceLock(new ArrayList<>(keysMap.values()));
        }
    }
}
