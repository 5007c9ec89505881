/*
 * Registered as defaultStoreStockUnFreeze, it releases frozen stock for warehouse-backed products.
 * It validates, loads stock data and updates the bill log, then, under the product lock, lowers
 * the cached frozen quantity and publishes with the HAS_WAREHOUSE_UN_FREEZE tag.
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
 * 有仓平台库存解冻
 */
@Service("defaultStoreStockUnFreeze")
public class DefaultStoreStockUnFreeze extends AbstractStoreStockUnFreeze{

    private static final Logger logger = LoggerFactory.getLogger(DefaultStoreStockUnFreeze.class);

    @Override
    public void handle(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        logger.info("【有仓库存解冻 】 入参 param: {}", JSON.toJSONString(stockVirtualUnFreeze));

        // Invalid input returns quietly, with the error enum and message already on the request.
        if (!super.paramValidate(stockVirtualUnFreeze)) {
            return ;
        }

        super.getImVirtualChannelStockInfo(stockVirtualUnFreeze);

        // A false result means there is no bill or nothing left to release, so the call ends
        // without locking or messaging.
        if (!super.billValidate(stockVirtualUnFreeze)) {
            return ;
        }
        // Computed outside the try, so a product-cache miss here throws before any lock or unlock.
        String lockKey = getLockKey(stockVirtualUnFreeze);
        try {
            boolean lock =  tryLockStock(lockKey);
            if(!lock){
                setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION);
                // The catch below also catches this exception, so the request ends up recording
                // BUSINESS_EXCEPTION.
                throw OdyExceptionFactory.businessException("150000",OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION.getErrMsg());
            }
            reductionRedisStock(lockKey,stockVirtualUnFreeze.getStockNum().intValue());
            super.sendStoreStockMq(stockVirtualUnFreeze, StoreStockSyncMqTagEnum.HAS_WAREHOUSE_UN_FREEZE);
        }catch (Exception e){
            setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.BUSINESS_EXCEPTION);
            throw OdyExceptionFactory.businessException("150000",e.getMessage());
        }finally {
            // Runs on every path through the try, including after a failed tryLockStock.
            replaceLockStock(lockKey);
        }
    }
}
