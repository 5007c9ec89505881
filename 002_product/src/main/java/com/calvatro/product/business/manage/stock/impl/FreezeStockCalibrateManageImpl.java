/*
 * Reconciles frozen stock from stock bill logs and shares no state between calls. Four paths do
 * this. One re-pushes bill logs as stock-operation MQ messages. One freezes or deducts store, and
 * where needed merchant, frozen stock, writes freeze journal records, adjusts cached stock under a
 * distributed lock, and publishes stock change events. One rebuilds merchant and store stock from
 * bill-log freeze totals. The last resets third-code stock rows and lets the store products
 * shipping with them follow. Within the store path, each process-type group runs bill-log
 * calibration, then journal records, then the stock change.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelFreezeJournalRecordMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.dao.stock.StoreStockMapper;
import com.calvatro.product.business.manage.stock.FreezeStockCalibrateManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.ImStoreStockBillLogDTO;
import com.calvatro.product.model.dto.StockDiffJobReq;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImStoreVirtualStockPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.stock.DiffStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StoreStockVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.xxl.job.core.log.XxlJobLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.persistence.LockTimeoutException;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class FreezeStockCalibrateManageImpl implements FreezeStockCalibrateManage {
    private final static Logger logger = LoggerFactory.getLogger(FreezeStockCalibrateManageImpl.class);
    /**
     * Used in the in("isDeleted", ...) filters of syncMerchantStockToStore, so rows holding either
     * value are read by both the merchant stock and store product queries.
     */
    private final static Object[] IS_DELETED = new Object[]{0, 9954};
    /**
     * Seconds tryLock waits for the cache lock in the two cache-update methods before they give up
     * with LockTimeoutException.
     */
    private static final int LOCK_WAIT_TIME = 5;
    /**
     * Expiry handed to redisProxy.put whenever a stock cache entry is rewritten: 24 * 60 = 1440,
     * in whatever unit RedisCacheProxy takes.
     */
    private static final int STOCK_CACHE_VALIDITY = 24 * 60;

    @Autowired
    private ImVirtualChannelFreezeJournalRecordMapper journalRecordMapper;
    @Autowired
    private MerchantProductStockMapper merchantProductStockMapper;
    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private ImStoreStockBillLogMapper imStoreStockBillLogMapper;
    @Autowired
    private StoreStockMapper storeStockMapper;

    @Resource
    private ApplicationEventPublisher publisher;
    @Autowired
    private RedisCacheProxy redisProxy;
    @Autowired
    private IProjectLock projectLock;
    @Autowired
    private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;
    /**
     * A lazy proxy is injected, so the bean is resolved on first use instead of when this service
     * is built; it is only called from thirdProductCodeStockCalibrateByBillLogWithNewTx.
     */
    @Lazy
    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    /**
     * 校准有仓第三方编码商品冻结库存
     */
    @Override
    public void hasWarehouseThirdProductCodeFreezeStockCalibrateWithNewTx(Collection<ImStoreStockBillLogDTO> billLogList) {
        // Collectors.groupingBy throws NullPointerException on a null key, so every bill log must
        // carry a processType.
        Map<Integer, List<ImStoreStockBillLogDTO>> map = billLogList.stream().collect(Collectors.groupingBy(ImStoreStockBillLogDTO::getProcessType));
        map.forEach((type, data) -> {
            List<StockVirtualBaseVO> baseList = data.stream().map(this::assembleBaseVo).collect(Collectors.toList());
            // Within one process type, all bills of the same item go out together as a single
            // message, so there is one MQ send per (type, item) pair.
            Map<Long, List<StockVirtualBaseVO>> listMap = baseList.stream().collect(Collectors.groupingBy(StockVirtualBaseVO::getItemId));
            listMap.forEach((itemId, list) -> {
                HashMap<String, String> properties = Maps.newHashMap();
                // Types 1, 2 and 3 map to freeze, unfreeze and deduct tags; any other type is sent
                // with no TAGS property at all.
                if (Objects.equals(1, type)) {
                    properties.put("TAGS", "virtualFreeze");
                }
                if (Objects.equals(2, type)) {
                    properties.put("TAGS", "virtualUnFreeze");
                }
                if (Objects.equals(3, type)) {
                    properties.put("TAGS", "virtualDeduct");
                }
                // Every re-pushed message is marked with msgSource RELEASE, whatever its type.
                properties.put("msgSource", "RELEASE");
                try {
                    logger.info("推送重试MQ {}", JSON.toJSONString(list));
                    String msgId = ProduceUtil.sendMq(MqProduceTopicEnum.OMS_STOCK_OPERATE, list, properties);
                    logger.info("推送重试MQ msgId {} {}", msgId, JSON.toJSONString(list));
                } catch (SendFailedException e) {
                    logger.info("重推发送mq 异常");
                    XxlJobLogger.log("重推发送mq 异常");
                    throw new RuntimeException(e);
                }
            });
        });
    }

    /**
     * Each call draws a new UUID for messageId, so a re-pushed bill carries an id distinct from
     * any earlier push of the same bill.
     */
    public StockVirtualBaseVO assembleBaseVo(ImStoreStockBillLogDTO logPO) {
        StockVirtualBaseVO baseVO = new StockVirtualBaseVO();
        baseVO.setBillCode(logPO.getBillCode());
        baseVO.setBillType(logPO.getBillType());
        baseVO.setItemId(logPO.getItemId());
        baseVO.setStockNum(logPO.getStockNum());
        baseVO.setThirdMerchantProductCode(logPO.getThirdMerchantProductCode());
        baseVO.setWarehouseId(logPO.getWarehouseId());
        baseVO.setOrderCode(logPO.getOrderCode());
        baseVO.setMessageId(String.valueOf(UuidUtils.getUuid()));
        baseVO.setWarehouseType(null);
        baseVO.setWarehouseId(null);
        return baseVO;
    }

    /**
     * Re-reads the stored bill logs for the given codes and process type and writes one freeze
     * journal record per returned row. Each record's amount is capped at what the stored row still
     * holds frozen. The new messageId is stamped on the re-read rows only, not on the caller's
     * list.
     */
    private void calibrateStoreStockJournalRecords(Integer processType, List<ImStoreStockBillLogDTO> billList) {
        List<String> billCodeList = billList.stream()
                .map(ImStoreStockBillLogDTO::getBillCode)
                .collect(Collectors.toList());
        // Collectors.toMap throws IllegalStateException on two bills with the same code and
        // NullPointerException on a null stockNum, so the input must have unique codes with
        // amounts.
        Map<String, BigDecimal> stockMap = billList.stream()
                .collect(Collectors.toMap(ImStoreStockBillLogDTO::getBillCode, ImStoreStockBillLogDTO::getStockNum));
        StockDiffJobReq req = new StockDiffJobReq();
        req.setProcessType(processType);
        req.setBillCodes(billCodeList);

        // The rows read here are the ones left by calibrateStoreStockBillLog, which runs just
        // before this method for the same group when bill-log calibration is on.
        List<ImStoreStockBillLogDTO> imStoreStockBillLog = imStoreStockBillLogMapper.listByCondition(req);
        List<ImVirtualChannelFreezeJournalRecordPO> journalRecordList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(imStoreStockBillLog)) {
            Date now = new Date();
            for (ImStoreStockBillLogDTO billLogDTO : imStoreStockBillLog) {
                BigDecimal stockNum = stockMap.get(billLogDTO.getBillCode());
                // Remaining freeze is the stored freeze less the stored amount. For example,
                // stored freeze 10 and stored amount 4 leave 6: an input of 8 records 6, and an
                // input of 5 records 5.
                BigDecimal curFreezeNum = billLogDTO.getFreezeStockNum().subtract(billLogDTO.getStockNum());
                // 取单据数量与剩余冻结数量中的较小值
                stockNum = curFreezeNum.compareTo(stockNum) >= 0 ? stockNum : curFreezeNum;

                ImVirtualChannelFreezeJournalRecordPO imVirtualChannelFreezeJournalRecord = new ImVirtualChannelFreezeJournalRecordPO();
                imVirtualChannelFreezeJournalRecord.setId(UuidUtils.getUuid());
                imVirtualChannelFreezeJournalRecord.setStoreStockId(billLogDTO.getStoreStockId());
                imVirtualChannelFreezeJournalRecord.setItemId(billLogDTO.getItemId());
                imVirtualChannelFreezeJournalRecord.setStoreId(billLogDTO.getStoreId());
                imVirtualChannelFreezeJournalRecord.setStoreName(billLogDTO.getStoreName());
                imVirtualChannelFreezeJournalRecord.setStoreCode(billLogDTO.getStoreCode());
                imVirtualChannelFreezeJournalRecord.setWarehouseId(billLogDTO.getWarehouseId());
                imVirtualChannelFreezeJournalRecord.setWarehouseName(billLogDTO.getWarehouseName());
                imVirtualChannelFreezeJournalRecord.setWarehouseCode(billLogDTO.getWarehouseCode());
                imVirtualChannelFreezeJournalRecord.setProductId(billLogDTO.getProductId());
                imVirtualChannelFreezeJournalRecord.setMerchantId(billLogDTO.getMerchantId());
                imVirtualChannelFreezeJournalRecord.setMerchantProductId(billLogDTO.getMerchantProductId());
                imVirtualChannelFreezeJournalRecord.setChannelCode(billLogDTO.getChannelCode());
                imVirtualChannelFreezeJournalRecord.setBillType(billLogDTO.getBillType());
                imVirtualChannelFreezeJournalRecord.setBillCode(billLogDTO.getBillCode());
                imVirtualChannelFreezeJournalRecord.setMessageId(String.valueOf(UuidUtils.getUuid()));
                imVirtualChannelFreezeJournalRecord.setStockNum(stockNum);
                imVirtualChannelFreezeJournalRecord.setThirdMerchantProductCode(billLogDTO.getThirdMerchantProductCode());
                imVirtualChannelFreezeJournalRecord.setProcessType(processType);
                // New records start with status "0" and as available; the update user carries a
                // label plus the current time, so each run can be told apart.
                imVirtualChannelFreezeJournalRecord.setVirRecordStatus("0");
                imVirtualChannelFreezeJournalRecord.setCreateTime(now);
                imVirtualChannelFreezeJournalRecord.setUpdateTime(now);
                imVirtualChannelFreezeJournalRecord.setCompanyId(2915L);
                imVirtualChannelFreezeJournalRecord.setIsAvailable(1);
                imVirtualChannelFreezeJournalRecord.setUpdateUsername("冻结库存校准_" + DateUtil.getCurrentTime());

                journalRecordList.add(imVirtualChannelFreezeJournalRecord);
                billLogDTO.setMessageId(imVirtualChannelFreezeJournalRecord.getMessageId());
            }
        }
        // When the query returns nothing, no batch save is made.
        if (CollUtil.isNotEmpty(journalRecordList)) {
            journalRecordMapper.saveBath(journalRecordList);
        }
    }

    /**
     * 校准店铺商品冻结库存
     */
    @Override
    public void storeProductFreezeStockCalibrateWithNewTx(List<ImStoreStockBillLogDTO> list) {
        // The public entry always calibrates the bill log rows and adjusts the Redis stock cache.
        // The deleted-merchant path below calls the same flow with both steps turned off.
        storeProductFreezeStockCalibrate(list, true);
    }

    private void storeProductFreezeStockCalibrate(List<ImStoreStockBillLogDTO> list, boolean isCalibrateBillLog) {
        // Any exception stops the remaining processType groups and is logged and rethrown, so
        // callers see the failure. Rows already written by the mappers stay as the transaction
        // leaves them.
        try {
            Map<Integer, List<ImStoreStockBillLogDTO>> billLogMap = list.stream()
                    .collect(Collectors.groupingBy(ImStoreStockBillLogDTO::getProcessType));
            billLogMap.forEach((processType, billLogList) -> {
                // The same flag also decides at the call below whether Redis is touched. With
                // false, only journal records and database stock change, and no bill-log
                // calibration is run.
                if (isCalibrateBillLog) {
                    imStoreStockBillLogMapper.calibrateStoreStockBillLog(processType, billLogList);
                }
                calibrateStoreStockJournalRecords(processType, billLogList);
                calibrateStoreProductFreezeStock(isCalibrateBillLog, processType, billLogList);
            });
        } catch (Exception e) {
            logger.error("校准库存异常", e);
            throw e;
        }
    }

    /**
     * For each bill, process type 1 freezes and every other type deducts frozen stock. A bill
     * whose item has no store stock row is logged and skipped. A mapper update that matches no row
     * skips the cache and notice steps for that bill.
     */
    private void calibrateStoreProductFreezeStock(boolean isUpdateCache, Integer processType, List<ImStoreStockBillLogDTO> billLogList) {
        for (ImStoreStockBillLogDTO billLog : billLogList) {
            BigDecimal stockNum = billLog.getStockNum();
            String messageId = billLog.getMessageId();
            String billCode = billLog.getBillCode();
            StoreStockVO storeStock = storeStockMapper.getStoreStockByItemId(billLog.getItemId());
            if (storeStock == null || storeStock.getStoreStockId() == null) {
                logger.error("店铺商品库存不存在 itemId: {}", billLog.getItemId());
                continue;
            }
            // 冻结
            if (processType == 1) {
                // The freeze uses the full bill amount, uncapped. A zero amount is skipped before
                // any update.
                BigDecimal storeFreezeStockNum = stockNum;
                if (storeFreezeStockNum.compareTo(BigDecimal.ZERO) == 0) {
                    continue;
                }
                logger.info("店铺商品冻结库存校准 店铺商品ID:{} billCode:{} messageId:{} 冻结前的冻结数量:{} 冻结数量:{}", storeStock.getItemId(), billCode, messageId, storeStock.getStoreFreezeStockNum(), storeFreezeStockNum);
                // A zero row count stops this bill here, so neither merchant stock nor cache nor
                // events are touched for it.
                int count = imVirtualChannelStockMapper.freezeStoreFreezeStock(storeStock.getStoreStockId(), storeFreezeStockNum);
                if (count == 0) {
                    logger.error("店铺商品冻结库存校准失败 店铺商品ID:{} billCode:{} messageId:{} 冻结前的冻结数量:{} 冻结数量:{}", storeStock.getItemId(), billCode, messageId, storeStock.getStoreFreezeStockNum(), storeFreezeStockNum);
                    continue;
                }
                // Only when the bill's stock level equals the level-2 code is merchant frozen
                // stock also raised. The merchant's available stock is then copied onto its
                // level-2 store products.
                if (Objects.equals(billLog.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                    // 冻结商家
                    logger.info("商家商品冻结库存校准 商家商品ID:{} billCode:{} messageId:{} 冻结前的冻结数量:{} 冻结数量:{}", billLog.getMerchantProductId(), billCode, messageId, storeStock.getStoreFreezeStockNum(), storeFreezeStockNum);
                    int mCount = merchantProductStockMapper.freezeMerchantFreezeStock(billLog.getMerchantProductId(), storeFreezeStockNum);
                    if (mCount == 0) {
                        logger.info("商家商品冻结库存校准异常 商家商品ID:{} billCode:{} messageId:{} 冻结前的冻结数量:{} 冻结数量:{}", billLog.getMerchantProductId(), billCode, messageId, storeStock.getStoreFreezeStockNum(), storeFreezeStockNum);
                        continue;
                    }
                    // 同步库存
                    syncMerchantStockToStore(billLog.getMerchantProductId());
                    if (isUpdateCache) {
                        // The cache methods subtract their argument from the cached freeze, so
                        // freezing passes the negated amount. For example, a cached freeze of 3
                        // with a freeze of 2 gives 3 - (-2) = 5.
                        updateMerchantStockCache(billLog, storeFreezeStockNum.negate());
                    }
                } else {
                    if (isUpdateCache) {
                        updateStoreStockCache(billLog, storeFreezeStockNum.negate());
                    }
                    // The merchant branch gets its notice through syncMerchantStockToStore; here
                    // only this one store product is announced.
                    stockChangeNotice(Lists.newArrayList(billLog.getItemId()));
                }
            } else {
                // 扣减
                BigDecimal deductionStoreFreezeStockNum = stockNum.compareTo(storeStock.getStoreFreezeStockNum()) > 0 ? storeStock.getStoreFreezeStockNum() : stockNum;
                if (deductionStoreFreezeStockNum.compareTo(BigDecimal.ZERO) == 0) {
                    continue;
                }
                // The "before" freeze in these logs is the value read before the update, not one
                // re-read after it.
                logger.info("店铺商品冻结库存校准 店铺商品ID:{} billCode:{} messageId:{} 扣减前的冻结数量:{} 扣减数量:{}", storeStock.getItemId(), billCode, messageId, storeStock.getStoreFreezeStockNum(), deductionStoreFreezeStockNum);
                int count = imVirtualChannelStockMapper.deductionStoreFreezeStock(storeStock.getStoreStockId(), deductionStoreFreezeStockNum);
                if (count == 0) {
                    logger.error("店铺商品冻结库存校准失败 店铺商品ID:{} billCode:{} messageId:{} 扣减前的冻结数量:{} 扣减数量:{}", storeStock.getItemId(), billCode, messageId, storeStock.getStoreFreezeStockNum(), deductionStoreFreezeStockNum);
                    continue;
                }
                if (Objects.equals(billLog.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                    // 扣减商家冻结
                    logger.info("商家商品冻结库存校准 商家商品ID:{} billCode:{} messageId:{} 扣减前的冻结数量:{} 扣减数量:{}", billLog.getMerchantProductId(), billCode, messageId, storeStock.getStoreFreezeStockNum(), deductionStoreFreezeStockNum);
                    int mCount = merchantProductStockMapper.deductionMerchantFreezeStock(billLog.getMerchantProductId(), deductionStoreFreezeStockNum);
                    if (mCount == 0) {
                        logger.info("商家商品冻结库存校准异常 商家商品ID:{} billCode:{} messageId:{} 扣减前的冻结数量:{} 扣减数量:{}", billLog.getMerchantProductId(), billCode, messageId, storeStock.getStoreFreezeStockNum(), deductionStoreFreezeStockNum);
                        continue;
                    }
                    // 同步库存
                    syncMerchantStockToStore(billLog.getMerchantProductId());
                    if (isUpdateCache) {
                        // A positive amount lowers the cached freeze by that much, and available
                        // stock rises accordingly.
                        updateMerchantStockCache(billLog, deductionStoreFreezeStockNum);
                    }
                } else {
                    if (isUpdateCache) {
                        updateStoreStockCache(billLog, deductionStoreFreezeStockNum);
                    }
                    stockChangeNotice(Lists.newArrayList(billLog.getItemId()));
                }
            }
        }
    }

    /**
     * The lock is held around the read-modify-write, keyed by merchant product id, so two
     * adjustments to the same cache entry cannot interleave. A missing entry is left missing;
     * nothing is built from the database. A lock timeout propagates as LockTimeoutException.
     */
    private void updateMerchantStockCache(ImStoreStockBillLogDTO billLog, BigDecimal deductionStoreFreezeStockNum) {
        String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(billLog.getMerchantProductId().toString());
        String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(billLog.getMerchantProductId().toString());
        boolean lock = false;
        try {
            lock = projectLock.tryLock(lockKey, LOCK_WAIT_TIME, TimeUnit.SECONDS);
            if (!lock) {
                // 尝试获取锁超时
                throw new LockTimeoutException("锁等待超时！");
            }
            // 获取缓存
            Object cacheValue = redisProxy.get(cacheKey);
            if (cacheValue != null) {
                RedisStoreStockVO cacheStock = JSONObject.parseObject((String) cacheValue, RedisStoreStockVO.class);
                cacheStock.setFreezeStockNum(cacheStock.getFreezeStockNum().subtract(deductionStoreFreezeStockNum));
                // Available is recomputed from the cached total and the new freeze. For example,
                // total 10 with freeze 5 gives 5.
                cacheStock.setVirtualAvailableStockNum(cacheStock.getStockNum().subtract(cacheStock.getFreezeStockNum()));
                redisProxy.put(cacheKey, JSONObject.toJSONString(cacheStock), STOCK_CACHE_VALIDITY);
            }
        } catch (InterruptedException e) {
            // On interruption the entry is dropped rather than left unadjusted, and a business
            // exception is raised.
            redisProxy.remove(cacheKey);
            throw new OdyBusinessException("150000", new Object[]{"缓存操作异常！"});
        } finally {
            // Only a lock actually acquired is released. A failed unlock is just logged, so it
            // never hides the method's own result or exception.
            if (lock) {
                try {
                    projectLock.unlock(lockKey);
                } catch (Exception e) {
                    logger.error("释放分布式锁异常 {}", lockKey);
                }
            }
        }
    }

    /**
     * Uses the same lock and cache key formats as the merchant variant, but with the store item
     * id, so both kinds of id share one key space.
     */
    private void updateStoreStockCache(ImStoreStockBillLogDTO billLog, BigDecimal deductionStoreFreezeStockNum) {
        String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(billLog.getItemId().toString());
        String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(billLog.getItemId().toString());
        boolean lock = false;
        try {
            lock = projectLock.tryLock(lockKey, LOCK_WAIT_TIME, TimeUnit.SECONDS);
            if (!lock) {
                // 尝试获取锁超时
                throw new LockTimeoutException("锁等待超时！");
            }
            // 获取缓存
            Object cacheValue = redisProxy.get(cacheKey);
            if (cacheValue != null) {
                RedisStoreStockVO cacheStock = JSONObject.parseObject((String) cacheValue, RedisStoreStockVO.class);
                cacheStock.setFreezeStockNum(cacheStock.getFreezeStockNum().subtract(deductionStoreFreezeStockNum));
                cacheStock.setVirtualAvailableStockNum(cacheStock.getStockNum().subtract(cacheStock.getFreezeStockNum()));
                redisProxy.put(cacheKey, JSONObject.toJSONString(cacheStock), STOCK_CACHE_VALIDITY);
            }
        } catch (InterruptedException e) {
            redisProxy.remove(cacheKey);
            throw new OdyBusinessException("150000", new Object[]{"缓存操作异常！"});
        } finally {
            if (lock) {
                try {
                    projectLock.unlock(lockKey);
                } catch (Exception e) {
                    logger.error("释放分布式锁异常 {}", lockKey);
                }
            }
        }
    }

    /**
     * Sets every level-2 store product under the merchant product to the merchant row's virtual
     * available stock (the row with warehouseId -1), then publishes a change notice for those
     * products. With no such store products, nothing is updated or announced.
     */
    private void syncMerchantStockToStore(Long merchantProductId) {
        //商家商品
        MerchantProductStockPO merchantProductStock = merchantProductStockMapper.get(new QueryParam().in("isDeleted", IS_DELETED).eq("warehouseId", -1).eq("itemId", merchantProductId));
        //查询商家商品下的店铺商品
        List<ProductPO> storeProducts = productMapper.list(new Q().eq("merchantProductId", merchantProductId).eq("dataType", MpCommonConstant.DATA_TYPE_STORE).eq("stockLevel", MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode()).in("isDeleted", IS_DELETED));
        if (CollectionUtils.isEmpty(storeProducts)) {
            return;
        }
        ArrayList<ImVirtualChannelStockVO> updateVirtualChannelStock = new ArrayList<>();
        storeProducts.forEach(e -> {
            logger.info("商家商品库存同步店铺商品库存 商家商品ID:{}  商家库存:{} 店铺商品ID:{} ", e.getMerchantProductId(), merchantProductStock.getVirtualAvailableStockNum(), e.getId());
            ImVirtualChannelStockVO imVirtualChannelStock = new ImVirtualChannelStockVO();
            imVirtualChannelStock.setItemId(e.getId());
            imVirtualChannelStock.setVirtualAvailableStockNum(merchantProductStock.getVirtualAvailableStockNum());
            updateVirtualChannelStock.add(imVirtualChannelStock);
        });
        if (CollectionUtils.isNotEmpty(updateVirtualChannelStock)) {
            // Sorting by item id gives the batch update the same row order on every call.
            updateVirtualChannelStock.sort(Comparator.comparing(ImVirtualChannelStockVO::getItemId));
            imVirtualChannelStockMapper.updateStoreStockByMerchantStock(updateVirtualChannelStock);
            stockChangeNotice(updateVirtualChannelStock.stream().map(ImVirtualChannelStockVO::getItemId).collect(Collectors.toList()));
        }
    }

    /**
     * Sends two notices for the same ids: the cache-layer event through EventUtil and a Spring
     * application event. A null or empty list sends neither.
     */
    private void stockChangeNotice(List<Long> productIdList) {
        if (CollectionUtils.isEmpty(productIdList)) {
            return;
        }
        EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(productIdList));
        publisher.publishEvent(new StockChannelChangeEvent(productIdList));
    }

    /**
     * 商家商品被删除异常冻结库存校准
     */
    @Override
    public void storeProductFreezeJournalRecordCalibrateWithNewTx(Collection<Long> merchantProductIdList) {
        if (CollUtil.isNotEmpty(merchantProductIdList)) {
            // Each merchant product is calibrated on its own. Exceptions are rethrown inside, so
            // one product's failure stops the rest.
            for (Long merchantProductId : merchantProductIdList) {
                // Only the merchant product id is passed to the query. The flag false skips both
                // bill-log calibration and Redis cache updates for these rows.
                List<ImStoreStockBillLogDTO> imStoreStockBillLogList = imStoreStockBillLogMapper.listDeletionStockJournalRecordByThirdCode(null, merchantProductId, null);
                storeProductFreezeStockCalibrate(imStoreStockBillLogList, false);
            }
        }
    }

    /**
     * Builds update rows only for entries that have a virtual stock id and a positive frozen
     * count. Each row gets the one freezeStock value given, whatever its own frozen count was.
     */
    private List<ImStoreVirtualStockPO> replaceVirtualFreezeStock(List<DiffStockVO> list, BigDecimal freezeStock) {
        List<ImStoreVirtualStockPO> updateStoreVirtualStockList = list.stream().filter(item -> item.getVirtualStockId() != null && item.getVirtualFreezeStockNum().compareTo(BigDecimal.ZERO) > 0).map(item -> {
            ImStoreVirtualStockPO storeVirtualStock = new ImStoreVirtualStockPO();
            storeVirtualStock.setId(item.getVirtualStockId());
            storeVirtualStock.setThirdProductCode(item.getThirdProductCode());
            storeVirtualStock.setProductId(item.getItemId());
            storeVirtualStock.setFreezeStockNum(freezeStock);
            storeVirtualStock.setVirtualStockNum(storeVirtualStock.getVirtualStockNum());
            return storeVirtualStock;
        }).collect(Collectors.toList());
        return updateStoreVirtualStockList;
    }

    /**
     * 根据流水校准商家商品库存
     */
    @Override
    public void storeProductFreezeCalibrateByBillLogWithNewTx(Long merchantProductId) {
        // Merchant-level fields come from the first row only. The new merchant freeze sums the
        // bill freeze of level-2 rows, skipping nulls. For example, level-2 rows holding 3 and
        // null plus another level holding 5 give 3; a total of 20 then leaves 17 available.
        List<DiffStockVO> list = imStoreStockBillLogMapper.listFreezeStockByMerchantProductId(merchantProductId);
        if (CollUtil.isEmpty(list)) {
            return;
        }
        BigDecimal merchantStockNum = list.get(0).getMerchantStockNum();
        BigDecimal billFreezeTotalStockNum = list.stream().filter(item -> ObjectUtil.equals(item.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode()))
                .map(DiffStockVO::getBillLogFreezeStockNum)
                .filter(Objects::nonNull)
                .reduce(BigDecimal.ZERO, BigDecimal::add);

        MerchantProductStockPO merchantProductStock = new MerchantProductStockPO();
        merchantProductStock.setId(list.get(0).getMerchantStockId());
        merchantProductStock.setVirtualStockNum(merchantStockNum);
        merchantProductStock.setFreezeStockNum(billFreezeTotalStockNum);
        merchantProductStock.setVirtualAvailableStockNum(merchantStockNum.subtract(merchantProductStock.getFreezeStockNum()));
        merchantProductStock.setUpdateTime(new Date());
        merchantProductStock.setUpdateUsername("商家商品库存校准");
        logger.info("校准商家商品库存 merchantProductId:{} 校准前 总库存:{} 冻结库存:{} 校准后 冻结:{} 可用：{} 总库存：{}", merchantProductId, list.get(0).getMerchantStockNum(), list.get(0).getMerchantFreezeStockNum(), merchantProductStock.getFreezeStockNum()
                , merchantProductStock.getVirtualAvailableStockNum(), merchantProductStock.getVirtualStockNum());

        // When several rows share an item id, the first one wins.
        Map<Long, DiffStockVO> diffMap = list.stream().collect(Collectors.toMap(DiffStockVO::getItemId, Function.identity(), (v1, v2) -> v1));
        List<Long> itemIdList = list.stream().map(DiffStockVO::getItemId).collect(Collectors.toList());
        // Only store stock rows with warehouseId -1 for these items are calibrated.
        List<ImVirtualChannelStockPO> storeStockList = imVirtualChannelStockMapper.list(new QueryParam().eq("warehouseId", -1).in("itemId", itemIdList));
        List<ImVirtualChannelStockPO> updateChannelStockList = new ArrayList<>();
        logger.info("校准商家商品下的店铺商品库存 merchantProductId:{} 校准前库存信息：{}", merchantProductId, JSON.toJSONString(storeStockList));
        for (ImVirtualChannelStockPO imVirtualChannelStock : storeStockList) {
            DiffStockVO diffStock = diffMap.get(imVirtualChannelStock.getItemId());
            // Each store row's item must have an entry in diffMap; a null bill freeze counts as
            // zero.
            BigDecimal billLogFreezeStockNum = ObjectUtil.defaultIfNull(diffStock.getBillLogFreezeStockNum(), BigDecimal.ZERO);
            // The store freeze is replaced by what the bill logs still hold frozen for this item.
            if (imVirtualChannelStock.getFreezeStockNum().compareTo(billLogFreezeStockNum) != 0) {
                imVirtualChannelStock.setFreezeStockNum(billLogFreezeStockNum);
            }
            // Level-2 store rows take the merchant's new available stock, while other rows keep
            // their own. The total is then freeze plus available; for example, freeze 2 with
            // merchant available 17 gives 19.
            if (diffStock.getStockLevel().equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                imVirtualChannelStock.setVirtualAvailableStockNum(merchantProductStock.getVirtualAvailableStockNum());
            }
            imVirtualChannelStock.setVirtualStockNum(imVirtualChannelStock.getFreezeStockNum().add(imVirtualChannelStock.getVirtualAvailableStockNum()));
            imVirtualChannelStock.setUpdateTime(new Date());
            imVirtualChannelStock.setUpdateUsername("店铺商品库存校准");
            updateChannelStockList.add(imVirtualChannelStock);
        }
        logger.info("校准商家商品下的店铺商品库存 merchantProductId:{} 校准后库存信息：{}", merchantProductId, JSON.toJSONString(updateChannelStockList));
        // The merchant update writes freeze, available, user and time only, so the merchant total
        // stays as it was read. The store batch update follows in the same call.
        merchantProductStockMapper.update(new UpdateParam(merchantProductStock).withUpdateFields("freezeStockNum", "virtualAvailableStockNum", "updateUsername", "updateTime").eqField("id"));
        if (CollUtil.isNotEmpty(updateChannelStockList)) {
            imVirtualChannelStockMapper.batchUpdate(new BatchUpdateParam(updateChannelStockList).withUpdateFields("freezeStockNum", "virtualStockNum", "virtualAvailableStockNum", "updateUsername", "updateTime").eqField("id"));
        }
    }

    /**
     * 根据流水校准发货码库存: each stock row of the third code takes as frozen stock what its bill
     * logs still hold and as available stock its total less that; the store products shipping with
     * it then follow its stock.
     */
    @Override
    public void thirdProductCodeStockCalibrateByBillLogWithNewTx(String thirdProductCode) {
        // Reads each stock row of the third code together with its bill-log freeze. For each row,
        // frozen stock becomes the bill freeze (null counts as 0) and available becomes the total
        // less that; for example, total 10 with bill freeze 4 gives 6.
        List<DiffStockVO> list = imStoreStockBillLogMapper.diffThirdCodeStockByBillLog(Lists.newArrayList(thirdProductCode));
        if (CollUtil.isEmpty(list)) {
            return;
        }
        List<Long> storeProductIdList = new ArrayList<>();
        for (DiffStockVO diffStock : list) {
            BigDecimal stockNum = ObjectUtil.defaultIfNull(diffStock.getThirdCodeStockNum(), BigDecimal.ZERO);
            BigDecimal freezeStockNum = ObjectUtil.defaultIfNull(diffStock.getBillLogFreezeStockNum(), BigDecimal.ZERO);
            logger.info("校准发货码库存 thirdProductCode:{} 校准前 总库存:{} 冻结库存:{} 校准后 冻结:{} 可用:{}", thirdProductCode, stockNum,
                    diffStock.getThirdCodeFreezeStockNum(), freezeStockNum, stockNum.subtract(freezeStockNum));
            // Only freeze, available and update time are written, so the row's total is unchanged.
            skuThirdCodeMappingMapper.updateField(new UF("freezeStockNum", freezeStockNum, "virtualAvailableStockNum", stockNum.subtract(freezeStockNum),
                    "updateTime", new Date()).eq("id", diffStock.getThirdProductStockId()));
            // The mapping is re-read after the update, so the store stock sync works from the new
            // freeze and available values. A missing row skips the sync.
            SkuThirdCodeMappingPO skuThirdCodeMapping = skuThirdCodeMappingMapper.get(new Q().eq("id", diffStock.getThirdProductStockId()));
            if (skuThirdCodeMapping != null) {
                imVirtualChannelStockManage.syncThirdCodeStockToStoreStock(skuThirdCodeMapping, skuThirdCodeMapping.getWarehouseType())
                        .forEach(storeStock -> storeProductIdList.add(storeStock.getItemId()));
            }
        }
        // One notice covers every store product synced across all rows, and it is sent only after
        // the loop ends.
        stockChangeNotice(storeProductIdList);
    }
}
