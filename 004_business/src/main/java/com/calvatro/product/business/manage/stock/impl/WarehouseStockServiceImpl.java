/*
 * Resolves the available stock for each warehouse and ERP goods code pair, reading Redis first and
 * going to the database only for the pairs the cache misses. Input rows are deduplicated and
 * looked up with a single multi-get. Rows that are not cached are queried, joined with their
 * frozen-stock totals, and given an available quantity of stock minus frozen. When the caller
 * asks, each computed row is written back to the cache under a per-key lock.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.utils.RedisUtil;
import com.calvatro.product.model.enums.stock.StockCacheEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.stock.ImFreezeStockPO;
import com.calvatro.project.component.lock.IProjectLock;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WarehouseStockServiceImpl implements WarehouseStockService {

    private static final Logger logger = LoggerFactory.getLogger(WarehouseStockServiceImpl.class);

    @Autowired
    private RedisCacheProxy redisCacheProxy;

    @Autowired
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Autowired
    private ImStoreStockBillLogMapper imStoreStockBillLogMapper;

    @Autowired
    private IProjectLock projectLock;

    /**
     * Rows come back in two groups: first the cache hits in key-sorted order, then the database
     * rows in query order. Pairs that have no null warehouse id and no blank goods code but are
     * missing from both cache and database are left out. Rows with a null warehouse id or a blank
     * goods code never appear in the result.
     */
    @Override
    public List<ErpWarehouseStockPO> listWarehouseAvailableStock(List<ErpWarehouseStockPO> erpWarehouseStockList, Boolean lock) {
        // drop duplicates by warehouse id + erp goods code
        List<ErpWarehouseStockPO> erpWarehouseStockSet = erpWarehouseStockList.stream().collect(
                Collectors.collectingAndThen( Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(o -> o.getWarehouseId() + "_"+o.getErpGoodsCode()))), ArrayList::new));
        // The set above keeps the first row seen for each key and iterates in key-string order, so
        // both loops below see each pair once.
        List<ErpWarehouseStockPO> result = new ArrayList<>();
        List<ErpWarehouseStockPO> needSql = new ArrayList<>();
        Set<String> keys = new HashSet<>();
        for (ErpWarehouseStockPO po : erpWarehouseStockSet) {
            // A null warehouse id or a blank goods code cannot form a cache key, so the row is
            // dropped here and in the second loop.
            if (po.getWarehouseId() == null || StringUtils.isBlank(po.getErpGoodsCode())) {
                continue;
            }
            String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
            keys.add(cacheKey);
        }
        List<ErpWarehouseStockPO> cacheList = RedisUtil.mget(keys, ErpWarehouseStockPO.class);
        // Cached rows are indexed by the same key built from their own fields, so each can be
        // matched to an input row below; if two share a key, the first wins.
        Map<String, ErpWarehouseStockPO> warehouseStockCacheMap = cacheList.stream().collect(Collectors.toMap(i-> StockCacheEnum.WARE_HOUSE_STOCK.getKey(i.getWarehouseId().toString(), i.getErpGoodsCode()),Function.identity(),(i1,i2) -> i1));
        for (ErpWarehouseStockPO po : erpWarehouseStockSet) {
            if (po.getWarehouseId() == null || StringUtils.isBlank(po.getErpGoodsCode())) {
                continue;
            }
            String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
            if(warehouseStockCacheMap.containsKey(cacheKey)){
                result.add(warehouseStockCacheMap.get(cacheKey));
            }else{
                needSql.add(po);
            }
        }
        if(CollectionUtils.isNotEmpty(needSql)){
             // Only the cache misses reach the database, and nothing is cached for pairs this
             // query does not return.
             List<ErpWarehouseStockPO> warehouseStockPOS = erpWarehouseStockMapper.listPageByWarehouseAndWarehouseId(needSql);
            Map<String,ImFreezeStockPO> map = new HashMap<>();
            if(CollectionUtils.isNotEmpty(warehouseStockPOS)){
                List<ImFreezeStockPO> imFreezeStockPOS = imStoreStockBillLogMapper.listWareHouseFreeze(warehouseStockPOS);
                // The frozen totals are keyed by warehouse id plus the third-party merchant
                // product code, which is compared below against the row's ERP goods code.
                map = imFreezeStockPOS.stream().collect(Collectors.toMap(i-> i.getWarehouseId()+"_"+i.getThirdMerchantProductCode(),Function.identity(),(i1,i2) -> i1));
            }

            for (ErpWarehouseStockPO po : warehouseStockPOS) {
                String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
                if (map.containsKey(po.getWarehouseId() + "_" + po.getErpGoodsCode())) {
                    ImFreezeStockPO wareHouseFreeze = map.get(po.getWarehouseId() + "_" + po.getErpGoodsCode());
                    po.setFreezeStockNum(wareHouseFreeze.getFreezeStockNum());
                    // For example, a stock of 10 with 3 frozen gives an available stock of 7.
                    po.setAvailableStockNum(po.getStockNum().subtract(po.getFreezeStockNum()));
                    po.setSafetyStockNum((BigDecimal) ObjectUtils.defaultIfNull(po.getSafetyStockNum(), BigDecimal.ZERO));
                    result.add(po);
                    // The Boolean lock flag is unboxed here. If tryLock fails, the row is still
                    // returned, but it is not cached this time.
                    if (lock && projectLock.tryLock(cacheKey)) {
                        String cache = JSONObject.toJSONString(po);
                        // Serializes the fully computed row, including its frozen, available and
                        // safety values, so that a later cache hit returns the same figures.
                        redisCacheProxy.put(cacheKey, cache, 1440);
                        logger.info("setWarehouseTotalStock {}", cache);
                        projectLock.unlock(cacheKey);
                    }
                } else {
                    // A row with no frozen record counts as zero frozen, so its available stock
                    // equals its stock.
                    po.setFreezeStockNum(BigDecimal.ZERO);
                    po.setAvailableStockNum(po.getStockNum().subtract(po.getFreezeStockNum()));
                    po.setSafetyStockNum((BigDecimal) ObjectUtils.defaultIfNull(po.getSafetyStockNum(), BigDecimal.ZERO));
                    result.add(po);
                    if (lock && projectLock.tryLock(cacheKey)) {
                        String cache = JSONObject.toJSONString(po);
                        redisCacheProxy.put(cacheKey, cache, 1440);
                        logger.info("setWarehouseTotalStock {}", cache);
                        projectLock.unlock(cacheKey);
                    }
                }
            }
        }
        return result;
    }
}
