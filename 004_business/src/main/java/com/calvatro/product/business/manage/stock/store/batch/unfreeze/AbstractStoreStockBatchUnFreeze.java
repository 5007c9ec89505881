/*
 * Reverses earlier stock freezes for a batch of items in two layers. batchValidateUnFreeze checks
 * each item's bill record and updates its unfrozen amount in the database, dropping items that
 * fail. reductionRedisStock then returns the frozen quantity of the remaining items to the cached
 * stock, taking it from the virtual stock first and from the actual stock for any remainder. Both
 * methods read and rewrite the item list held in StoreStockFreezeContext and report failures
 * through StoreStockFreezeContext.setError, so validation must run before the cache step for only
 * database-confirmed items to change the cache.
 */
package com.calvatro.product.business.manage.stock.store.batch.unfreeze;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.manage.stock.store.batch.StoreStockBatchOperateBase;
import com.calvatro.product.business.manage.stock.store.freeze.StoreStockFreezeContext;
import com.calvatro.product.business.newCache.common.ProductStockCacheUtils;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class  AbstractStoreStockBatchUnFreeze extends StoreStockBatchOperateBase {


    private static final Logger logger = LoggerFactory.getLogger(AbstractStoreStockBatchUnFreeze.class);

    /**
     * 【MQ参数】
     *
     * @return
     */
    @Override
    public  String getTag(){
        // Unfreeze messages carry the virtual-stock-unfreeze tag, the same tag the subclass counts
        // success and failure under.
        return OmsStockSyncMqTagEnum.VIRTUAL_STOCK_UNFREEZE.getTag();
    }


    /**
     * 【还原redis】
     *
     */
    public  void  reductionRedisStock(){
        //Step5: 还原redis
        List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
        // keysMap maps item id to lock key, and the same key finds the item's entry in
        // actualStockLockMap, so an item with no key is looked up under the empty string.
        Map<Long, String> keysMap = StoreStockFreezeContext.getKeysMap();
        //实仓缓存
        Map<Long, RedisStoreStockVO> actualStockMap = ProductStockCacheUtils.getActualStockByPO(getProductList());
        //实仓上锁后缓存
        Map<String, RedisStoreStockVO> actualStockLockMap = convertMap(keysMap, stockVirtualFreezeList, actualStockMap);
        //虚仓缓存
        Map<Long, RedisStoreStockVO> virtualStockLockMap = ProductStockCacheUtils.getVirtualStockByPo(getProductList());
        List<String> operationKeys = new ArrayList<>();//需要修改的实仓key
        List<Long> operationCombineIds = new ArrayList<>();//需要修改的虚仓id
        //解冻库存数量
        BigDecimal stockNum;
        // An explicit iterator is used so items whose cache entry is missing can be removed from
        // the list during the loop.
        Iterator<StockVirtualBaseVO> iterator = stockVirtualFreezeList.iterator();
        while (iterator.hasNext()) {
            StockVirtualBaseVO freezeVO = iterator.next();
            String lockKey = keysMap.getOrDefault(freezeVO.getItemId(), "");
            RedisStoreStockVO redisStoreStockVO = actualStockLockMap.getOrDefault(lockKey, null);
            if (redisStoreStockVO != null) {
                stockNum = freezeVO.getStockNum();
                if (virtualStockLockMap.containsKey(freezeVO.getItemId())) {
                    RedisStoreStockVO virtualStock = virtualStockLockMap.get(freezeVO.getItemId());
                    //如果虚拟库存足够解冻
                    if (virtualStock.getFreezeStockNum().intValue() >= stockNum.intValue()) {
                        logger.info("【解冻虚拟缓存原值】 {} {}", freezeVO.getBillCode(), virtualStock);
                        virtualStock.setFreezeStockNum(virtualStock.getFreezeStockNum().subtract(stockNum));
                        virtualStock.setVirtualAvailableStockNum(virtualStock.getStockNum().subtract(virtualStock.getFreezeStockNum()));
                        logger.info("【解冻虚拟缓存变化】 {} {}", freezeVO.getBillCode(), JSONObject.toJSONString(virtualStock));
                        //放入容器等待修改
                        virtualStockLockMap.put(freezeVO.getItemId(), virtualStock);
                        operationCombineIds.add(freezeVO.getItemId());
                        continue;
                    } else {
                        //虚拟库存不足，剩余量解冻到实仓
                        stockNum = stockNum.subtract(virtualStock.getFreezeStockNum());
                        virtualStock.setFreezeStockNum(virtualStock.getFreezeStockNum().subtract(virtualStock.getFreezeStockNum()));
                        virtualStock.setVirtualAvailableStockNum(virtualStock.getStockNum().subtract(virtualStock.getFreezeStockNum()));
                        virtualStockLockMap.put(freezeVO.getItemId(), virtualStock);
                        operationCombineIds.add(freezeVO.getItemId());
                    }
                }
                logger.info("【解冻缓存原值】 {} {}", freezeVO.getBillCode(), redisStoreStockVO);
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().subtract(stockNum));
                // A freeze that drops below zero, e.g. actual freeze 3 minus 6, is logged and
                // clamped to zero, so available never exceeds total stock on this path.
                if (redisStoreStockVO.getFreezeStockNum().compareTo(BigDecimal.ZERO) < 0) {
                    logger.info("【冻结库存数量不对】 {}  {}", freezeVO.getBillCode(), redisStoreStockVO);
                    redisStoreStockVO.setFreezeStockNum(BigDecimal.ZERO);
                }
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()));
                logger.info("【解冻缓存变化】 {} {}", freezeVO.getBillCode(), JSONObject.toJSONString(redisStoreStockVO));
                // Entries are changed in place and put back, and the key list limits the cache
                // write to entries this loop touched.
                actualStockLockMap.put(lockKey, redisStoreStockVO);
                operationKeys.add(lockKey);
            } else {
                //缓存不存在，移除并记录错误
                iterator.remove();
                freezeVO.setErrorEnum(OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
                freezeVO.setErrMsg("库存缓存不存在");
                StoreStockFreezeContext.setError(freezeVO);
            }
        }
        // The pruned list is written back before the caches are saved, so the context then holds
        // only items whose cache was updated.
        StoreStockFreezeContext.setStockVirtualFreezeList(stockVirtualFreezeList);
        setActualCache(actualStockLockMap, operationKeys);
        setVirtualCache(virtualStockLockMap, operationCombineIds);
    }


    /**
     * 【批量解冻校验】
     *
     */
    protected  void batchValidateUnFreeze(){
        List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
        Iterator<StockVirtualBaseVO> iterator = stockVirtualFreezeList.iterator();
        while (iterator.hasNext()){
            StockVirtualBaseVO baseVO = iterator.next();
            boolean freeze = billValidateUnFreeze(baseVO);
            // Rejected items are dropped here after billValidateUnFreeze has recorded their error,
            // and the pruned list is written back for reductionRedisStock.
            if (!freeze) {
                iterator.remove();
            }
        }
        StoreStockFreezeContext.setStockVirtualFreezeList(stockVirtualFreezeList);
    }



    /**
     * 【单据校验-解冻】
     *
     * @param stockVirtualBaseVO
     * @return
     */
    private boolean billValidateUnFreeze(StockVirtualBaseVO stockVirtualBaseVO) {
        boolean result;
        ImStoreStockBillLogPO imStoreStockBillLog = getStoreStockBillLog(stockVirtualBaseVO, 1);
        //库存单据记录库
        ImStoreStockBillLogPO imStoreStockBill = imStoreStockBillLogMapper.getImStoreStockBillLog(imStoreStockBillLog);
        //单据不存在或已全部解冻，校验失败
        if (imStoreStockBill == null || imStoreStockBill.getFreezeStockNum().subtract(imStoreStockBill.getDeductionStockNum()).compareTo(imStoreStockBill.getUnFreezeStockNum()) == 0) {
            stockVirtualBaseVO.setErrorEnum(OmsStockErrorEnum.DOC_VERIFICATION_FAILED);
            stockVirtualBaseVO.setErrMsg("单据幂等校验失败");
            StoreStockFreezeContext.setError(stockVirtualBaseVO);
            logger.info("解冻单据校验失败 {}  {}", JSONObject.toJSONString(imStoreStockBill), JSONObject.toJSONString(imStoreStockBillLog));
            result = false;
        } else {
            int updateUnFreezeStockNum = imStoreStockBillLogManage.updateUnFreezeStockNumWithTx(imStoreStockBillLog);
            // The update that records the unfreeze must affect at least one row; zero affected
            // rows is reported as the same bill-check failure as a missing bill.
            if (updateUnFreezeStockNum <= 0) {
                stockVirtualBaseVO.setErrorEnum(OmsStockErrorEnum.DOC_VERIFICATION_FAILED);
                stockVirtualBaseVO.setErrMsg("单据幂等校验失败");
                StoreStockFreezeContext.setError(stockVirtualBaseVO);
                logger.info("解冻单据校验失败 {}  {}", updateUnFreezeStockNum, JSONObject.toJSONString(imStoreStockBillLog));
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

}
