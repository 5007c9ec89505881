/*
 * Runs a batch freeze of store stock by chaining the base class's validation, locking, bill-log
 * and cache steps. handle validates parameters, gets lock keys, filters out already-logged bill
 * codes and checks stock sufficiency. It then reads channel stock, takes the batch lock, reads
 * actual stock, writes freeze logs and recalculates cached stock. An exception in that section
 * flags every remaining request as a business error and empties the list. Once parameters pass,
 * the finally block releases the locks and pushes an MQ update for whatever list remains in
 * StoreStockFreezeContext.
 */
package com.calvatro.product.business.manage.stock.store.batch.freeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.manage.stock.store.freeze.StoreStockFreezeContext;
import com.calvatro.product.business.newCache.common.ProductStockCacheUtils;
import com.calvatro.product.business.utils.StockMeterUtils;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("singleStoreStockBatchFreeze")
public class SingleStoreStockBatchFreeze extends AbstractStoreStockBatchFreeze {

    private static final Logger logger = LoggerFactory.getLogger(SingleStoreStockBatchFreeze.class);

    @Override
    public String getTag() {
        return OmsStockSyncMqTagEnum.VIRTUAL_STOCK_FREEZE.getTag();
    }

    /**
     * 无仓库存操作-冻结
     *
     * @param sortedStockVirtualFreezeList
     */
    @Override
    public void handle(List<StockVirtualBaseVO> sortedStockVirtualFreezeList) {
        long timeMillis = System.currentTimeMillis();
        logger.info("【无仓库存操作】 入参 param: {} ", JSON.toJSONString(sortedStockVirtualFreezeList));
        // 参数校验
        if (!super.paramValidate(sortedStockVirtualFreezeList)) {
            return;
        }
        // 获取锁的key
        Map<Long, String> keysMap = super.batchGetLockKeys();
        logger.info("【无仓库存操作】{} 获取锁的key", System.currentTimeMillis() - timeMillis);

        timeMillis = System.currentTimeMillis();
        // 幂等校验
        super.billCodeValidate(StoreStockFreezeContext.getStockVirtualFreezeList());
        logger.info("【无仓库存操作】{} 校验幂等操作", System.currentTimeMillis() - timeMillis);

        timeMillis = System.currentTimeMillis();
        // 校验库存是否充足
        super.verifyInventorySufficient();
        logger.info("【无仓库存操作】{} 校验库存是否充足", System.currentTimeMillis() - timeMillis);

        timeMillis = System.currentTimeMillis();
        try {
            // 获取仓库库存信息
            Map<Long, ImVirtualChannelStockVO> channelStockMap = getWareHouseStockVo(StoreStockFreezeContext.getStockVirtualFreezeList());
            // 加锁
            super.batchTryLock();
            logger.info("【无仓库存操作】{} 批量上锁", System.currentTimeMillis() - timeMillis);

            timeMillis = System.currentTimeMillis();
            // 获取实际库存
            Map<Long, RedisStoreStockVO> actualStockMap = ProductStockCacheUtils.getActualStockByPO(getProductList());
            // 新增店铺库存单据冻结日志
            super.addStoreStockBillLogBath(StoreStockFreezeContext.getStockVirtualFreezeList(), channelStockMap);
            logger.info("【无仓库存操作】{} 增加店铺库存单据冻结日志", System.currentTimeMillis() - timeMillis);

            // 批量计算并set到缓存
            super.batchCalculationCache(actualStockMap);
            // timeMillis was last reset before the actual-stock read, so this figure covers the
            // log write and the cache calculation together.
            logger.info("【无仓库存操作】{} 批量设置库存", System.currentTimeMillis() - timeMillis);

            timeMillis = System.currentTimeMillis();

            StockMeterUtils.counterOmsStockSuccess(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_FREEZE);
        } catch (Exception e) {
            StockMeterUtils.counterOmsStockError(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_FREEZE);
            // Only requests that survived the earlier steps are here. Each one gets the exception
            // message, and the list is then emptied, so the MQ push in finally receives an empty
            // list for a failed batch.
            List<StockVirtualBaseVO> list = StoreStockFreezeContext.getStockVirtualFreezeList();
            for (StockVirtualBaseVO stockVirtualFreeze : list) {
                stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.BUSINESS_EXCEPTION);
                stockVirtualFreeze.setErrMsg(e.getMessage());
                StoreStockFreezeContext.setError(stockVirtualFreeze);
            }
            StoreStockFreezeContext.setStockVirtualFreezeList(new ArrayList<>());
            logger.error("【无仓库存操作】异常 {}", e.getMessage());
            e.printStackTrace();
        } finally {
            //解锁
            super.batchReplaceLocks(new ArrayList<>(keysMap.values()));
            // Push failures are caught and only logged, so they neither undo the freeze nor
            // propagate to the caller.
            try {
                // 推送库存更新
                super.sendStoreStockMq(StoreStockFreezeContext.getStockVirtualFreezeList(), StoreStockSyncMqTagEnum.NO_WAREHOUSE_FREEZE);
                logger.info("【无仓库存操作】{} 推送库存更新", System.currentTimeMillis() - timeMillis);
            } catch (Exception e) {
                logger.info("【无仓库存操作】推送MQ异常 {}", e.getMessage());
            }
            logger.info("【无仓库存操作】缓存结束");
        }
    }

}
