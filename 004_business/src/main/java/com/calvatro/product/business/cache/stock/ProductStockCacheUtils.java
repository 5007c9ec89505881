/*
 * Static access point to the stock cache for code outside Spring injection. Spring calls
 * setApplicationContext when it creates this component, and the context is stored in a static
 * field. Each static stock getter then looks up the StoreProductStockCache bean from that context
 * and delegates to it, so the context must be set before any getter is called. A separate helper
 * folds warehouse mapping rows into a maximum cost price and a total stock number.
 */
package com.calvatro.product.business.cache.stock;

import com.calvatro.product.model.constant.stock.CacheFunction;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javafx.util.Pair;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ProductStockCacheUtils implements ApplicationContextAware {

    /**
     * Shared by all callers. It stays null until Spring injects the context.
     */
    public static ApplicationContext applicationContext = null;


    public static RedisStoreStockVO getRedisStock(String key, CacheFunction<RedisStoreStockVO> redisStoreStockCacheFunction) {
        return applicationContext.getBean(StoreProductStockCache.class).getRedisStock(key, redisStoreStockCacheFunction);
    }

    public static RedisStoreStockVO getStockStock(Long storeProductId) throws InterruptedException {
        return applicationContext.getBean(StoreProductStockCache.class).getStockStock(storeProductId);
    }

    public static Map<Long, RedisStoreStockVO> getStockStockMuilt(List<Long> storeProductIdList) throws InterruptedException {
        return applicationContext.getBean(StoreProductStockCache.class).getStockStockMuilt(storeProductIdList);
    }

    public static Pair<BigDecimal,BigDecimal> getWarehouseMaxPriceAndSumNum(List<SkuThirdCodeMappingDetailPO> skuThirdCodeMappingList){
        BigDecimal stockNum = BigDecimal.ZERO;
        BigDecimal maxPrice = BigDecimal.ZERO;
        for(SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetail : skuThirdCodeMappingList){
            stockNum = stockNum.add(skuThirdCodeMappingDetail.getStockNum());
            // The running maximum starts at zero, so an empty list yields (0, 0) and prices at or
            // below zero are never picked.
            if(skuThirdCodeMappingDetail.getCostPrice().compareTo(maxPrice) > 0){
                maxPrice = skuThirdCodeMappingDetail.getCostPrice();
            }
        }
        // The key is the maximum price and the value is the summed stock. For example, rows (price
        // 5, stock 2) and (price 8, stock 3) give (8, 5).
        return new Pair(maxPrice, stockNum);
    }


    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
