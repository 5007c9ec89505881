/*
 * Runs a store stock freeze, publishing with the HAS_WAREHOUSE_FREEZE MQ tag like
 * defaultStoreStockFreeze, as the Spring bean negativeStoreStockFreeze. handle runs the inherited
 * steps in order: parameter check, lock-key preparation, idempotency check by bill code and Redis
 * stock check. Then, holding the lock keys stored in StoreStockFreezeContext, it writes bill logs
 * from the channel stock map, calls replaceLockStock and sends the MQ message. The thread context
 * is cleared and the locks are released in all cases once locking has been attempted.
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

@Deprecated
@Service("negativeStoreStockFreeze")
public class NegativeStoreStockFreeze extends AbstractStoreStockFreeze {

    private static final Logger logger = LoggerFactory.getLogger(NegativeStoreStockFreeze.class);

    @Override
    public void handle(List<StockVirtualBaseVO> sortedStockVirtualFreezeList) {
        logger.info("【有仓负库存操作】 入参 param: {}", JSON.toJSONString(sortedStockVirtualFreezeList));
        // An invalid list stops handle here, before any lock is taken.
        if (!super.paramValidate(sortedStockVirtualFreezeList)) {
            return;
        }
        logger.info("【有仓负库存操作】入参校验 完成");
        // The first element supplies messageId and billCode for logging, so an empty list that
        // passed validation would fail at get(0).
        StockVirtualBaseVO stockVirtualFreezeVO = sortedStockVirtualFreezeList.get(0);
        String messageId = stockVirtualFreezeVO.getMessageId();
        String billCode = stockVirtualFreezeVO.getBillCode();
        // 准备锁的key
        super.getLockKeys();
        logger.info("【有仓负库存操作】{} {} 数据准备 完成", messageId, billCode);
        // 幂等控制
        super.billCodeValidate(sortedStockVirtualFreezeList);
        logger.info("【有仓负库存操作】{} {}  幂等校验通过", messageId, billCode);
        // 校验redis中库存是否充足
        super.checkRedisStock();
        logger.info("【有仓负库存操作】{} {} 校验库存是否充足 通过", messageId, billCode);
        // 获取所有的keysMap
        Map<Long, String> keysMap = StoreStockFreezeContext.getKeysMap();

        // From here on, any exception sets BUSINESS_EXCEPTION on the list and is rethrown as
        // business exception 150000 with the cause's message. Exceptions from the checks above
        // escape unchanged and do not reach the finally block.
        try {
            // 锁库存
            tryLockStock(new ArrayList<>(keysMap.values()));
            logger.info("【有仓负库存操作】{} {} 锁库存 通过", messageId, billCode);
            // The map is built under the locks and keyed by Long id, and the bill log write below
            // uses it.
            Map<Long, ImVirtualChannelStockVO> channelStockMap = getWareHouseStockVo(sortedStockVirtualFreezeList);
            // 批量写bill、billlog日志
            super.addStoreStockBillLogBath(sortedStockVirtualFreezeList, channelStockMap);
            logger.info("【有仓负库存操作】{} {} BILLLOG日志 通过", messageId, billCode);
            // Because this call comes before the MQ send, an exception here means the message is
            // never sent.
            super.replaceLockStock();
            logger.info("【有仓负库存操作】{} {} 释放库存 通过", messageId, billCode);
            // 发送mq
            sendStoreStockMq(sortedStockVirtualFreezeList, StoreStockSyncMqTagEnum.HAS_WAREHOUSE_FREEZE);
        } catch (Exception e) {
            logger.info("【有仓负库存操作】{} {} 操作库存 失败", messageId, billCode);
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
