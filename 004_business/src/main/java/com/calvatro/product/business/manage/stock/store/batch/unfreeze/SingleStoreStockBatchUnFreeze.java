/*
 * Runs a batch unfreeze for no-warehouse stock. After parameter checks it locks the items,
 * validates and updates their bills in the database, returns frozen quantity to the cache, and
 * finally releases the locks and publishes the remaining items over MQ. Items removed or failed
 * along the way are reported through StoreStockFreezeContext rather than thrown.
 */
package com.calvatro.product.business.manage.stock.store.batch.unfreeze;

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
 * @ClassName SingleStoreStockBatchUnFreeze
 * @Description 无仓库存-解冻
 **/
@Service("singleStoreStockBatchUnFreeze")
public class SingleStoreStockBatchUnFreeze extends AbstractStoreStockBatchUnFreeze {

    private static final Logger logger = LoggerFactory.getLogger(SingleStoreStockBatchUnFreeze.class);


    /**
     * 【处理】
     *
     */
    @Override
    public void handle(List<StockVirtualBaseVO> sortedStockVirtualList){
        logger.info("【无仓库存解冻】 入参 param: {}", JSON.toJSONString(sortedStockVirtualList));
        //Step1: 参数合法性校验
        boolean validate = super.paramValidate(sortedStockVirtualList);
        // A failed parameter check returns before any lock is taken or any message is sent.
        if (!validate) {
            return;
        }
        Map<Long, String> keysMap = super.batchGetLockKeys();
        //Step3: 单据校验 幂等校验
        logger.info("【无仓库存解冻】 单据校验 幂等校验");
        // These calls sit outside the try, so an exception here skips both lock release and the MQ
        // step.
        super.getImVirtualChannelStockInfo(StoreStockFreezeContext.getStockVirtualFreezeList());
        try{
            long start =  System.currentTimeMillis();
            super.batchTryLock();
            logger.info("【无仓库存解冻】{} 库存上锁", (System.currentTimeMillis()-start));
            start =  System.currentTimeMillis();
            //Step4： 校验和数据库操作
            super.batchValidateUnFreeze();
            logger.info("【无仓库存解冻】{} 解冻操作数据库库存", (System.currentTimeMillis()-start));
            start =  System.currentTimeMillis();
            //Step5: 还原redis
            reductionRedisStock();
            logger.info("【无仓库存解冻】{} 解冻操作缓存库存", (System.currentTimeMillis()-start));
            StockMeterUtils.counterOmsStockSuccess(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_UNFREEZE);
        }catch (Exception e){
            // On any exception every item still in the list is marked as a business error and the
            // list is emptied, so the MQ step below publishes nothing for them.
            StockMeterUtils.counterOmsStockError(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_UNFREEZE);
            List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
            for(StockVirtualBaseVO stockVirtualFreeze : stockVirtualFreezeList){
                stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.BUSINESS_EXCEPTION);
                stockVirtualFreeze.setErrMsg(e.getMessage());
                StoreStockFreezeContext.setError(stockVirtualFreeze);
            }
            StoreStockFreezeContext.setStockVirtualFreezeList(new ArrayList<>());
            logger.info("【无仓库存解冻】异常 {}", e.getMessage());
            e.printStackTrace();
        }finally {
            // Runs even when locking or unfreezing failed, passing every lock key gathered before
            // the try.
            super.batchReplaceLocks(new ArrayList<String>(keysMap.values()));
            try{
                //Step6: 推送库存
                logger.info("【无仓库存发货】推送库存更新");
                super.sendStoreStockMq(StoreStockFreezeContext.getStockVirtualFreezeList(), StoreStockSyncMqTagEnum.NO_WAREHOUSE_UN_FREEZE);
            }catch (Exception e){
                logger.info("【无仓库存发货】推送库存更新异常 {} ", e.getMessage());
                e.printStackTrace();
            }
            logger.info("【无仓库存解冻】结束");
        }

    }




}
