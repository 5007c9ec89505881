/*
 * Exposes the StoreProductStockCache bean through static methods. Spring passes the context to
 * setApplicationContext, which stores it in a static field. Every delegating method then sets the
 * SystemContext company id to CommonConstant.COMPANY_ID, looks up the bean and forwards its
 * arguments. Where the cache takes a refresh or recalc flag, the wrappers that catch
 * InterruptedException pass false, and the ones that declare it pass true. A separate pure helper
 * folds warehouse detail rows into a maximum cost price and a stock total.
 */
package com.calvatro.product.business.newCache.common;

import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.newCache.StoreProductStockCache;
import com.calvatro.product.model.constant.common.CacheFunction;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImStoreVirtualStockPO;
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
     * Set by setApplicationContext when Spring creates this component. Until then it is null, and
     * every delegating method fails with a NullPointerException at getBean.
     */
    public static ApplicationContext applicationContext;

    /**
     * The cache method declares no checked exception, so its result or any runtime exception
     * passes straight through.
     */
    public static RedisStoreStockVO getRedisStock(String stockCacheName, CacheFunction<RedisStoreStockVO> func) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        final StoreProductStockCache storeProductStockCache = applicationContext.getBean(StoreProductStockCache.class);
        return storeProductStockCache.getRedisStock(stockCacheName, func);
    }

    /**
     * An interrupt during the lookup is logged and turned into an empty mutable map, so the caller
     * cannot tell it apart from a lookup that found nothing.
     */
    public static Map<Long, RedisStoreStockVO> getStockStockMuilt(List<Long> storeProductIdList) {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            final StoreProductStockCache storeProductStockCache = applicationContext
                    .getBean(StoreProductStockCache.class);
            return storeProductStockCache.getStockStockMuilt(storeProductIdList);
        } catch (InterruptedException e) {
            logger.error("查询缓存异常", e);
            return Maps.newHashMap();
        }
    }

    /**
     * The list goes to the cache's getStoreStockList. An interrupt again yields an empty map.
     */
    public static Map<Long, RedisStoreStockVO> getStoreStockList(List<Long> storeProductIdList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            final StoreProductStockCache storeProductStockCache = applicationContext
                    .getBean(StoreProductStockCache.class);
            return storeProductStockCache.getStoreStockList(storeProductIdList);
        } catch (InterruptedException e) {
            logger.error("查询缓存异常", e);
            return Maps.newHashMap();
        }
    }

    /**
     * The result is keyed by String code rather than Long id, and the fallback on interrupt is an
     * empty map of the same type.
     */
    public static Map<String, RedisStoreStockVO> getActualStockByThirdCode(List<String> thirdProductCodes) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            final StoreProductStockCache storeProductStockCache = applicationContext
                    .getBean(StoreProductStockCache.class);
            return storeProductStockCache.getActualStockCacheByThirdCode(thirdProductCodes);
        } catch (InterruptedException e) {
            logger.error("查询缓存异常", e);
            return Maps.newHashMap();
        }
    }

    /**
     * Forwards whole virtual stock records rather than codes, and handles an interrupt the same
     * way as the other catching wrappers.
     */
    public static Map<String, RedisStoreStockVO> getVirtualStockByThirdCode(List<ImStoreVirtualStockPO> virtualStockList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            final StoreProductStockCache storeProductStockCache = applicationContext
                    .getBean(StoreProductStockCache.class);
            return storeProductStockCache.getVirtualStockCacheByThirdCode(virtualStockList);
        } catch (InterruptedException e) {
            logger.error("查询缓存异常", e);
            return Maps.newHashMap();
        }
    }

    /**
     * The cache method declares no InterruptedException, so there is no catch and no empty-map
     * fallback here.
     */
    public static Map<Long, RedisStoreStockVO> getActualStockByMerchantProductId(List<Long> merchantProductIdList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        final StoreProductStockCache storeProductStockCache = applicationContext
                .getBean(StoreProductStockCache.class);
        return storeProductStockCache.getActualStockByMerchantProductId(merchantProductIdList);
    }

    /**
     * Passes refreshCache as false; getActualStockCache below does the same lookup with true.
     */
    public static Map<Long, RedisStoreStockVO> getActualStock(List<Long> storeProductIdList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            final StoreProductStockCache storeProductStockCache = applicationContext
                    .getBean(StoreProductStockCache.class);
            return storeProductStockCache.getActualStockCache(storeProductIdList, false);
        } catch (InterruptedException e) {
            logger.error("查询缓存异常", e);
            return Maps.newHashMap();
        }
    }

    /**
     * This is the ProductPO-based form of getActualStock, also passing false and swallowing
     * interrupts.
     */
    public static Map<Long, RedisStoreStockVO> getActualStockByPO(List<ProductPO> productList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            final StoreProductStockCache storeProductStockCache = applicationContext
                    .getBean(StoreProductStockCache.class);
            return storeProductStockCache.getActualStockCacheByPO(productList, false);
        } catch (InterruptedException e) {
            logger.error("查询缓存异常", e);
            return Maps.newHashMap();
        }
    }

    /**
     * Passes refreshCache as true and, unlike getActualStock, lets an interrupt reach the caller.
     */
    public static Map<Long, RedisStoreStockVO> getActualStockCache(List<Long> storeProductIdList)
            throws InterruptedException {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        final StoreProductStockCache storeProductStockCache = applicationContext
                .getBean(StoreProductStockCache.class);
        return storeProductStockCache.getActualStockCache(storeProductIdList, true);
    }

    /**
     * The virtual-stock counterpart of getActualStock: it passes false, and an interrupt becomes
     * an empty map.
     */
    public static Map<Long, RedisStoreStockVO> getVirtualStock(List<Long> storeProductIdList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            final StoreProductStockCache storeProductStockCache = applicationContext
                    .getBean(StoreProductStockCache.class);
            return storeProductStockCache.getVirtualStockCache(storeProductIdList, false);
        } catch (InterruptedException e) {
            logger.error("查询缓存异常", e);
            return Maps.newHashMap();
        }
    }

    /**
     * Same as getVirtualStock, but built from ProductPO objects instead of ids.
     */
    public static Map<Long, RedisStoreStockVO> getVirtualStockByPo(List<ProductPO> productList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            final StoreProductStockCache storeProductStockCache = applicationContext
                    .getBean(StoreProductStockCache.class);
            return storeProductStockCache.getVirtualStockCacheByPO(productList, false);
        } catch (InterruptedException e) {
            logger.error("查询缓存异常", e);
            return Maps.newHashMap();
        }
    }

    /**
     * Passes refreshCache as true and lets an interrupt propagate.
     */
    public static Map<Long, RedisStoreStockVO> getVirtualStockCache(List<Long> storeProductIdList)
            throws InterruptedException {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        final StoreProductStockCache storeProductStockCache = applicationContext
                .getBean(StoreProductStockCache.class);
        return storeProductStockCache.getVirtualStockCache(storeProductIdList, true);
    }

    /**
     * Passes reCalc as false and swallows interrupts; reCalcCombineStockCache is the variant that
     * passes true.
     */
    public static Map<Long, RedisStoreStockVO> reCalcCombineStock(List<Long> combineProductIdList) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            final StoreProductStockCache storeProductStockCache = applicationContext
                    .getBean(StoreProductStockCache.class);
            return storeProductStockCache.recalcCombineStockCache(combineProductIdList, false);
        } catch (InterruptedException e) {
            logger.error("查询缓存异常", e);
            return Maps.newHashMap();
        }
    }

    /**
     * Has no flag. It forwards the sub-product id list and lets interrupts propagate.
     */
    public static Map<Long, RedisStoreStockVO> recalcCombineStockCacheBySubProduct(List<Long> subStoreProductIdList)
            throws InterruptedException {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        final StoreProductStockCache storeProductStockCache = applicationContext
                .getBean(StoreProductStockCache.class);
        return storeProductStockCache.recalcCombineStockCacheBySubProduct(subStoreProductIdList);
    }

    /**
     * Passes reCalc as true and declares InterruptedException, like getActualStockCache.
     */
    public static Map<Long, RedisStoreStockVO> reCalcCombineStockCache(List<Long> combineProductIdList)
            throws InterruptedException {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        final StoreProductStockCache storeProductStockCache = applicationContext
                .getBean(StoreProductStockCache.class);
        return storeProductStockCache.recalcCombineStockCache(combineProductIdList, true);
    }

    /**
     * Returns the cache's Pair unchanged. This class wraps neither batchLock nor batchUnLock.
     */
    public static Pair<String, Integer> getLockKey(ProductPO product, List<String> storeIds) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        final StoreProductStockCache storeProductStockCache = applicationContext
                .getBean(StoreProductStockCache.class);
        return storeProductStockCache.getLockKey(product, storeIds);
    }

    /**
     * Sets the company id before delegating, like the other wrappers, even though this call takes
     * no argument.
     */
    public static List<String> getB2CChannelMap() {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        final StoreProductStockCache storeProductStockCache = applicationContext
                .getBean(StoreProductStockCache.class);
        return storeProductStockCache.getB2CChannelMap();
    }

    /**
     * 汇总仓库库存数量并取最大成本价
     *
     * @param detailList 仓库明细
     * @return 左为最大成本价, 右为库存合计
     */
    public static Pair<BigDecimal, BigDecimal> getWarehouseMaxPriceAndSumNum(List<SkuThirdCodeMappingDetailPO> detailList) {
        // Both totals start at zero, so an empty list gives (0, 0), and if every cost price is
        // negative the maximum is still 0. For example, rows (stock 3, price 5.00) and (stock 2,
        // price 7.50) give (7.50, 5).
        BigDecimal stockNum = BigDecimal.ZERO;
        BigDecimal maxPrice = BigDecimal.ZERO;
        for (SkuThirdCodeMappingDetailPO detail: detailList) {
            // A null stock number makes BigDecimal.add throw a NullPointerException, and a null
            // cost price fails the compareTo below.
            stockNum = stockNum.add(detail.getStockNum());

            // The test is strictly greater, so among equal prices such as 5.0 and 5.00 the first
            // row's value and scale are kept.
            if (detail.getCostPrice().compareTo(maxPrice) > 0) {
                maxPrice = detail.getCostPrice();
            }
        }
        return Pair.of(maxPrice, stockNum);
    }

    @Override
    public void setApplicationContext(ApplicationContext ac) throws BeansException {
        // The context is stored in the static field, so every static method of this class uses the
        // context most recently passed in.
        applicationContext = ac;
    }
}
