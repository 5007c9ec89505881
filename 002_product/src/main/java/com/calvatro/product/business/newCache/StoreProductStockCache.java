/*
 * Declares the stock cache contract that ProductStockCacheUtils fetches from the Spring context.
 * Its lookups return RedisStoreStockVO values keyed by Long ids or String codes, several take a
 * Boolean refresh or recalc flag, and the rest cover lock keys and locking. Most methods declare
 * InterruptedException.
 */
package com.calvatro.product.business.newCache;

import com.calvatro.product.model.constant.common.CacheFunction;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImStoreVirtualStockPO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public interface StoreProductStockCache {
    /**
     * ProductStockCacheUtils.getRedisStock forwards its key and CacheFunction here unchanged.
     */
    RedisStoreStockVO getRedisStock(String key, CacheFunction<RedisStoreStockVO> func);

    RedisStoreStockVO getStockStock(Long storeProductId) throws InterruptedException;

    Map<Long, RedisStoreStockVO> getStockStockMuilt(List<Long> storeProductIdList) throws InterruptedException;

    Map<Long, RedisStoreStockVO> getStoreStockList(List<Long> ProductIdList) throws InterruptedException;

    /**
     * ProductStockCacheUtils passes false from getActualStock and true from getActualStockCache.
     */
    Map<Long, RedisStoreStockVO> getActualStockCache(List<Long> storeProductIdList, Boolean refreshCache) throws InterruptedException;

    Map<String, RedisStoreStockVO> getActualStockCacheByThirdCode(List<String> thirdProductCodes) throws InterruptedException;

    Map<String, RedisStoreStockVO> getVirtualStockCacheByThirdCode(List<ImStoreVirtualStockPO> soaVirtualStockList) throws InterruptedException;

    /**
     * This is one of the few lookups that declares no InterruptedException, so its wrapper has no
     * catch.
     */
    Map<Long, RedisStoreStockVO> getActualStockByMerchantProductId(List<Long> merchantProductIdList);

    Map<Long, RedisStoreStockVO> getActualStockCacheByPO(List<ProductPO> productList, Boolean refreshCache) throws InterruptedException;

    Map<Long, RedisStoreStockVO> getVirtualStockCache(List<Long> storeProductIdList, Boolean refreshCache) throws InterruptedException;

    Map<Long, RedisStoreStockVO> getVirtualStockCacheByPO(List<ProductPO> productList, Boolean refreshCache) throws InterruptedException;

    Map<Long, RedisStoreStockVO> recalcCombineStockCacheBySubProduct(List<Long> subStoreProductIdList) throws InterruptedException;

    /**
     * ProductStockCacheUtils passes false from reCalcCombineStock and true from
     * reCalcCombineStockCache.
     */
    Map<Long, RedisStoreStockVO> recalcCombineStockCache(List<Long> combineProductIdList, Boolean reCalc) throws InterruptedException;

    Pair<String, Integer> getLockKey(ProductPO product, List<String> storeIds);

    /**
     * Takes String keys, the same type as the left side of getLockKey's Pair and as batchUnLock's
     * argument. Callers must handle both a false result and an interrupt.
     */
    boolean batchLock(List<String> lockKeyList) throws InterruptedException;

    void batchUnLock(List<String> lockKeyList);

    List<String> getB2CChannelMap();
}
