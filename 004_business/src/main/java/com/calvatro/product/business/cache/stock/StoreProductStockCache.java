package com.calvatro.product.business.cache.stock;

import com.calvatro.product.model.constant.stock.CacheFunction;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Stock lookups here declare InterruptedException, so callers must handle or pass on interruption.
 * Lock keys from getLockKey are meant for batchLock and batchUnLock.
 */
public interface StoreProductStockCache {

    /**
     * 根据redisKey获取单个值
     */
    RedisStoreStockVO getRedisStock(String redisKey, CacheFunction<RedisStoreStockVO> cacheFunction);

    /**
     * 根据组合编号查询现货库存数据
     * @param id 组合编号
     * @return 现货库存信息
     */
    RedisStoreStockVO getStockStock(Long id) throws InterruptedException;

    /**
     * 根据组合编号批量查询实际库存、虚拟库存 默认走缓存
     */
    Map<Long, RedisStoreStockVO> getStockStockMuilt(List<Long> ids) throws InterruptedException;

    /**
     * 获取店铺库存groupId数据 包含虚拟库存和现货库存
     *
     * @param ids 店铺编号
     */
    Map<Long, RedisStoreStockVO> getStoreStockList(List<Long> ids) throws InterruptedException;

    /**
     * 查询现货的缓存库存（暂时是实时从缓存中获取，缓存无，则走库查询更新缓存）
     * @param merProIds 商品编码
     * @param isRefresh 是否要不走缓存重新计算
     * @return key-每个商品编码  value-redis现货库存
     * @throws InterruptedException
     */
    Map<Long, RedisStoreStockVO> getActualStockCache(List<Long> merProIds, Boolean isRefresh) throws InterruptedException;

    /**
     * Takes product records instead of ids and returns a map keyed by Long. isRefresh is a
     * Boolean, so callers may pass null.
     */
    Map<Long, RedisStoreStockVO> getActualStockCacheByPO(List<ProductPO> itemList, Boolean isRefresh) throws InterruptedException;

    /**
     * 查询虚拟的缓存库存（暂时是实时从缓存中获取，缓存无，则走库查询更新缓存）
     * @param merProIds 商品编码
     * @param isRefresh 是否要不走缓存重新计算
     * @return key-每个商品编码  value-redis虚拟库存
     * @throws InterruptedException
     */
    Map<Long, RedisStoreStockVO> getVirtualStockCache(List<Long> merProIds, Boolean isRefresh) throws InterruptedException;

    /**
     * Counterpart of getActualStockCacheByPO for virtual stock. It takes product records and an
     * isRefresh flag.
     */
    Map<Long, RedisStoreStockVO> getVirtualStockCacheByPO(List<ProductPO> itemList, Boolean isRefresh) throws InterruptedException;

    /**
     * 根据子商品编号反查组合商品编号，并计算
     * @param subProIds 子商品编号list
     * @return  key-商品编码  value-redis库存
     */
    Map<Long, RedisStoreStockVO> recalcCombineStockCacheBySubProduct(List<Long> subProIds) throws InterruptedException;

    /**
     * Recalculates combined stock for the given ids. isRefresh is a Boolean and may be null.
     */
    Map<Long, RedisStoreStockVO> recalcCombineStockCache(List<Long> ids, Boolean isRefresh) throws InterruptedException;

    /**
     * 构造锁key
     * @param productPO  组合商品
     * @param channelCodeList 外部下单渠道
     * @return  左：key，右：锁过期时间
     * */
    Pair<String, Integer> getLockKey(ProductPO productPO, List<String> channelCodeList);

    /**
     * 加锁
     * */
    boolean batchLock(List<String> productsLockKeys) throws InterruptedException;

    /**
     * 解锁
     * */
    void batchUnLock(List<String> productsLockKeys);

    /**
     * 外部渠道集合
     * */
    List<String> getB2CChannelMap();
}
