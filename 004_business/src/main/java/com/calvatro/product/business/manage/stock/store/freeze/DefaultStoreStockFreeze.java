/*
 * Runs a store stock freeze for a sorted list of stock requests and publishes the change with the
 * HAS_WAREHOUSE_FREEZE MQ tag, as the Spring bean defaultStoreStockFreeze. handle calls the
 * inherited steps in a fixed order: parameter check, lock-key preparation, bill-code idempotency
 * check and Redis stock check. Then, under the lock keys held in the thread-local
 * StoreStockFreezeContext, it writes the bill logs, calls replaceLockStock and sends the MQ
 * message. Finally it clears the context and releases the locks.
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

@Service("defaultStoreStockFreeze")
public class DefaultStoreStockFreeze extends AbstractStoreStockFreeze {

    private static final Logger logger = LoggerFactory.getLogger(DefaultStoreStockFreeze.class);

    @Override
    public void handle(List<StockVirtualBaseVO> sortedStockVirtualFreezeList) {
        logger.info("【有仓库存操作】 入参 param: {}", JSON.toJSONString(sortedStockVirtualFreezeList));
        // When paramValidate returns false, handle returns at once, before any lock or context
        // cleanup step.
        if (!super.paramValidate(sortedStockVirtualFreezeList)) {
            return;
        }
        logger.info("【有仓库存操作】入参校验 完成");
        // The log ids come from the first element, so get(0) throws on an empty list that passes
        // paramValidate.
        StockVirtualBaseVO stockVirtualFreezeVO = sortedStockVirtualFreezeList.get(0);
        String messageId = stockVirtualFreezeVO.getMessageId();
        String billCode = stockVirtualFreezeVO.getBillCode();
        // 准备锁的key
        super.getLockKeys();
        logger.info("【有仓库存操作】{} {} 数据准备 完成", messageId, billCode);
        // 幂等控制
        super.billCodeValidate(sortedStockVirtualFreezeList);
        logger.info("【有仓库存操作】{} {}  幂等校验通过", messageId, billCode);
        // 校验redis中库存是否充足
        super.checkRedisStock();
        logger.info("【有仓库存操作】{} {} 校验库存是否充足 通过", messageId, billCode);
        // 获取所有的keysMap
        Map<Long, String> keysMap = StoreStockFreezeContext.getKeysMap();
        // Only failures from locking onward are caught here. They mark the list with
        // BUSINESS_EXCEPTION and are rethrown as business exception 150000 carrying the original
        // message. Failures in the earlier checks propagate unchanged and skip the finally block.
        try {
            // 锁库存
            tryLockStock(new ArrayList<>(keysMap.values()));
            logger.info("【有仓库存操作】{} {} 锁库存 通过", messageId, billCode);
            // The channel stock map, keyed by Long id, is built while the locks are held and is
            // passed to the bill log write.
            Map<Long, ImVirtualChannelStockVO> channelStockMap = getWareHouseStockVo(sortedStockVirtualFreezeList);
            // 批量写bill、billlog日志
            super.addStoreStockBillLogBath(sortedStockVirtualFreezeList, channelStockMap);
            logger.info("【有仓库存操作】{} {} BILLLOG日志 通过", messageId, billCode);
            // This call runs after the bill logs and before the MQ send, so if it throws, no
            // message is sent.
            super.replaceLockStock();
            logger.info("【有仓库存操作】{} {} 释放库存 通过", messageId, billCode);
            // 发送mq
            sendStoreStockMq(sortedStockVirtualFreezeList, StoreStockSyncMqTagEnum.HAS_WAREHOUSE_FREEZE);
        } catch (Exception e) {
            logger.info("【有仓库存操作】{} {} 操作库存 失败", messageId, billCode);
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
