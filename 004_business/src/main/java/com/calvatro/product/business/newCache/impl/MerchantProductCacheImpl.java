/*
 * Serves merchant-product records from Redis, falls back to the database on a miss and writes what
 * it loads back to the cache. The single and batch lookups build the same key from
 * MERCHANT_PRODUCT_INFO and the id, so cleanMerchantProductCache removes entries written by either
 * path.
 */
package com.calvatro.product.business.newCache.impl;

import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.newCache.MerchantProductCache;
import com.calvatro.product.business.newCache.common.ObjectUtil;
import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.project.support.base.db.Q;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantProductCacheImpl implements MerchantProductCache {

    @Autowired
    private RedisCacheProxy redisProxy;

    @Autowired
    private NewMerchantProductMapper newMerchantProductMapper;

    @Override
    public MerchantProductPO getMerchantProductCache(Long merchantProductId) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.MERCHANT_PRODUCT_INFO, merchantProductId);
        // An existing key is read and converted back to a MerchantProductPO; otherwise the
        // database row is loaded.
        if (redisProxy.exists(cacheKey)) {
            return ObjectUtil.transform(redisProxy.get(cacheKey), MerchantProductPO.class);
        }
        MerchantProductPO merchantProduct = newMerchantProductMapper.get(new Q().eq("id", merchantProductId));
        // A missing row is not cached, so every lookup of that id goes to the database again.
        if (merchantProduct == null) {
            return null;
        }
        // Passes 12 * 60 as the third argument, whereas the batch path stores with the
        // two-argument put.
        redisProxy.put(cacheKey, merchantProduct, 12 * 60);
        return merchantProduct;
    }

    @Override
    public Boolean cleanMerchantProductCache(Long merchantProductId) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.MERCHANT_PRODUCT_INFO, merchantProductId);
        redisProxy.remove(cacheKey);
        // Returns true whether or not the key existed.
        return true;
    }

    @Override
    public Map<Long, MerchantProductPO> getMerchantProductMultiCache(List<Long> merchantProductIds) {
        Map<Long, MerchantProductPO> res = new HashMap<>(16);
        if (CollectionUtils.isEmpty(merchantProductIds)) {
            return res;
        }
        // Maps each cache key back to its id; repeated ids collapse into one entry.
        Map<String,Long> cacheKeyMap = new HashMap<>(16);
        for (Long id:merchantProductIds){
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.MERCHANT_PRODUCT_INFO, id),id);
        }
        String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
        // Hits are removed from cacheKeyMap, so its remaining values are the misses. For example,
        // ids [1, 2, 3] with only 1 cached leave 2 and 3 to load.
        for (Map.Entry<String,Object> entry:multi.entrySet()){
            if (entry.getValue()!=null){
                String key = entry.getKey();
                res.put(cacheKeyMap.get(key),ObjectUtil.transform(entry.getValue(), MerchantProductPO.class));
                cacheKeyMap.remove(key);
            }
        }
        List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
            // Loads all misses in one IN query; ids with no row stay absent from the result, so
            // the map can hold fewer entries than the ids asked for.
            List<MerchantProductPO> list = newMerchantProductMapper.list(new Q().in("id", needAddCacheCodes));
            if (CollectionUtils.isNotEmpty(list)) {
                for (MerchantProductPO po:list){
                    redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.MERCHANT_PRODUCT_INFO, po.getId()),po);
                    res.put(po.getId(),po);
                }
            }
        }
        return res;

    }


}
