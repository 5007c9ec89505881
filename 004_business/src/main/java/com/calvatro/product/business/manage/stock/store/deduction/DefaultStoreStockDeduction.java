/*
 * Deducts store stock for one request and announces it with the HAS_WAREHOUSE_DEDUCT tag. handle
 * runs the base steps in order, parameter check, product and stock lookup, bill-log update, then
 * lock, Redis cache deduction and message, and returns quietly when parameters are invalid or the
 * bill is already fully deducted.
 */
package com.calvatro.product.business.manage.stock.store.deduction;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 有仓库存扣减
 */
@Service("defaultStoreStockDeduction")
public class DefaultStoreStockDeduction extends AbstractStoreStockDeduction {

    private static final Logger logger = LoggerFactory.getLogger(DefaultStoreStockDeduction.class);

    @Override
    public void handle(StockVirtualDeductionVO stockVirtualDeduction) {
        logger.info("有仓库存扣减 入参 param: {}",JSON.toJSONString(stockVirtualDeduction));
        if (!super.paramValidate(stockVirtualDeduction)){
            return ;
        }

        // The returned row is not used; the call matters for the ids it sets on the request and
        // for throwing when product or stock is missing.
        super.getImVirtualChannelStockInfo(stockVirtualDeduction);
        if (!super.billValidate(stockVirtualDeduction)){
            return;
        }

        // Computed before the try so the finally block can release the same key.
        String lockKey = getLockKey(stockVirtualDeduction);
        try {
            boolean lockFlag = tryLockStock(lockKey);
            if (!lockFlag) {
                throw OdyExceptionFactory.businessException("150000", OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION.getErrMsg());
            }
            //扣减库存
            reductionRedisStock(lockKey, stockVirtualDeduction.getStockNum().intValue());
            //发扣减mq
            super.sendStoreStockMq(stockVirtualDeduction,StoreStockSyncMqTagEnum.HAS_WAREHOUSE_DEDUCT);
        }catch (Exception e){
            // Every exception in the locked section, including the lock failure above, is rethrown
            // with code 150000 and its message.
            throw OdyExceptionFactory.businessException("150000", e.getMessage());
        }finally {
            replaceLockStock(lockKey);
        }
    }
}
