/*
 * Unfreezes stock for one store through the base class steps: validate the request, fetch channel
 * stock info, validate the bill, then, under a per-key lock, reduce the Redis stock by the request
 * quantity and publish a no-warehouse unfreeze message. Validation failures return quietly, while
 * lock and processing failures raise business exception 150000.
 */
package com.calvatro.product.business.manage.stock.store.unfreeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 单仓无仓解冻
 */
@Service("singleStoreStockUnFreeze")
public class SingleStoreStockUnFreeze extends AbstractStoreStockUnFreeze {
    private static final Logger logger = LoggerFactory.getLogger(SingleStoreStockUnFreeze.class);

    @Override
    public void handle(StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
        logger.info("无仓库存解冻 入参 param: {}", JSON.toJSONString(stockVirtualUnFreezeVO));
        // A false result ends the call without an exception, so the caller gets no error signal
        // from this path.
        if (!super.paramValidate(stockVirtualUnFreezeVO)) {
            return;
        }
        // 调IM获取渠道信息
        super.getImVirtualChannelStockInfo(stockVirtualUnFreezeVO);
        //验证单据
        if (!super.billValidate(stockVirtualUnFreezeVO)) {
            return;
        }
        String lockKey = getLockKey(stockVirtualUnFreezeVO);
        try {
            //加锁
            if (!this.tryLockStock(lockKey)) {
                // This throw is inside the try, so the catch below replaces the lock error text
                // with BUSINESS_EXCEPTION and rethrows with the lock message.
                this.setErrMsg(stockVirtualUnFreezeVO, OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION);
                throw OdyExceptionFactory.businessException("150000", new Object[]{OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION.getErrMsg()});
            }
            //扣减Redis库存
            super.reductionRedisStock(lockKey, stockVirtualUnFreezeVO.getStockNum().intValue());

            // 发送无仓解冻消息
            super.sendStoreStockMq(stockVirtualUnFreezeVO, StoreStockSyncMqTagEnum.NO_WAREHOUSE_UN_FREEZE);
        } catch (Exception e) {
            // Every failure inside the try, including the lock failure, ends here, and finally
            // then calls replaceLockStock with the same key even when tryLockStock returned false.
            this.setErrMsg(stockVirtualUnFreezeVO, OmsStockErrorEnum.BUSINESS_EXCEPTION);
            throw OdyExceptionFactory.businessException("150000", new Object[]{e.getMessage()});
        } finally {
            //解锁
            this.replaceLockStock(lockKey);
        }
    }

}
