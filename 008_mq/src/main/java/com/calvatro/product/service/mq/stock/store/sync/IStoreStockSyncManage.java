/*
 * Declares the strategy contract for store stock sync. Each implementation reports the message tag
 * it serves, processes one item or a list of items in a new transaction that rolls back on any
 * exception, and turns message content into its own item type.
 */
package com.calvatro.product.service.mq.stock.store.sync;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 策略接口
 */
public interface IStoreStockSyncManage<T extends StockVirtualBaseVO> {

    StoreStockSyncMqTagEnum getType();

    /**
     * 单条处理
     */
    @Transactional(value = "transactionManager", rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    void handle(T stockVirtualBase);


    /**
     * 批处理方法
     */
    @Transactional(value = "transactionManager", rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    void batchHandle(List<T> stockVirtualBaseList);

    List<T> parseContent(String content);
    /**
     * Wraps any fastjson failure in an IllegalArgumentException with a fixed message, so callers
     * see one exception type; the original cause is not kept.
     */
    default <E> List<E> parseContent(String content,Class<E> clazz){
        try {
            return JSON.parseArray(content, clazz);
        }catch (Exception e) {
            throw new IllegalArgumentException("参数解析异常");
        }
    }

}
