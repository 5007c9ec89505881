/*
 * Declares per-store-product cache reads and invalidation keyed by Long store product id: product
 * data, sale price, const and reference settlement prices, virtual channel stock, can-sale counts
 * and front categories. Batch reads return maps keyed by the requested ids; every clean call takes
 * one id, except clearCategoryRelation, which takes a list.
 */
package com.calvatro.product.business.newCache;

import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface StoreProductCache {

    //region 店铺商品信息

    /**
     * 单个商品查询
     */
    ProductPO getStoreProductCache(Long storeProductId);

    /**
     * 多个商品查询
     */
    Map<Long, ProductPO> getStoreProductMultiCache(List<Long> storeProductIds);

    /**
     * 主动刷新商品信息的缓存
     */
    Boolean cleanStoreProductCache (Long storeProductId);
    //endregion

    //region 实时销售价
    BigDecimal getSalePriceCache(Long storeProductId);

    Map<Long, BigDecimal> getSalePriceMultiCache(List<Long> storeProductIds);

    Boolean cleanSalePriceCache(Long storeProductId);

    //endregion

    //region 实时参考采购价
    BigDecimal getConstPriceCache (Long storeProductId);

    Map<Long, BigDecimal> getConstPriceMultiCache (List<Long> storeProductIds);

    /**
     * Clears the reference settlement price read by getReferenceSettlementPriceCache below; the
     * const price has its own cleanConstPriceCache.
     */
    Boolean cleanReferenceSettlementPriceCache (Long storeProductId);

    BigDecimal getReferenceSettlementPriceCache (Long storeProductId);

    Map<Long, BigDecimal> getReferenceSettlementPriceMultiCache (List<Long> storeProductIds);

    Boolean cleanConstPriceCache (Long storeProductId);
    //endregion

    //region 库存信息
    /**
     * 货品库存缓存
     */
    ImVirtualChannelStockPO getStockCache(Long storeProductId);

    /**
     * Batch form of getStockCache, keyed by store product id.
     */
    Map<Long, ImVirtualChannelStockPO> getStockMultiCache(List<Long> storeProductId);

    Boolean cleanStockCache(Long storeProductId);


    //endregion

    //region 实时可售数量缓存
    /**
     * 实时可售信息缓存
     */
    Integer getCanSaleCache(Long storeProductId);

    Boolean cleanCanSaleCache(Long storeProductId);

    /**
     * Batch form of getCanSaleCache, keyed by store product id.
     */
    Map<Long, Integer> getCanSaleMultiCache(List<Long> storeProductId);
    //endregion




    /**
     * 获取多个商品的前台分类信息
     * @return Map<PcShopProdId:Long, CategoryList:List<Category>>
     */
    Map<Long, List<CategoryPO>> getFrontCategory(List<Long> pcShopProdIds);

    /**
     * Removes the cached category relations of the store products.
     */
    Boolean clearCategoryRelation(List<Long> list);
}
