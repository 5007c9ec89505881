/*
 * Returns per-store-product stock snapshots (RedisStoreStockVO) from Redis and rebuilds them from
 * database queries on a miss. Actual stock picks a cache key and calculation rule per product
 * through getCacheKey and getLockKey, reads Redis, and batch-loads the misses in loadSqlCache.
 * Virtual-warehouse stock does the same for products flagged in a Redis hash. Combine products
 * take their stock from their components, which calls back into getStockStockMuilt. When lock is
 * true, misses are loaded under batchLock keys and written back to Redis; getStockStockMuilt and
 * getStoreStockList add the actual and virtual figures per id.
 */
package com.calvatro.product.business.cache.stock.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.cache.stock.StoreProductStockCache;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.stock.ImStoreVirtualStockMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingDetailMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.stock.CacheFunction;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.dto.stock.StockOrderFreeDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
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
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StoreProductStockCacheImpl implements StoreProductStockCache {

    private static final Logger logger = LoggerFactory.getLogger(StoreProductStockCacheImpl.class);

    /**
     * Shared Redis client: stock snapshots are stored as JSON strings, the virtual-stock flags sit
     * in a hash, and the channel list is stored as a plain list object.
     */
    @Autowired
    private RedisCacheProxy redisProxy;

    /**
     * Distributed lock behind batchLock and batchUnLock; every key passed to it is built from
     * WARE_HOUSE_STOCK_REDIS_LOCK.
     */
    @Autowired
    IProjectLock projectLock;

    @Autowired
    SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

    @Autowired
    SkuThirdCodeMappingDetailMapper skuThirdCodeMappingDetailMapper;

    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Autowired
    private MerchantProductStockMapper merchantProductStockMapper;

    @Autowired
    private ImStoreVirtualStockMapper imStoreVirtualStockMapper;

    @Autowired
    private ProductCombineMapper productCombineMapper;

    /**
     * Single-key cache-aside read: a present key is parsed from its JSON string, otherwise the
     * loader's result is returned as is and not written to Redis here. Any exception, from Redis,
     * parsing or the loader, is logged and turns into a null return.
     */
    @Override
    public RedisStoreStockVO getRedisStock(String key, CacheFunction<RedisStoreStockVO> function) {
        try {
            if (redisProxy.exists(key)) {
                String cache = (String)  redisProxy.get(key);
                return JSONObject.parseObject(cache, RedisStoreStockVO.class);
            }
            return function.loadCache();
        } catch (Exception e) {
            logger.error("【加载缓存】 异常", e);
        }
        return null;
    }

    /**
     * Delegates to the batch version with lock true, so a miss loads under locks and refreshes
     * Redis; the result is never null because the batch map holds an entry for every requested id.
     */
    @Override
    public RedisStoreStockVO getStockStock(Long storeProductId) throws InterruptedException {
        Map<Long, RedisStoreStockVO> stockStockMuilt = getStockStockMuilt(Collections.singletonList(storeProductId));
        return stockStockMuilt.get(storeProductId);
    }

    /**
     * Calls both actual and virtual loads with lock true, so misses are read from the database
     * under locks and written back to Redis before the sums are built.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getStockStockMuilt(List<Long> storeProductIdList) throws InterruptedException {
        Map<Long,RedisStoreStockVO> result = Maps.newHashMap();
        Map<Long, RedisStoreStockVO> actualStockCache = getActualStockCache(storeProductIdList,true);
        Map<Long, RedisStoreStockVO> virtualStockCache = getVirtualStockCache(storeProductIdList,true);
        logger.info("实体数据 {}  虚拟仓数据 {}",  JSONObject.toJSONString(actualStockCache), JSONObject.toJSONString(virtualStockCache));
        // Every requested id gets an entry, starting from zero, so ids that neither source knows
        // about come back as stock, freeze and available all zero. A repeated id is rebuilt and
        // overwrites itself with the same values.
        for (Long productId : storeProductIdList) {
            RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
            redisStoreStockVO.setStockNum(BigDecimal.ZERO);
            redisStoreStockVO.setFreezeStockNum(BigDecimal.ZERO);
            redisStoreStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
            // Example: actual stock 10, freeze 2, available 8 plus virtual stock 5, freeze 0,
            // available 5 gives 15, 2 and 13. A null field on either side counts as zero.
            if(actualStockCache.containsKey(productId)){
                RedisStoreStockVO actualVo = actualStockCache.get(productId);
                redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(Objects.isNull(actualVo.getStockNum())?BigDecimal.ZERO:actualVo.getStockNum()));
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(Objects.isNull(actualVo.getFreezeStockNum())?BigDecimal.ZERO:actualVo.getFreezeStockNum()));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getVirtualAvailableStockNum().add(Objects.isNull(actualVo.getVirtualAvailableStockNum())?BigDecimal.ZERO:actualVo.getVirtualAvailableStockNum()));
                // Safety stock comes only from the actual side; when there is no actual entry it
                // stays unset, since the virtual snapshot has no safety figure to add.
                redisStoreStockVO.setSafetyStockNum(actualVo.getSafetyStockNum());
            }
            // Runs after the actual block so it adds onto the actual figures rather than replacing
            // them.
            if (virtualStockCache.containsKey(productId)){
                RedisStoreStockVO virtualVo = virtualStockCache.get(productId);
                redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(Objects.isNull(virtualVo.getStockNum())?BigDecimal.ZERO:virtualVo.getStockNum()));
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(Objects.isNull(virtualVo.getFreezeStockNum())?BigDecimal.ZERO:virtualVo.getFreezeStockNum()));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getVirtualAvailableStockNum().add(Objects.isNull(virtualVo.getVirtualAvailableStockNum())?BigDecimal.ZERO:virtualVo.getVirtualAvailableStockNum()));
            }
            result.put(productId,redisStoreStockVO);
        }
        return result;
    }

    /**
     * Same summing as getStockStockMuilt but with lock false: misses are read from the database
     * without taking locks and the results are not written back to Redis.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getStoreStockList(List<Long> storeProductIdList) throws InterruptedException {
        Map<Long,RedisStoreStockVO> result = Maps.newHashMap();
        Map<Long, RedisStoreStockVO> actualStockCache = getActualStockCache(storeProductIdList,false);
        Map<Long, RedisStoreStockVO> virtualStockCache = getVirtualStockCache(storeProductIdList,false);
        logger.info("实体数据 {}  虚拟仓数据 {}",  JSONObject.toJSONString(actualStockCache), JSONObject.toJSONString(virtualStockCache));
        for (Long productId : storeProductIdList) {
            RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
            redisStoreStockVO.setStockNum(BigDecimal.ZERO);
            redisStoreStockVO.setFreezeStockNum(BigDecimal.ZERO);
            redisStoreStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
            if(actualStockCache.containsKey(productId)){
                RedisStoreStockVO actualVo = actualStockCache.get(productId);
                redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(Objects.isNull(actualVo.getStockNum())?BigDecimal.ZERO:actualVo.getStockNum()));
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(Objects.isNull(actualVo.getFreezeStockNum())?BigDecimal.ZERO:actualVo.getFreezeStockNum()));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getVirtualAvailableStockNum().add(Objects.isNull(actualVo.getVirtualAvailableStockNum())?BigDecimal.ZERO:actualVo.getVirtualAvailableStockNum()));
                redisStoreStockVO.setSafetyStockNum(actualVo.getSafetyStockNum());
            }
            if (virtualStockCache.containsKey(productId)){
                RedisStoreStockVO virtualVo = virtualStockCache.get(productId);
                redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(Objects.isNull(virtualVo.getStockNum())?BigDecimal.ZERO:virtualVo.getStockNum()));
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(Objects.isNull(virtualVo.getFreezeStockNum())?BigDecimal.ZERO:virtualVo.getFreezeStockNum()));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getVirtualAvailableStockNum().add(Objects.isNull(virtualVo.getVirtualAvailableStockNum())?BigDecimal.ZERO:virtualVo.getVirtualAvailableStockNum()));
            }
            result.put(productId,redisStoreStockVO);
        }
        return result;
    }



    /**
     * Combine products are resolved through getCombineStockCache; every other product is looked up
     * in Redis under its rule-based key, and all misses go to loadSqlCache in one batch. Ids that
     * ProductCacheUtils cannot resolve are absent from the result.
     */
    @Override
    public Map<Long,RedisStoreStockVO> getActualStockCache(List<Long> storeProductIdList, Boolean lock) throws InterruptedException {
        List<String> channelList = getB2CChannelMap();

        // Only the values are kept, so ids with no cached product drop out here and never reach
        // any later step.
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values());

        // The combine map returned below is the mutable map that the rest of this method fills, so
        // its entries and the other products end up in one result.
        List<Long> combineIdList = productList.stream().filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode(), item.getTypeOfProduct())).map(BaseEntity::getId).collect(Collectors.toList());
        Map<Long, RedisStoreStockVO> result = getCombineStockCache(combineIdList, lock);

        List<ProductPO> needLoadSqlProductList = new ArrayList<>();
        for (ProductPO product : productList) {
            if (combineIdList.contains(product.getId())) {
                continue;
            }
            // Only the key half of the pair is used here; the rule half is worked out again by
            // getLockKey inside loadSqlCache.
            Pair<String,Integer> pair = getCacheKey(product, channelList);
            Object obj = redisProxy.get(pair.getLeft());
            if (obj != null) {
                // The cast sits inside the try, so a value that is not a String or does not parse
                // as JSON is treated like a miss and reloaded from the database instead of failing
                // the call.
                try {
                    RedisStoreStockVO stockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                    result.put(product.getId(), stockVO);
                    continue ;
                } catch (Exception e){
                    //异常不走缓存
                }
            }
            needLoadSqlProductList.add(product);
        }
        // The loaded entries are added after the cached ones; products whose rule query finds no
        // rows get no entry at all.
        Map<Long, RedisStoreStockVO> sqlCache = loadSqlCache(needLoadSqlProductList, channelList, lock);
        result.putAll(sqlCache);

        return result;
    }

    /**
     * Same flow as getActualStockCache, but takes ProductPO objects already loaded by the caller,
     * which skips the product cache lookup. Every entry in the list is processed, including any
     * with a null id.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getActualStockCacheByPO(List<ProductPO> productList, Boolean lock) throws InterruptedException {
        List<String> b2CChannelList = getB2CChannelMap();

        List<Long> combineIdList = productList.stream().filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode(), item.getTypeOfProduct())).map(BaseEntity::getId).collect(Collectors.toList());
        Map<Long, RedisStoreStockVO> result = getCombineStockCache(combineIdList, lock);

        List<ProductPO> needLoadSqlProductList = new ArrayList<>();
        for (ProductPO product : productList) {
            if (combineIdList.contains(product.getId())) {
                continue;
            }
            Pair<String, Integer> pair = getCacheKey(product, b2CChannelList);
            Object obj = redisProxy.get(pair.getLeft());
            if (obj != null) {
                try {
                    RedisStoreStockVO stockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                    result.put(product.getId(), stockVO);
                    continue;
                } catch (Exception e) {
                    //异常不走缓存
                }
            }
            needLoadSqlProductList.add(product);
        }
        Map<Long, RedisStoreStockVO> sqlCache = loadSqlCache(needLoadSqlProductList, b2CChannelList, lock);
        result.putAll(sqlCache);

        return result;
    }

    /**
     * Only products that have a third-party code and whose flag in the virtual-config hash is true
     * take part. Each cached snapshot under WARE_HOUSE_STOCK_REDIS_CACHE with the suffix "id_code"
     * is used directly; the rest are read from the virtual-stock table in one query and, when lock
     * is true, cached.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getVirtualStockCache(List<Long> storeProductIdList, Boolean lock) throws InterruptedException {
        Map<Long,RedisStoreStockVO> result = Maps.newHashMap();
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values());
        // 过虑没有第三方编码和不需要同步库存的商品
        productList = productList.stream().filter(item->{
            // An empty or null third-party code excludes the product, because both the hash field
            // and the cache key are built from it.
            if(StringUtils.isEmpty(item.getThirdMerchantProductCode())){
                return Boolean.FALSE;
            }
            // The hash field is "id_code", for example product 101 with code A1 gives field
            // "101_A1"; a missing field excludes the product.
            Object virtualConfig = redisProxy.hGet(ThirdSyncTimeRedisEnum.STORE_PRODUCT_VIRTUAL_CACHE.getKey("all"), item.getId() +"_"+ item.getThirdMerchantProductCode());
            if (virtualConfig == null){
                return Boolean.FALSE;
            }
            // The stored value is cast to Boolean, so only a true flag keeps the product, and a
            // value of another type throws ClassCastException out of the stream.
            return (Boolean) virtualConfig;
        }).collect(Collectors.toList());
        List<ProductPO> list = new ArrayList<>();
        List<String> lockList = new ArrayList<>();
        for (ProductPO product : productList) {
            // Unlike the actual-stock path, this parse is not inside a try, so a cached value that
            // is not a String or is malformed JSON propagates out of the method.
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId()+"_"+ product.getThirdMerchantProductCode());
            Object obj = redisProxy.get(cacheKey);
            if (obj != null) {
                RedisStoreStockVO storeStockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                result.put(product.getId(), storeStockVO);
            } else {
                list.add(product);
                // The lock key uses only the third-party code, so two products sharing a code map
                // to the same lock key.
                lockList.add(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getThirdMerchantProductCode()));
            }
        }
        // The database is queried only when at least one product missed the cache; with everything
        // cached, no lock is taken.
        if (CollectionUtils.isNotEmpty(list)) {
            // batchLock runs before the try; if it fails it has already released what it took and
            // throws, so the finally below is not reached for this call.
            if (lock) {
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
                // Products with several rows keep the first one; products with no row get no
                // entry, which the summing callers treat as zero virtual stock.
                Map<Long, ImStoreVirtualStockDTO> stockDTOMap = dtoList.stream().collect(Collectors.toMap(ImStoreVirtualStockDTO::getProductId, Function.identity(),(i1, i2)->i1));
                for (ProductPO product : list) {
                    // The code stored on the snapshot mirrors the cache key suffix,
                    // "productId_thirdCode".
                    if(stockDTOMap.containsKey(product.getId())){
                        ImStoreVirtualStockDTO dto = stockDTOMap.get(product.getId());
                        RedisStoreStockVO storeStockVO = new RedisStoreStockVO();
                        //是否要用contract/no  作为code 的
                        storeStockVO.setCode(product.getId()+"_"+product.getThirdMerchantProductCode());
                        storeStockVO.setStockNum(dto.getVirtualStockNum());
                        storeStockVO.setFreezeStockNum(dto.getFreezeStockNum());
                        storeStockVO.setVirtualAvailableStockNum(dto.getVirtualAvailableStockNum());
                        result.put(product.getId(), storeStockVO);
                        // Write-back happens only on the locked path, so a caller passing lock
                        // false never populates Redis from here. The expiry passed is 60*24, one
                        // seventh of the value loadSqlCache uses.
                        if (lock) {
                            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId()+"_"+product.getThirdMerchantProductCode());
                            logger.info("【设置缓存】 {} {}",cacheKey,JSONObject.toJSONString(storeStockVO));
                            redisProxy.put(cacheKey,JSONObject.toJSONString(storeStockVO),60*24);
                            }
                    }
                }
            } catch (Exception e){
                // Any failure in the query or write-back is logged and rethrown as
                // IllegalStateException with the original as its cause, so callers see an
                // unchecked exception rather than a partial map.
                logger.error("【虚拟仓库存】 查询异常", e);
                throw new IllegalStateException("虚拟仓库存查询异常", e);
            } finally {
                batchUnLock(lockList);
            }
        }


        return result;
    }

    /**
     * Same logic as getVirtualStockCache, but works on ProductPO objects supplied by the caller
     * instead of resolving ids through the product cache.
     */
    @Override
    public Map<Long, RedisStoreStockVO> getVirtualStockCacheByPO(List<ProductPO> productList, Boolean lock) throws InterruptedException {
        Map<Long,RedisStoreStockVO> result = Maps.newHashMap();
        // 过虑没有第三方编码和不需要同步库存的商品
        productList = productList.stream().filter(item->{
            // Products with no third-party code are excluded, as in getVirtualStockCache.
            if(StringUtils.isEmpty(item.getThirdMerchantProductCode())){
                return Boolean.FALSE;
            }
            Object virtualConfig = redisProxy.hGet(ThirdSyncTimeRedisEnum.STORE_PRODUCT_VIRTUAL_CACHE.getKey("all"), item.getId() +"_"+ item.getThirdMerchantProductCode());
            if (virtualConfig == null){
                return Boolean.FALSE;
            }
            return (Boolean) virtualConfig;
        }).collect(Collectors.toList());
        List<ProductPO> list = new ArrayList<>();
        List<String> lockList = new ArrayList<>();
        for (ProductPO product : productList) {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId()+"_"+ product.getThirdMerchantProductCode());
            Object obj = redisProxy.get(cacheKey);
            if (obj != null) {
                RedisStoreStockVO storeStockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                result.put(product.getId(), storeStockVO);
            } else {
                list.add(product);
                // As above, the lock key is keyed only by third-party code.
                lockList.add(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getThirdMerchantProductCode()));
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            if (lock) {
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
                Map<Long, ImStoreVirtualStockDTO> stockDTOMap = dtoList.stream().collect(Collectors.toMap(ImStoreVirtualStockDTO::getProductId, Function.identity(),(i1, i2)->i1));
                for (ProductPO product : list) {
                    if(stockDTOMap.containsKey(product.getId())){
                        ImStoreVirtualStockDTO dto = stockDTOMap.get(product.getId());
                        RedisStoreStockVO storeStockVO = new RedisStoreStockVO();
                        //是否要用contract/no  作为code 的
                        storeStockVO.setCode(product.getId()+"_"+product.getThirdMerchantProductCode());
                        storeStockVO.setStockNum(dto.getVirtualStockNum());
                        storeStockVO.setFreezeStockNum(dto.getFreezeStockNum());
                        storeStockVO.setVirtualAvailableStockNum(dto.getVirtualAvailableStockNum());
                        result.put(product.getId(), storeStockVO);
                        if (lock) {
                            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId()+"_"+product.getThirdMerchantProductCode());
                            logger.info("【设置缓存】 {} {}",cacheKey,JSONObject.toJSONString(storeStockVO));
                            redisProxy.put(cacheKey,JSONObject.toJSONString(storeStockVO),60*24);
                        }
                    }
                }
            } catch (Exception e){
                logger.error("【虚拟仓库存】 查询异常", e);
                throw new IllegalStateException("虚拟仓库存查询异常", e);
            } finally {
                batchUnLock(lockList);
            }
        }


        return result;
    }


    /**
     * Returns an empty map for a null or empty list. Only products of the combine type are
     * considered; each one is read from Redis under its own id, and the misses are recalculated
     * together. The returned map is mutable, and getActualStockCache relies on adding to it.
     */
    public Map<Long, RedisStoreStockVO> getCombineStockCache(List<Long> storeProductIdList, Boolean lock) throws InterruptedException {
        Map<Long,RedisStoreStockVO> result = Maps.newHashMap();
        if(CollectionUtils.isEmpty(storeProductIdList)){
            return result;
        }
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values());
        List<Long> list = new ArrayList<>();
        for (ProductPO product : productList) {
            // 组合商品
            if(!Objects.equals(product.getTypeOfProduct(),MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())) {
                continue ;
            }
            // The cache key suffix is the combine product's own id, the same key getCacheKey
            // builds for combine products.
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
            Object obj = redisProxy.get(cacheKey);
            if (obj != null) {
                RedisStoreStockVO storeStockVO = JSONObject.parseObject((String) obj, RedisStoreStockVO.class);
                result.put(product.getId(), storeStockVO);
            } else {
                list.add(product.getId());
            }
        }

        // Misses are passed on with the caller's lock flag, so a lock-free caller never writes
        // combine results back to Redis.
        Map<Long, RedisStoreStockVO> map = recalcCombineStockCache(list, lock);
        result.putAll(map);

        return result;
    }


    /**
     * 通过购买组合商品的子商品重算
     * @param storeProductIdList
     * @return
     * @throws InterruptedException
     */
    @Override
    public Map<Long, RedisStoreStockVO> recalcCombineStockCacheBySubProduct(List<Long> storeProductIdList) throws InterruptedException {
        // Maps component product ids to the combine products that contain them and recalculates
        // those with lock true, so their Redis entries are refreshed. An empty mapper result gives
        // an empty map.
        Map<Long,RedisStoreStockVO> result = new HashMap<>();
        if(CollectionUtils.isEmpty(storeProductIdList)){
            return result;
        }
        // 组合商品
        List<Long> productIds = productCombineMapper.listStoreMpCombineProductIds(storeProductIdList);
        return recalcCombineStockCache(productIds, true);
    }

    /**
     * 返回的结果可为空
     * @param storeProductIdList
     * @return
     */
    @Override
    public Map<Long, RedisStoreStockVO> recalcCombineStockCache(List<Long> storeProductIdList, Boolean lock) throws InterruptedException {
        // Ids that are not combine products, or that have no component rows, produce no entry,
        // which is why the result may be empty.
        Map<Long,RedisStoreStockVO> result = Maps.newHashMap();
        if(CollectionUtils.isEmpty(storeProductIdList)){
            return result;
        }
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values());

        // The list is trimmed to combine-type products before the component query, so other ids
        // never reach the mapper.
        List<Long> combinePorductIds = productList.stream().filter(item->Objects.equals(item.getTypeOfProduct(),MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())).map(BaseEntity::getId).collect(Collectors.toList());
        // 组合商品
        List<CombineGroupStoreMpStockVO> groupStoreMpStockVOS = productCombineMapper.listCombineGroupStoreMp(combinePorductIds);
        // Grouping by the combine id makes each list non-empty, so minStock below is always set
        // once the loop has run.
        Map<Long, List<CombineGroupStoreMpStockVO>> combineMap = groupStoreMpStockVOS.stream().collect(Collectors.groupingBy(CombineGroupStoreMpStockVO::getGroupStoreMpId));
        Set<Long> ids = combineMap.keySet();

        // One lock per combine product that has components, taken only when lock is true; these
        // keys are separate from the component keys that getStockStockMuilt locks on its own.
        List<String> lockList = new ArrayList<>();
        for (Long id: ids){
            lockList.add(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(id.toString()));
        }
        if (lock) {
            batchLock(lockList);
        }
        try {
            //子商品库存
            List<Long> subProductIds = groupStoreMpStockVOS.stream().map(CombineGroupStoreMpStockVO::getStoreMpId).collect(Collectors.toList());
            // Component stock is loaded with lock true no matter what the caller's flag is, so the
            // components' own cache entries can be refreshed even on a lock-free call.
            Map<Long, RedisStoreStockVO> stockStockMuilt = getStockStockMuilt(subProductIds);
            //循环组合商品并获取缓存库存信息
            for (Long combineId:storeProductIdList){
                // Iterates the caller's list, not the grouping keys, so a combine id given twice
                // is calculated twice and ends with the same single entry.
                if (combineMap.containsKey(combineId)){
                    //保存对应组合商品中的最小值
                    List<CombineGroupStoreMpStockVO> stockVOS = combineMap.get(combineId);
                    // The combine's stock is the smallest whole number of sets any single
                    // component can supply.
                    BigDecimal minStock = null;
                    for (CombineGroupStoreMpStockVO vo : stockVOS) {
                        BigDecimal current;
                        // A component with no snapshot, a null snapshot, a null available figure
                        // or a non-positive available figure counts as zero, which forces the
                        // whole combine to zero.
                        if (stockStockMuilt.containsKey(vo.getStoreMpId())){
                            RedisStoreStockVO redisStoreStockVO = stockStockMuilt.get(vo.getStoreMpId());
                            if (redisStoreStockVO != null && redisStoreStockVO.getVirtualAvailableStockNum() != null){
                                // The check uses intValue, so an available figure below one, such
                                // as 0.5, also counts as zero.
                                if (redisStoreStockVO.getVirtualAvailableStockNum().intValue() > 0){
                                    // Example: available 7 with subNum 2 gives 3 (rounded down);
                                    // available 10 with subNum 4 gives 2; the combine then gets 2.
                                    // A subNum of zero makes divide throw, which the catch below
                                    // logs, leaving only the entries built before it.
                                    current = redisStoreStockVO.getVirtualAvailableStockNum().divide(BigDecimal.valueOf(vo.getSubNum().intValue()), RoundingMode.DOWN).setScale(0,RoundingMode.DOWN);
                                }else {
                                    current = BigDecimal.ZERO;
                                }
                            }else {
                                current = BigDecimal.ZERO;
                            }
                        }else {
                            current = BigDecimal.ZERO;
                        }
                        // The first component seeds the minimum, and later ones can only lower it.
                        if (minStock == null){
                            minStock = current;
                            continue;
                        }
                        if (minStock.compareTo(current) > 0){
                            minStock = current;
                        }
                    }
                    // Freeze is fixed at zero and stock equals available, because component
                    // freezes are already inside the available figures the minimum was taken from.
                    RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
                    redisStoreStockVO.setFreezeStockNum(BigDecimal.ZERO);
                    redisStoreStockVO.setStockNum(minStock);
                    redisStoreStockVO.setVirtualAvailableStockNum(minStock);
                    redisStoreStockVO.setCode(combineId.toString());
                    // Write-back only on the locked path, under the combine id key that
                    // getCombineStockCache reads.
                    if (lock) {
                        String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(combineId.toString());
                        logger.info("【设置缓存】 {} {}",cacheKey,JSONObject.toJSONString(redisStoreStockVO));
                        redisProxy.put(cacheKey,JSONObject.toJSONString(redisStoreStockVO),60*24);
                    }
                    result.put(combineId, redisStoreStockVO);
                }
            }
        } catch (Exception e){
            // Errors are logged and swallowed, so the caller gets whatever entries were finished
            // before the failure instead of an exception; only a failed batchLock before the try
            // propagates.
            logger.info("组合品库存计算异常 {} ",e.getMessage());
            e.printStackTrace();
        } finally {
            if (lock) {
                batchUnLock(lockList);
            }
        }

        return result;
    }

    /**
     * Groups the products by calculation rule, optionally locks every product's lock key, runs one
     * batch query per rule, then matches each product back to its rule's map by code. When lock is
     * true, each hit is cached for 60*24*7, seven times the expiry used elsewhere in this class.
     * Any failure is logged and rethrown after the locks are released.
     */
    private Map<Long,RedisStoreStockVO> loadSqlCache(List<ProductPO> needAddCacheProducts, List<String> channelList,Boolean lock) throws InterruptedException {
        Map<Long, RedisStoreStockVO> result = new HashMap<>(16);
        if (CollectionUtils.isNotEmpty(needAddCacheProducts)) {
            List<String> locks = new ArrayList<>();
            // Maps each calculation rule to the codes taken from its lock keys: third-party codes
            // for the two channel rules, and product or merchant product ids for the store and
            // merchant rules.
            Map<Integer, List<String>> storeCalcTypeMap = Maps.newHashMap();
            for (ProductPO product : needAddCacheProducts) {
                // The rule is chosen by getLockKey, which must stay in step with getCacheKey, or
                // products loaded here would be cached under keys the readers never look up.
                Pair<String, Integer> pair = getLockKey(product, channelList);
                List<String> list = storeCalcTypeMap.getOrDefault(pair.getRight(), new ArrayList<>());
                list.add(getCode(pair.getKey()));
                storeCalcTypeMap.put(pair.getRight(), list);
                locks.add(pair.getKey());
            }
            // Products sharing a merchant product id or a third-party code add the same lock key
            // more than once.
            if (lock) {
                batchLock(locks);
            }
            try {
                // Every rule query runs even when its code list is empty; the helpers return an
                // empty map in that case without calling the database.
                Map<String, RedisStoreStockVO> hasStockMap = getThirdGoodsCodesCodeMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_HAS.getCode(), new ArrayList<>()), MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode());
                Map<String, RedisStoreStockVO> noStockMap = getThirdGoodsCodesCodeMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_NO.getCode(), new ArrayList<>()), MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode());
                Map<String, RedisStoreStockVO> storeStockMap = getProductMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_STORE.getCode(),new ArrayList<>()), MpTypeEnum.STORE_MP.getCode());
                Map<String, RedisStoreStockVO> merchantStockMap = getProductMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode(),new ArrayList<>()), MpTypeEnum.MERCHANT_MP.getCode());
                for (ProductPO product : needAddCacheProducts) {
                    Pair<String, Integer> pair = getLockKey(product, channelList);
                    // A product whose rule is none of the four, or whose code has no rows, stays
                    // null and is left out of the result and the cache.
                    RedisStoreStockVO stock = null;
                    String code = getCode(pair.getKey());
                    Integer type = pair.getRight();
                    if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_HAS.getCode(), type)) {
                        stock = hasStockMap.getOrDefault(code, null);
                    } else if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_NO.getCode(), type)) {
                        stock = noStockMap.getOrDefault(code, null);
                    } else if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_STORE.getCode(), type)) {
                        stock = storeStockMap.getOrDefault(code, null);
                    } else if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode(), type)) {
                        stock = merchantStockMap.getOrDefault(code, null);
                    }
                    // Several products can resolve to the same code and so share one snapshot
                    // object in the result.
                    if (stock != null) {
                        result.put(product.getId(),stock);
                        if (lock) {
                            // The cache key is rebuilt from the text after the last ':' of the
                            // lock key, so it only matches what getCacheKey produces while both
                            // enum keys end in the same suffix.
                            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(StringUtils.substringAfterLast(pair.getKey(), ":"));
                            logger.info("【设置缓存】 {} {}",cacheKey,JSONObject.toJSONString(stock));
                            redisProxy.put(cacheKey,JSONObject.toJSONString(stock),60*24*7);
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is rethrown after logging, so unlike recalcCombineStockCache a
                // database failure here reaches the caller.
                logger.info("【计算库存缓存失败】 {} {} ", JSONObject.toJSONString(locks),e.getMessage());
                e.printStackTrace();
                throw e;
            } finally {
                if (lock) {
                    batchUnLock(locks);
                }
            }
        }
        return result;

    }

    /**
     * Each key waits up to 5 seconds in tryLock. If any key cannot be taken, the keys taken so far
     * are released and InterruptedException is raised. Callers invoke this before their try
     * block, so their finally does not unlock a second time.
     */
    @Override
    public boolean batchLock(List<String> lockKeys) throws InterruptedException {
        // Only the keys actually acquired are recorded, so a failure partway releases just those
        // and not keys held by someone else.
        List<String> lockedKeys = new ArrayList<>();
        try{
            for (String lockKey : lockKeys) {
                // A false tryLock is turned into an exception only to reach the catch; an
                // exception thrown by tryLock itself is handled the same way.
                if (!projectLock.tryLock(lockKey, 5L, TimeUnit.SECONDS)) {
                    throw new IllegalStateException(lockKey);
                }
                lockedKeys.add(lockKey);
            }
        }catch (Exception e){
            batchUnLock(lockedKeys);
            logger.info("【设置缓存】 锁失败 {}", JSONObject.toJSONString(lockKeys));
            // The original cause is dropped, and every failure, timeout or error alike, surfaces
            // as the same InterruptedException.
            throw new InterruptedException("锁失败");
        }
        return true;
    }

    /**
     * Example: a key ending in ":12345" gives "12345", and one ending in ":0_A1" gives "A1".
     */
    private String getCode(String cacheKey){
        String code = StringUtils.substringAfterLast(cacheKey, ":");
        // The underscore test looks at the whole key, prefix included, and a third-party code that
        // itself contains '_' keeps only its last segment.
        if(cacheKey.contains("_")) {
            code = StringUtils.substringAfterLast(cacheKey, "_");
        }
        return code;
    }

    @Override
    public void batchUnLock(List<String> lockKeys) {
        for (String lockKey : lockKeys) {
            try {
                projectLock.unlock(lockKey);
            } catch (Exception e1){}
        }
    }


    /**
     * Builds a snapshot per third-party code for the two channel rules. Warehouse type 1 reads one
     * mapping row per code; any other type adds up detail rows. Both subtract frozen order stock.
     * An empty code list returns an empty map without querying, and codes with no rows are missing
     * from the result.
     */
    private Map<String, RedisStoreStockVO> getThirdGoodsCodesCodeMap(List<String> goodsCodes, Integer warehouseType){
        if(CollectionUtils.isEmpty(goodsCodes)){
            return new HashMap<>(16);
        }
        // The flag passed to the order-freeze query is 1 on this path and 2 on the detail path
        // below; each query's freeze rows are kept per third-party code, first row winning.
        if(Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode(), warehouseType)){
            List<SkuThirdCodeMappingVO> thirdCodeMappingList = skuThirdCodeMappingMapper.listStockByThirdProductCode(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode(), goodsCodes);
            List<StockOrderFreeDTO> freezeList = skuThirdCodeMappingMapper.getOrderFreeByGoodsCodeOrmpId(goodsCodes,null,1);
            Map<String, StockOrderFreeDTO> freeMap = freezeList.stream().collect(Collectors.toMap(StockOrderFreeDTO::getThirdMerchantProductCode, Function.identity(),(i1, i2)->i1));
            return thirdCodeMappingList.stream().collect(Collectors.groupingBy(SkuThirdCodeMappingVO::getThirdProductCode, Collectors.collectingAndThen(Collectors.toList(), i-> {
                RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
                redisStoreStockVO.setCode(i.get(0).getCode());
                // Only the first mapping row of each code is used, and its stock is cut to an int,
                // so 12.7 becomes 12.
                redisStoreStockVO.setStockNum(BigDecimal.valueOf(ObjectUtils.defaultIfNull(i.get(0).getStockNum(), BigDecimal.ZERO).intValue()));
                // Freeze is also cut to an int, and is zero when the code has no freeze row.
                redisStoreStockVO.setFreezeStockNum(BigDecimal.valueOf(freeMap.containsKey(i.get(0).getThirdProductCode())? freeMap.get(i.get(0).getThirdProductCode()).getFreeStock().intValue():0));
                // Available is stock minus freeze and is not clamped, so stock 2 with freeze 5
                // gives -3.
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0,RoundingMode.DOWN));
                redisStoreStockVO.setSafetyStockNum(i.get(0).getSafetyStockNum());
                return redisStoreStockVO;
            })));
        }
        // Detail rows are fetched for all the codes in one query and then summed per third-party
        // code.
        List<SkuThirdCodeMappingDetailPO> list = skuThirdCodeMappingDetailMapper.list(new Q().in("thirdProductCode", goodsCodes));
        Map<String, RedisStoreStockVO> map = new HashMap<>(16);
        List<StockOrderFreeDTO> freezeList = skuThirdCodeMappingMapper.getOrderFreeByGoodsCodeOrmpId(goodsCodes,null,2);
        Map<String, StockOrderFreeDTO> freeMap = freezeList.stream().collect(Collectors.toMap(StockOrderFreeDTO::getThirdMerchantProductCode, Function.identity(),(i1, i2)->i1));
        for (SkuThirdCodeMappingDetailPO po : list) {
            // The first row of a code creates the snapshot and sets its code and a zero stock;
            // later rows find it in the map and add to it.
            RedisStoreStockVO redisStoreStockVO = map.getOrDefault(po.getThirdProductCode(), new RedisStoreStockVO());
            if(redisStoreStockVO.getStockNum() == null) {
                redisStoreStockVO.setCode(po.getCode());
                redisStoreStockVO.setStockNum(BigDecimal.ZERO);
            }
            // Freeze is set only once per code, so it is subtracted once however many detail rows
            // the code has.
            if(redisStoreStockVO.getFreezeStockNum() == null) {
                redisStoreStockVO.setFreezeStockNum(BigDecimal.valueOf(freeMap.containsKey(po.getThirdProductCode())? freeMap.get(po.getThirdProductCode()).getFreeStock().intValue():0));
            }
            // Rounding down is applied after each row is added, so rows of 4.5 and 6.8 give 4 and
            // then 10, not 11.
            redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(ObjectUtils.defaultIfNull(po.getStockNum(), BigDecimal.ZERO)).setScale(0,RoundingMode.DOWN));
            redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0,RoundingMode.DOWN));
            map.put(po.getThirdProductCode(), redisStoreStockVO);
        }

        return map;
    }

    /**
     * Only rows with isDeleted in the listed set and warehouseId -1 are read, and only the first
     * row per itemId is used. A null stock or freeze value counts as zero.
     */
    private Map<String, RedisStoreStockVO> getProductMap(List<String> productIds, Integer productType){
        // The ids arrive as strings taken from lock keys, and the result is keyed by
        // itemId.toString(), so loadSqlCache's lookups by the same strings match.
        Long[] isDeleteds = {0L, 9954L};
        if(CollectionUtils.isEmpty(productIds)){
            return new HashMap<>(16);
        }
        // Store-level products read the virtual channel stock table; any other product type reads
        // the merchant product stock table with the same filters.
        if(Objects.equals(MpTypeEnum.STORE_MP.getCode(), productType)) {
            List<ImVirtualChannelStockPO> list = imVirtualChannelStockMapper.list(new QueryParam().in("isDeleted", isDeleteds)
                    .eq("warehouseId", -1)
                    .in("itemId",productIds).groupBy("itemId"));
            // Example: virtual stock 20 and freeze 5 give available 15; the result is rounded down
            // to a whole number and can be negative when freeze is larger than stock.
            return list.stream().collect(Collectors.groupingBy(item->item.getItemId().toString(), Collectors.collectingAndThen(Collectors.toList(), i-> {
                ImVirtualChannelStockPO po = i.get(0);
                RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
                redisStoreStockVO.setCode(po.getItemId().toString());
                redisStoreStockVO.setStockNum(ObjectUtils.defaultIfNull(po.getVirtualStockNum(), BigDecimal.ZERO));
                redisStoreStockVO.setFreezeStockNum(ObjectUtils.defaultIfNull(po.getFreezeStockNum(), BigDecimal.ZERO));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0,RoundingMode.DOWN));
                return redisStoreStockVO;
            })));
        }
        // The merchant path builds the same snapshot shape, keyed by merchant product id instead
        // of store product id.
        List<MerchantProductStockPO> list = merchantProductStockMapper.list(new QueryParam().in("isDeleted", isDeleteds)
                .eq("warehouseId", -1)
                .in("itemId",productIds).groupBy("itemId"));
        return list.stream().collect(Collectors.groupingBy(item->item.getItemId().toString(), Collectors.collectingAndThen(Collectors.toList(), i-> {
            MerchantProductStockPO po = i.get(0);
            RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
            redisStoreStockVO.setCode(po.getItemId().toString());
            redisStoreStockVO.setStockNum(ObjectUtils.defaultIfNull(po.getVirtualStockNum(), BigDecimal.ZERO));
            redisStoreStockVO.setFreezeStockNum(ObjectUtils.defaultIfNull(po.getFreezeStockNum(), BigDecimal.ZERO));
            redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0,RoundingMode.DOWN));
            return redisStoreStockVO;
        })));

    }

    /**
     * 根据规则获取缓存key
     *
     * @param product
     * @param channelList
     * @return
     */
    private Pair<String, Integer> getCacheKey(ProductPO product, List<String> channelList) {
        // The rules are checked in this order and the first match wins: combine type, then the
        // channel list together with the merchant id constant, then stock level 2, then the
        // default keyed by the store product id.
        if (Objects.equals(product.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())){
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
            return Pair.of(cacheKey,MpTypeEnum.STOCK_CALC_RULE_STORE.getCode());
        } else if (channelList.contains(product.getChannelCode()) && ObjectUtils.equals(product.getMerchantId(), MpCommonConstant.MERCHANT_ID_2)){
            if (Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode(),product.getWarehouseType())){
                String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode() + "_" + product.getThirdMerchantProductCode());
                return Pair.of(cacheKey,MpTypeEnum.STOCK_CALC_RULE_HAS.getCode());
            } else {
                String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + product.getThirdMerchantProductCode());
                return Pair.of(cacheKey,MpTypeEnum.STOCK_CALC_RULE_NO.getCode());
            }
        } else if (Objects.equals(product.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())){
            // Stock level 2 is keyed by merchant product id, so every store product under the same
            // merchant product shares one cache entry.
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getMerchantProductId().toString());
            return Pair.of(cacheKey,MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode());
        } else {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
            return Pair.of(cacheKey,MpTypeEnum.STOCK_CALC_RULE_STORE.getCode());
        }
    }


    @Override
    public Pair<String, Integer> getLockKey(ProductPO product, List<String> channelList) {
        // Mirrors getCacheKey branch for branch, with the lock enum instead of the cache enum, so
        // each product's lock key and cache key carry the same suffix and the same rule.
        if (Objects.equals(product.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())){
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getId().toString());
            return Pair.of(cacheKey,MpTypeEnum.STOCK_CALC_RULE_STORE.getCode());
        } else if (channelList.contains(product.getChannelCode()) && ObjectUtils.equals(product.getMerchantId(), MpCommonConstant.MERCHANT_ID_2)){
            if (Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode(),product.getWarehouseType())){
                String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode() + "_" + product.getThirdMerchantProductCode());
                return Pair.of(cacheKey,MpTypeEnum.STOCK_CALC_RULE_HAS.getCode());
            } else {
                String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + product.getThirdMerchantProductCode());
                return Pair.of(cacheKey,MpTypeEnum.STOCK_CALC_RULE_NO.getCode());
            }
        } else if (Objects.equals(product.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getMerchantProductId().toString());
            return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode());
        } else {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getId().toString());
            return Pair.of(cacheKey, MpTypeEnum.STOCK_CALC_RULE_STORE.getCode());
        }
    }


    /**
     * 获取C端有效的渠道列表
     *
     * @return
     */
    @Override
    public List<String> getB2CChannelMap() {
        // A fixed key shared by every caller; the cached value is a list object, not a JSON string
        // like the stock snapshots.
        String key = "order:stock:channel:B2C";
        if (redisProxy.exists(key)) {
            // The stored value is returned with an unchecked cast, so whatever element type was
            // stored is handed back as is.
            return (List) redisProxy.get(key);
        } else {
            ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
            request.setChannelMode(Arrays.asList("B2C","BBC"));
            // Asks for channels in B2C and BBC modes; the keys of the response map are taken as
            // the channel codes.
            Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
            List list = new ArrayList<>(responseMap.keySet());
            // Cached with an expiry of 60, far shorter than the stock snapshots, and a channel
            // change shows up in the key rules once it expires.
            redisProxy.put(key, list, 60);
            return list;
        }
    }
}
