/*
 * Declares cache access for standard product data and the reference data it points to. Most kinds
 * of entry get a single read, a batch read returning a map keyed by the requested ids, and update
 * and clear calls; categories, brands, SKU detail entries and brief codes also have a load-all
 * call. Product info, images and the aggregate StandardProductInfoCacheVO are keyed by String ids,
 * categories, brands and calculation units by Long ids, brief codes by the code string, and SKU
 * detail entries by a dictionary key plus a detail key.
 */
package com.calvatro.product.business.newCache;

import com.calvatro.product.business.newCache.vo.StandardProductInfoCacheVO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.mp.SkuDictPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;

import java.util.List;
import java.util.Map;

/**
 * 标准商品相关缓存
 */
public interface PlatformProductCache {

    //region 商家商品及其关联信息缓存

    /**
     * 获取商家商品的全部相关信息
     */
    StandardProductInfoCacheVO getAll (String id);

    /**
     * 批量获取商家商品的全部相关信息
     */
    Map<String, StandardProductInfoCacheVO> getAllMulti (List<String> ids);

    /**
     * 更新商家商品及其关联信息缓存
     */
    Boolean updateAll (StandardProductInfoCacheVO standardProductInfo);

    /**
     * 清除商家商品及其关联信息缓存
     */
    Boolean clearAll (String id);

    /**
     * 获取商家商品的基础信息
     */
    ProductInfoPO getProductInfo (String id);

    /**
     * 批量获取商家商品的基础信息
     */
    Map<String, ProductInfoPO> getProductInfoMulti (List<String> ids);

    /**
     * 更新商家商品基础信息
     */
    Boolean updateProductInfo (ProductInfoPO productInfo);

    /**
     * 清除商家商品基础信息
     */
    Boolean clearProductInfo (String id);

    /**
     * 获取指定商家商品的所有图片
     */
    List<MerchantProdMediaPO> getImages (String id);

    /**
     * 批量获取商家商品的所有图片
     */
    Map<String, List<MerchantProdMediaPO>> getImagesMulti (List<String> ids);

    /**
     * 更新商家商品的所有图片
     */
    Boolean updateImages (String id, List<MerchantProdMediaPO> images);

    /**
     * 清除商家商品图片缓存
     */
    Boolean clearImages (String id);

    //endregion

    //region 基础配置类缓存

    // 加载所有后台类目
    Boolean loadAllBackCategory ();

    /**
     * 获取指定类目
     */
    CategoryPO getCategory (Long id);

    /**
     * 批量获取类目
     */
    Map<Long, CategoryPO> getCategoryMulti (List<Long> ids);

    /**
     * 通过该方法更新类目
     */
    Boolean updateCategory (CategoryPO category);

    /**
     * 清除指定类目
     */
    Boolean clearCategory (Long id);

    /**
     * 加载所有品牌
     */
    Boolean loadAllBrand ();

    /**
     * 获取指定品牌
     */
    BrandPO getBrand (Long id);

    /**
     * 批量获取品牌
     */
    Map<Long, BrandPO> getBrandMulti (List<Long> ids);

    /**
     * 更新品牌缓存
     */
    Boolean updateBrand (BrandPO brand);

    /**
     * 清除品牌缓存
     */
    Boolean clearBrand (Long id);

    /**
     * 查询计量单位
     */
    CalculationUnitPO getCalculationUnit (Long id);

    /**
     * 批量查询计量单位
     */
    Map<Long, CalculationUnitPO> getCalculationUnitMulti (List<Long> ids);

    /**
     * 更新计量单位
     */
    Boolean updateCalculationUnit (CalculationUnitPO calculationUnit);

    /**
     * 清除计量单位
     */
    Boolean clearCalculationUnit (Long id);

    /**
     * 获取规格配置
     */
    SkuDictPO getSkuDict (String dictKey);

    /**
     * Overload of getSkuDict(String): a Long argument selects this one and a String the key
     * lookup, while a bare null literal matches both and does not compile without a cast. Unlike
     * detail entries, the dictionary itself is cleared by clearSkuDict() with no key.
     */
    SkuDictPO getSkuDict (Long id);

    /**
     * 清除规格配置
     */
    Boolean clearSkuDict ();

    /**
     * 更新规格配置
     */
    Boolean updateSkuDict (SkuDictPO skuDict);

    /**
     * 加载所有规格的配置项
     */
    Boolean loadAllSkuDetail ();

    /**
     * 获取规格项目
     */
    SkuDictDetailPO getSkuDictDetail (String skuDictKey, String detailKey);

    /**
     * 批量获取规格项目
     */
    Map<String, SkuDictDetailPO> getSkuDictDetailMulti (String skuDictKey, List<String> detailKeys);

    /**
     * 更新详细规格项目
     */
    Boolean updateSkuDict (String skuDictKey, SkuDictDetailPO skuDictDetail);

    /**
     * 清除详细规格的缓存
     */
    Boolean clearSkuDict (String skuDictKey, String detailKey);

    /**
     * 加载已经分配的极简码
     */
    Boolean loadAllBriefCode ();

    /**
     * 获取极简码
     */
    ProductBriefCodePO getBriefCode (String briefCode);

    /**
     * 批量获取极简码
     */
    Map<String, ProductBriefCodePO> getBriefCodeMulti (List<String> briefCodes);

    /**
     * 更新极简码信息
     */
    Boolean updateBriefCode (ProductBriefCodePO currentBriefCode);

    /**
     * 单个删除极简码信息
     */
    Boolean clearBriefCode (String oldBriefCode);

    //endregion


    //region 商品计量单位
    MpCalcUnitPO getPlatformMpCalcUnitPO(Long id);

    /**
     * Batch form of getPlatformMpCalcUnitPO; the parameter carries the list of ids and the result
     * is keyed by those Long ids.
     */
    Map<Long, MpCalcUnitPO> getPlatformMpCalcUnitMulti(List<Long> id);

    /**
     * Takes the whole product calculation unit object, whereas clearMpCalcUnitPO below needs only
     * its id.
     */
    Boolean updateMpCalcUnitPO(MpCalcUnitPO mpCalcUnitPO);

    /**
     * Clears a single product calculation unit entry, addressed by the same Long id used by
     * getPlatformMpCalcUnitPO.
     */
    Boolean clearMpCalcUnitPO(Long mpCalcUnitId);

    //endregion

}
