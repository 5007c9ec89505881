/*
 * Declares the operations that evict product cache entries after related data changes, taking
 * either changed records or ids. Each method is fire-and-forget and returns nothing, so a caller
 * cannot tell whether eviction happened.
 */
package com.calvatro.product.business.cache;

import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public interface PruductCacheService {

    void clearProductCacheProduct(List<ProductPO> list);

    void clearMerchantProductCacheProduct(List<MerchantProductPO> list);

    /**
     * Takes product ids directly, with no record to read them from.
     */
    void clearProductCacheProductIds(List<Long> list);

    void clearProductCacheMpPurchaseControl(List<MpPurchaseControlPO> list);

    void clearProductCacheProductInfo(List<ProductInfoPO> list);

    void clearProductCacheMerchantProductBarCode(List<MerchantProductBarCodePO> list);

    void clearProductCacheMerchantProdMedia(List<MerchantProdMediaPO> list);

    /**
     * The brand, category and calc-unit variants take ids of those entities rather than product
     * ids.
     */
    void clearProductCacheBrandIds(List<Long> list);

    void clearProductCacheCategoryIds(List<Long> list);

    void clearProductCacheCalcUnitIds(List<Long> list);
}
