/*
 * Declares a per-product cache for store products, keyed by mpId. It holds product records, sale,
 * const and reference settlement prices, stock, and the can-sale value. Each kind has a single
 * get, a batch get that returns a map keyed by id, and a clean method. It also clears category
 * relations for a list of ids.
 */
package com.calvatro.product.business.newCache;

import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * @Description 门店商品缓存接口
 */
public interface StoreProductCache {

    ProductPO getStoreProductCache(Long mpId);

    Map<Long, ProductPO> getStoreProductMultiCache(List<Long> mpIds);

    Boolean cleanStoreProductCache(Long mpId);

    BigDecimal getSalePriceCache(Long mpId);

    Map<Long, BigDecimal> getSalePriceMultiCache(List<Long> mpIds);

    Boolean cleanSalePriceCache(Long mpId);

    BigDecimal getConstPriceCache(Long mpId);

    Map<Long, BigDecimal> getConstPriceMultiCache(List<Long> mpIds);

    Boolean cleanReferenceSettlementPriceCache(Long mpId);

    BigDecimal getReferenceSettlementPriceCache(Long mpId);

    Map<Long, BigDecimal> getReferenceSettlementPriceMultiCache(List<Long> mpIds);

    Boolean cleanConstPriceCache(Long mpId);

    /**
     * The single stock get and clean take a channelCode, while the batch stock get takes mpIds.
     */
    ImVirtualChannelStockPO getStockCache(Long channelCode);

    Map<Long, ImVirtualChannelStockPO> getStockMultiCache(List<Long> mpIds);

    Boolean cleanStockCache(Long channelCode);

    Integer getCanSaleCache(Long mpId);

    Boolean cleanCanSaleCache(Long mpId);

    Map<Long, Integer> getCanSaleMultiCache(List<Long> mpIds);

    Boolean clearCategoryRelation(List<Long> list);

}
