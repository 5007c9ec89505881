/*
 * Handles a batch shipment deduction for stock without a warehouse by running the steps of the
 * abstract deduction under a batch lock. After it validates input and fetches lock keys and
 * channel stock info, it locks, deducts in the database, then deducts in cache, counting success
 * or error. Whatever happens inside the try, the finally block passes the lock keys to
 * batchReplaceLocks and publishes the items left in the context list as a no-warehouse deduction
 * message.
 */
package com.calvatro.product.business.manage.stock.store.batch.deduction;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.manage.stock.store.freeze.StoreStockFreezeContext;
import com.calvatro.product.business.utils.StockMeterUtils;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 无仓库存批量发货扣减
 */
@Service("singleStoreStockBatchDeduction")
public class SingleStoreStockBatchDeduction extends AbstractStoreStockBatchDeduction {

    private final static Logger logger = LoggerFactory.getLogger(SingleStoreStockBatchDeduction.class);

    @Override
    public void handle(List<StockVirtualBaseVO> sortedStockVirtualList) {
        logger.info("【无仓库存发货】 入参 param: {}", JSON.toJSONString(sortedStockVirtualList));

        // Invalid input returns before any lock is taken or any message is sent.
        if (!super.paramValidate(sortedStockVirtualList)){
            return;
        }
        Map<Long, String> keysMap = super.batchGetLockKeys();

        logger.info("【无仓库存发货】 单据校验 幂等校验");
        // This lookup runs outside the try, so an exception here skips the error handling, the
        // lock handling and the message below.
        super.getImVirtualChannelStockInfo(StoreStockFreezeContext.getStockVirtualFreezeList());

        try {
            logger.info("【无仓库存发货】 发货上锁");
            super.batchTryLock();

            logger.info("【无仓库存发货】 发货操作数据库库存");
            super.batchValidateDeduction();

            logger.info("【无仓库存发货】 发货操作缓存库存");
            reductionRedisStock();

            StockMeterUtils.counterOmsStockSuccess(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_DEDUCTION);
        } catch (Exception e) {
            StockMeterUtils.counterOmsStockError(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_DEDUCTION);
            // Any exception marks every item still in the list as a business error carrying the
            // exception message, including items that passed earlier steps.
            List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
            for (StockVirtualBaseVO stockVirtualFreeze : stockVirtualFreezeList) {
                stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.BUSINESS_EXCEPTION);
                stockVirtualFreeze.setErrMsg(e.getMessage());
                StoreStockFreezeContext.setError(stockVirtualFreeze);
            }

            logger.info("【无仓库存发货】异常 {}", e.getMessage());
            // Emptying the list means the finally block publishes no items after a failure.
            StoreStockFreezeContext.setStockVirtualFreezeList(new ArrayList<>());
            e.printStackTrace();
            return;
        } finally {
            // Runs after success and after the return in the catch, and passes every key fetched
            // at the start, even for items dropped along the way.
            super.batchReplaceLocks(new ArrayList<>(keysMap.values()));
            try {
                logger.info("【无仓库存发货】 推送库存更新");
                // A publishing failure is only logged, so it does not escape handle.
                super.sendStoreStockMq(StoreStockFreezeContext.getStockVirtualFreezeList(), StoreStockSyncMqTagEnum.NO_WAREHOUSE_DEDUCT);
            } catch (Exception e) {
                logger.info("【无仓库存发货】推送库存更新异常 {} ", e.getMessage());
                e.printStackTrace();
            }
            logger.info("【无仓库存发货】结束");
        }
    }


}
