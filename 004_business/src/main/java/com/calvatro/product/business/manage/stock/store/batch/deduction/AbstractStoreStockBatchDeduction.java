/*
 * Applies a shipment deduction to a batch of frozen stock items, first against bill logs in the
 * database and then against cached actual and virtual stock. The working item list, the
 * item-to-lock-key map and error reporting all live in StoreStockFreezeContext. Each step reads
 * the list from there, drops the items that fail, and writes the shorter list back, so later steps
 * see only the items that passed. batchValidateDeduction is run before reductionRedisStock, so the
 * cache step only touches items whose bill log was updated.
 */
package com.calvatro.product.business.manage.stock.store.batch.deduction;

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

public abstract class AbstractStoreStockBatchDeduction extends StoreStockBatchOperateBase {

    private final static Logger logger = LoggerFactory.getLogger(AbstractStoreStockBatchDeduction.class);


    /**
     * Every deduction handler built on this class reports under the virtual stock deduction tag.
     */
    @Override
    public String getTag() {
        return OmsStockSyncMqTagEnum.VIRTUAL_STOCK_DEDUCTION.getTag();
    }

    /**
     * 缓存更新
     */
    public void reductionRedisStock() {
        // The list and key map must already be filled in StoreStockFreezeContext by the calling
        // handler, since nothing here loads them.
        List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
        Map<Long, String> keysMap = StoreStockFreezeContext.getKeysMap();

        Map<Long, RedisStoreStockVO> actualStockMap = ProductStockCacheUtils.getActualStockByPO(getProductList());

        // Actual stock is re-keyed by lock key and looked up that way below, while virtual stock
        // stays keyed by item id.
        Map<String, RedisStoreStockVO> actualStockLockMap = convertMap(keysMap, stockVirtualFreezeList, actualStockMap);
        Map<Long, RedisStoreStockVO> virtualStockLockMap = ProductStockCacheUtils.getVirtualStockByPo(getProductList());
        List<String> operationKeys = new ArrayList<>();
        List<Long> operationCombineIds = new ArrayList<>();
        Iterator<StockVirtualBaseVO> iterator = stockVirtualFreezeList.iterator();
        while (iterator.hasNext()) {
            StockVirtualBaseVO freezeVO = iterator.next();
            String lockKey = keysMap.getOrDefault(freezeVO.getItemId(), "");
            RedisStoreStockVO redisStoreStockVO = actualStockLockMap.getOrDefault(lockKey, null);
            if (redisStoreStockVO != null) {
                BigDecimal stockNum = freezeVO.getStockNum();
                logger.info("【发货缓存原值】 {} {}", freezeVO.getBillCode(), redisStoreStockVO);
                // virtualStock is the part of this item's quantity not covered by the cached
                // freeze, taken before the freeze is reduced; shipping 5 against a cached freeze
                // of 3 gives 2, which is later taken from virtual stock.
                BigDecimal virtualStock = stockNum.subtract(redisStoreStockVO.getFreezeStockNum());
                // Freeze and on-hand stock are each reduced by the full shipped quantity and
                // clamped at zero rather than left negative; in the example, freeze 3 becomes 0
                // and stock 10 becomes 5.
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().subtract(freezeVO.getStockNum()));
                if (redisStoreStockVO.getFreezeStockNum().compareTo(BigDecimal.ZERO) < 0) {
                    logger.info("【发货库存数量不对】 {}  {}", freezeVO.getBillCode(), redisStoreStockVO);
                    redisStoreStockVO.setFreezeStockNum(BigDecimal.ZERO);
                }
                redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().subtract(freezeVO.getStockNum()));
                if (redisStoreStockVO.getStockNum().compareTo(BigDecimal.ZERO) < 0) {
                    logger.info("【发货库存数量不对】 {}  {}", freezeVO.getBillCode(), redisStoreStockVO);
                    redisStoreStockVO.setStockNum(BigDecimal.ZERO);
                }
                // Available stock is recomputed from the clamped values rather than adjusted by
                // the shipped quantity, giving 5 - 0 = 5 in the example.
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()));
                logger.info("【发货缓存变化】 {} {}", freezeVO.getBillCode(), JSONObject.toJSONString(redisStoreStockVO));
                // The cached object is changed in place, so when two items share a lock key the
                // second deduction builds on the first, and the key is recorded once per item.
                actualStockLockMap.put(lockKey, redisStoreStockVO);
                operationKeys.add(lockKey);

                // Virtual stock is touched only when the uncovered amount is at least one whole
                // unit, because intValue truncates (0.5 becomes 0), and only when the item has a
                // cached virtual entry.
                if (virtualStock.intValue() > 0 && virtualStockLockMap.containsKey(freezeVO.getItemId())) {
                    RedisStoreStockVO virtualStockVo = virtualStockLockMap.get(freezeVO.getItemId());
                    logger.info("【发货虚拟缓存原值】 {}  {}", freezeVO.getBillCode(), virtualStockVo);
                    // The same subtract-and-clamp is applied with the uncovered amount: with
                    // virtualStock 2, a virtual freeze of 4 and stock of 6 become 2 and 4, leaving
                    // 2 available.
                    virtualStockVo.setFreezeStockNum(virtualStockVo.getFreezeStockNum().subtract(virtualStock));
                    if (virtualStockVo.getFreezeStockNum().compareTo(BigDecimal.ZERO) < 0) {
                        logger.info("【发货虚拟库存数量不对】 {}  {}", freezeVO.getBillCode(), virtualStockVo);
                        virtualStockVo.setFreezeStockNum(BigDecimal.ZERO);
                    }
                    virtualStockVo.setStockNum(virtualStockVo.getStockNum().subtract(virtualStock));
                    if (virtualStockVo.getStockNum().compareTo(BigDecimal.ZERO) < 0) {
                        logger.info("【发货虚拟库存数量不对】 {}  {}", freezeVO.getBillCode(), virtualStockVo);
                        virtualStockVo.setStockNum(BigDecimal.ZERO);
                    }
                    virtualStockVo.setVirtualAvailableStockNum(virtualStockVo.getStockNum().subtract(virtualStockVo.getFreezeStockNum()));
                    logger.info("【发货虚拟缓存变化】 {}  {}", freezeVO.getBillCode(), virtualStockVo);
                    virtualStockLockMap.put(freezeVO.getItemId(), virtualStockVo);
                    operationCombineIds.add(freezeVO.getItemId());
                }
            } else {
                // An item with no cached actual stock leaves the batch and is reported as a
                // stock-not-exists error, so it is absent from the list written back to the
                // context.
                iterator.remove();
                freezeVO.setErrorEnum(OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
                freezeVO.setErrMsg("库存缓存不存在");
                StoreStockFreezeContext.setError(freezeVO);
                continue;
            }

        }
        // Writing the surviving items back lets later steps, such as publishing, see only the
        // items deducted in cache.
        StoreStockFreezeContext.setStockVirtualFreezeList(stockVirtualFreezeList);
        // Only the lock keys and item ids collected in the loop are passed for write-back.
        setActualCache(actualStockLockMap, operationKeys);
        setVirtualCache(virtualStockLockMap, operationCombineIds);
    }



    /**
     * Runs the bill-log check and database deduction for each item and removes every item that
     * fails; the failing item's error is already recorded by billValidateDeduction.
     */
    protected void batchValidateDeduction() {
        List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
        Iterator<StockVirtualBaseVO> iterator = stockVirtualFreezeList.iterator();
        List<String> billCodes = new ArrayList<>();
        while (iterator.hasNext()) {
            StockVirtualBaseVO baseVO = iterator.next();
            boolean freeze = billValidateDeduction(baseVO);
            if (!freeze) {
                iterator.remove();
                continue;
            }
            billCodes.add(baseVO.getBillCode());
        }
        logger.info("发货成功处理 {}", JSONObject.toJSONString(billCodes));
        StoreStockFreezeContext.setStockVirtualFreezeList(stockVirtualFreezeList);
    }

    /**
     * Decides whether this bill may still be deducted and, if so, applies the deduction through a
     * transactional update.
     */
    private boolean billValidateDeduction(StockVirtualBaseVO stockVirtualBaseVO) {
        Integer changeTypeDeduction = 2;
        ImStoreStockBillLogPO imStoreStockBillLog = getStoreStockBillLog(stockVirtualBaseVO, changeTypeDeduction);
        ImStoreStockBillLogPO imStoreStockBill = imStoreStockBillLogMapper.getImStoreStockBillLog(imStoreStockBillLog);
        // A bill passes only if its log row exists and frozen minus deducted differs from
        // unfrozen; freeze 5, deducted 0, unfrozen 0 passes, while freeze 5, deducted 5, unfrozen
        // 0 is rejected as already deducted.
        if (imStoreStockBill != null && imStoreStockBill.getFreezeStockNum().subtract(imStoreStockBill.getDeductionStockNum()).compareTo(imStoreStockBill.getUnFreezeStockNum()) != 0) {
            // An update count of zero or less fails the item the same way as a missing or already
            // deducted log.
            int result = imStoreStockBillLogManage.updateDeductionStockNumWithTx(imStoreStockBillLog);
            if (result <= 0) {
                stockVirtualBaseVO.setErrorEnum(OmsStockErrorEnum.DOC_VERIFICATION_FAILED);
                stockVirtualBaseVO.setErrMsg("单据幂等校验失败");
                StoreStockFreezeContext.setError(stockVirtualBaseVO);
                logger.info("发货单据校验失败 {}  {}", result, JSONObject.toJSONString(imStoreStockBillLog));
                return false;
            } else {
                return true;
            }
        } else {
            stockVirtualBaseVO.setErrorEnum(OmsStockErrorEnum.DOC_VERIFICATION_FAILED);
            stockVirtualBaseVO.setErrMsg("单据幂等校验失败");
            StoreStockFreezeContext.setError(stockVirtualBaseVO);
            logger.info("发货单据校验失败 {}  {}",
                    JSONObject.toJSONString(imStoreStockBill), JSONObject.toJSONString(imStoreStockBillLog));
            return false;
        }
    }
}
