/*
 * Static entry points into the store product stock cache for code that Spring does not manage.
 * Spring injects the application context into a static field through setApplicationContext. Each
 * cache-backed method then sets the company id on SystemContext and looks up the
 * StoreProductStockCache bean on every call, so none of them work before this component is
 * initialized. Methods without a throws clause catch InterruptedException, restore the interrupt
 * flag, log the error and return an empty map. Their "Cache"-named twins let the exception
 * propagate and pass TRUE instead of FALSE to the same cache method. One method is a pure
 * computation over warehouse mapping details.
 */
package com.calvatro.product.business.newCache.common;

import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.cache.stock.StoreProductStockCache;
import com.calvatro.product.model.constant.stock.CacheFunction;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import ody.soa.constant.CommonConstant;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ProductStockCacheUtils implements ApplicationContextAware {

    private static final Logger logger = LoggerFactory.getLogger(ProductStockCacheUtils.class);
    /**
     * Shared by all callers and set once by Spring; it is null until setApplicationContext runs,
     * so any static call made earlier fails with a NullPointerException.
     */
    public static ApplicationContext applicationContext;

    /**
     * @param key
     * @param function
     * @return com.calvatro.product.model.vo.stock.RedisStoreStockVO
     * @description 获取key对应的库存缓存
     */
    public static RedisStoreStockVO getRedisStock(String key, CacheFunction<RedisStoreStockVO> function) {
        // The company id is placed on SystemContext before delegating, as in every cache-backed
        // method here; no exception from the cache or from the supplied function is caught.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        return applicationContext.getBean(StoreProductStockCache.class).getRedisStock(key, function);
    }

    /**
     * @param storeProductIdList
     * @return java.util.Map<java.lang.Long, com.calvatro.product.model.vo.stock.RedisStoreStockVO>
     */
    public static Map<Long, RedisStoreStockVO> getStockStockMuilt(List<Long> storeProductIdList) {
        // Here the company id is set inside the try, unlike the sibling methods; this changes
        // nothing, since only InterruptedException is caught.
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            return applicationContext.getBean(StoreProductStockCache.class).getStockStockMuilt(storeProductIdList);
        } catch (InterruptedException e) {
            // Restores the interrupt status so callers further up can still see the interruption;
            // the empty map below then replaces the result, so callers cannot tell an interrupt
            // apart from no stock.
            Thread.currentThread().interrupt();
            logger.error("查询缓存异常", e);
        }
        // Reached only after an interrupt; it is a new mutable HashMap, so callers may add to it.
        return Maps.newHashMap();
    }

    /**
     * @param storeProductIdList
     * @return java.util.Map<java.lang.Long, com.calvatro.product.model.vo.stock.RedisStoreStockVO>
     * @description 获取门店的虚拟库存
     */
    public static Map<Long, RedisStoreStockVO> getStoreStockList(List<Long> storeProductIdList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            return applicationContext.getBean(StoreProductStockCache.class).getStoreStockList(storeProductIdList);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            logger.error("查询缓存异常", e);
        }
        return Maps.newHashMap();
    }


    /**
     * @param storeProductIdList
     * @return java.util.Map<java.lang.Long, com.calvatro.product.model.vo.stock.RedisStoreStockVO>
     * @description 查询实际库存
     */
    public static Map<Long, RedisStoreStockVO> getActualStock(List<Long> storeProductIdList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            // Passes FALSE; getActualStockCache below passes TRUE to the same cache method and
            // lets InterruptedException propagate instead of returning an empty map.
            return applicationContext.getBean(StoreProductStockCache.class).getActualStockCache(storeProductIdList, Boolean.FALSE);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            logger.error("查询缓存异常", e);
        }
        return Maps.newHashMap();
    }

    /**
     * @param productList
     * @return java.util.Map<java.lang.Long, com.calvatro.product.model.vo.stock.RedisStoreStockVO>
     * @description 根据po查询实际库存
     */
    public static Map<Long, RedisStoreStockVO> getActualStockByPO(List<ProductPO> productList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            // Takes whole ProductPO objects instead of ids and passes FALSE, as getActualStock
            // does.
            return applicationContext.getBean(StoreProductStockCache.class).getActualStockCacheByPO(productList, Boolean.FALSE);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            logger.error("查询缓存异常", e);
        }
        return Maps.newHashMap();
    }

    /**
     * Throwing variant of getActualStock: it passes TRUE and leaves handling of
     * InterruptedException to the caller.
     */
    public static Map<Long, RedisStoreStockVO> getActualStockCache(List<Long> storeProductIdList) throws InterruptedException {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        return applicationContext.getBean(StoreProductStockCache.class).getActualStockCache(storeProductIdList, Boolean.TRUE);
    }

    /**
     * @param storeProductIdList
     * @return java.util.Map<java.lang.Long, com.calvatro.product.model.vo.stock.RedisStoreStockVO>
     * @description 查询虚拟库存
     */
    public static Map<Long, RedisStoreStockVO> getVirtualStock(List<Long> storeProductIdList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            // Virtual-stock counterpart of getActualStock, with the same FALSE flag and the same
            // empty-map fallback on interrupt.
            return applicationContext.getBean(StoreProductStockCache.class).getVirtualStockCache(storeProductIdList, Boolean.FALSE);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            logger.error("查询缓存异常", e);
        }
        return Maps.newHashMap();
    }

    /**
     * @param productList
     * @return java.util.Map<java.lang.Long, com.calvatro.product.model.vo.stock.RedisStoreStockVO>
     * @description 根据po查询虚拟库存
     */
    public static Map<Long, RedisStoreStockVO> getVirtualStockByPo(List<ProductPO> productList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            return applicationContext.getBean(StoreProductStockCache.class).getVirtualStockCacheByPO(productList, Boolean.FALSE);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            logger.error("查询缓存异常", e);
        }
        return Maps.newHashMap();
    }

    /**
     * Throwing variant of getVirtualStock; it passes TRUE.
     */
    public static Map<Long, RedisStoreStockVO> getVirtualStockCache(List<Long> storeProductIdList) throws InterruptedException {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        return applicationContext.getBean(StoreProductStockCache.class).getVirtualStockCache(storeProductIdList, Boolean.TRUE);
    }

    /**
     * Non-throwing wrapper over recalcCombineStockCache with FALSE; reCalcCombineStockCache below
     * is the TRUE, throwing form, and the two names differ only in the case of one letter.
     */
    public static Map<Long, RedisStoreStockVO> reCalcCombineStock(List<Long> storeProductIdList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            return applicationContext.getBean(StoreProductStockCache.class).recalcCombineStockCache(storeProductIdList, Boolean.FALSE);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            logger.error("查询缓存异常", e);
        }
        return Maps.newHashMap();
    }

    /**
     * @param storeProductIdList
     * @return java.util.Map<java.lang.Long, com.calvatro.product.model.vo.stock.RedisStoreStockVO>
     */
    public static Map<Long, RedisStoreStockVO> recalcCombineStockCacheBySubProduct(List<Long> storeProductIdList) throws InterruptedException {
        // Recalculation keyed by sub-product ids, with no flag and no interrupt handling.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        return applicationContext.getBean(StoreProductStockCache.class).recalcCombineStockCacheBySubProduct(storeProductIdList);
    }

    public static Map<Long, RedisStoreStockVO> reCalcCombineStockCache(List<Long> storeProductIdList) throws InterruptedException {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        return applicationContext.getBean(StoreProductStockCache.class).recalcCombineStockCache(storeProductIdList, Boolean.TRUE);
    }

    /**
     * @param product, channelList
     * @return org.apache.commons.lang3.tuple.Pair<java.lang.String, java.lang.Integer>
     * @description 获取库存key和库存计算类型
     */
    public static Pair<String, Integer> getLockKey(ProductPO product, List<String> channelList) {
        // The pair comes straight from the cache bean; product and channel list are passed on
        // without any check here.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        return applicationContext.getBean(StoreProductStockCache.class).getLockKey(product, channelList);
    }

    /**
     * @description 获取b2c的渠道配置信息
     * @return java.util.List<java.lang.String>
     */
    public static List<String> getB2CChannelMap() {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // The channel list is fetched from the cache bean on each call; nothing is held in this
        // class.
        return applicationContext.getBean(StoreProductStockCache.class).getB2CChannelMap();
    }


    /**
     * @description  获取最大成本及总库存
     * @param detailList
     * @return org.apache.commons.lang3.tuple.Pair<java.math.BigDecimal,java.math.BigDecimal>
     */
    public static Pair<BigDecimal, BigDecimal> getWarehouseMaxPriceAndSumNum(List<SkuThirdCodeMappingDetailPO> detailList) {
        // Both totals start at zero, so an empty list gives (0, 0), and cost prices at or below
        // zero never replace the maximum.
        BigDecimal stockNum = BigDecimal.ZERO;
        BigDecimal maxPrice = BigDecimal.ZERO;
        for (SkuThirdCodeMappingDetailPO detail : detailList) {
            // BigDecimal.add rejects null, so every detail must carry a stock number and a cost
            // price.
            stockNum = stockNum.add(detail.getStockNum());
            // A strictly greater price is needed to replace the maximum, so the first of equal
            // prices is kept; e.g. costs 3.5 and 2.0 with stocks 10 and 5 give a maximum of 3.5
            // and a sum of 15.
            if (detail.getCostPrice().compareTo(maxPrice) > 0) {
                maxPrice = detail.getCostPrice();
            }
        }
        // Left holds the highest cost price, right holds the summed stock.
        return Pair.of(maxPrice, stockNum);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Copies the context from this instance callback into the static field so the static
        // methods can reach Spring beans.
        ProductStockCacheUtils.applicationContext = applicationContext;
    }
}
