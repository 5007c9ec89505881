/*
 * Routes store stock messages to a handler picked by the message's TAGS property, then runs it
 * either item by item under a per-item distributed lock or on the whole list in one call. Handlers
 * report failure by setting errorEnum and errMsg on the item itself, so both paths sort items by
 * that field after handling. Each item is counted as a success or error metric under its tag. The
 * full parsed list, including items that succeeded, then goes to the retry log manager. Only the
 * failed items are returned to the caller.
 */
package com.calvatro.product.service.mq.stock.store.sync;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.manage.stock.StockOperateRetryLogManage;
import com.calvatro.product.business.utils.StockMeterUtils;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StockOperateRetryTypeEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.service.mq.common.MqConsumerTopicEnum;
import com.calvatro.project.component.lock.IProjectLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 门店库存 库存及库存流水 扣减 释放 冻结
 **/
@Component
public class StoreStockSyncManage {

    private static final Logger log = LoggerFactory.getLogger(StoreStockSyncManage.class);

    /**
     * Keyed by each handler's getType(); if two injected handlers report the same type, the one
     * later in the list replaces the earlier one.
     */
    private final Map<StoreStockSyncMqTagEnum, IStoreStockSyncManage<?>> map = new HashMap<>();

    public StoreStockSyncManage(List<IStoreStockSyncManage<?>> storeStockSyncManages) {
        for (IStoreStockSyncManage<?> storeStockSyncManage : storeStockSyncManages) {
            map.put(storeStockSyncManage.getType(), storeStockSyncManage);
        }
    }

    @Autowired
    private IProjectLock projectLock;


    /**
     * The item id is appended, so items with the same id are handled one at a time across
     * consumers while different items do not block each other.
     */
    private static final String LOCK_PROFILE = "store:stock:operate:";

    @Autowired
    private StockOperateRetryLogManage stockOperateRetryLogManage;

    /**
     * A failure never stops the loop: a lock timeout, an error set by the handler, or a thrown
     * exception each put the item in the error list, and the next item is processed.
     */
    public List<StockVirtualBaseVO> consumer(Map<String, String> properties, String content) {
        String tag = properties.get("TAGS");
        String orderCode = properties.get("orderCode");
        StoreStockSyncMqTagEnum tagEnum = StoreStockSyncMqTagEnum.get(tag);

        // The tag must resolve to a registered handler type; the handler is looked up once and
        // used for every item in the message.
        IStoreStockSyncManage storeStockSyncManage = map.get(tagEnum);
        List<StockVirtualBaseVO> list = storeStockSyncManage.parseContent(content);
        List<StockVirtualBaseVO> errList = new ArrayList<>();
        List<StockVirtualBaseVO> successList = new ArrayList<>();
        for (StockVirtualBaseVO item : list) {
            boolean lock = false;
            try {
                // Waits at most one second; on timeout the item is marked TRY_LOCK_STOCK_EXCEPTION
                // and skipped without calling the handler.
                lock = projectLock.tryLock(LOCK_PROFILE + item.getItemId(), 1, TimeUnit.SECONDS);
                if (!lock) {
                    item.setErrorEnum(OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION);
                    item.setErrMsg(OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION.getErrMsg());
                    errList.add(item);
                    continue;
                }

                storeStockSyncManage.handle(item);
                // The handler may return normally yet still have recorded an error on the item, so
                // success is judged by errorEnum rather than by the absence of an exception.
                if (item.getErrorEnum() == null) {
                    successList.add(item);
                    StockMeterUtils.counterStoreStockSuccess(tagEnum);
                } else {
                    errList.add(item);
                    StockMeterUtils.counterStoreStockError(tagEnum);
                }
            } catch (Exception e) {
                // A specific error the handler set before throwing is kept; only an item with no
                // error yet is marked BUSINESS_EXCEPTION.
                if (item.getErrorEnum() == null) {
                    item.setErrorEnum(OmsStockErrorEnum.BUSINESS_EXCEPTION);
                    item.setErrMsg(OmsStockErrorEnum.BUSINESS_EXCEPTION.getErrMsg());
                }
                errList.add(item);
                StockMeterUtils.counterStoreStockError(tagEnum);
                log.error("消费者: {} 库存操作 消费异常 tag:{} orderCode:{} item:{} errMsg:{}", MqConsumerTopicEnum.STORE_STOCK_OPERATE.getCode(), tag, orderCode, JSON.toJSONString(item), e.getMessage());
                log.error("库存操作 消费异常", e);
            } finally {
                try {
                    // Unlocks only a lock this iteration acquired, so a timed-out item never
                    // releases another consumer's lock; unlock errors are logged and swallowed so
                    // the loop goes on.
                    if (lock) {
                        projectLock.unlock(LOCK_PROFILE + item.getItemId());
                    }
                } catch (Exception e) {
                    log.error("释放分布式锁异常", e);
                }
            }
        }
        stockOperateRetryLogManage.batchAddOrUpdateRetryLog(StockOperateRetryTypeEnum.STORE_STOCK_OPERATE, list);
        return errList;
    }

    /**
     * Passes the whole list to batchHandle in one call. If it throws, every item that has no error
     * yet is marked BUSINESS_EXCEPTION with the exception message, while items the batch had
     * already flagged keep their own error.
     */
    public List<StockVirtualBaseVO> batchConsumer(Map<String, String> properties, String content) {
        String tag = properties.get("TAGS");
        String orderCode = properties.get("orderCode");
        StoreStockSyncMqTagEnum tagEnum = StoreStockSyncMqTagEnum.get(tag);

        IStoreStockSyncManage storeStockSyncManage = map.get(tagEnum);
        List<StockVirtualBaseVO> list = storeStockSyncManage.parseContent(content);
        try {
            storeStockSyncManage.batchHandle(list);
        } catch (Exception e) {
            log.error("消费者: {} 批量库存操作 消费异常 tag:{} orderCode:{} content:{} errMsg:{}", MqConsumerTopicEnum.STORE_STOCK_OPERATE.getCode(), tag, orderCode, JSON.toJSONString(list), e.getMessage());
            log.error("库存操作 消费异常", e);
            setErrMsg(list, OmsStockErrorEnum.BUSINESS_EXCEPTION, e.getMessage());
        }
        List<StockVirtualBaseVO> errList = new ArrayList<>();
        List<StockVirtualBaseVO> successList = new ArrayList<>();
        for (StockVirtualBaseVO stockVirtualBaseVO : list) {
            // Restores the quantity taken at parse time, so classified, logged and retried items
            // carry the message's original quantity even if batch handling changed stockNum.
            stockVirtualBaseVO.setStockNum(stockVirtualBaseVO.getSnapshotStockNum());
            if (stockVirtualBaseVO.getErrorEnum() == null) {
                successList.add(stockVirtualBaseVO);
                StockMeterUtils.counterStoreStockSuccess(tagEnum);
            } else {
                errList.add(stockVirtualBaseVO);
                StockMeterUtils.counterStoreStockError(tagEnum);
            }
        }

        if (CollectionUtils.isNotEmpty(errList)) {
            log.error("消费者: {} 批量库存操作 部分消费异常 tag:{} orderCode:{} content:{} ", MqConsumerTopicEnum.STORE_STOCK_OPERATE.getCode(), tag, orderCode, JSON.toJSONString(errList));
        }
        stockOperateRetryLogManage.batchAddOrUpdateRetryLog(StockOperateRetryTypeEnum.STORE_STOCK_OPERATE, list);
        return errList;
    }

    /**
     * The first error recorded on an item wins; later calls leave it unchanged.
     */
    private <T extends StockVirtualBaseVO> void setErrMsg(T stockVirtualBase, OmsStockErrorEnum errEnum, String errMsg) {
        if (stockVirtualBase.getErrorEnum() == null) {
            stockVirtualBase.setErrorEnum(errEnum);
            stockVirtualBase.setErrMsg(errMsg);
        }
    }

    private <T extends StockVirtualBaseVO> void setErrMsg(List<T> list, OmsStockErrorEnum errEnum, String errMsg) {
        for (T stockVirtualBaseVO : list) {
            setErrMsg(stockVirtualBaseVO, errEnum, errMsg);
        }
    }


}
