/*
 * Deducts store stock with the same steps as NegativeSingleStoreStockDeduction and the same
 * NO_WAREHOUSE_DEDUCT tag: parameter check, product and stock lookup, bill-log update, then under
 * the product's lock the Redis cache deduction and the stock message. Invalid parameters or a
 * fully deducted bill end the call without locking.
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
 * 无仓库存扣减
 */
@Service("singleStoreStockDeduction")
public class SingleStoreStockDeduction extends AbstractStoreStockDeduction {

    private static final Logger logger = LoggerFactory.getLogger(SingleStoreStockDeduction.class);

    @Override
    public void handle(StockVirtualDeductionVO stockVirtualDeduction) {
        logger.info("无仓负库存扣减 入参 param: {}",JSON.toJSONString(stockVirtualDeduction));
        if (!super.paramValidate(stockVirtualDeduction)){
            return ;
        }

        // Sets the ids on the request that the bill-log check below depends on; a missing product
        // or stock row throws here.
        super.getImVirtualChannelStockInfo(stockVirtualDeduction);
        //事务单据校验（扣减数量更新）
        if (!super.billValidate(stockVirtualDeduction)){
            return;
        }

        String lockKey = getLockKey(stockVirtualDeduction);
        try {
            // Waits up to 5 seconds for the key from getLockKey; false leads to the exception just
            // below.
            boolean lockFlag = tryLockStock(lockKey);
            if (!lockFlag) {
                throw OdyExceptionFactory.businessException("150000", OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION.getErrMsg());
            }
            //扣减库存
            reductionRedisStock(lockKey, stockVirtualDeduction.getStockNum().intValue());
            //发扣减mq
            super.sendStoreStockMq(stockVirtualDeduction,StoreStockSyncMqTagEnum.NO_WAREHOUSE_DEDUCT);
        }catch (Exception e){
            // Every exception in the try, including the lock failure, is rethrown with code 150000
            // and its message, after the finally releases the key.
            throw OdyExceptionFactory.businessException("150000", e.getMessage());
        }finally {
            replaceLockStock(lockKey);
        }
    }
}
