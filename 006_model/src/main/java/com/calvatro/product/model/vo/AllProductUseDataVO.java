/*
 * Holds ten maps, keyed by String or Long, that callers fill and read as lookup tables for
 * category, brand, unit, barcode and product records. Each map starts empty. The getters hand out
 * the live map rather than a copy, and the setters swap in a caller's map. clear() empties all ten
 * in place, so one instance can be reused. Because the maps are plain HashMaps, an instance should
 * stay on one thread unless callers synchronize access to it.
 */
package com.calvatro.product.model.vo;

import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllProductUseDataVO {

    /**
     * categoryPOSCache and backendCategoryPOSCache share the value type CategoryPO but are
     * separate maps. An entry put in one is not visible through the other.
     */
    private Map<String, CategoryPO> categoryPOSCache = new HashMap<>();

    private Map<String, CategoryPO> backendCategoryPOSCache = new HashMap<>();

    private Map<String, BrandDTO> brandDTOSCache = new HashMap<>();

    private Map<String, CalculationUnitPO> calculationUnitVOSCache = new HashMap<>();

    private Map<String, MerchantProductBarCodePO> merchantProductBarCodePOSCache = new HashMap<>();

    private Map<String, ProductPO> productPOSCache = new HashMap<>();

    /**
     * Unlike the String-keyed maps above it, this map and the one below it are keyed by Long.
     */
    private Map<Long, MpCalcUnitPO> mpCalcUnitSCache = new HashMap<>();

    /**
     * Each key maps to a whole list, and the lists belong to whoever put them. clear() removes the
     * map entries but does not empty the lists themselves.
     */
    private Map<Long, List<MerchantProductBarCodePO>> merchantProductSKUBarCodePOSCache = new HashMap<>();
    //新商品Map
    private Map<Long, NewProductPO> newProductPOMapCache = new HashMap<>();
    //sku与新商品的关联
    private Map<String, Long> skuNewProductRelationMap = new HashMap<>();

    public Map<Long, MpCalcUnitPO> getMpCalcUnitSCache() {
        return mpCalcUnitSCache;
    }

    /**
     * After this call, this object shares the given map with the caller, so a later clear() also
     * empties the caller's map. Passing null makes clear() throw NullPointerException.
     */
    public void setMpCalcUnitSCache(Map<Long, MpCalcUnitPO> mpCalcUnitSCache) {
        this.mpCalcUnitSCache = mpCalcUnitSCache;
    }

    /**
     * The values of this map have the same type as the keys of newProductPOMapCache. A String key
     * here can therefore be resolved to a NewProductPO in two lookups.
     */
    public Map<String, Long> getSkuNewProductRelationMap() {
        return skuNewProductRelationMap;
    }

    public void setSkuNewProductRelationMap(Map<String, Long> skuNewProductRelationMap) {
        this.skuNewProductRelationMap = skuNewProductRelationMap;
    }

    public Map<String, CategoryPO> getCategoryPOSCache() {
        return categoryPOSCache;
    }

    public void setCategoryPOSCache(Map<String, CategoryPO> categoryPOSCache) {
        this.categoryPOSCache = categoryPOSCache;
    }

    public Map<String, CategoryPO> getBackendCategoryPOSCache() {
        return backendCategoryPOSCache;
    }

    public void setBackendCategoryPOSCache(Map<String, CategoryPO> backendCategoryPOSCache) {
        this.backendCategoryPOSCache = backendCategoryPOSCache;
    }

    public Map<String, BrandDTO> getBrandDTOSCache() {
        return brandDTOSCache;
    }

    public void setBrandDTOSCache(Map<String, BrandDTO> brandDTOSCache) {
        this.brandDTOSCache = brandDTOSCache;
    }

    public Map<String, CalculationUnitPO> getCalculationUnitVOSCache() {
        return calculationUnitVOSCache;
    }

    public void setCalculationUnitVOSCache(Map<String, CalculationUnitPO> calculationUnitVOSCache) {
        this.calculationUnitVOSCache = calculationUnitVOSCache;
    }

    public Map<String, MerchantProductBarCodePO> getMerchantProductBarCodePOSCache() {
        return merchantProductBarCodePOSCache;
    }

    public void setMerchantProductBarCodePOSCache(Map<String, MerchantProductBarCodePO> merchantProductBarCodePOSCache) {
        this.merchantProductBarCodePOSCache = merchantProductBarCodePOSCache;
    }

    public Map<String, ProductPO> getProductPOSCache() {
        return productPOSCache;
    }

    public void setProductPOSCache(Map<String, ProductPO> productPOSCache) {
        this.productPOSCache = productPOSCache;
    }

    public Map<Long, List<MerchantProductBarCodePO>> getMerchantProductSKUBarCodePOSCache() {
        return merchantProductSKUBarCodePOSCache;
    }

    public void setMerchantProductSKUBarCodePOSCache(Map<Long, List<MerchantProductBarCodePO>> merchantProductSKUBarCodePOSCache) {
        this.merchantProductSKUBarCodePOSCache = merchantProductSKUBarCodePOSCache;
    }

    public Map<Long, NewProductPO> getNewProductPOMapCache() {
        return newProductPOMapCache;
    }

    public void setNewProductPOMapCache(Map<Long, NewProductPO> newProductPOMapCache) {
        this.newProductPOMapCache = newProductPOMapCache;
    }


    /**
     * Empties each of the ten maps in place instead of replacing them. References obtained earlier
     * from the getters see their maps become empty as well.
     */
    public void clear(){
        categoryPOSCache.clear();
        backendCategoryPOSCache.clear();
        brandDTOSCache.clear();
        calculationUnitVOSCache.clear();
        merchantProductBarCodePOSCache.clear();
        productPOSCache.clear();
        merchantProductSKUBarCodePOSCache.clear();
        newProductPOMapCache.clear();
        skuNewProductRelationMap.clear();
        mpCalcUnitSCache.clear();
    }

}
