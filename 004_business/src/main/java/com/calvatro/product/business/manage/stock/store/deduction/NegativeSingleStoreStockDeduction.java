/*
 * Runs the same sequence as DefaultStoreStockDeduction, validation, bill-log update, then locked
 * cache deduction, but tags its stock message NO_WAREHOUSE_DEDUCT. Invalid parameters or a fully
 * deducted bill end the call quietly, with the lock never taken.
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
 * 无仓负库存扣减
 */
@Service("negativeSingleStoreStockDeduction")
public class NegativeSingleStoreStockDeduction extends AbstractStoreStockDeduction {

    private static final Logger logger = LoggerFactory.getLogger(NegativeSingleStoreStockDeduction.class);

    @Override
    public void handle(StockVirtualDeductionVO stockVirtualDeduction) {
        logger.info("无仓负库存扣减 入参 param: {}",JSON.toJSONString(stockVirtualDeduction));
        if (!super.paramValidate(stockVirtualDeduction)){
            return ;
        }

        super.getImVirtualChannelStockInfo(stockVirtualDeduction);
        // A false result means the bill was already fully deducted, so neither the cache nor the
        // message is touched again.
        if (!super.billValidate(stockVirtualDeduction)){
            return;
        }

        String lockKey = getLockKey(stockVirtualDeduction);
        try {
            // Waits up to 5 seconds; a timeout is raised inside the try, so it is rewrapped below
            // and the finally still runs.
            boolean lockFlag = tryLockStock(lockKey);
            if (!lockFlag) {
                throw OdyExceptionFactory.businessException("150000", OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION.getErrMsg());
            }
            //扣减库存
            reductionRedisStock(lockKey, stockVirtualDeduction.getStockNum().intValue());
            //发扣减mq
            super.sendStoreStockMq(stockVirtualDeduction,StoreStockSyncMqTagEnum.NO_WAREHOUSE_DEDUCT);
        }catch (Exception e){
            throw OdyExceptionFactory.businessException("150000", e.getMessage());
        }finally {
            // Runs on every exit from the try, whether the deduction succeeded or failed.
            replaceLockStock(lockKey);
        }
    }
}
