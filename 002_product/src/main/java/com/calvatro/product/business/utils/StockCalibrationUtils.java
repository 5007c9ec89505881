/*
 * Keeps per-third-code stock figures in a Redis cache and in mapping tables in step with stock
 * pushed by a sync request, for two cases: codes without a warehouse (warehouse type 1) and codes
 * with per-warehouse detail rows (warehouse type 0). Each locking entry point takes a distributed
 * lock and delegates to its NoLock variant. The calculate variants load or seed the cached
 * RedisStoreStockVO, recompute available stock as stock minus frozen stock, write the cache,
 * update the mapping row and only then record the request's last-modify time. The cache holds one
 * VO per warehouse type and third merchant code, and the VO's code field records which code wrote
 * it, which clearWarehouseStock checks before deleting; reCalculateHaveWarehouseStock refreshes
 * only that cache.
 */
package com.calvatro.product.business.utils;

import cn.hutool.core.util.ObjectUtil;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingDetailMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.dao.stock.ThirdCodeSafetyStockConfigMapper;
import com.calvatro.product.business.newCache.common.ProductStockCacheUtils;
import com.calvatro.product.model.dto.stock.StockOrderFreeDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.stock.ThirdCodeSafetyStockConfigPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.support.base.db.Q;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose collaborators are all injected; it keeps no per-call state, so concurrent
 * calls for one third code are kept apart only by the lock taken in the locking entry points.
 */
@Component
public class StockCalibrationUtils implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(StockCalibrationUtils.class);

    /**
     * Distributed lock; the no-warehouse and with-warehouse entry points both build their key from
     * warehouse type 1 and the third merchant code, so the two flows for one third code wait on
     * the same lock.
     */
    @Autowired
    IProjectLock projectLock;
    /**
     * Holds the cached stock VO as a JSON string and the last-modify time of each synced code.
     */
    @Autowired
    private RedisCacheProxy redisProxy;

    /**
     * Supplies the type-level mapping rows and the frozen-stock query used to seed a new cache
     * entry.
     */
    @Autowired
    private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

    /**
     * Per-warehouse detail rows whose stock is aggregated in the with-warehouse flow.
     */
    @Autowired
    private SkuThirdCodeMappingDetailMapper skuThirdCodeMappingDetailMapper;
    /**
     * Safety-stock settings, read only in the no-warehouse flow.
     */
    @Autowired
    private ThirdCodeSafetyStockConfigMapper thirdCodeSafetyStockConfigMapper;


    /**
     * Log prefixes: TAG marks the no-warehouse flow, TAG1 the with-warehouse flow.
     */
    private final static String TAG = "【无仓发货码同步】";
    private final static String TAG1 = "【有仓发货码同步】";

    /**
     * 计算无仓发货码库存
     */
    public void calculateNoWarehouseStock(ErpGoodsCodeSyncRequest request) throws InterruptedException {
        // Waits up to 5 seconds for the lock; if it is not obtained the call returns without doing
        // anything and without an error, unlike the with-warehouse entry points, which throw.
        // Failures inside are rethrown as RuntimeException carrying only the original message, and
        // the lock is released only if it was taken, with release errors logged and swallowed.
        boolean lock = false;
        String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + request.getThirdMerchantCode());
        try {
            lock = projectLock.tryLock(lockKey, 5L, TimeUnit.SECONDS);
            if (lock) {
                calculateNoWarehouseStockNoLock(request);
            }
        } catch (InterruptedException e) {
            log.info("{}操作类型{}  {}", TAG, "计算无仓库存", "锁失败 稍后重试");
            throw new RuntimeException("锁失败 稍后重试");
        } catch (Exception e) {
            log.info("{}操作类型{}  {}", TAG, "计算无仓库存异常", e.getMessage());
            throw new RuntimeException(e.getMessage());
        } finally {
            if (lock) {
                try {
                    projectLock.unlock(lockKey);
                } catch (Exception e) {
                    log.error("{}操作类型 {}  {}", TAG, "释放锁异常", e.getMessage());
                }
            }
        }
    }

    /**
     * 计算无仓发货码库存
     */
    public void calculateNoWarehouseStockNoLock(ErpGoodsCodeSyncRequest request) {
        // Sets a fixed company id in SystemContext before any mapper call in this flow; the
        // with-warehouse methods do not set it.
        SystemContext.setCompanyId(2915L);
        log.info("{}操作类型{}  {}", TAG, "计算无仓库存", JSONObject.toJSONString(request));
        // The time key is per code and third code, while the cache key is per warehouse type and
        // third code only, so every code of one third code shares a single cached VO.
        String cacheTimeKey = ThirdSyncTimeRedisEnum.NO_WARE_HOUSE_STOCK_REDIS.getKey(request.getCode() + "_" + request.getThirdMerchantCode());
        String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + request.getThirdMerchantCode());

        // 查询缓存库存
        RedisStoreStockVO cacheVo = ProductStockCacheUtils.getRedisStock(cacheKey, () -> {
            // The seed VO holds only the frozen quantity: type-1 free-stock rows are keyed by
            // third code with the first kept on duplicates, and the free stock is cut to an int,
            // so 3.7 becomes 3 and a missing row gives 0.
            RedisStoreStockVO cacheVo1 = new RedisStoreStockVO();
            List<StockOrderFreeDTO> freeList = this.skuThirdCodeMappingMapper.getOrderFreeByGoodsCodeOrmpId(Collections.singletonList(request.getThirdMerchantCode()), null, 1);
            Map<String, StockOrderFreeDTO> freeMap = freeList.stream().collect(Collectors.toMap(StockOrderFreeDTO::getThirdMerchantProductCode, Function.identity(), (i1, i2) -> i1));
            cacheVo1.setFreezeStockNum(BigDecimal.valueOf(freeMap.containsKey(request.getThirdMerchantCode()) ? freeMap.get(request.getThirdMerchantCode()).getFreeStock().intValue() : 0L));
            return cacheVo1;
        });

        // Only an active config (status 1) sets safety stock, with a null value taken as 0;
        // without such a config the VO keeps whatever safety stock it already had.
        ThirdCodeSafetyStockConfigPO thirdProductCode = this.thirdCodeSafetyStockConfigMapper.get(new Q()
                .eq("thirdProductCode", request.getThirdMerchantCode())
                .eq("status", 1));
        if (thirdProductCode != null) {
            cacheVo.setSafetyStockNum(ObjectUtil.defaultIfNull(thirdProductCode.getSafetyStockNum(), BigDecimal.ZERO));
        }
        cacheVo.setStockNum(request.getStockNum());
        // Available stock is stock minus frozen, truncated toward zero: stock 10.5 with frozen 3
        // gives 7, and stock 2 with frozen 4.5 gives -2 because RoundingMode.DOWN turns -2.5 into
        // -2.
        cacheVo.setVirtualAvailableStockNum(cacheVo.getStockNum().subtract(cacheVo.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
        cacheVo.setCode(request.getCode());
        log.info("{}操作类型{}  {}", TAG, "计算无仓库存", JSONObject.toJSONString(cacheVo));
        // The cache is written before the mapping row is looked up, so if the row is missing the
        // method throws with the cache already updated and no last-modify time recorded.
        redisProxy.put(cacheKey, JSONObject.toJSONString(cacheVo), 0);

        SkuThirdCodeMappingPO skuThirdCodeMapping = this.skuThirdCodeMappingMapper.get(new QueryParam()
                .eq("warehouseType", 1)
                .eq("thirdProductCode", request.getThirdMerchantCode())
                .eq("code", request.getCode()));

        if (skuThirdCodeMapping == null) {
            throw new RuntimeException("未创建异常 SkuThirdCodeMapping");
        }
        skuThirdCodeMapping.setStockNum(request.getStockNum());
        // The row's available stock uses the row's own frozen count, not the one in the cached VO,
        // so the two figures can differ.
        skuThirdCodeMapping.setVirtualAvailableStockNum(skuThirdCodeMapping.getStockNum().subtract(skuThirdCodeMapping.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
        skuThirdCodeMapping.setUpdateUsername("noWareHouseSync");
        skuThirdCodeMapping.setUpdateTime(new Date());

        // Only the listed columns are written; frozen stock and every other column keep their
        // stored values.
        this.skuThirdCodeMappingMapper.update(new UpdateParam(skuThirdCodeMapping)
                .withUpdateFields("stockNum", "updateTime", "updateUsername", "virtualAvailableStockNum")
                .eq("id", skuThirdCodeMapping.getId()));
        // Written last, so the request's time is stored only after both the cache and the row have
        // been updated.
        redisProxy.put(cacheTimeKey, request.getLastModifyTime());
        log.info("{}操作类型{}  {}", TAG, "计算无仓库存", "操作完成");
    }

    /**
     * 计算有仓发货码库存
     *
     */
    public void calculateHaveWarehouseStock(ErpGoodsCodeSyncRequest request) throws InterruptedException {
        // Failing to get the lock within 5 seconds throws here, so the caller can retry; because
        // tryLock sits outside the try, the finally block runs only once the lock is held.
        String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + request.getThirdMerchantCode());
        boolean locked = projectLock.tryLock(lockKey, 5L, TimeUnit.SECONDS);
        if (!locked) {
            log.info("{}操作类型{}  {}", TAG1, "计算有仓库存", "锁失败 稍后重试");
            throw new RuntimeException("锁失败 稍后重试");
        }
        try {
            calculateHaveWarehouseStockNoLock(request);
        } catch (Exception e) {
            // Any failure in the delegate is rethrown as a RuntimeException carrying only the
            // original message.
            log.info("{}操作类型{}  {}", TAG1, "计算无仓库存", e.getMessage());
            throw new RuntimeException(e.getMessage());
        } finally {
            projectLock.unlock(lockKey);
        }
    }

    /**
     * 重新计算有仓发货码库存
     */
    public void reCalculateHaveWarehouseStock(ErpGoodsCodeSyncRequest request) throws InterruptedException {
        // Same lock key and lock-failure handling as calculateHaveWarehouseStock; only the
        // delegate differs.
        String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + request.getThirdMerchantCode());
        boolean locked = projectLock.tryLock(lockKey, 5L, TimeUnit.SECONDS);
        if (!locked) {
            log.info("{}操作类型{}  {}", TAG1, "计算有仓库存", "锁失败 稍后重试");
            throw new RuntimeException("锁失败 稍后重试");
        }
        try {
            reCalculateHaveWarehouseStockNoLock(request);
        } catch (Exception e) {
            log.info("{}操作类型{}  {}", TAG1, "计算无仓库存", e.getMessage());
            throw new RuntimeException(e.getMessage());
        } finally {
            projectLock.unlock(lockKey);
        }
    }

    /**
     * 计算有仓发货码库存
     */
    public void calculateHaveWarehouseStockNoLock(ErpGoodsCodeSyncRequest request) {
        log.info("{}操作类型{}  {}", TAG1, "计算有仓库存", JSONObject.toJSONString(request));

        String cacheTimeKey = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_STOCK_REDIS.getKey(request.getCode() + "_" + request.getThirdMerchantCode());
        // Uses warehouse type 0, so this VO is separate from the no-warehouse VO of the same third
        // code, and the time key above is a different entry from the no-warehouse one.
        String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode() + "_" + request.getThirdMerchantCode());

        RedisStoreStockVO cacheVo = ProductStockCacheUtils.getRedisStock(cacheKey, () -> {
            RedisStoreStockVO cacheVo1 = new RedisStoreStockVO();
            // Seeds the frozen quantity the same way as the no-warehouse flow, but with the
            // free-stock query run for type 2.
            List<StockOrderFreeDTO> freeList = this.skuThirdCodeMappingMapper.getOrderFreeByGoodsCodeOrmpId(Collections.singletonList(request.getThirdMerchantCode()), null, 2);

            Map<String, StockOrderFreeDTO> freeMap = freeList.stream().collect(Collectors.toMap(StockOrderFreeDTO::getThirdMerchantProductCode, Function.identity(), (i1, i2) -> i1));
            cacheVo1.setFreezeStockNum(BigDecimal.valueOf(freeMap.containsKey(request.getThirdMerchantCode()) ? freeMap.get(request.getThirdMerchantCode()).getFreeStock().intValue() : 0L));
            return cacheVo1;
        });


        // Loads the non-deleted detail rows of this code and third code, later keyed by
        // out-warehouse code with the first row kept on duplicates.
        List<SkuThirdCodeMappingDetailPO> detailList = this.skuThirdCodeMappingDetailMapper.list(new QueryParam()
                .eq("isDeleted", 0)
                .eq("code", request.getCode())
                .eq("thirdProductCode", request.getThirdMerchantCode()));

        Map<String, SkuThirdCodeMappingDetailPO> detailMap = detailList.stream().collect(Collectors.toMap(SkuThirdCodeMappingDetailPO::getOutWarehouseCode, Function.identity(), (i1, i2) -> i1));
        SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetail = null;
        // Only the detail row matching the request's warehouse code is updated; when none matches,
        // nothing is written and the method throws at the end.
        if (detailMap.containsKey(request.getWarehouseCode())) {
            skuThirdCodeMappingDetail = detailMap.get(request.getWarehouseCode());
            skuThirdCodeMappingDetail.setCostPrice(request.getCostPrice());
            skuThirdCodeMappingDetail.setStockNum(request.getStockNum());
            // Same truncation toward zero as elsewhere: stock 8.9 with frozen 2 gives 6.
            skuThirdCodeMappingDetail.setAvailableStockNum(skuThirdCodeMappingDetail.getStockNum().subtract(skuThirdCodeMappingDetail.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
            skuThirdCodeMappingDetail.setUpdateTime(new Date());
            skuThirdCodeMappingDetail.setUpdateUsername("hasWareHouseSync");
            this.skuThirdCodeMappingDetailMapper.update(new UpdateParam(skuThirdCodeMappingDetail).withUpdateFields("stockNum", "costPrice", "updateTime", "updateUsername", "availableStockNum").eq("id", skuThirdCodeMappingDetail.getId()));
            detailMap.put(skuThirdCodeMappingDetail.getOutWarehouseCode(), skuThirdCodeMappingDetail);

            // The pair is computed over all detail rows of the code, including the one just
            // changed in memory; its value becomes the total stock of the VO and the mapping row,
            // and its key the row's cost price.
            Pair<BigDecimal, BigDecimal> pair = ProductStockCacheUtils.getWarehouseMaxPriceAndSumNum(new ArrayList<>(detailMap.values()));
            // A cached VO without a frozen count is treated as 0 frozen so the subtraction below
            // does not meet a null.
            cacheVo.setFreezeStockNum(ObjectUtil.defaultIfNull(cacheVo.getFreezeStockNum(), BigDecimal.ZERO));
            cacheVo.setStockNum(pair.getValue());
            cacheVo.setVirtualAvailableStockNum(cacheVo.getStockNum().subtract(cacheVo.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
            cacheVo.setCode(request.getCode());
            log.info("{}操作类型{}  {}", TAG1, "计算有仓库存", JSONObject.toJSONString(cacheVo));
            redisProxy.put(cacheKey, JSONObject.toJSONString(cacheVo), 0);

            // If this type-0 row is missing, the detail row and the cache have already been
            // written when the exception is thrown.
            SkuThirdCodeMappingPO skuThirdCodeMapping = this.skuThirdCodeMappingMapper.get(new QueryParam()
                    .eq("warehouseType", 0)
                    .eq("thirdProductCode", request.getThirdMerchantCode())
                    .eq("code", request.getCode()));
            if (skuThirdCodeMapping == null) {
                throw new RuntimeException("未创建异常 SkuThirdCodeMapping");
            }
            skuThirdCodeMapping.setStockNum(pair.getValue());
            skuThirdCodeMapping.setVirtualAvailableStockNum(skuThirdCodeMapping.getStockNum().subtract(skuThirdCodeMapping.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));

            skuThirdCodeMapping.setUpdateUsername("hasWareHouseSync");
            skuThirdCodeMapping.setUpdateTime(new Date());
            skuThirdCodeMapping.setCostPrice(pair.getKey());
            this.skuThirdCodeMappingMapper.update(new UpdateParam(skuThirdCodeMapping).withUpdateFields("stockNum", "updateTime", "costPrice", "updateUsername", "virtualAvailableStockNum").eq("id", skuThirdCodeMapping.getId()));
            // Stored only after all writes above have succeeded.
            redisProxy.put(cacheTimeKey, request.getLastModifyTime());
            log.info("{}操作类型{}  {}", TAG1, "计算有仓库存", "操作完成");
            return;
        }
        throw new RuntimeException("未创建异常 SkuThirdCodeMappingDetailPO");
    }

    /**
     * 重新计算有仓发货码库存
     */
    public void reCalculateHaveWarehouseStockNoLock(ErpGoodsCodeSyncRequest request) {
        // Rebuilds only the cached VO from the stored detail rows: no detail or mapping row
        // changes, no last-modify time is written, and no matching warehouse code is required.
        String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode() + "_" + request.getThirdMerchantCode());

        RedisStoreStockVO cacheVo = ProductStockCacheUtils.getRedisStock(cacheKey, () -> {
            RedisStoreStockVO cacheVo1 = new RedisStoreStockVO();
            List<StockOrderFreeDTO> freeList = this.skuThirdCodeMappingMapper.getOrderFreeByGoodsCodeOrmpId(Collections.singletonList(request.getThirdMerchantCode()), null, 2);

            Map<String, StockOrderFreeDTO> freeMap = freeList.stream().collect(Collectors.toMap(StockOrderFreeDTO::getThirdMerchantProductCode, Function.identity(), (i1, i2) -> i1));
            cacheVo1.setFreezeStockNum(BigDecimal.valueOf(freeMap.containsKey(request.getThirdMerchantCode()) ? freeMap.get(request.getThirdMerchantCode()).getFreeStock().intValue() : 0L));
            return cacheVo1;
        });


        List<SkuThirdCodeMappingDetailPO> detailList = this.skuThirdCodeMappingDetailMapper.list(new QueryParam()
                .eq("isDeleted", 0)
                .eq("code", request.getCode())
                .eq("thirdProductCode", request.getThirdMerchantCode()));

        // Aggregates the detail rows exactly as stored, since nothing from the request's stock or
        // price is applied here.
        Pair<BigDecimal, BigDecimal> pair = ProductStockCacheUtils.getWarehouseMaxPriceAndSumNum(detailList);
        cacheVo.setFreezeStockNum(ObjectUtil.defaultIfNull(cacheVo.getFreezeStockNum(), BigDecimal.ZERO));
        cacheVo.setStockNum(pair.getValue());
        cacheVo.setVirtualAvailableStockNum(cacheVo.getStockNum().subtract(cacheVo.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
        cacheVo.setCode(request.getCode());
        log.info("{}操作类型{}  {}", TAG1, "计算有仓库存", JSONObject.toJSONString(cacheVo));
        redisProxy.put(cacheKey, JSONObject.toJSONString(cacheVo), 0);

    }


    /**
     * 清除缓存
     */
    public void clearWarehouseStock(ErpGoodsCodeSyncRequest request) {
        // A non-blank warehouse code selects the with-warehouse (type 0) cache, otherwise the
        // no-warehouse (type 1) cache.
        String cacheKey = "";
        if (StringUtils.isNotBlank(request.getWarehouseCode())) {
            cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode() + "_" + request.getThirdMerchantCode());
        } else {
            cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + request.getThirdMerchantCode());
        }
        // An absent entry needs no work; an existing one is removed only if it was last written
        // for the request's code, since other codes of the same third code share this key.
        if (redisProxy.exists(cacheKey)) {
            String cache = (String) redisProxy.get(cacheKey);
            RedisStoreStockVO cacheVo = JSONObject.parseObject(cache, RedisStoreStockVO.class);
            if (Objects.equals(cacheVo.getCode(), request.getCode())) {
                redisProxy.remove(cacheKey);
            }
        }
    }


}
