/*
 * Serves platform product data from Redis and falls back to the database. Each getter checks its
 * cache key first; on a miss it queries the matching mapper, stores the row and returns it.
 * Products, image lists and sale-unit links each have one plain key per code or product id.
 * Brands, categories, calculation units, brief codes and SKU dictionaries each share one hash per
 * kind, keyed by id, code, name or value. getAll and getAllMulti build a
 * StandardProductInfoCacheVO from the other getters, so one call also fills the caches those
 * getters use. Multi variants drop nulls and duplicates, read every cached entry in one round trip
 * and query the database only for the rest; update methods overwrite entries, clear methods delete
 * them, and load methods fill whole hashes.
 */
package com.calvatro.product.business.newCache.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.SkuDictDetailMapper;
import com.calvatro.product.business.dao.mp.SkuDictMapper;
import com.calvatro.product.business.dao.mp.base.CalculationUnitMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.base.ProductBriefCodeMapper;
import com.calvatro.product.business.newCache.PlatformProductCache;
import com.calvatro.product.business.newCache.common.ObjectUtil;
import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.newCache.vo.StandardProductInfoCacheVO;
import com.calvatro.product.business.utils.RedisUtil;
import com.calvatro.project.support.base.model.BasePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.mp.SkuDictPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 平台商品缓存
 *   以多个map作为缓存
 *      平台商品详细缓存
 *      平台品牌缓存
 *      平台分类缓存
 *      平台规格字典缓存
 *      平台规格字典详情缓存
 *      ***********************************************单个查询实现*************************************************
 *      平台商品图片缓存        =>  单个
 *      标准品牌品类字典        => （根据前后台分类区分）  单个
 *      平台商品基础信息（不包含图片） => 单个
 *      ***********************************************单个查询实现*************************************************
 *
 */
@Service
public class PlatformProductCacheImpl implements PlatformProductCache {
    /**
     * Every cache read and write in this class goes through this proxy. Single objects use plain
     * keys with exists/get/put/remove. Shared lookups use hash keys through
     * hExists/hGet/hMGet/hSet/hMSet/hDel, and the record's id, code, name or value is the field.
     */
    @Autowired
    private RedisCacheProxy redisProxy;

    @Autowired
    private ProductInfoMapper productInfoMapper;

    @Autowired
    private BrandMapper brandMapper;

    @Autowired
    private CategoryMapper categoryMapper;

    @Autowired
    private SkuDictDetailMapper skuDictDetailMapper;

    @Autowired
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Autowired
    private CalculationUnitMapper calculationUnitMapper;

    @Autowired
    private ProductBriefCodeMapper productBriefCodeMapper;

    @Autowired
    private SkuDictMapper skuDictMapper;

    @Autowired
    private MpCalcUnitMapper mpCalcUnitMapper;

    @Override
    public StandardProductInfoCacheVO getAll(String code) {
        // A null or blank code returns null before Redis or the database is touched.
        if(StringUtils.isBlank(code)){
            return null;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_ALL, code);
        if(redisProxy.exists(cacheKey)){
            // On a hit, whatever object the proxy returns is written to JSON and parsed back into
            // the VO. The stored form therefore only needs field names that match
            // StandardProductInfoCacheVO.
            String s = JSONObject.toJSONString(redisProxy.get(cacheKey));
            return JSONObject.parseObject(s, StandardProductInfoCacheVO.class);
        }
        ProductInfoPO productInfo = getProductInfo(code);
        if(productInfo == null){
            // For a code with no non-deleted product row, null is written under the assembled key
            // before null is returned.
            redisProxy.put(cacheKey, null);
            return null;
        }
        StandardProductInfoCacheVO standardProductInfo = new StandardProductInfoCacheVO();
        // The matching properties of the product row are copied first. The nested brand,
        // categories, images, brief code and unit are then filled one at a time, each through its
        // own cached getter in this class.
        BeanUtils.copyProperties(productInfo, standardProductInfo);
        standardProductInfo.setBrand(getBrand(productInfo.getBrandId()));
        // The front category id is read from the VO after the copy, and the back category id from
        // the product row. Both ids are looked up in the same category hash.
        standardProductInfo.setCategoryInfo(getCategory(standardProductInfo.getCategoryId()));
        standardProductInfo.setBackCategoryInfo(getCategory(productInfo.getBackCategoryId()));
        //图片
        standardProductInfo.setMediaList(getImages(code));
        //研究院
        standardProductInfo.setBriefCode(getBriefCode(productInfo.getProdscopenoId()));
        //售卖单位
        MpCalcUnitPO platformMpCalcUnit = getPlatformMpCalcUnitPO(productInfo.getId());
        // A product with no sale-unit link keeps its unit unset and the call does not fail. When a
        // link exists, its unitId selects the calculation unit from the unit hash.
        if(platformMpCalcUnit != null){
            standardProductInfo.setUnit(getCalculationUnit(platformMpCalcUnit.getUnitId()));
        }

        return standardProductInfo;
    }

    /**
     * 批量 获取商品数据
     *  1. 获取 商品 信息
     *  2. 根据品牌id 获取品牌信息
     *  3. 根据 分类 id 获取前台的 品类 信息
     *  4. 根据 分类 id 获取后台的 品类 信息
     *  5 . 商品编码获取 图片 列表
     *  6. 获取 平台研究院 品类 信息
     *  7. 获取主 计量单位 信息
     *  8. 组成 StandardProductInfoCacheVO 商品实体类
     * @param codes 平台商品编码
     * @return
     */
    @Override
    public Map<String, StandardProductInfoCacheVO > getAllMulti(List<String> codes) {
        Map<String, StandardProductInfoCacheVO > res = new HashMap<>(16);
        // 过滤 null 、去重
        codes = codes.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // The filtered, deduplicated copy replaces the local reference, so the caller's list is
        // not changed. For example, ["A", null, "A", "B"] becomes ["A", "B"]. A list that is empty
        // after filtering returns an empty map.
        if (CollectionUtils.isEmpty(codes)) {
            return res;
        }
        // Maps each assembled cache key back to its code. Keys found in Redis are removed from
        // this map, so at the end it holds exactly the codes that still have to be built from the
        // database.
        Map<String, String> cacheKeyMap = new HashMap<>(16);
        for (String code : codes) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_ALL, code), code);
        }
        String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
        // 获取全部数据
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
        // All keys are read in one getMulti call. An entry with a null value counts as a miss and
        // stays in cacheKeyMap.
        for (Map.Entry<String, Object> entry : multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                StandardProductInfoCacheVO po = ObjectUtil.transform(entry.getValue(), StandardProductInfoCacheVO.class);
                res.put(cacheKeyMap.get(key), po);
                cacheKeyMap.remove(key);
            }
        }
        // 查询 不存在缓存的 商品列表
        List<String> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
            // Misses are resolved in bulk. Product rows and images are loaded first. The ids
            // gathered from those rows then feed one batch lookup for brands, front categories,
            // back categories, sale-unit links and units. Brief codes are the exception and go one
            // product at a time.
            Map<String, ProductInfoPO> productInfoPOMap = getProductInfoMulti(needAddCacheCodes);

            Map<String, List<MerchantProdMediaPO>> imagesMultiMap = getImagesMulti(needAddCacheCodes);
            List<Long> brandIs = new ArrayList<>();
            List<Long> categoryIds = new ArrayList<>();
            List<Long> backCategoryIds = new ArrayList<>();
            List<String> briefCodeList = new ArrayList<>();
            List<Long> productIds = new ArrayList<>();
            // Codes with no product row are missing from productInfoPOMap, so they are also
            // missing from the result. Null ids gathered here are dropped inside each multi
            // getter.
            productInfoPOMap.values().forEach(productInfoPO -> {
                brandIs.add(productInfoPO.getBrandId());
                categoryIds.add(productInfoPO.getCategoryId());
                backCategoryIds.add(productInfoPO.getBackCategoryId());
                briefCodeList.add(productInfoPO.getProdscopenoId());
                productIds.add(productInfoPO.getId());
            });
            // 品牌 列表
            Map<Long , BrandPO> brandMulti = getBrandMulti(brandIs);
            // 分类 列表
            Map<Long , CategoryPO> categoryMulti = getCategoryMulti(categoryIds);
            // Front and back categories are fetched in two calls, but both read and fill the same
            // category hash.
            Map<Long , CategoryPO> categoryMulti1 = getCategoryMulti(backCategoryIds);
            // 售卖单位
            Map<Long, MpCalcUnitPO> platformMpCalcUnitMulti = getPlatformMpCalcUnitMulti(productIds);
            // Collecting into a set means products that share a unit cause only one lookup of that
            // unit.
            Set<Long> unitIds = platformMpCalcUnitMulti.values().stream().map(MpCalcUnitPO::getUnitId).collect(Collectors.toSet());
            Map<Long, CalculationUnitPO> calculationUnitMulti = getCalculationUnitMulti(new ArrayList<>(unitIds));

            if (!productInfoPOMap.isEmpty()) {
                Set<Map.Entry<String, ProductInfoPO>> entries = productInfoPOMap.entrySet();
                for (Map.Entry<String, ProductInfoPO> entry : entries) {
                    ProductInfoPO productInfo = entry.getValue();
                    StandardProductInfoCacheVO standardProductInfo = new StandardProductInfoCacheVO();
                    BeanUtils.copyProperties(productInfo, standardProductInfo);
                    // Related objects are picked from the batch maps, and a missing id leaves the
                    // field null. Images default to an empty list because getImagesMulti leaves
                    // out codes without media. Brief codes use getBriefCode for each product, so
                    // each miss queries the database separately.
                    standardProductInfo.setBrand(brandMulti.get(productInfo.getBrandId()));
                    standardProductInfo.setCategoryInfo(categoryMulti.get(standardProductInfo.getCategoryId()));
                    standardProductInfo.setBackCategoryInfo(categoryMulti1.get(productInfo.getBackCategoryId()));
                    //图片
                    standardProductInfo.setMediaList(imagesMultiMap.getOrDefault(productInfo.getCode(), new ArrayList<>()));
                    //研究院
                    standardProductInfo.setBriefCode(getBriefCode(productInfo.getProdscopenoId()));
                    // The sale-unit link is keyed by product id, not code. The unit stays unset
                    // when the product has no link or the unit id was not found.
                    MpCalcUnitPO platformMpCalcUnit = platformMpCalcUnitMulti.get(productInfo.getId());
                    // 售卖单位
                    if (platformMpCalcUnit != null) {
                        standardProductInfo.setUnit(calculationUnitMulti.get(platformMpCalcUnit.getUnitId()));
                    }
                    res.put(productInfo.getCode(), standardProductInfo);
                    ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_ALL, productInfo.getCode());
                }
            }
        }
        return res;
    }

    /**
     * 更新 信息
     * @param standardProductInfo
     * @return
     */
    @Override
    public Boolean updateAll(StandardProductInfoCacheVO standardProductInfo) {
        // A null VO or a blank code is treated as nothing to store, and the method still returns
        // true.
        if (standardProductInfo == null || StringUtils.isBlank(standardProductInfo.getCode())) {
            return true;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_ALL, standardProductInfo.getCode());
        // Unlike the other puts in this class, this one passes an expiry argument of 30. Its unit
        // is set by RedisCacheProxy.
        redisProxy.put(cacheKey, standardProductInfo, 30);
        return true;
    }

    /**
     * 清除 商品整体缓存
     * @param code 平台商品编码
     * @return
     */
    @Override
    public Boolean clearAll(String code) {
        // 根据code删除数据整体缓存
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_ALL, code);
        // The key is removed only when it exists, and true is returned either way. Only the
        // assembled entry is dropped; the separate info, image and unit entries of the product
        // stay.
        boolean exists = redisProxy.exists(cacheKey);
        if (exists) {
            redisProxy.remove(cacheKey);
        }
        return true;
    }

    /**
     * 获取 商品 信息
     * @param code 商品编码
     * @return 返回一个ProductInfoPO 实体
     */
    @Override
    public ProductInfoPO getProductInfo(String code) {
        if(StringUtils.isBlank(code)){
            return null;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_INFO, code);
        if (redisProxy.exists(cacheKey)) {
            // On a hit, the value goes through fastjson and is parsed into ProductInfoPO, the same
            // way getAll handles its hit.
            String s = JSONObject.toJSONString(redisProxy.get(cacheKey));
            return JSONObject.parseObject(s, ProductInfoPO.class);
        }
        // Only rows with is_deleted = 0 count. The limit 1 suffix takes the first match when a
        // code has several rows.
        ProductInfoPO productInfo = productInfoMapper.get(new QueryParam().eq("code", code).eq("is_deleted", 0).withCustomLast("limit 1"));
        // A code with no row is not cached here, so each later call for that code queries the
        // database again.
        if (productInfo == null) {
            return null;
        }
        // 添加到缓存中
        redisProxy.put(cacheKey, productInfo);
        return productInfo;
    }

    /**
     * 批量 获取商品 信息
     * @param codes 商品编码
     * @return 返回一个ProductInfoPO 实体列表
     */
    @Override
    public Map<String, ProductInfoPO> getProductInfoMulti(List<String> codes) {
        Map<String, ProductInfoPO> res = new HashMap<>(16);
        // 过滤 null 、去重
        codes = codes.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Nulls and duplicates are dropped into a new list first; an empty list returns an empty
        // map.
        if (CollectionUtils.isEmpty(codes)) {
            return res;
        }
        Map<String, String> cacheKeyMap = new HashMap<>(16);
        for (String code : codes) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_INFO, code), code);
        }
        // RedisUtil.mget reads every key in one call and converts the hits to ProductInfoPO.
        List<ProductInfoPO> productInfoPOS = RedisUtil.mget(new ArrayList<>(cacheKeyMap.keySet()), ProductInfoPO.class);

        // Each hit is indexed again by the cache key rebuilt from the row's own code. The loop
        // below uses that key to map the hit back to the requested code and to remove it from
        // cacheKeyMap. If two hits share a code, the first is kept.
        Map<String, ProductInfoPO> productInfoPOMap = productInfoPOS
                .stream().collect(Collectors.toMap(item -> ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_INFO, item.getCode())
                        , Function.identity(), (i1, i2) -> i1));
        for (Map.Entry<String, ProductInfoPO> entry : productInfoPOMap.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                res.put(cacheKeyMap.get(key), entry.getValue());
                cacheKeyMap.remove(key);
            }
        }
        List<String> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
            // Grouping by code returns one non-deleted row per code. Each row is cached under its
            // own code key and added to the result. Codes with no row appear in neither the cache
            // nor the result.
            List<ProductInfoPO> list = productInfoMapper.list(new QueryParam().in("code", needAddCacheCodes).eq("is_deleted", 0).groupBy("code"));
            if (CollectionUtils.isNotEmpty(list)) {
                for (ProductInfoPO po  : list) {
                    redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_INFO, po.getCode()), po);
                    res.put(po.getCode(), po);
                }
            }
        }
        return res;
    }

    @Override
    public Boolean updateProductInfo(ProductInfoPO productInfo) {
        // A null row is ignored. The entry is keyed by the row's code, so it replaces what
        // getProductInfo cached for that code. The assembled getAll entry is not touched.
        if (productInfo != null) {
            String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_INFO, productInfo.getCode());
            redisProxy.put(cacheKey, productInfo);
        }
        return true;
    }

    @Override
    public Boolean clearProductInfo(String code) {
        // Deletes only the info entry. Assembled entries under PLATFORM_PRODUCT_ALL keep any copy
        // of this row until they are cleared separately.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_INFO, code);
        redisProxy.remove(cacheKey);
        return true;
    }

    /**
     * 单个 获取商品图片信息
     * @param code 商品编码
     * @return 返回 多个图片 实体
     */
    @Override
    public List<MerchantProdMediaPO> getImages(String code) {
        if(StringUtils.isBlank(code)){
            return null;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_IMAGES, code);
        // Product info is loaded before the image cache is checked, so this call also fills the
        // info cache for the code.
        ProductInfoPO productInfo = getProductInfo(code);
        // A cached list is returned even when the product lookup above found no row.
        if (redisProxy.exists(cacheKey)) {
            return ObjectUtil.transformArray(redisProxy.get(cacheKey), MerchantProdMediaPO.class);
        }
        if (productInfo == null) {
            return null;
        }
        // Media rows link to products by product id (merchantProdId), not by code. The list from
        // the query is written as returned, whether empty or not.
        List<MerchantProdMediaPO> mediaList = merchantProdMediaMapper.list(new Q().eq("merchantProdId", productInfo.getId()));
        redisProxy.put(cacheKey, mediaList);
        return mediaList;
    }

    /**
     * 批量获取 多个 商品编码的 下面的 图片信息
     * @param codes
     * @return
     */
    @Override
    public Map<String, List<MerchantProdMediaPO>> getImagesMulti(List<String> codes) {
        Map<String, List<MerchantProdMediaPO>> res = new HashMap<>(16);
        // 过滤 null 、去重
        codes = codes.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Nulls and duplicates are dropped into a new list; an empty list returns an empty map.
        if (CollectionUtils.isEmpty(codes)) {
            return res;
        }

        Map<String, String> cacheKeyMap = new HashMap<>(16);
        for (String code : codes) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_IMAGES, code), code);
        }
        String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
        // 获取数据
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);

        // Non-null hits go into the result and are removed from cacheKeyMap, which then holds only
        // the codes to query.
        for (Map.Entry<String, Object> entry : multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                List<MerchantProdMediaPO> mediaPOList = ObjectUtil.transformArray(entry.getValue(), MerchantProdMediaPO.class);
                res.put(cacheKeyMap.get(key), mediaPOList);
                cacheKeyMap.remove(key);
            }
        }
        // 查询数据库 获取 相应 数据
        List<String> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
            // 查询多个商品编码所对应的 商品id 和信息
            Map<Long, ProductInfoPO> productMap = getProductInfoMulti(needAddCacheCodes).values().stream()
                    .collect(Collectors.toMap(ProductInfoPO::getId, Function.identity(), (i1, i2) -> i1));
            // Media rows are matched by product id, so the codes are first resolved to rows
            // through getProductInfoMulti, and a duplicate id keeps its first row. All media for
            // those ids is then fetched in one query.
            List<MerchantProdMediaPO> mediaList = merchantProdMediaMapper.list(new Q().in("merchantProdId", productMap.keySet()));
            if (CollectionUtils.isNotEmpty(mediaList)) {
                // Rows are grouped by product id. A product with no media has no group, so its
                // code is neither cached nor put into the result.
                Map<Long, List<MerchantProdMediaPO>> mediaMap = mediaList.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
                for (Long productId : mediaMap.keySet()) {
                    ProductInfoPO po = productMap.get(productId);
                    // Each id in mediaMap came from a query on productMap's keys, so productMap
                    // has a row for it and the code can be read from that row.
                    String key = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_IMAGES, po.getCode());
                    redisProxy.put(key, mediaMap.get(productId));
                    res.put(po.getCode(), mediaMap.get(productId));
                }
            }
        }
        return res;
    }

    @Override
    public Boolean updateImages(String code, List<MerchantProdMediaPO> images) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_IMAGES, code);
        // A null list leaves the entry as it was. An empty list is written like any other.
        if (images != null) {
            redisProxy.put(cacheKey, images);
        }
        return true;
    }

    @Override
    public Boolean clearImages(String code) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_IMAGES, code);
        redisProxy.remove(cacheKey);
        return true;
    }

    /**
     * 加载 所有的 后台类目
     * @return
     */
    @Override
    public Boolean loadAllBackCategory() {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CATEGORY, "all");
        // Loads categories for the fixed id and the company id constant, then indexes them by id;
        // duplicate ids keep the first row.
        List<CategoryPO> categoryPOList = categoryMapper.listAllCategory(2201180000016574L, CommonConstant.COMPANY_ID);
        Map<Object, Object> collect = categoryPOList.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (i1, i2) -> i1));
        // The whole hash is deleted before the refill, so categories missing from this load do not
        // stay in it. Between the remove and the hMSet, lookups find nothing and fall back to the
        // database.
        redisProxy.remove(cacheKey);
        redisProxy.hMSet(cacheKey, collect);
        return true;
    }

    @Override
    public CategoryPO getCategory(Long categoryId) {
        if(categoryId == null){
            return null;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CATEGORY, "all");
        // The category id is the field in the shared category hash, and a hit is converted with
        // ObjectUtil.transform.
        if (redisProxy.hExists(cacheKey, categoryId)) {
            return ObjectUtil.transform(redisProxy.hGet(cacheKey, categoryId), CategoryPO.class);
        }
        // A miss is looked up by id within the company id constant. A category that is found is
        // added as one field; a missing one is not cached, so later calls query again.
        CategoryPO category = categoryMapper.getCategoryById(categoryId, CommonConstant.COMPANY_ID);
        if (category == null) {
            return null;
        }
        // 添加到缓存中
        redisProxy.hSet(cacheKey, categoryId, category);
        return category;
    }

    /**
     * 获取 多个分类的内容
     * @param categoryIds 分类id列表
     * @return
     */
    @Override
    public Map<Long, CategoryPO> getCategoryMulti(List<Long> categoryIds) {
        Map<Long, CategoryPO> res = new HashMap<>(16);
        // 过滤 null 、去重
        categoryIds = categoryIds.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Nulls and duplicates are dropped into a new list; an empty list returns an empty map.
        if (CollectionUtils.isEmpty(categoryIds)) {
            return res;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CATEGORY, "all");
        // 向 hash 获取 多个 分类
        List<CategoryPO> categoryPOList = ObjectUtil.transformArray(redisProxy.hMGet(cacheKey, categoryIds.toArray()), CategoryPO.class);
        // hMGet returns one slot per requested id, and a field that is not cached comes back as
        // null. The nulls are filtered out and the hits are indexed by their own id. For ids [3,
        // 7] with only 3 cached, multi holds {3} and only 7 goes to the database.
        Map<Long, CategoryPO> multi = categoryPOList.stream().filter(Objects::nonNull)
                .collect(Collectors.toMap(BasePO::getId, Function.identity(), (i1, i2) -> i1));
        // 根据 缓存里 有信息的 从获取列表中去除
        for (Map.Entry<Long, CategoryPO> entry : multi.entrySet()) {
            if (entry.getValue() != null) {
                Long key = entry.getKey();
                res.put(key, entry.getValue());
                // categoryIds holds Long values, so remove(Object) drops the id by value, not by
                // position.
                categoryIds.remove(key);
            }
        }
        // 根据没有在缓存保存的 分类id 进行查询
        List<Long> needAddCacheCategoryIds = new ArrayList<>(categoryIds);
        if (CollectionUtils.isNotEmpty(needAddCacheCategoryIds)) {
            // The remaining ids are fetched in one query within the company id constant.
            List<CategoryPO> categoryList = categoryMapper.getCategoryByIds(needAddCacheCategoryIds, CommonConstant.COMPANY_ID);
            if (CollectionUtils.isNotEmpty(categoryList)) {
                Map<Object, Object> map = categoryList.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (i1, i2) -> i1));
                // Rows that are found are written back with one hMSet and merged into the result.
                // Ids with no row are left out of both.
                redisProxy.hMSet(cacheKey, map);
                map = null;
                Map<Long, CategoryPO> collect = categoryList.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (i1, i2) -> i1));
                res.putAll(collect);
            }
        }
        return res;
    }

    @Override
    public Boolean updateCategory(CategoryPO category) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CATEGORY, "all");
        // A null category is skipped. The field is the category's own id, so an existing entry is
        // replaced.
        if (category != null) {
            redisProxy.hSet(cacheKey, category.getId(), category);
        }
        return true;
    }

    @Override
    public Boolean clearCategory(Long categoryId) {
        // A null id returns true without touching Redis. Otherwise only that one field of the
        // shared hash is deleted.
        if(categoryId == null){
            return true;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CATEGORY, "all");
        redisProxy.hDel(cacheKey, categoryId);
        return true;
    }

    /**
     * 加载全部品牌
     * @return
     */
    @Override
    public Boolean loadAllBrand() {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRAND, "all");
        // Every brand row is indexed by id, and duplicate ids keep the first row.
        List<BrandPO> list = brandMapper.list(new Q());
        Map<Object, Object> data = list.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (i1, i2) -> i1));
        // The hash is not cleared first. Fields are added or overwritten, and brands that this
        // load no longer returns keep their old fields.
        redisProxy.hMSet(cacheKey, data);
        return true;
    }

    /**
     * 获取品牌 信息
     * @param brandId
     * @return
     */
    @Override
    public BrandPO getBrand(Long brandId) {
        if(brandId == null){
            return null;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRAND, "all");
        if (redisProxy.hExists(cacheKey, brandId)) {
            return ObjectUtil.transform(redisProxy.hGet(cacheKey, brandId), BrandPO.class);
        }
        // Only the listed columns are selected, so a brand cached by this path carries just those
        // fields. loadAllBrand instead caches rows from a query without that column list.
        BrandPO brand = brandMapper.get(new Q(new String[]{"id", "name", "logUrl", "nameLan2", "introduce", "sourceCountry", "thirdCode"}).eq("id", brandId));
        if (brand == null) {
            return null;
        }
        // 添加到缓存中
        redisProxy.hSet(cacheKey, brandId, brand);
        return brand;
    }

    @Override
    public Map<Long, BrandPO> getBrandMulti(List<Long> brandIds) {
        Map<Long, BrandPO> res = new HashMap<>(16);
        // 过滤 null 、去重
        brandIds = brandIds.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Nulls and duplicates are dropped into a new list; an empty list returns an empty map.
        if (CollectionUtils.isEmpty(brandIds)) {
            return res;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRAND, "all");
        // 向 hash 获取 多个 品牌
        List<BrandPO> list = ObjectUtil.transformArray(redisProxy.hMGet(cacheKey, brandIds.toArray()), BrandPO.class);
        // Works like getCategoryMulti on the brand hash: null slots from hMGet are filtered out,
        // and the hits are indexed by id.
        Map<Long, BrandPO> multi = list.stream().filter(Objects::nonNull)
                .collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (i1, i2) -> i1));
        // 根据 缓存里 有信息的 从获取列表中去除
        for (Map.Entry<Long, BrandPO> entry : multi.entrySet()) {
            if (entry.getValue() != null) {
                Long key = entry.getKey();
                res.put(key, entry.getValue());
                // brandIds holds Long values, so remove(Object) drops the id by value; what is
                // left are the ids to query.
                brandIds.remove(key);
            }
        }
        // 根据 在缓存里没有的 品牌进行查询
        List<Long> needAddCacheCategoryIds = new ArrayList<>(brandIds);
        if (CollectionUtils.isNotEmpty(needAddCacheCategoryIds)) {
            // Uses the same column list as getBrand, so brands cached in bulk here carry the same
            // fields.
            List<BrandPO> data = brandMapper.list(new Q(new String[]{"id", "name", "logUrl", "nameLan2", "introduce", "sourceCountry", "thirdCode"}).in("id", needAddCacheCategoryIds));
            if (CollectionUtils.isNotEmpty(data)) {
                Map<Object, Object> map = data.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (i1, i2) -> i1));
                redisProxy.hMSet(cacheKey, map);
                map = null;
                Map<Long, BrandPO> collect = data.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (i1, i2) -> i1));
                res.putAll(collect);
            }
        }
        return res;
    }

    @Override
    public Boolean updateBrand(BrandPO brand) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRAND, "all");
        if (brand != null) {
            // A null brand is skipped. The field is the brand's own id, so an existing entry is
            // replaced.
            redisProxy.hSet(cacheKey, brand.getId(), brand);
        }
        return true;
    }

    @Override
    public Boolean clearBrand(Long brandId) {
        // A null id returns true without a Redis call. Otherwise only that one field of the brand
        // hash is deleted.
        if(brandId == null){
            return true;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRAND, "all");
        redisProxy.hDel(cacheKey, brandId);
        return true;
    }

    /**
     * 获取 计量单位
     * @param unitId
     * @return
     */
    @Override
    public CalculationUnitPO getCalculationUnit(Long unitId) {
        if(unitId == null){
            return null;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CALC_UNITS, "all");
        // Calculation units share one hash keyed by unit id.
        if (redisProxy.hExists(cacheKey, unitId)) {
            return ObjectUtil.transform(redisProxy.hGet(cacheKey, unitId), CalculationUnitPO.class);
        }
        // A miss is looked up by id. A unit that is found is added as one field; a missing one is
        // not cached.
        CalculationUnitPO unit = calculationUnitMapper.get(new Q().eq("id", unitId));
        if (unit == null) {
            return null;
        }
        // 添加到缓存中
        redisProxy.hSet(cacheKey, unitId, unit);
        return unit;
    }

    @Override
    public Map<Long, CalculationUnitPO> getCalculationUnitMulti(List<Long> unitIds) {
        Map<Long, CalculationUnitPO> res = new HashMap<>(16);
        // 过滤 null 、去重
        unitIds = unitIds.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Nulls and duplicates are dropped into a new list; an empty list returns an empty map.
        if (CollectionUtils.isEmpty(unitIds)) {
            return res;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CALC_UNITS, "all");
        // 向 hash 获取 多个 计量单位
        List<CalculationUnitPO> list = ObjectUtil.transformArray(redisProxy.hMGet(cacheKey, unitIds.toArray()), CalculationUnitPO.class);
        // Null slots from hMGet mark uncached ids. The hits are indexed by id and then removed by
        // value from unitIds.
        Map<Long, CalculationUnitPO> multi = list.stream().filter(Objects::nonNull)
                .collect(Collectors.toMap(BasePO::getId, Function.identity(), (i1, i2) -> i1));
        // 根据 缓存里 有信息的 从获取列表中去除
        for (Map.Entry<Long, CalculationUnitPO> entry : multi.entrySet()) {
            if (entry.getValue() != null) {
                Long key = entry.getKey();
                res.put(key, entry.getValue());
                unitIds.remove(key);
            }
        }
        // 根据 在缓存里没有的 计量单位进行查询
        List<Long> needAddCacheCategoryIds = new ArrayList<>(unitIds);
        if (CollectionUtils.isNotEmpty(needAddCacheCategoryIds)) {
            // The remaining ids are fetched in one query, written back with one hMSet and merged
            // into the result.
            List<CalculationUnitPO> data = calculationUnitMapper.list(new Q().in("id", needAddCacheCategoryIds));
            if (CollectionUtils.isNotEmpty(data)) {
                Map<Object, Object> map = data.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (i1, i2) -> i1));
                redisProxy.hMSet(cacheKey, map);
                map = null;
                Map<Long, CalculationUnitPO> collect = data.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (i1, i2) -> i1));
                res.putAll(collect);
            }
        }
        return res;
    }

    @Override
    public Boolean updateCalculationUnit(CalculationUnitPO calculationUnit) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CALC_UNITS, "all");
        if (calculationUnit != null) {
            // A null unit is skipped; the field is the unit's own id.
            redisProxy.hSet(cacheKey, calculationUnit.getId(), calculationUnit);
        }
        return true;
    }

    @Override
    public Boolean clearCalculationUnit(Long unitId) {
        if(unitId == null){
            return null;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CALC_UNITS, "all");
        redisProxy.hDel(cacheKey, unitId);
        return true;
    }

    /**
     * 获取 sku字典
     * @param dictId  sku字典id
     * @return
     */
    @Override
    public SkuDictPO getSkuDict(Long dictId) {
        if(dictId == null){
            return null;
        }
        // SKU dictionaries live in two hashes. "Idall" is keyed by id and "all" is keyed by name.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT, "Idall");
        if (redisProxy.hExists(cacheKey, dictId)) {
            return ObjectUtil.transform(redisProxy.hGet(cacheKey, dictId), SkuDictPO.class);
        }
        SkuDictPO skuDictPO = skuDictMapper.get(new Q().eq("id", dictId));
        if (skuDictPO == null) {
            return null;
        }
        // A row from the database is written to both hashes, so a later lookup by name hits too.
        redisProxy.hSet(cacheKey, skuDictPO.getId(), skuDictPO);
        cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT, "all");
        redisProxy.hSet(cacheKey, skuDictPO.getName(), skuDictPO);
        return skuDictPO;
    }

    /**
     * 清除 sku字典 缓存
     * @return
     */
    @Override
    public Boolean clearSkuDict() {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT, "Idall");
        String cacheKey1 = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT, "all");
        // Both dictionary hashes are removed whole. The detail hashes of each dictionary are left
        // in place.
        redisProxy.remove(cacheKey);
        redisProxy.remove(cacheKey1);
        return true;
    }

    /**
     * 更新 sku字典 缓存
     * @param dict
     * @return
     */

    @Override
    public Boolean updateSkuDict(SkuDictPO dict) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT, "Idall");
        String cacheKey1 = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT, "all");
        // The keys are built before the null check. A null dictionary returns true without any
        // write.
        if (dict == null) {
            return true;
        }
        // The dictionary is written under its name and under its id, keeping the two hashes in
        // step.
        redisProxy.hSet(cacheKey1, dict.getName(), dict);
        redisProxy.hSet(cacheKey, dict.getId(), dict);
        return true;
    }

    /**
     * 根据 sku字典 名称来获取 相应字典
     * @param name 字典名称
     * @return
     */
    @Override
    public SkuDictPO getSkuDict(String name) {
        if(name == null){
            return null;
        }
        // Mirror of the lookup by id: the name hash is read first.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT, "all");
        if (redisProxy.hExists(cacheKey, name)) {
            return ObjectUtil.transform(redisProxy.hGet(cacheKey, name), SkuDictPO.class);
        }
        SkuDictPO skuDictPO = skuDictMapper.get(new Q().eq("name", name));
        if (skuDictPO == null) {
            return null;
        }
        // A row from the database is written to both hashes, so a later lookup by id also hits.
        redisProxy.hSet(cacheKey, skuDictPO.getName(), skuDictPO);
        cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT, "Idall");
        redisProxy.hSet(cacheKey, skuDictPO.getId(), skuDictPO);
        return skuDictPO;
    }

    /**
     * 加载所有 字典
     * @return
     */
    @Override
    public Boolean loadAllSkuDetail() {
        // 1. 查出所有的 sku字典
        List<SkuDictPO> list = skuDictMapper.list(new Q());
        // Loads every dictionary and then its details, one query per dictionary.
        for (SkuDictPO dict : list) {
            // Each dictionary has its own detail hash, keyed by the dictionary's name, with each
            // detail's value as the field.
            String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT_DETAIL, dict.getName());
            // 2. 查出所有的 所有 字典下的 值
            List<SkuDictDetailPO> list1 = skuDictDetailMapper.listByDictId(Integer.parseInt(dict.getId().toString()));
            // If two details share a value, the first is kept. The hMSet overwrites fields and
            // does not clear the hash first.
            Map<Object, Object> data = list1.stream().collect(Collectors.toMap(SkuDictDetailPO::getValue, Function.identity(), (i1, i2) -> i1));
            redisProxy.hMSet(cacheKey, data);
        }
        return true;
    }

    /**
     * 获取字典专门用于 获取 字典值 的
     * @param skuCode 字典code
     * @param skuDetailValue 字典值
     * @return
     */

    @Override
    public SkuDictDetailPO getSkuDictDetail(String skuCode, String skuDetailValue) {
        if (skuDetailValue == null) {
            return null;
        }
        // skuCode is used as the dictionary name. It builds the same key that loadAllSkuDetail
        // builds from dict.getName(), and getSkuDict(String) below resolves it by name.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT_DETAIL, skuCode);
        if (redisProxy.hExists(cacheKey, skuDetailValue)) {
            return ObjectUtil.transform(redisProxy.hGet(cacheKey, skuDetailValue), SkuDictDetailPO.class);
        }
        // On a miss, the dictionary is resolved by name to get its id. An unknown name returns
        // null.
        SkuDictPO skuDict = getSkuDict(skuCode);
        if (skuDict == null) {
            return null;
        }
        // The detail is matched by dictionary id and value. A detail that is found is cached under
        // its value; a missing one is not cached.
        SkuDictDetailPO skuDictDetail = skuDictDetailMapper.get(new Q().eq("dictId", skuDict.getId()).eq("value", skuDetailValue));
        if (skuDictDetail == null) {
            return null;
        }
        redisProxy.hSet(cacheKey, skuDetailValue, skuDictDetail);
        return skuDictDetail;
    }

    @Override
    public Map<String, SkuDictDetailPO> getSkuDictDetailMulti(String skuCode, List<String> skuDetailValues) {
        Map<String, SkuDictDetailPO> res = new HashMap<>(16);
        // Nulls and duplicate values are dropped into a new list; the second distinct() has no
        // further effect.
        skuDetailValues = skuDetailValues.stream().filter(Objects::nonNull).distinct().distinct().collect(Collectors.toList());
        // An empty value list or a blank skuCode returns an empty map before Redis is touched.
        if (CollectionUtils.isEmpty(skuDetailValues) || StringUtils.isBlank(skuCode)) {
            return res;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT_DETAIL, skuCode);
        // 向 hash 获取 多个 字典值
        List<SkuDictDetailPO> list = ObjectUtil.transformArray(redisProxy.hMGet(cacheKey, skuDetailValues.toArray()), SkuDictDetailPO.class);
        // Null slots from hMGet are filtered out, and each hit is indexed by its own value field.
        // For values ["red", "blue"] with only "red" cached, "blue" is what remains to query.
        Map<String, SkuDictDetailPO> multi = list.stream().filter(Objects::nonNull)
                .collect(Collectors.toMap(SkuDictDetailPO::getValue, Function.identity(), (i1, i2) -> i1));

        for (Map.Entry<String, SkuDictDetailPO> entry : multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                res.put(key, entry.getValue());
                skuDetailValues.remove(key);
            }
        }

        List<String> needAddCache = new ArrayList<>(skuDetailValues);
        // The dictionary is resolved even when every value was cached. If the name is unknown,
        // only the cached hits are returned.
        SkuDictPO skuDict = getSkuDict(skuCode);
        if(skuDict == null){
            return res;
        }

        if (CollectionUtils.isNotEmpty(needAddCache)) {
            // The remaining values are fetched in one query within this dictionary. The rows are
            // written back with one hMSet and merged into the result.
            List<SkuDictDetailPO> data = skuDictDetailMapper.list(
                    new Q().eq("dictId", skuDict.getId()).in("value", needAddCache));
            if (CollectionUtils.isNotEmpty(data)) {
                Map<Object, Object> map = data.stream().collect(Collectors.toMap(SkuDictDetailPO::getValue, Function.identity(), (i1, i2) -> i1));
                redisProxy.hMSet(cacheKey, map);
                map = null;
                Map<String, SkuDictDetailPO> collect = data.stream().collect(Collectors.toMap(SkuDictDetailPO::getValue, Function.identity(), (i1, i2) -> i1));
                res.putAll(collect);
            }
        }

        return res;
    }

    @Override
    public Boolean updateSkuDict(String skuCode, SkuDictDetailPO skuDictDetail) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT_DETAIL, skuCode);
        // The detail is written under its value in the dictionary's detail hash; a null detail is
        // skipped.
        if (skuDictDetail != null) {
            redisProxy.hSet(cacheKey, skuDictDetail.getValue(), skuDictDetail);
        }
        return true;
    }

    @Override
    public Boolean clearSkuDict(String skuCode, String skuDetailValue) {
        // A null value skips the Redis call. Otherwise only that value's field is deleted from the
        // dictionary's detail hash.
        if(skuDetailValue == null){
            return null;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT_DETAIL, skuCode);
        redisProxy.hDel(cacheKey, skuDetailValue);
        return true;
    }

    /**
     * 加载 研究院
     * @return
     */
    @Override
    public Boolean loadAllBriefCode() {
        // Brief codes share one hash keyed by code.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRIEF_CODE, "all");
        List<ProductBriefCodePO> list = productBriefCodeMapper.list(new Q());
        // Indexed by code. getAll and getAllMulti pass a product's prodscopenoId as this code.
        // Duplicate codes keep the first row, and the hash is not cleared first.
        Map<Object, Object> data = list.stream().collect(Collectors.toMap(ProductBriefCodePO::getCode, Function.identity(), (i1, i2) -> i1));
        redisProxy.hMSet(cacheKey, data);
        return true;
    }

    @Override
    public ProductBriefCodePO getBriefCode(String productBriefCode) {
        // A null code returns null without touching Redis.
        if(productBriefCode == null){
            return null;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRIEF_CODE, "all");
        if (redisProxy.hExists(cacheKey, productBriefCode)) {
            return ObjectUtil.transform(redisProxy.hGet(cacheKey, productBriefCode), ProductBriefCodePO.class);
        }
        // A miss is looked up by code. A row that is found is added as one field; a missing one is
        // not cached.
        ProductBriefCodePO code = productBriefCodeMapper.get(new Q().eq("code", productBriefCode));
        if(code == null){
            return null;
        }
        redisProxy.hSet(cacheKey, productBriefCode, code);
        return code;
    }

    @Override
    public Map<String, ProductBriefCodePO> getBriefCodeMulti(List<String> productBriefCodes) {
        Map<String, ProductBriefCodePO> res = new HashMap<>(16);
        // 过滤 null 、去重
        productBriefCodes = productBriefCodes.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Nulls and duplicates are dropped into a new list; an empty list returns an empty map.
        if (CollectionUtils.isEmpty(productBriefCodes)) {
            return res;
        }
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRIEF_CODE, "all");
        // 向 hash 获取 多个 研究院信息
        List<ProductBriefCodePO> list = ObjectUtil.transformArray(redisProxy.hMGet(cacheKey, productBriefCodes.toArray()), ProductBriefCodePO.class);
        // Null slots from hMGet are filtered out. The hits are indexed by code and then removed by
        // value from the list that is still to be queried.
        Map<String, ProductBriefCodePO> multi = list.stream().filter(Objects::nonNull)
                .collect(Collectors.toMap(ProductBriefCodePO::getCode, Function.identity(), (i1, i2) -> i1));
        // 根据 缓存里 有信息的 从获取列表中去除
        for (Map.Entry<String, ProductBriefCodePO> entry : multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                res.put(key, entry.getValue());
                productBriefCodes.remove(key);
            }
        }
        // 根据 从缓存里没有查到信息 的 研究院信息 从数据库中获取
        List<String> needAddCache = new ArrayList<>(productBriefCodes);
        if (CollectionUtils.isNotEmpty(needAddCache)) {
            // The remaining codes are fetched in one query, written back with one hMSet and merged
            // into the result.
            List<ProductBriefCodePO> data = productBriefCodeMapper.list(new Q().in("code", needAddCache));
            if (CollectionUtils.isNotEmpty(data)) {
                Map<Object, Object> map = data.stream().collect(Collectors.toMap(ProductBriefCodePO::getCode, Function.identity(), (i1, i2) -> i1));
                redisProxy.hMSet(cacheKey, map);
                map = null;
                Map<String, ProductBriefCodePO> collect = data.stream().collect(Collectors.toMap(ProductBriefCodePO::getCode, Function.identity(), (i1, i2) -> i1));
                res.putAll(collect);
            }
        }
        return res;
    }

    @Override
    public Boolean updateBriefCode(ProductBriefCodePO productBriefCodePO) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRIEF_CODE, "all");
        // The field is the entry's own code, so an existing brief code is replaced.
        redisProxy.hSet(cacheKey, productBriefCodePO.getCode(), productBriefCodePO);
        return true;
    }

    @Override
    public Boolean clearBriefCode(String productBriefCode) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRIEF_CODE, "all");
        redisProxy.hDel(cacheKey, productBriefCode);
        return true;
    }

    /**
     * 获取 标准品商品的 售卖 单位
     * @param id
     * @return
     */
    @Override
    public MpCalcUnitPO getPlatformMpCalcUnitPO(Long id) {
        // A null product id returns null without touching Redis.
        if(id == null){
            return null;
        }
        // Unlike the hash-backed lookups, each product's sale-unit link has its own plain key
        // built from the product id.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CALC, id);
        if (redisProxy.exists(cacheKey)) {
            return ObjectUtil.transform(redisProxy.get(cacheKey), MpCalcUnitPO.class);
        }
        // Only the listed columns are selected, and the row is matched by product id (mpId). A
        // product without a link gets no cache entry.
        MpCalcUnitPO calcUnit = mpCalcUnitMapper.get(
                new Q(new String[]{"id", "mpId", "unitId", "unitCode", "isStandard", "conversionRate"}).eq("mpId", id));
        if (calcUnit == null) {
            return null;
        }
        // 添加到缓存中
        redisProxy.put(cacheKey, calcUnit);
        return calcUnit;
    }

    @Override
    public Map<Long, MpCalcUnitPO> getPlatformMpCalcUnitMulti(List<Long> ids) {
        Map<Long, MpCalcUnitPO> res = new HashMap<>(16);
        // 过滤 null 、去重
        ids = ids.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Nulls and duplicates are dropped into a new list; an empty list returns an empty map.
        if (CollectionUtils.isEmpty(ids)) {
            return res;
        }
        // Maps each key back to its product id. Ids found in Redis are removed, so the ones left
        // are queried from the database.
        Map<String, Long> cacheKeyMap = new HashMap<>(16);
        for (Long id : ids) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CALC, id), id);
        }
        String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
        // 获取数据
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
        for (Map.Entry<String, Object> entry : multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                res.put(cacheKeyMap.get(key), ObjectUtil.transform(entry.getValue(), MpCalcUnitPO.class));
                cacheKeyMap.remove(key);
            }
        }
        // 查询数据库 获取 相应 数据
        List<Long> needAddCache = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCache)) {
            // The remaining ids are fetched in one query by mpId, with the same column list as the
            // single lookup.
            List<MpCalcUnitPO> data = mpCalcUnitMapper.list(
                    new Q(new String[]{"id", "mpId", "unitId", "unitCode", "isStandard", "conversionRate"}).in("mpId", needAddCache));
            if (CollectionUtils.isNotEmpty(data)) {
                for (MpCalcUnitPO po : data) {
                    // Each row is cached and returned under its mpId. If several rows share an
                    // mpId, the later one overwrites both the cache entry and the result.
                    redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CALC, po.getMpId()), po);
                    res.put(po.getMpId(), po);
                }

            }
        }
        return res;
    }

    @Override
    public Boolean updateMpCalcUnitPO(MpCalcUnitPO mpCalcUnitPO) {
        // Keyed by the link's mpId, the same product id that getPlatformMpCalcUnitPO uses, so this
        // replaces what that method cached.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CALC, mpCalcUnitPO.getMpId());
        redisProxy.put(cacheKey, mpCalcUnitPO);
        return true;
    }

    @Override
    public Boolean clearMpCalcUnitPO(Long id) {
        // Deletes the sale-unit link for one product id. The unit's own entry in the unit hash
        // stays.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CALC, id);
        redisProxy.remove(cacheKey);
        return true;
    }
}
