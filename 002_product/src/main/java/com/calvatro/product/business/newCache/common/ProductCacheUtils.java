/*
 * Gives static call sites access to three cache beans: MerchantProductCache, PlatformProductCache
 * and StoreProductCache. Spring creates this component and passes the ApplicationContext to
 * setApplicationContext, which stores it in a static field that every method reads. Each public
 * static method then does two steps in order. First, init sets the SystemContext company id to a
 * fixed value. Then the method looks up the matching cache bean by type and forwards its
 * arguments, returning the bean's result unchanged.
 */
package com.calvatro.product.business.newCache.common;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.newCache.MerchantProductCache;
import com.calvatro.product.business.newCache.PlatformProductCache;
import com.calvatro.product.business.newCache.StoreProductCache;
import com.calvatro.product.business.newCache.vo.StandardProductInfoCacheVO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.mp.SkuDictPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so the container calls setApplicationContext. The static
 * methods work only after that call has happened.
 */
@Component
public class ProductCacheUtils implements ApplicationContextAware {

    private static Logger logger = LoggerFactory.getLogger(ProductCacheUtils.class);

    /**
     * Written by setApplicationContext and read by every static method. Until Spring sets it, it
     * is null, and any forwarding call then fails with a NullPointerException at getBean.
     */
    public static ApplicationContext applicationContext;


    /**
     * Sets the SystemContext company id to the fixed value 2915. Every public static method calls
     * this before looking up its bean, so each forwarded cache call runs after the id has been
     * set.
     */
    private static void init() {
        SystemContext.setCompanyId(2915L);
    }

    // ----------- 商家商品缓存 -------------------------
    public static MerchantProductPO getMerchantProductCache(Long merchantProductId) {
        // init has to come first so the company id is in place before MerchantProductCache runs.
        init();
        // getBean(Class) resolves the MerchantProductCache bean on each call. Spring throws
        // NoSuchBeanDefinitionException if none is defined and NoUniqueBeanDefinitionException if
        // more than one matches.
        return applicationContext.getBean(MerchantProductCache.class).getMerchantProductCache(merchantProductId);
    }


    /**
     * The delegate's Boolean is returned as is, including a null, so a caller that unboxes it to
     * boolean would get a NullPointerException on null.
     */
    public static Boolean cleanMerchantProductCache(Long merchantProductId) {
        init();
        return applicationContext.getBean(MerchantProductCache.class).cleanMerchantProductCache(merchantProductId);
    }

    /**
     * Batch form of the single lookup. The map comes back from MerchantProductCache unchanged, and
     * its Long keys have the same type as the requested ids.
     */
    public static Map<Long, MerchantProductPO> getMerchantProductMultiCache(List<Long> merchantProductIds) {
        init();
        return applicationContext.getBean(MerchantProductCache.class).getMerchantProductMultiCache(merchantProductIds);
    }


    // ----------- 平台商品缓存 -------------------------
    // 商品信息
    public static StandardProductInfoCacheVO getAll(String code) {
        // Platform product entries are keyed by a String code rather than a numeric id. getAll
        // returns one StandardProductInfoCacheVO for that code.
        init();
        return applicationContext.getBean(PlatformProductCache.class).getAll(code);
    }

    public static Map<String, StandardProductInfoCacheVO> getAllMulti(List<String> code) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getAllMulti(code);
    }

    /**
     * updateAll takes the whole value object with no separate key, so any cache key has to come
     * from productResult itself.
     */
    public static Boolean updateAll(StandardProductInfoCacheVO productResult) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).updateAll(productResult);
    }

    public static Boolean clearAll(String code) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).clearAll(code);
    }

    // 1、商品
    public static ProductInfoPO getProductInfo(String code) {
        // Product info follows the same get, getMulti, update and clear pattern as the other
        // platform sections; only the value type and key type change.
        init();
        return applicationContext.getBean(PlatformProductCache.class).getProductInfo(code);
    }

    public static Map<String, ProductInfoPO> getProductInfoMulti(List<String> codes) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getProductInfoMulti(codes);
    }

    public static Boolean updateProductInfo(ProductInfoPO productInfo) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).updateProductInfo(productInfo);
    }

    public static Boolean clearProductInfo(String code) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).clearProductInfo(code);
    }


    // 2、商品图片
    public static List<MerchantProdMediaPO> getImages(String code) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getImages(code);
    }

    public static Map<String, List<MerchantProdMediaPO>> getImagesMulti(List<String> codes) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getImagesMulti(codes);
    }

    /**
     * Images are written with an explicit code next to the list, because a List of
     * MerchantProdMediaPO carries no single key the way the one-object update methods' arguments
     * can.
     */
    public static Boolean updateImages(String code, List<MerchantProdMediaPO> images) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).updateImages(code, images);
    }

    public static Boolean clearImages(String code) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).clearImages(code);
    }


    // 3、商品类目
    public static Boolean loadAllBackCategory() {
        // loadAllBackCategory takes no key and is forwarded as a bulk load. The same no-argument
        // load pattern is used for brands, spec dictionary details and brief codes.
        init();
        return applicationContext.getBean(PlatformProductCache.class).loadAllBackCategory();
    }


    /**
     * Categories, brands and calculation units use Long ids, so their multi lookups return maps
     * keyed by Long.
     */
    public static CategoryPO getCategory(Long categoryId) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getCategory(categoryId);

    }

    public static Map<Long, CategoryPO> getCategoryMulti(List<Long> categoryIds) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getCategoryMulti(categoryIds);
    }

    public static Boolean updateCategory(CategoryPO category) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).updateCategory(category);
    }

    public static Boolean clearCategory(Long categoryId) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).clearCategory(categoryId);
    }


    // 4、行业品牌
    public static Boolean loadAllBrand() {
        init();
        return applicationContext.getBean(PlatformProductCache.class).loadAllBrand();
    }

    public static BrandPO getBrand(Long brandId) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getBrand(brandId);
    }

    public static Map<Long, BrandPO> getBrandMulti(List<Long> brandIds) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getBrandMulti(brandIds);
    }

    public static Boolean updateBrand(BrandPO brand) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).updateBrand(brand);
    }

    public static Boolean clearBrand(Long brandId) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).clearBrand(brandId);
    }

    // 5、计算单位
    public static CalculationUnitPO getCalculationUnit(Long unitId) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getCalculationUnit(unitId);
    }

    public static Map<Long, CalculationUnitPO> getCalculationUnitMulti(List<Long> unitIds) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getCalculationUnitMulti(unitIds);
    }

    public static Boolean updateCalculationUnit(CalculationUnitPO calculationUnit) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).updateCalculationUnit(calculationUnit);
    }

    public static Boolean clearCalculationUnit(Long unitId) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).clearCalculationUnit(unitId);
    }

    // 6、规格字典维护
    public static SkuDictPO getSkuDict(String skuCode) {
        // getSkuDict is overloaded: a String argument selects this version and a Long selects the
        // next one. A bare null literal would be ambiguous and not compile, so callers need a
        // typed variable or a cast.
        init();
        return applicationContext.getBean(PlatformProductCache.class).getSkuDict(skuCode);
    }

    public static SkuDictPO getSkuDict(Long dictId) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getSkuDict(dictId);
    }

    /**
     * This clearSkuDict takes no key to select an entry. It is a different overload from the
     * two-argument clearSkuDict for dictionary values further down.
     */
    public static Boolean clearSkuDict() {
        init();
        return applicationContext.getBean(PlatformProductCache.class).clearSkuDict();
    }

    public static Boolean updateSkuDict(SkuDictPO dict) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).updateSkuDict(dict);
    }

    // 7、规格字典值维护
    public static Boolean loadAllSkuDetail() {
        init();
        return applicationContext.getBean(PlatformProductCache.class).loadAllSkuDetail();
    }

    /**
     * Dictionary values are addressed by a pair, skuCode plus the value string. The multi form
     * fixes one skuCode and varies only the values, so its result map is keyed by String.
     */
    public static SkuDictDetailPO getSkuDictDetail(String skuCode, String skuDetailValue) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getSkuDictDetail(skuCode, skuDetailValue);
    }

    public static Map<String, SkuDictDetailPO> getSkuDictDetailMulti(String skuCode, List<String> skuDetailValues) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getSkuDictDetailMulti(skuCode, skuDetailValues);
    }

    /**
     * This updateSkuDict overload takes a skuCode and a SkuDictDetailPO, while the one-argument
     * overload above takes a SkuDictPO. The parameter types decide which PlatformProductCache
     * method runs.
     */
    public static Boolean updateSkuDict(String skuCode, SkuDictDetailPO skuDictDetail) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).updateSkuDict(skuCode, skuDictDetail);
    }

    public static Boolean clearSkuDict(String skuCode, String skuDetailValue) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).clearSkuDict(skuCode, skuDetailValue);
    }

    // 获取简码相关信息
    public static Boolean loadAllBriefCode() {
        init();
        return applicationContext.getBean(PlatformProductCache.class).loadAllBriefCode();
    }

    /**
     * Brief codes are keyed by their String code, and the multi form returns a map keyed by
     * String.
     */
    public static ProductBriefCodePO getBriefCode(String productBriefCode) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getBriefCode(productBriefCode);
    }

    public static Map<String, ProductBriefCodePO> getBriefCodeMulti(List<String> productBriefCodes) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getBriefCodeMulti(productBriefCodes);
    }

    public static Boolean updateBriefCode(ProductBriefCodePO productBriefCodePO) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).updateBriefCode(productBriefCodePO);
    }

    public static Boolean clearBriefCode(String productBriefCode) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).clearBriefCode(productBriefCode);
    }

    /**
     * 平台计量单位
     */
    public static MpCalcUnitPO getPlatformMpCalcUnitPO(Long id) {
        // Platform measurement units sit in PlatformProductCache next to CalculationUnitPO but use
        // separate methods and a separate value type, MpCalcUnitPO, keyed by Long id.
        init();
        return applicationContext.getBean(PlatformProductCache.class).getPlatformMpCalcUnitPO(id);
    }

    /**
     * 平台计量单位
     */
    public static Map<Long, MpCalcUnitPO> getPlatformMpCalcUnitMulti(List<Long> ids) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).getPlatformMpCalcUnitMulti(ids);
    }

    /**
     * 平台计量单位
     */
    public static Boolean updateMpCalcUnitPO(MpCalcUnitPO mpCalcUnitPO) {
        // The update takes only the MpCalcUnitPO, so any key comes from the object itself, while
        // the clear call takes the Long id.
        init();
        return applicationContext.getBean(PlatformProductCache.class).updateMpCalcUnitPO(mpCalcUnitPO);
    }

    /**
     * 平台计量单位
     */
    public static Boolean clearMpCalcUnitPO(Long id) {
        init();
        return applicationContext.getBean(PlatformProductCache.class).clearMpCalcUnitPO(id);
    }

    // ----------- 门店商品缓存 -------------------------
    /**
     * The front categories of each store product.
     */
    public static Map<Long, List<CategoryPO>> getFrontCategory(List<Long> storeProductIds) {
        // Unlike the other multi lookups, each store product id maps to a list of CategoryPO, so
        // one product can carry several front categories.
        init();
        return applicationContext.getBean(StoreProductCache.class).getFrontCategory(storeProductIds);
    }

    /**
     * Store product methods all go to StoreProductCache and take Long store product ids. They
     * offer get, multi-get and clean calls, with clearCategoryRelation as the one clear, and none
     * of them offers an update.
     */
    public static ProductPO getStoreProductCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getStoreProductCache(storeProductId);
    }


    public static Map<Long, ProductPO> getStoreProductMultiCache(List<Long> storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getStoreProductMultiCache(storeProductId);
    }


    public static Boolean cleanStoreProductCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).cleanStoreProductCache(storeProductId);
    }


    /**
     * Prices come back as BigDecimal, so decimal amounts are kept exact. The multi form returns a
     * map keyed by Long store product id.
     */
    public static BigDecimal getSalePriceCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getSalePriceCache(storeProductId);
    }

    public static Map<Long, BigDecimal> getSalePriceMultiCache(List<Long> storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getSalePriceMultiCache(storeProductId);
    }

    public static Boolean cleanSalePriceCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).cleanSalePriceCache(storeProductId);
    }

    public static BigDecimal getConstPriceCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getConstPriceCache(storeProductId);
    }


    public static Map<Long, BigDecimal> getConstPriceMultiCache(List<Long> storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getConstPriceMultiCache(storeProductId);
    }

    /**
     * Each price kind (sale, const and reference settlement) has its own get, multi-get and clean
     * methods, so each kind has to be cleaned through its own call.
     */
    public static Boolean cleanReferenceSettlementPriceCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).cleanReferenceSettlementPriceCache(storeProductId);
    }

    public static BigDecimal getReferenceSettlementPriceCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getReferenceSettlementPriceCache(storeProductId);
    }

    public static Map<Long, BigDecimal> getReferenceSettlementPriceMultiCache(List<Long> storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getReferenceSettlementPriceMultiCache(storeProductId);
    }

    public static Boolean cleanConstPriceCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).cleanConstPriceCache(storeProductId);
    }


    /**
     * Stock is returned as one ImVirtualChannelStockPO per store product id, and the multi form
     * keys those objects by Long.
     */
    public static ImVirtualChannelStockPO getStockCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getStockCache(storeProductId);
    }

    public static Map<Long, ImVirtualChannelStockPO> getStockMultiCache(List<Long> storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getStockMultiCache(storeProductId);
    }

    public static Boolean cleanStockCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).cleanStockCache(storeProductId);
    }


    /**
     * The can-sale value is an Integer, not a Boolean, and is returned exactly as
     * StoreProductCache gives it.
     */
    public static Integer getCanSaleCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getCanSaleCache(storeProductId);
    }

    public static Boolean cleanCanSaleCache(Long storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).cleanCanSaleCache(storeProductId);
    }

    public static Map<Long, Integer> getCanSaleMultiCache(List<Long> storeProductId) {
        init();
        return applicationContext.getBean(StoreProductCache.class).getCanSaleMultiCache(storeProductId);
    }


    /**
     * Spring calls this while initializing the bean, before the bean is put into use. Every static
     * method relies on it having run.
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // The instance callback writes to a static field so that static callers, which never hold
        // a reference to this bean, can reach the context.
        ProductCacheUtils.applicationContext = applicationContext;
    }

    /**
     * Although declared after the setter, this belongs with the store methods. It forwards the
     * list of product ids to StoreProductCache.clearCategoryRelation after init and returns its
     * Boolean unchanged.
     */
    public static Boolean clearCategoryRelation(List<Long> productIds) {
        init();
        return applicationContext.getBean(StoreProductCache.class).clearCategoryRelation(productIds);
    }
}
