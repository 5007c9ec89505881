/*
 * Serves per-product stock figures from Redis and falls back to database tables when an entry is
 * missing or unreadable. A rebuilt stock value is written back to Redis only when the caller
 * passes lock as true. Each product's stock has an actual part, resolved through getCacheKey and
 * loadSqlCache under one of four calculation rules, and a virtual-warehouse part for products
 * flagged in a Redis hash; getStockStockMuilt and getStoreStockList add the two together. Combined
 * products (typeOfProduct 4) skip the rule path: their stock is the smallest, over their
 * sub-products, of sub-product available stock divided by the sub-quantity. Writes are guarded by
 * keys built with the lock prefix, taken one at a time with tryLock or all at once through
 * batchLock and released with batchUnLock.
 */
package com.calvatro.product.business.newCache.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.stock.ImStoreVirtualStockMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingDetailMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.newCache.StoreProductStockCache;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.model.constant.common.CacheFunction;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.dto.stock.StockOrderFreeDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImStoreVirtualStockPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.mp.CombineGroupStoreMpStockVO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.product.model.vo.stock.SkuThirdCodeMappingVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose only fields are injected collaborators. No per-call state is kept on the
 * instance, so concurrent callers meet only through the Redis entries and the lock keys.
 */
@Component
public class StoreProductStockCacheImpl implements StoreProductStockCache {

    private static final Logger logger = LoggerFactory.getLogger(StoreProductStockCacheImpl.class);

    /**
     * Redis access for stock entries, the virtual-product flag hash and the cached channel list;
     * values are stored as JSON strings and parsed back with fastjson.
     */
    @Autowired
    private RedisCacheProxy redisProxy;
    /**
     * Distributed lock whose keys mirror the cache keys under the lock prefix, so the lock key for
     * a stock entry can be rebuilt from the same product fields.
     */
    @Autowired
    IProjectLock projectLock;
    /**
     * Supplies third-code stock rows for the warehouse-type-1 path of getThirdGoodsCodesCodeMap,
     * and order-frozen quantities for both of its paths.
     */
    @Autowired
    SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;
    /**
     * Detail rows whose stock is summed per third code on the path of getThirdGoodsCodesCodeMap
     * that is not warehouse type 1.
     */
    @Autowired
    SkuThirdCodeMappingDetailMapper skuThirdCodeMappingDetailMapper;
    /**
     * Channel stock table read by getProductMap for the STORE calculation rule.
     */
    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    /**
     * Merchant stock table read by getProductMap for the MERCHANT calculation rule.
     */
    @Autowired
    private MerchantProductStockMapper merchantProductStockMapper;
    /**
     * Virtual-warehouse stock looked up by product id together with third product code.
     */
    @Autowired
    private ImStoreVirtualStockMapper imStoreVirtualStockMapper;
    /**
     * Links combined products to their sub-products in both directions: sub-product rows per
     * combine, and combine ids per sub-product.
     */
    @Autowired
    private ProductCombineMapper productCombineMapper;


    /**
     * Cache-aside read for one key: an existing entry is parsed, otherwise the caller's loader
     * runs. The loader's result is returned but not stored by this method. Any exception,
     * including a parse failure or a loader error, is logged and turns into a null return.
     */
    @Override
    public RedisStoreStockVO getRedisStock(String key, CacheFunction<RedisStoreStockVO> function) {
        try {
            if (redisProxy.exists(key)) {
                String cache = redisProxy.get(key);
                return JSONObject.parseObject(cache, RedisStoreStockVO.class);
            } else {
                return function.loadCache();
            }
        } catch (Exception e) {
            logger.error("【加载缓存】 异常", e);
        }
        return null;
    }

    /**
     * Single-id form of getStockStockMuilt with lock true, so entries rebuilt from the database
     * are written back. Because the merged map always holds every requested id, the lookup yields
     * a zero-filled VO rather than null for an unknown product.
     */
    @Override
    public RedisStoreStockVO getStockStock(Long storeProductId) throws InterruptedException {
        // 此处会尝试获取锁
        Map<Long, RedisStoreStockVO> stockStockMuilt = getStockStockMuilt(Collections.singletonList(storeProductId));
        return stockStockMuilt.get(storeProductId);
    }

    /**
     * Merges actual and virtual stock per id. Example: actual stock 10, frozen 2, available 8 plus
     * virtual stock 5, frozen 1, available 4 gives 15, 3 and 12. Both loads run with lock true, so
     * combine recalculation may take batch locks and throw InterruptedException if one cannot be
     * acquired.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getStockStockMuilt(List<Long> storeProductIdList) throws InterruptedException {
        // 返回前端结果
        Map<Long, RedisStoreStockVO> result = Maps.newHashMap();
        // 查询实体库存缓存 锁定
        Map<Long, RedisStoreStockVO> actualStockCache = getActualStockCache(storeProductIdList, Boolean.TRUE);
        // 查询虚拟仓库存缓存 锁定
        Map<Long, RedisStoreStockVO> virtualStockCache = getVirtualStockCache(storeProductIdList, Boolean.TRUE);

        logger.info("实体数据 {}  虚拟仓数据 {}",JSONObject.toJSONString(actualStockCache),JSONObject.toJSONString(virtualStockCache));
        // Iterates the requested ids, not the loaded maps, so each id gets an entry: all-zero when
        // neither source knows it. A repeated id simply overwrites its own entry with the same
        // sums.
        for (Long productId : storeProductIdList) {
            RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
            redisStoreStockVO.setStockNum(BigDecimal.ZERO);
            redisStoreStockVO.setFreezeStockNum(BigDecimal.ZERO);
            redisStoreStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
            if (actualStockCache.containsKey(productId)) {
                RedisStoreStockVO actualVo = actualStockCache.get(productId);
                redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(Objects.isNull(actualVo.getStockNum()) ? BigDecimal.ZERO : actualVo.getStockNum()));
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(Objects.isNull(actualVo.getFreezeStockNum()) ? BigDecimal.ZERO : actualVo.getFreezeStockNum()));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getVirtualAvailableStockNum().add(Objects.isNull(actualVo.getVirtualAvailableStockNum()) ? BigDecimal.ZERO : actualVo.getVirtualAvailableStockNum()));
                // Safety stock comes only from the actual side; the virtual side never sets it, so
                // it stays null when there is no actual entry.
                redisStoreStockVO.setSafetyStockNum(actualVo.getSafetyStockNum());
            }
            if (virtualStockCache.containsKey(productId)) {
                RedisStoreStockVO virtualVo = virtualStockCache.get(productId);
                redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(Objects.isNull(virtualVo.getStockNum()) ? BigDecimal.ZERO : virtualVo.getStockNum()));
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(Objects.isNull(virtualVo.getFreezeStockNum()) ? BigDecimal.ZERO : virtualVo.getFreezeStockNum()));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getVirtualAvailableStockNum().add(Objects.isNull(virtualVo.getVirtualAvailableStockNum()) ? BigDecimal.ZERO : virtualVo.getVirtualAvailableStockNum()));
            }
            result.put(productId, redisStoreStockVO);
        }
        return result;
    }


    /**
     * Same merge as getStockStockMuilt but with lock false. Along every path this reaches, lock
     * false means no lock is taken and nothing is written to Redis, which is why combine
     * recalculation uses it for sub-products while possibly holding the combine locks itself.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getStoreStockList(List<Long> storeProductIdList) throws InterruptedException {
        // 返回前端结果
        Map<Long, RedisStoreStockVO> result = Maps.newHashMap();
        // 查询实体库存缓存
        Map<Long, RedisStoreStockVO> actualStockCache = getActualStockCache(storeProductIdList, Boolean.FALSE);
        // 查询虚拟仓库存缓存
        Map<Long, RedisStoreStockVO> virtualStockCache = getVirtualStockCache(storeProductIdList, Boolean.FALSE);
        logger.info("实体数据 {}  虚拟仓数据 {}",JSONObject.toJSONString(actualStockCache),JSONObject.toJSONString(virtualStockCache));
        for (Long productId : storeProductIdList) {
            RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
            redisStoreStockVO.setStockNum(BigDecimal.ZERO);
            redisStoreStockVO.setFreezeStockNum(BigDecimal.ZERO);
            redisStoreStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
            if (actualStockCache.containsKey(productId)) {
                RedisStoreStockVO actualVo = actualStockCache.get(productId);
                redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(Objects.isNull(actualVo.getStockNum()) ? BigDecimal.ZERO : actualVo.getStockNum()));
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(Objects.isNull(actualVo.getFreezeStockNum()) ? BigDecimal.ZERO : actualVo.getFreezeStockNum()));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getVirtualAvailableStockNum().add(Objects.isNull(actualVo.getVirtualAvailableStockNum()) ? BigDecimal.ZERO : actualVo.getVirtualAvailableStockNum()));
                redisStoreStockVO.setSafetyStockNum(actualVo.getSafetyStockNum());
            }
            if (virtualStockCache.containsKey(productId)) {
                RedisStoreStockVO virtualVo = virtualStockCache.get(productId);
                redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(Objects.isNull(virtualVo.getStockNum()) ? BigDecimal.ZERO : virtualVo.getStockNum()));
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(Objects.isNull(virtualVo.getFreezeStockNum()) ? BigDecimal.ZERO : virtualVo.getFreezeStockNum()));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getVirtualAvailableStockNum().add(Objects.isNull(virtualVo.getVirtualAvailableStockNum()) ? BigDecimal.ZERO : virtualVo.getVirtualAvailableStockNum()));
            }
            result.put(productId, redisStoreStockVO);
        }
        return result;
    }

    /**
     * Actual stock per id. Ids are resolved to ProductPO through ProductCacheUtils, and ids it
     * does not return get no entry. Combines go to getCombineStockCache, and each other product is
     * read from Redis under the key from getCacheKey. Misses and unreadable entries are collected
     * and rebuilt together by loadSqlCache, whose results are merged last.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getActualStockCache(List<Long> storeProductIdList, Boolean lock) throws InterruptedException {
        // 获取自营渠道编码
        List<String> channelList = getB2CChannelMap();
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values());
        // typeOfProduct 4 marks a combined product; these are kept out of the rule-based loop
        // below.
        List<Long> combineIdList = productList.stream().filter(item -> Objects.equals(4, item.getTypeOfProduct())).map(BaseEntity::getId).collect(Collectors.toList());
        // 需要单独处理组合品
        Map<Long, RedisStoreStockVO> result = getCombineStockCache(combineIdList, lock);
        // 需要从SQL加载缓存
        List<ProductPO> needLoadSqlProductList = new ArrayList<>();
        // 局部缓存
        Map<String, RedisStoreStockVO> stockMapCache = new HashMap<>();
        for (ProductPO product : productList) {
            if (combineIdList.contains(product.getId())) {
                continue;
            }
            Pair<String, Integer> pair = getCacheKey(product, channelList);
            Object obj = redisProxy.get(pair.getLeft());
            // The local map is checked after the Redis read, so the Redis call still happens, but
            // products that share a key (same third code, or same merchant product id) reuse the
            // VO parsed for the first of them.
            if (stockMapCache.containsKey(pair.getLeft())) {
                result.put(product.getId(), stockMapCache.get(pair.getLeft()));
                continue;
            }
            if (obj != null) {
                // 从redis读取缓存
                try {
                    RedisStoreStockVO stockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                    result.put(product.getId(), stockVO);
                    stockMapCache.put(pair.getLeft(), stockVO);
                } catch (Exception e) {
                    // A corrupt entry is treated like a miss and rebuilt from the database instead
                    // of failing the whole batch.
                    needLoadSqlProductList.add(product);
                }
            } else {
                needLoadSqlProductList.add(product);
            }
        }
        // 从SQL加载库存缓存
        Map<Long, RedisStoreStockVO> sqlCache = loadSqlCache(needLoadSqlProductList, channelList, lock);
        // Database-loaded entries are keyed by product id and overwrite nothing from the Redis
        // pass, because a product goes to only one of the two.
        result.putAll(sqlCache);
        return result;
    }

    /**
     * Read-only lookup by third product code. Only Redis hits are returned, with no database
     * fallback, and entries that fail to parse are logged and left out.
     */
    @Override
    public Map<String, RedisStoreStockVO> getActualStockCacheByThirdCode(List<String> thirdProductCodes) throws InterruptedException {
        // 局部缓存
        Map<String, RedisStoreStockVO> stockMapCache = new HashMap<>();
        for (String thirdProductCode : thirdProductCodes) {
            // Builds the same key as the warehouse-type-1 branch of getCacheKey, so it reads
            // entries written by loadSqlCache for that rule.
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + thirdProductCode);
            Object obj = redisProxy.get(cacheKey);
            if (obj != null) {
                // 从redis读取缓存
                try {
                    RedisStoreStockVO stockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                    stockMapCache.put(thirdProductCode, stockVO);
                } catch (Exception e) {
                    logger.info("缓存读取失败 {}",e.getMessage());
                }
            }
        }
        return stockMapCache;
    }

    /**
     * Read-only virtual-stock lookup. The key and the result key are both
     * "productId_thirdProductCode", the same form getVirtualStockCache writes, and misses are left
     * out.
     */
    @Override
    public Map<String, RedisStoreStockVO> getVirtualStockCacheByThirdCode(List<ImStoreVirtualStockPO> storeProductIdList) throws InterruptedException {
        // 局部缓存
        Map<String, RedisStoreStockVO> stockMapCache = new HashMap<>();

        for (ImStoreVirtualStockPO po : storeProductIdList) {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(po.getProductId() + "_" + po.getThirdProductCode());
            Object obj = redisProxy.get(cacheKey);
            if (obj != null) {
                // 从redis读取缓存
                try {
                    RedisStoreStockVO stockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                    // Results are keyed by the combined string, not the product id, because the
                    // same product id can appear with more than one third code.
                    stockMapCache.put(po.getProductId() + "_" + po.getThirdProductCode(), stockVO);
                } catch (Exception e) {
                    logger.info("缓存读取失败 {}",e.getMessage());
                }
            }
        }
        return stockMapCache;
    }

    /**
     * Read-only lookup whose keys match the MERCHANT branch of getCacheKey: the bare merchant
     * product id. Only hits that parse are returned.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getActualStockByMerchantProductId(List<Long> merchantProductIdList) {
        Map<Long, RedisStoreStockVO> result = new HashMap<>();
        for (Long merchantProductId : merchantProductIdList) {
            String cacheKey =  ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(merchantProductId.toString());
            Object obj = redisProxy.get(cacheKey);
            if (obj != null) {
                // 从redis读取缓存
                try {
                    RedisStoreStockVO stockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                    result.put(merchantProductId, stockVO);
                } catch (Exception e) {
                    logger.info("缓存读取失败 {}",e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Same flow as getActualStockCache for callers that already hold ProductPO objects. The
     * combine branch still reloads its products by id through ProductCacheUtils inside
     * getCombineStockCache.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getActualStockCacheByPO(List<ProductPO> productList, Boolean lock) throws InterruptedException {
        // 获取自营渠道编码
        List<String> b2CChannelList = getB2CChannelMap();
        List<Long> combineIdList = productList.stream().filter(item -> Objects.equals(4, item.getTypeOfProduct())).map(BaseEntity::getId).collect(Collectors.toList());
        // 需要单独处理组合品
        Map<Long, RedisStoreStockVO> result = getCombineStockCache(combineIdList, lock);
        // 需要从SQL加载缓存
        List<ProductPO> needLoadSqlProductList = new ArrayList<>();
        // 局部缓存
        Map<String, RedisStoreStockVO> stockMapCache = new HashMap<>();
        for (ProductPO product : productList) {
            if (combineIdList.contains(product.getId())) {
                continue;
            }
            Pair<String, Integer> pair = getCacheKey(product, b2CChannelList);
            Object obj = redisProxy.get(pair.getLeft());
            if (stockMapCache.containsKey(pair.getLeft())) {
                result.put(product.getId(), stockMapCache.get(pair.getLeft()));
                continue;
            }
            if (obj != null) {
                // 从redis读取缓存
                try {
                    RedisStoreStockVO stockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                    result.put(product.getId(), stockVO);
                    stockMapCache.put(pair.getLeft(), stockVO);
                } catch (Exception e) {
                    needLoadSqlProductList.add(product);
                }
            } else {
                needLoadSqlProductList.add(product);
            }
        }
        // 从SQL加载库存缓存
        Map<Long, RedisStoreStockVO> sqlCache = loadSqlCache(needLoadSqlProductList, b2CChannelList,lock);
        result.putAll(sqlCache);
        return result;
    }

    /**
     * Virtual-warehouse stock per id. Only flagged products are considered. Hits come from Redis
     * and misses are read from the virtual stock table in one query; when lock is true, each
     * rebuilt entry is written under its own short tryLock.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getVirtualStockCache(List<Long> storeProductIdList, Boolean lock) throws InterruptedException {
        // 返回结果数据
        Map<Long, RedisStoreStockVO> result = Maps.newHashMap();
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values());
        // A product qualifies only if it has a third code and the "all" hash of the virtual cache
        // holds true under "id_thirdCode". A missing hash entry excludes it, and a stored value
        // that is not a Boolean makes the cast throw.
        productList = productList.stream().filter(item -> {
            if (StringUtils.isEmpty(item.getThirdMerchantProductCode())) {
                return Boolean.FALSE;
            }
            Object virtualConfig = redisProxy.hGet(ThirdSyncTimeRedisEnum.STORE_PRODUCT_VIRTUAL_CACHE.getKey("all"), item.getId() + "_" + item.getThirdMerchantProductCode());
            if (virtualConfig == null) {
                return Boolean.FALSE;
            }
            return (Boolean) virtualConfig;
        }).collect(Collectors.toList());

        List<ProductPO> list = new ArrayList<>();
        List<String>  lockList = new ArrayList<>();
        for (ProductPO product : productList) {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId() + "_" + product.getThirdMerchantProductCode());
            Object obj = redisProxy.get(cacheKey);
            if (obj != null) {
                // 从redis读取缓存
                RedisStoreStockVO storeStockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                result.put(product.getId(), storeStockVO);
            }else {
                list.add(product);
                lockList.add(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getId() + "_" + product.getThirdMerchantProductCode()));
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            try {
                // One query for all misses, keyed by product id and third code.
                List<ImStoreVirtualStockDTO> dtos = list.stream().map(item -> {
                    ImStoreVirtualStockDTO dto = new ImStoreVirtualStockDTO();
                    dto.setProductId(item.getId());
                    dto.setThirdProductCode(item.getThirdMerchantProductCode());
                    return dto;
                }).collect(Collectors.toList());
                List<ImStoreVirtualStockDTO> dtoList = imStoreVirtualStockMapper.listStockByProductIdAndThirdProductCode(dtos);
                // When the query returns several rows for one product id, the first one wins.
                Map<Long, ImStoreVirtualStockDTO> stockDTOMap = dtoList.stream().collect(Collectors.toMap(ImStoreVirtualStockDTO::getProductId, Function.identity(), (i1, i2) -> i1));
                List<String> cacheKeys = new ArrayList<>();
                for (ProductPO product : list) {
                    if (stockDTOMap.containsKey(product.getId())) {
                        ImStoreVirtualStockDTO dto = stockDTOMap.get(product.getId());
                        RedisStoreStockVO storeStockVO = new RedisStoreStockVO();
                        storeStockVO.setCode(product.getId() + "_" + product.getThirdMerchantProductCode());
                        // The stock field carries the table's virtual stock; frozen and available
                        // are copied as stored, not recomputed here.
                        storeStockVO.setStockNum(dto.getVirtualStockNum());
                        storeStockVO.setFreezeStockNum(dto.getFreezeStockNum());
                        storeStockVO.setVirtualAvailableStockNum(dto.getVirtualAvailableStockNum());
                        result.put(product.getId(), storeStockVO);
                        String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId() + "_" + product.getThirdMerchantProductCode());
                        // cacheKeys stops a second write for the same key in this call. tryLock
                        // without a wait either gets the lock or skips the write, and the value is
                        // still returned either way.
                        if (lock && !cacheKeys.contains(cacheKey)) {
                            String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getId() + "_" + product.getThirdMerchantProductCode());
                            if (projectLock.tryLock(lockKey)) {
                                logger.info("【设置缓存】 {} {}", cacheKey, JSONObject.toJSONString(storeStockVO));
                                // Virtual entries get an expiry argument of 24 * 60, one seventh
                                // of the 7 * 24 * 60 used for entries rebuilt by loadSqlCache.
                                redisProxy.put(cacheKey, JSONObject.toJSONString(storeStockVO), 24 * 60);
                                projectLock.unlock(lockKey);
                                cacheKeys.add(cacheKey);
                            }
                        }
                    }
                }
            }catch (Exception e){
                logger.error("【虚拟仓库存】 查询异常", e);
                // Any failure in the query or the write is logged and rethrown as
                // IllegalStateException, so callers never get a partial virtual result from this
                // block.
                throw new IllegalStateException("虚拟仓库存查询异常", e);
            }
        }
        return result;
    }

    /**
     * Same filter and reads as getVirtualStockCache. When lock is true, every miss key is locked
     * up front through batchLock and released in finally, instead of one short tryLock per write.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getVirtualStockCacheByPO(List<ProductPO> productList, Boolean lock) throws InterruptedException {
        // 返回结果数据
        Map<Long, RedisStoreStockVO> result = Maps.newHashMap();
        productList = productList.stream().filter(item -> {
            if (StringUtils.isEmpty(item.getThirdMerchantProductCode())) {
                return Boolean.FALSE;
            }
            Object virtualConfig = redisProxy.hGet(ThirdSyncTimeRedisEnum.STORE_PRODUCT_VIRTUAL_CACHE.getKey("all"), item.getId() + "_" + item.getThirdMerchantProductCode());
            if (virtualConfig == null) {
                return Boolean.FALSE;
            }
            return (Boolean) virtualConfig;
        }).collect(Collectors.toList());

        List<ProductPO> list = new ArrayList<>();
        List<String>  lockList = new ArrayList<>();
        for (ProductPO product : productList) {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId() + "_" + product.getThirdMerchantProductCode());
            Object obj = redisProxy.get(cacheKey);
            if (obj != null) {
                // 从redis读取缓存
                RedisStoreStockVO storeStockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                result.put(product.getId(), storeStockVO);
            }else {
                list.add(product);
                lockList.add(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getId() + "_" + product.getThirdMerchantProductCode()));
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            if (lock){
                // batchLock runs before the try: if it fails it has already released its own keys
                // and throws InterruptedException, so finally must not unlock keys this call never
                // held.
                batchLock(lockList);
            }
            try {
                List<ImStoreVirtualStockDTO> dtos = list.stream().map(item -> {
                    ImStoreVirtualStockDTO dto = new ImStoreVirtualStockDTO();
                    dto.setProductId(item.getId());
                    dto.setThirdProductCode(item.getThirdMerchantProductCode());
                    return dto;
                }).collect(Collectors.toList());
                List<ImStoreVirtualStockDTO> dtoList = imStoreVirtualStockMapper.listStockByProductIdAndThirdProductCode(dtos);
                Map<Long, ImStoreVirtualStockDTO> stockDTOMap = dtoList.stream().collect(Collectors.toMap(ImStoreVirtualStockDTO::getProductId, Function.identity(), (i1, i2) -> i1));
                for (ProductPO product : list) {
                    if (stockDTOMap.containsKey(product.getId())) {
                        ImStoreVirtualStockDTO dto = stockDTOMap.get(product.getId());
                        RedisStoreStockVO storeStockVO = new RedisStoreStockVO();
                        storeStockVO.setCode(product.getId() + "_" + product.getThirdMerchantProductCode());
                        storeStockVO.setStockNum(dto.getVirtualStockNum());
                        storeStockVO.setFreezeStockNum(dto.getFreezeStockNum());
                        storeStockVO.setVirtualAvailableStockNum(dto.getVirtualAvailableStockNum());
                        result.put(product.getId(), storeStockVO);
                        if (lock) {
                            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId() + "_" + product.getThirdMerchantProductCode());
                            logger.info("【设置缓存】 {} {}", cacheKey, JSONObject.toJSONString(storeStockVO));
                            // No per-key check here, because the batch lock already covers every
                            // key written.
                            redisProxy.put(cacheKey, JSONObject.toJSONString(storeStockVO), 24 * 60);
                        }
                    }
                }
            }catch (Exception e){
                logger.error("getVirtualStockCacheByPO 查询缓存异常",e);
                throw new IllegalStateException("虚拟仓库存查询异常", e);
            }finally {
                if (lock) {
                    // Releases the whole batch even after a failure, since the keys were acquired
                    // before the try.
                    batchUnLock(lockList);
                }
            }
        }
        return result;
    }

    /**
     * Combine stock per id. Products whose type is not 4 are skipped, each combine is read from
     * Redis under its bare id, and the misses are recomputed by recalcCombineStockCache with the
     * same lock flag.
     */
    public Map<Long, RedisStoreStockVO> getCombineStockCache(List<Long> storeProductIdList, Boolean lock) throws InterruptedException {
        Map<Long, RedisStoreStockVO> result = Maps.newHashMap();
        if (CollectionUtils.isEmpty(storeProductIdList)){
            return result;
        }
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values());
        List<Long> list = new ArrayList<>();
        for (ProductPO product : productList) {
            if (!Objects.equals(product.getTypeOfProduct(), 4)) {
                continue;
            }
            // Combines use the bare product id as key, as in the type-4 branch of getCacheKey.
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
            Object obj = redisProxy.get(cacheKey);
            if (obj != null) {
                // 从redis读取缓存
                RedisStoreStockVO storeStockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                result.put(product.getId(), storeStockVO);
            }else {
                list.add(product.getId());
            }
        }
        Map<Long, RedisStoreStockVO> map = recalcCombineStockCache(list, lock);
        result.putAll(map);
        return result;
    }

    @Override
    public  Map<Long, RedisStoreStockVO> recalcCombineStockCacheBySubProduct(List<Long> storeProductIdList) throws InterruptedException {
        if (CollectionUtils.isEmpty(storeProductIdList)){
            return new HashMap<>();
        }
        // 查询包含这些子品的组合品
        List<Long> productIds = productCombineMapper.listStoreMpCombineProductIds(storeProductIdList);
        return recalcCombineStockCache(productIds, Boolean.TRUE);
    }
    @Override
    public Map<Long, RedisStoreStockVO> recalcCombineStockCache(List<Long> storeProductIdList, Boolean lock) throws InterruptedException {
        Map<Long, RedisStoreStockVO> result = Maps.newHashMap();
        if (CollectionUtils.isEmpty(storeProductIdList)){
            return result;
        }
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values());
        //排除非组合品
        List<Long> combinePorductIds = productList.stream().filter(item -> Objects.equals(item.getTypeOfProduct(), 4)).map(BaseEntity::getId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(combinePorductIds)) {
            return result;
        }
        List<CombineGroupStoreMpStockVO> groupStoreMpStockVOS = productCombineMapper.listCombineGroupStoreMp(combinePorductIds);
        // Groups sub-product rows by combine id. The map's keys drive locking and decide which
        // requested ids get a result.
        Map<Long, List<CombineGroupStoreMpStockVO>> combineMap = groupStoreMpStockVOS.stream().collect(Collectors.groupingBy(CombineGroupStoreMpStockVO::getGroupStoreMpId));
        Set<Long> ids = combineMap.keySet();
        List<String> lockList = new ArrayList<>();
        for (Long id : ids) {
            lockList.add(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(id.toString()));
        }
        if (lock) {
            // batchLock sits outside the try, so its InterruptedException reaches the caller, and
            // finally does not run an unlock for keys that were never taken.
            batchLock(lockList);
        }
        try {
        // 查询所有子品
        List<Long> subProductIds = groupStoreMpStockVOS.stream().map(CombineGroupStoreMpStockVO::getStoreMpId).collect(Collectors.toList());
        // 查询所有子品库存
        Map<Long, RedisStoreStockVO> stockStockMuilt = getStoreStockList(subProductIds);
        // Loops over the input ids; the containsKey check skips the non-combines filtered out
        // above.
        for(Long combineId : storeProductIdList){
            if (combineMap.containsKey(combineId)){
                List<CombineGroupStoreMpStockVO> stockVOS = combineMap.get(combineId);
                BigDecimal minStock = null;
                // Example: sub A available 10 with subNum 3 gives 3, sub B available 7 with subNum
                // 1 gives 7, so the combine stock is 3. A sub-product with no stock entry counts
                // as 0, which forces the minimum to 0.
                for (CombineGroupStoreMpStockVO vo : stockVOS) {
                    BigDecimal current;
                    if (stockStockMuilt.containsKey(vo.getStoreMpId())) {
                        RedisStoreStockVO redisStoreStockVO = stockStockMuilt.get(vo.getStoreMpId());
                        if (redisStoreStockVO==null || redisStoreStockVO.getActualAvailableStockNum()==null){
                            current = BigDecimal.ZERO;
                        }else {
                            // The intValue test treats an available amount below 1, such as 0.5,
                            // as zero.
                            if (redisStoreStockVO.getActualAvailableStockNum().intValue() > 0){
                                // Rounds the per-unit quotient down to a whole number. A subNum of
                                // zero makes divide throw, and the catch below then ends the whole
                                // calculation.
                                current = redisStoreStockVO.getActualAvailableStockNum().divide(BigDecimal.valueOf(vo.getSubNum().intValue()), RoundingMode.DOWN).setScale(0, RoundingMode.DOWN);
                            }else {
                                current = BigDecimal.ZERO;
                            }
                        }
                    }else {
                        current = BigDecimal.ZERO;
                    }
                    // The first sub-product sets the minimum; each later one can only lower it.
                    if (minStock==null) {
                        minStock = current;
                        continue;
                    }
                    if (minStock.compareTo(current) > 0) {
                        minStock = current;
                    }
                }
                RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
                redisStoreStockVO.setFreezeStockNum(BigDecimal.ZERO);
                // Stock and available are both the minimum, and frozen is zero, because the
                // combine has no frozen quantity of its own.
                redisStoreStockVO.setStockNum(minStock);
                redisStoreStockVO.setVirtualAvailableStockNum(minStock);
                redisStoreStockVO.setCode(combineId.toString());
                if (lock) {
                    String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(combineId.toString());
                    logger.info("【设置缓存】 {} {}", cacheKey, JSONObject.toJSONString(redisStoreStockVO));
                    redisProxy.put(cacheKey, JSONObject.toJSONString(redisStoreStockVO), 24 * 60);
                }
                result.put(combineId, redisStoreStockVO);
            }
        }
        }catch (Exception e){
            // Errors are logged and swallowed: the map returned holds only the combines finished
            // before the failure, and their Redis writes have already happened.
            logger.info("组合品库存计算异常 {} ",e.getMessage());
            e.printStackTrace();
        }finally {
            if (lock) {
                batchUnLock(lockList);
            }
        }
        return result;
    }

    /**
     * 缓存回填数据库
     * @param needAddCacheProducts
     */
    private Map<Long, RedisStoreStockVO> loadSqlCache(List<ProductPO> needAddCacheProducts, List<String> channelList, Boolean lock) throws InterruptedException {
        // Rebuilds actual stock from the database for cache misses. Products are grouped by
        // calculation rule, and each group is loaded with one call to its source. Each product is
        // then matched to its row by code, and the value is written to Redis when lock is true and
        // the per-key lock can be taken. Products with no matching row are left out of the result.
        Map<Long, RedisStoreStockVO> result = new HashMap<>(16);
        if (CollectionUtils.isNotEmpty(needAddCacheProducts)) {
            // 需要加锁的key
            List<String> locks = new ArrayList<>();
            // 不同方式需要计算的商品编码查询
            Map<Integer, List<String>> storeCalcTypeMap = Maps.newHashMap();
            // First pass: the lock key's tail gives the code to query, and its rule picks the
            // group that code joins.
            for (ProductPO product : needAddCacheProducts) {
                Pair<String, Integer> pair = getLockKey(product, channelList);
                List<String> list = storeCalcTypeMap.getOrDefault(pair.getRight(), new ArrayList<>());
                // getCode takes the text after the last "_" when there is one, otherwise after the
                // last ":". For example, "stock:lock:1_SKU9" gives "SKU9" and "stock:lock:12345"
                // gives "12345".
                list.add(getCode(pair.getKey()));
                storeCalcTypeMap.put(pair.getRight(), list);
                locks.add(pair.getLeft());
            }
            // One lookup per rule: warehouse type 0 and type 1 third codes through
            // getThirdGoodsCodesCodeMap, and store and merchant ids through getProductMap. A rule
            // with no products gets an empty map without any query.
            try {
                //异实仓有B2C商品
                Map<String, RedisStoreStockVO> hasStockMap = getThirdGoodsCodesCodeMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_HAS.getCode(), new ArrayList<>()),MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode());
                //自营第三方库存
                Map<String, RedisStoreStockVO> noStockMap = getThirdGoodsCodesCodeMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_NO.getCode(), new ArrayList<>()),MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode());
                //自营普通商品
                Map<String, RedisStoreStockVO> storeStockMap = getProductMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_STORE.getCode(), new ArrayList<>()),MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
                //平台商品库存
                Map<String, RedisStoreStockVO> merchantStockMap = getProductMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode(), new ArrayList<>()),MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
                List<String> cacheKeys = new ArrayList<>();
                // Second pass repeats the key derivation, so the code and rule match the first
                // pass exactly, and reads the map for that rule.
                for (ProductPO product : needAddCacheProducts) {
                    Pair<String, Integer> pair = getLockKey(product, channelList);
                    RedisStoreStockVO stock = null;
                    String code = getCode(pair.getKey());
                    Integer type = pair.getRight();
                    if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_HAS.getCode(),type)){
                        stock = hasStockMap.getOrDefault(code, null);
                    }else if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_NO.getCode(),type)){
                        stock = noStockMap.getOrDefault(code, null);
                    }else if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_STORE.getCode(),type)){
                        stock = storeStockMap.getOrDefault(code, null);
                    }else if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode(),type)){
                        stock = merchantStockMap.getOrDefault(code, null);
                    }
                    // A product without a row gets no entry and nothing is cached;
                    // getStockStockMuilt then reports it as zero.
                    if (stock!=null) {
                        result.put(product.getId(), stock);
                        // The cache key's suffix is the lock key's text after its last ":", so it
                        // is written under the suffix that getCacheKey uses for the same product.
                        String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(StringUtils.substringAfterLast(pair.getKey(), ":"));
                        // Products that share a key are written once per call.
                        if (lock && !cacheKeys.contains(cacheKey)) {
                            Pair<String, Integer> lockKey = getLockKey(product, channelList);
                            // Single-argument tryLock: when the key is held elsewhere the write is
                            // skipped, but the value is still returned.
                            if (projectLock.tryLock(lockKey.getLeft())){
                                logger.info("【设置缓存】 {} {}",cacheKey,JSONObject.toJSONString(stock));
                                // Database-rebuilt entries get an expiry argument of 7 * 24 * 60.
                                redisProxy.put(cacheKey,JSONObject.toJSONString(stock),7*24*60);
                                projectLock.unlock(lockKey.getLeft());
                                cacheKeys.add(cacheKey);
                            }
                        }
                    }
                }
            }catch (Exception e){
                // The failure reaches the caller, rather than the products read as having no stock.
                logger.info("【计算库存缓存失败】 {} {} ", JSONObject.toJSONString(locks),e.getMessage());
                e.printStackTrace();
                throw e;
            }
        }
        return result;
    }


    @Override
    public boolean batchLock(List<String> lockKeys) throws InterruptedException {
        if (CollectionUtils.isEmpty(lockKeys)){
            return Boolean.TRUE;
        }
        logger.info("【设置缓存上锁】 {}",JSONObject.toJSONString(lockKeys));
        // Without de-duplication the same key would be tried twice in one batch, as happens when
        // products share a third code.
        lockKeys = lockKeys.stream().distinct().collect(Collectors.toList());
        // If any key cannot be acquired, the keys taken so far in this batch are released. The
        // failure is reported as InterruptedException.
        List<String> lockedKeys = new ArrayList<>();
        try {
            for (String lockKey : lockKeys) {
                if (!projectLock.tryLock(lockKey,5L,TimeUnit.SECONDS)) {
                    // The exception only routes control to the catch, which releases the keys
                    // taken so far.
                    throw new IllegalStateException(lockKey);
                }
                lockedKeys.add(lockKey);
            }
            return true;
        } catch (Exception e) {
            // 解除所有已加的锁
            batchUnLock(lockedKeys);
            logger.info("【设置缓存】 锁失败 {}",JSONObject.toJSONString(lockKeys));
             throw new InterruptedException("锁失败");
        }
    }

    /**
     * Extracts the lookup code from a key's suffix; used only on the lock keys from getLockKey, in
     * loadSqlCache.
     */
    private String getCode(String cacheKey){
        String code = StringUtils.substringAfterLast(cacheKey, ":");
        if (cacheKey.contains("_")) {
            code = StringUtils.substringAfterLast(cacheKey, "_");
        }
        return code;
    }

    @Override
    public void batchUnLock(List<String> lockKeys){
        if (CollectionUtils.isEmpty(lockKeys)){
            return;
        }
        lockKeys = lockKeys.stream().distinct().collect(Collectors.toList());
        for (String lockKey : lockKeys) {
            try {
                projectLock.unlock(lockKey);
            }catch (Exception e){
                logger.error("释放锁异常 {} {}",lockKey,e.getMessage());
            }
        }
    }

    /**
     * 查询第三方编码商品库存
     */
    private Map<String, RedisStoreStockVO> getThirdGoodsCodesCodeMap(List<String> goodsCodes, Integer warehouseType){
        // Builds stock per third code. For warehouse type 1 the first mapping row per code is
        // used; for any other type the detail rows are summed. In both cases frozen comes from the
        // order-free query and available = stock - frozen.
        if (CollectionUtils.isEmpty(goodsCodes)){
            return new HashMap<>(16);
        }
        if (Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode(), warehouseType)) {
            List<SkuThirdCodeMappingVO> thirdCodeMappingList = skuThirdCodeMappingMapper.listStockByThirdProductCode(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode(), goodsCodes);
            List<StockOrderFreeDTO> freezeList = skuThirdCodeMappingMapper.getOrderFreeByGoodsCodeOrmpId(goodsCodes,null,1);
            // Several frozen rows for one code keep only the first.
            Map<String, StockOrderFreeDTO> freeMap = freezeList.stream().collect(Collectors.toMap(StockOrderFreeDTO::getThirdMerchantProductCode, Function.identity(), (i1, i2) -> i1));
            // Groups by third code and uses the first row of each group only.
            return thirdCodeMappingList.stream().collect(Collectors.groupingBy(SkuThirdCodeMappingVO::getThirdProductCode, Collectors.collectingAndThen(Collectors.toList(), i1 -> {
                RedisStoreStockVO redisStoreStockVO1 = new RedisStoreStockVO();
                redisStoreStockVO1.setCode(i1.get(0).getCode());
                // intValue truncates: a stored 12.7 becomes 12. With 5 frozen, available is 7.
                redisStoreStockVO1.setStockNum(BigDecimal.valueOf(ObjectUtil.defaultIfNull(i1.get(0).getStockNum(), BigDecimal.ZERO).intValue()));
                redisStoreStockVO1.setFreezeStockNum(BigDecimal.valueOf(freeMap.containsKey(i1.get(0).getThirdProductCode()) ? freeMap.get(i1.get(0).getThirdProductCode()).getFreeStock().intValue() : 0));
                redisStoreStockVO1.setVirtualAvailableStockNum(redisStoreStockVO1.getStockNum().subtract(redisStoreStockVO1.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
                redisStoreStockVO1.setSafetyStockNum(i1.get(0).getSafetyStockNum());
                return redisStoreStockVO1;
            })));
        }else {

            // Non-type-1 path: every detail row for a code adds to one accumulated VO.
            List<SkuThirdCodeMappingDetailPO> list = skuThirdCodeMappingDetailMapper.list(new Q().in("thirdProductCode", goodsCodes));
            Map<String, RedisStoreStockVO> map = new HashMap<>(16);
            List<StockOrderFreeDTO> freezeList = skuThirdCodeMappingMapper.getOrderFreeByGoodsCodeOrmpId(goodsCodes,null,2);
            Map<String, StockOrderFreeDTO> freeMap = freezeList.stream().collect(Collectors.toMap(StockOrderFreeDTO::getThirdMerchantProductCode, Function.identity(), (i1, i2) -> i1));
            for (SkuThirdCodeMappingDetailPO po : list) {
                // A code not seen yet starts a fresh VO, whose null stock triggers the
                // initialisation below.
                RedisStoreStockVO redisStoreStockVO = map.getOrDefault(po.getThirdProductCode(), new RedisStoreStockVO());
                if (redisStoreStockVO.getStockNum() == null) {
                    redisStoreStockVO.setCode(po.getCode());
                    redisStoreStockVO.setStockNum(BigDecimal.ZERO);
                }
                if (redisStoreStockVO.getFreezeStockNum() == null) {
                    // Frozen is set once per code, from the first row, and is not summed across
                    // rows.
                    redisStoreStockVO.setFreezeStockNum(BigDecimal.valueOf(freeMap.containsKey(po.getThirdProductCode()) ? freeMap.get(po.getThirdProductCode()).getFreeStock().intValue() : 0));
                }
                // Each addition is rounded down at once. Rows 4.5 and 3.8 give 4 and then 7 (7.8
                // rounded down). With 2 frozen, available ends as 5.
                redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(ObjectUtil.defaultIfNull(po.getStockNum(), BigDecimal.ZERO)).setScale(0, RoundingMode.DOWN));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
                map.put(po.getThirdProductCode(), redisStoreStockVO);
            }
            return map;
        }
    }

    /**
     * 查询商品编码库存
     */
    private Map<String, RedisStoreStockVO> getProductMap(List<String> productIds, Integer productType){
        // Builds stock per item id from one of two tables, filtered on warehouseId -1 and grouped
        // by item. An empty id list returns an empty map without querying.
        if (CollectionUtils.isEmpty(productIds)){
            return new HashMap<>(16);
        }
        // Data type 3, used for the STORE rule, reads the channel stock table.
        if (Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode(), productType)) {
            List<ImVirtualChannelStockPO> list = imVirtualChannelStockMapper.list(new Q().eq("warehouseId", -1).in("itemId", productIds).groupBy("itemId"));
            // Only the first row per item is used, a null stock or frozen counting as zero;
            // available = stock - frozen, rounded down to a whole number.
            return list.stream().collect(Collectors.groupingBy(v -> v.getItemId().toString(), Collectors.collectingAndThen(Collectors.toList(), i1 -> {
                ImVirtualChannelStockPO po = i1.get(0);
                RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
                redisStoreStockVO.setCode(po.getItemId().toString());
                redisStoreStockVO.setStockNum(ObjectUtil.defaultIfNull(po.getVirtualStockNum(), BigDecimal.ZERO));
                redisStoreStockVO.setFreezeStockNum(ObjectUtil.defaultIfNull(po.getFreezeStockNum(), BigDecimal.ZERO));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
                return redisStoreStockVO;
            })));
        }else {
            // The MERCHANT rule reads the merchant table, with the same first-row, null-as-zero
            // and round-down rules.
            List<MerchantProductStockPO> list = merchantProductStockMapper.list(new Q().eq("warehouseId", -1).in("itemId", productIds).groupBy("itemId"));
            return list.stream().collect(Collectors.groupingBy(v -> v.getItemId().toString(), Collectors.collectingAndThen(Collectors.toList(), i1 -> {
                MerchantProductStockPO po = i1.get(0);
                RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
                redisStoreStockVO.setCode(po.getItemId().toString());
                redisStoreStockVO.setStockNum(ObjectUtil.defaultIfNull(po.getVirtualStockNum(), BigDecimal.ZERO));
                redisStoreStockVO.setFreezeStockNum(ObjectUtil.defaultIfNull(po.getFreezeStockNum(), BigDecimal.ZERO));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
                return redisStoreStockVO;
            })));
        }
    }

    /**
     * Picks each product's Redis key and calculation rule. Combines key on their id. Self-run
     * channel products of the MERCHANT_ID_2 merchant key on warehouse type plus third code (HAS
     * for type 0, NO otherwise). Stock-level-2 products key on the merchant product id, and the
     * rest on the product id. Products that share a third code or merchant product id therefore
     * share one entry.
     */
    private Pair<String, Integer> getCacheKey(ProductPO product, List<String> channelList){
        if (Objects.equals(product.getTypeOfProduct(), 4)) {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
            return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_STORE.getCode());
        }
        // Both conditions are needed: a channel in the B2C list but another merchant falls through
        // to the id-based branches.
        if (channelList.contains(product.getChannelCode()) && ObjectUtil.equals(product.getMerchantId(), MpCommonConstant.MERCHANT_ID_2)) {
            if (Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode(), product.getWarehouseType())) {
                String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode() + "_" + product.getThirdMerchantProductCode());
                return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_HAS.getCode());
            }
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + product.getThirdMerchantProductCode());
            return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_NO.getCode());
        }
        // 平台分仓库存由 merchantProductId计算
        if (Objects.equals(product.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())){
            // These products share stock through the merchant product id, so every store product
            // of the same merchant product reads one entry.
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getMerchantProductId().toString());
            return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode());
        }else {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
            return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_STORE.getCode());
        }
    }

    @Override
    public Pair<String, Integer> getLockKey(ProductPO product, List<String> channelList) {
        if (Objects.equals(product.getTypeOfProduct(), 4)) {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getId().toString());
            return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_STORE.getCode());
        }
        if (channelList.contains(product.getChannelCode()) && ObjectUtil.equals(product.getMerchantId(), MpCommonConstant.MERCHANT_ID_2)) {
            if (Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode(), product.getWarehouseType())) {
                String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode() + "_" + product.getThirdMerchantProductCode());
                return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_HAS.getCode());
            }
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + product.getThirdMerchantProductCode());
            return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_NO.getCode());
        }
        // 平台分仓库存由 merchantProductId计算
        if (Objects.equals(product.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getMerchantProductId().toString());
            return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode());
        } else {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getId().toString());
            return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_STORE.getCode());
        }
    }

    @Override
    public List<String> getB2CChannelMap(){
        // Channel codes for the B2C and BBC modes, cached in Redis under this fixed key.
        String key = "order:stock:channel:B2C";
        if (redisProxy.exists(key)){
            return  redisProxy.get(key);
        }
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        request.setChannelMode(Arrays.asList("B2C", "BBC"));
        // On a miss, the channel service is asked for both modes, and the keys of its response map
        // are taken as the channel codes.
        Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
        List<String> list = new ArrayList<>(responseMap.keySet());
        // The list is stored with an expiry argument of 60 and returned, so the next call in that
        // window skips the service call.
        redisProxy.put(key,list,60);
        return list;
    }

}
