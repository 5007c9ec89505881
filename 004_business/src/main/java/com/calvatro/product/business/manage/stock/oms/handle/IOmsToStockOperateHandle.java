/*
 * Contract for stock operations triggered from OMS, typed by the item class. Implementations
 * supply execute, the core handle, an exception handler, their stock mode and their message tag.
 * The pre-handle, post-handle, post-commit and completion hooks do nothing by default, and
 * getLockKey returns null by default.
 */
package com.calvatro.product.business.manage.stock.oms.handle;

import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.enums.stock.StockModeEnum;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public interface IOmsToStockOperateHandle<T extends StockVirtualBaseVO>  {

    void execute(List<T> list);

    default void preHandle(List<T> stockVirtualBaseVO){

    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    default void handle(List<T> content, Consumer<List<T>> postFun){
        if(CollectionUtils.isNotEmpty(content)){
            handle(content);
        }
        postFun.accept(content);
    }

    void handle(List<T> stockVirtualBaseVO);

    default String getLockKey(T item){
        return null;
    }


    default void postHandle(List<T> billLogList) {

    }

    // 后置commit动作
    default void postCommitHandler(List<T> billLogList) {

    }

    // 异常动作
    void exceptionHandler(List<T> billLogList, Throwable throwable);

    // 最终逻辑动作  异常在内
    default void postCompleteHandler(List<T> list) {
    }

    StockModeEnum getStockMode();
    OmsStockSyncMqTagEnum getTag();
}
