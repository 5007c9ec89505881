/*
 * Serves store-facing product data from a Redis read-through cache: product rows, three
 * tax-related prices, channel stock, a can-sale flag and front-end category lists. Single getters
 * check whether the key exists and return the cached value on a hit. On a miss they load from a
 * mapper and write the result back. Batch getters read all keys in one round trip and query the
 * database once for the misses, writing each loaded value back. Each clean method deletes one key
 * kind, so a getter and its clean method must build keys from the same ProductCacheEnum kind.
 * Stock lookups first resolve products and merchant products through the caches, then choose a
 * stock query by warehouse type.
 */
package com.calvatro.product.business.newCache.impl;

import com.google.common.collect.Lists;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.MerchantProdSecurityMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.newCache.MerchantProductCache;
import com.calvatro.product.business.newCache.StoreProductCache;
import com.calvatro.product.business.newCache.common.ObjectUtil;
import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.RedisUtil;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * @Description 前端商品信息
 */
@Service
public class StoreProductCacheImpl implements StoreProductCache {

    /**
     * Shared cache store for every key kind in this class; getters write through it on a miss and
     * clean methods delete through it.
     */
    private final RedisCacheProxy redisProxy;
    private final ProductMapper productMapper;
    /**
     * Used only by getStockMap, to read the warehouse type of each merchant product.
     */
    private final MerchantProductCache merchantProductCache;
    private final MerchantProductPriceMapper merchantProductPriceMapper;
    private final ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    private final MerchantProdSecurityMapper merchantProdSecurityMapper;
    private final MpPurchaseControlMapper mpPurchaseControlMapper;
    private final CategoryTreeNodeMerchantProductMapper categoryProductMapper;

    /**
     * Spring supplies all eight dependencies through this constructor.
     */
    public StoreProductCacheImpl(RedisCacheProxy redisProxy,
                                 ProductMapper productMapper,
                                 MerchantProductCache merchantProductCache,
                                 MerchantProductPriceMapper merchantProductPriceMapper,
                                 ImVirtualChannelStockMapper imVirtualChannelStockMapper,
                                 MerchantProdSecurityMapper merchantProdSecurityMapper,
                                 MpPurchaseControlMapper mpPurchaseControlMapper,
                                 CategoryTreeNodeMerchantProductMapper categoryProductMapper) {
        this.redisProxy = redisProxy;
        this.productMapper = productMapper;
        this.merchantProductCache = merchantProductCache;
        this.merchantProductPriceMapper = merchantProductPriceMapper;
        this.imVirtualChannelStockMapper = imVirtualChannelStockMapper;
        this.merchantProdSecurityMapper = merchantProdSecurityMapper;
        this.mpPurchaseControlMapper = mpPurchaseControlMapper;
        this.categoryProductMapper = categoryProductMapper;
    }

    @Override
    public ProductPO getStoreProductCache(Long storeProductId){
        // The same STORE_PRODUCT_INFO key is built by getStoreProductMultiCache and
        // cleanStoreProductCache, so the three methods share one entry per id.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_INFO, storeProductId);
        if (redisProxy.exists(cacheKey)) {
            // ObjectUtil.transform converts the raw cached value into a ProductPO before returning
            // it.
            return ObjectUtil.transform(redisProxy.get(cacheKey), ProductPO.class);
        }
        // This lookup filters on id only, with no companyId or isDeleted condition, unlike the
        // batch query in getStoreProductMultiCache.
        ProductPO product = productMapper.get(new Q().eq("id", storeProductId));
        if (product == null) {
            // When no row is found, nothing is cached, so every later call for this id queries the
            // database again.
            return null;
        }
        // Stored with the two-argument put, while the batch path passes 30 as a third argument.
        redisProxy.put(cacheKey, product);
        return product;
    }

    @Override
    public Map<Long, ProductPO> getStoreProductMultiCache(List<Long> storeProductIds) {
        // The result is keyed by store product id; ids found in neither the cache nor the database
        // are simply absent.
        Map<Long,ProductPO> res = new HashMap<>(16);
        if (CollectionUtils.isEmpty(storeProductIds)) {
            return res;
        }

        // Maps each cache key back to its id and doubles as the miss list: hits are removed below
        // and whatever remains is loaded from the database. Duplicate input ids collapse to one
        // key.
        Map<String,Long> cacheKeyMap = new HashMap<>(16);
        for (Long id : storeProductIds) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_INFO, id),id);
        }
        // Reads every key in one call through RedisUtil.mget, which returns typed ProductPO values
        // instead of the raw key/value map used by the other batch methods.
        List<ProductPO> productList = RedisUtil.mget(new ArrayList<>(cacheKeyMap.keySet()), ProductPO.class);
        // The key is rebuilt from each returned product's id so the hit can be matched to
        // cacheKeyMap; if two items give the same key, the first is kept.
        Map<String, ProductPO> multi = productList.stream().collect(Collectors.toMap(
                item -> ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_INFO, item.getId()),
                Function.identity(),
                (i1, i2) -> i1));
        for (Map.Entry<String, ProductPO> entry: multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                res.put(cacheKeyMap.get(key), entry.getValue());
                // Removing the hit leaves only misses in cacheKeyMap. Example: ids [1,2,3] with
                // only 1 cached leaves keys for 2 and 3.
                cacheKeyMap.remove(key);
            }
        }
        List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
            // Misses are loaded in one query limited to companyId 2915 and isDeleted in (0, 9954).
            // Ids outside those conditions are neither returned nor cached, so they are queried
            // again on every call.
            List<ProductPO> list = productMapper.list(new QueryParam().in("id", needAddCacheCodes).eq("companyId", 2915).in("isDeleted", Arrays.asList(0, 9954)));
            if (CollectionUtils.isNotEmpty(list)) {
                for(ProductPO po: list) {
                    // Each loaded row is cached under its own key with 30 passed as the third put
                    // argument. Continuing the example, if only id 2 is found, the result holds 1
                    // and 2 and id 3 is absent.
                    redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_INFO, po.getId()), po, 30);
                    res.put(po.getId(), po);
                }
            }
        }
        return res;
    }

    @Override
    public Boolean cleanStoreProductCache(Long storeProductId) {
        // Deletes only this key and returns TRUE whether or not the key existed.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_INFO, storeProductId);
        redisProxy.remove(cacheKey);
        return Boolean.TRUE;
    }

    @Override
    public BigDecimal getSalePriceCache(Long storeProductId){
        // Key kind for the tax-inclusive sale price; getSalePriceMultiCache and
        // cleanSalePriceCache build the same key.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX, storeProductId);
        if (redisProxy.exists(cacheKey)) {
            // The hit is cast straight to BigDecimal, which matches what both sale-price paths
            // store.
            return (BigDecimal) redisProxy.get(cacheKey);
        }
        // Appending " limit 1" takes a single price row. There is no ordering clause, so when
        // several rows match, the database chooses which one is returned.
        MerchantProductPricePO merchantProductPrice = merchantProductPriceMapper.get(new QueryParam().eq("merchantProductId", storeProductId).in("isDeleted", Arrays.asList(0, 9954)).withCustomLast(" limit 1"));
        if (merchantProductPrice == null) {
            return null;
        }
        // Only the salePriceWithTax field is cached. The same kind of price row also feeds the
        // cost and reference-settlement caches, each under its own key.
        redisProxy.put(cacheKey, merchantProductPrice.getSalePriceWithTax());
        return merchantProductPrice.getSalePriceWithTax();
    }

    @Override
    public Map<Long, BigDecimal> getSalePriceMultiCache(List<Long> storeProductIds) {
        Map<Long,BigDecimal> res = new HashMap<>(16);
        if (CollectionUtils.isEmpty(storeProductIds)) {
            return res;
        }

        Map<String,Long> cacheKeyMap = new HashMap<>(16);
        for (Long id : storeProductIds) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX, id),id);
        }
        // getMulti takes the keys as an array; the map's key set supplies them without duplicates.
        String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
        // Entries with a null value are treated as misses and stay in cacheKeyMap.
        for (Map.Entry<String, Object> entry: multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                res.put(cacheKeyMap.get(key), (BigDecimal) entry.getValue());
                cacheKeyMap.remove(key);
            }
        }
        List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
            // Grouping by merchantProductId returns one row per product, in line with the single
            // getter taking one row with limit 1.
            List<MerchantProductPricePO> list = merchantProductPriceMapper.list(new QueryParam().in("merchantProductId", needAddCacheCodes).in("isDeleted", Arrays.asList(0, 9954))
                            .groupBy("merchantProductId"));
            if (CollectionUtils.isNotEmpty(list)) {
                for(MerchantProductPricePO po: list) {
                    // Unlike the product batch path, this put passes no third argument.
                    redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX, po.getMerchantProductId()), po.getSalePriceWithTax());
                    res.put(po.getMerchantProductId(), po.getSalePriceWithTax());
                }
            }
        }
        return res;
    }

    @Override
    public Boolean cleanSalePriceCache(Long storeProductId) {
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX, storeProductId);
        redisProxy.remove(cacheKey);
        return Boolean.TRUE;
    }

    @Override
    public BigDecimal getConstPriceCache(Long storeProductId){
        // Key kind for the cost price, which is read from the row's purchasePriceWithTax field.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_COST_PRICE, storeProductId);
        if (redisProxy.exists(cacheKey)) {
            return (BigDecimal) redisProxy.get(cacheKey);
        }
        // Runs the same price-row query as getSalePriceCache, so cost and sale price come from the
        // same kind of row.
        MerchantProductPricePO merchantProductPrice = merchantProductPriceMapper.get(new QueryParam().eq("merchantProductId", storeProductId).in("isDeleted", Arrays.asList(0, 9954)).withCustomLast(" limit 1"));
        if (merchantProductPrice == null) {
            return null;
        }
        // Only purchasePriceWithTax is cached under the cost-price key.
        redisProxy.put(cacheKey, merchantProductPrice.getPurchasePriceWithTax());
        return merchantProductPrice.getPurchasePriceWithTax();
    }

    @Override
    public Map<Long, BigDecimal> getConstPriceMultiCache(List<Long> storeProductIds) {
        Map<Long,BigDecimal> res = new HashMap<>(16);
        if (CollectionUtils.isEmpty(storeProductIds)) {
            return res;
        }

        Map<String,Long> cacheKeyMap = new HashMap<>(16);
        for (Long id : storeProductIds) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_COST_PRICE, id),id);
        }
        String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
        for (Map.Entry<String, Object> entry: multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                res.put(cacheKeyMap.get(key), (BigDecimal) entry.getValue());
                // Removing the hit leaves only ids that still need a database load.
                cacheKeyMap.remove(key);
            }
        }
        List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
            // One grouped query loads every cost-price miss at once.
            List<MerchantProductPricePO> list = merchantProductPriceMapper.list(new QueryParam().in("merchantProductId", needAddCacheCodes).in("isDeleted", Arrays.asList(0, 9954))
                    .groupBy("merchantProductId"));
            if (CollectionUtils.isNotEmpty(list)) {
                for(MerchantProductPricePO po: list) {
                    // Each miss is written back under the cost-price key.
                    redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_COST_PRICE, po.getMerchantProductId()), po.getPurchasePriceWithTax());
                    res.put(po.getMerchantProductId(), po.getPurchasePriceWithTax());
                }
            }
        }
        return res;
    }

    @Override
    public Boolean cleanReferenceSettlementPriceCache(Long storeProductId){
        // Deletes the reference-settlement key that getReferenceSettlementPriceCache and its batch
        // variant fill.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE, storeProductId);
        redisProxy.remove(cacheKey);
        return Boolean.TRUE;
    }

    @Override
    public BigDecimal getReferenceSettlementPriceCache(Long storeProductId){
        // Key kind for the reference settlement price, which is taken from the same price row as
        // the other two prices.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE, storeProductId);
        if (redisProxy.exists(cacheKey)) {
            return (BigDecimal) redisProxy.get(cacheKey);
        }
        // Uses the same limit-1 price query as the sale and cost getters.
        MerchantProductPricePO merchantProductPrice = merchantProductPriceMapper.get(new QueryParam().eq("merchantProductId", storeProductId).in("isDeleted", Arrays.asList(0, 9954)).withCustomLast(" limit 1"));
        if (merchantProductPrice == null) {
            return null;
        }
        // Only referenceSettlementPrice is cached here.
        redisProxy.put(cacheKey, merchantProductPrice.getReferenceSettlementPrice());
        return merchantProductPrice.getReferenceSettlementPrice();
    }

    @Override
    public Map<Long, BigDecimal> getReferenceSettlementPriceMultiCache(List<Long> storeProductIds) {
        Map<Long,BigDecimal> res = new HashMap<>(16);
        if (CollectionUtils.isEmpty(storeProductIds)) {
            return res;
        }

        Map<String,Long> cacheKeyMap = new HashMap<>(16);
        for (Long id : storeProductIds) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE, id),id);
        }
        String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
        for (Map.Entry<String, Object> entry: multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                res.put(cacheKeyMap.get(key), (BigDecimal) entry.getValue());
                cacheKeyMap.remove(key);
            }
        }
        List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
            List<MerchantProductPricePO> list = merchantProductPriceMapper.list(new QueryParam().in("merchantProductId", needAddCacheCodes).in("isDeleted", Arrays.asList(0, 9954))
                .groupBy("merchantProductId"));
            if (CollectionUtils.isNotEmpty(list)) {
                for(MerchantProductPricePO po: list) {
                    // Each loaded reference settlement price is written back under its own key.
                    redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE, po.getMerchantProductId()), po.getReferenceSettlementPrice());
                    res.put(po.getMerchantProductId(), po.getReferenceSettlementPrice());
                }
            }
        }
        return res;
    }

    @Override
    public Boolean cleanConstPriceCache(Long storeProductId) {
        // Removes the cost-price key filled by getConstPriceCache and getConstPriceMultiCache.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_COST_PRICE, storeProductId);
        redisProxy.remove(cacheKey);
        return Boolean.TRUE;
    }

    @Override
    public ImVirtualChannelStockPO getStockCache(Long storeProductId){
        // Key kind for stock; the cached value is an ImVirtualChannelStockPO, not a bare number.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_STOCK_NUM, storeProductId);
        if (redisProxy.exists(cacheKey)) {
            // Cached stock is converted back to ImVirtualChannelStockPO with ObjectUtil.transform.
            return ObjectUtil.transform(redisProxy.get(cacheKey), ImVirtualChannelStockPO.class);
        }
        // A single-element call to getStockMap means a single lookup takes the same warehouse-type
        // branch as a batch lookup.
        Map<Long, ImVirtualChannelStockPO> stockMap = getStockMap(Collections.singletonList(storeProductId));
        if (stockMap.get(storeProductId) == null) {
            // If no stock is found, null is returned and nothing is cached.
            return null;
        }
        redisProxy.put(cacheKey, stockMap.get(storeProductId));
        return stockMap.get(storeProductId);
    }

    @Override
    public Map<Long, ImVirtualChannelStockPO> getStockMultiCache(List<Long> storeProductIds) {
        Map<Long,ImVirtualChannelStockPO> res = new HashMap<>(16);
        if (CollectionUtils.isEmpty(storeProductIds)) {
            return res;
        }

        Map<String,Long> cacheKeyMap = new HashMap<>(16);
        for (Long id : storeProductIds) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_STOCK_NUM, id),id);
        }
        String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
        for (Map.Entry<String, Object> entry: multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                // Every cached hit is converted to ImVirtualChannelStockPO before it is returned.
                res.put(cacheKeyMap.get(key), ObjectUtil.transform(entry.getValue(), ImVirtualChannelStockPO.class));
                cacheKeyMap.remove(key);
            }
        }
        List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
            // getStockMap resolves all missed ids in one pass, including its own product and
            // merchant-product cache lookups.
            Map<Long, ImVirtualChannelStockPO> stockMap = getStockMap(needAddCacheCodes);
            if (!stockMap.isEmpty()) {
                Set<Map.Entry<Long, ImVirtualChannelStockPO>> entries = stockMap.entrySet();
                for (Map.Entry<Long, ImVirtualChannelStockPO> entry: entries) {
                    // The cache key is built from the stockMap key, which getStockMap takes from
                    // each row's itemId.
                    redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_STOCK_NUM, entry.getKey()), entry.getValue());
                    res.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return res;
    }

    /**
     * Resolves store product ids to products, then to merchant products, then splits them by
     * warehouse type. Type 0 gets summed stock from real warehouses; every other type gets the row
     * stored with warehouseId -1.
     */
    private Map<Long, ImVirtualChannelStockPO> getStockMap(List<Long> storeProductIds) {
        Map<Long, ImVirtualChannelStockPO> res = new HashMap<>(16);
        // Goes through the product cache, so it may write STORE_PRODUCT_INFO entries as a side
        // effect. Ids excluded by that method's query conditions produce no stock.
        Map<Long, ProductPO> storeProductMultiCache = getStoreProductMultiCache(storeProductIds);
        // Collecting into a set removes duplicate merchantProductIds shared by several store
        // products.
        Set<Long> collect = storeProductMultiCache.values().stream().map(ProductPO::getMerchantProductId).collect(Collectors.toSet());
        ArrayList<Long> merchantProductIds = new ArrayList<>(collect);
        Map<Long, MerchantProductPO> merchantProductMultiCache = merchantProductCache.getMerchantProductMultiCache(merchantProductIds);
        List<Long> ycIds = new ArrayList<>();
        List<Long> wcIds = new ArrayList<>();
        for (MerchantProductPO value : merchantProductMultiCache.values()) {
            // Only warehouseType 0 goes to ycIds. Any other value, including null, goes to wcIds,
            // because Objects.equals(0, null) is false.
            if (Objects.equals(0, value.getWarehouseType())) {
                ycIds.add(value.getId());
            } else {
                wcIds.add(value.getId());
            }
        }

        if (CollectionUtils.isNotEmpty(wcIds)) {
            // For non-zero warehouse types, the row with warehouseId -1 is read, grouped to one
            // row per product and used as is.
            List<ImVirtualChannelStockPO> list = imVirtualChannelStockMapper.list(new QueryParam().in("merchantProductId", wcIds)
                    .in("isDeleted", Arrays.asList(0, 9954)).eq("warehouseId", -1)
                    .groupBy("merchantProductId"));
            // Rows are keyed by itemId; if two rows share an itemId, the first is kept.
            Map<Long, ImVirtualChannelStockPO> stockMap = list.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity(), (i1, i2) -> i1));
            res.putAll(stockMap);
        }

        if (CollectionUtils.isNotEmpty(ycIds)) {
            // For warehouse type 0, every row whose warehouseId is not -1 is read, and the rows
            // are summed below.
            List<ImVirtualChannelStockPO> list = imVirtualChannelStockMapper.list(new QueryParam().in("merchantProductId", ycIds)
                    .in("isDeleted", Arrays.asList(0, 9954)).neq("warehouseId", -1));
            // Groups the warehouse rows by itemId so each item's rows can be added together.
            Map<Long, List<ImVirtualChannelStockPO>> stockMap = list.stream().collect(Collectors.groupingBy(ImVirtualChannelStockPO::getItemId));
            Set<Map.Entry<Long, List<ImVirtualChannelStockPO>>> entries = stockMap.entrySet();
            for (Map.Entry<Long, List<ImVirtualChannelStockPO>> entry : entries) {
                List<ImVirtualChannelStockPO> data = entry.getValue();
                ImVirtualChannelStockPO imVirtualChannelStock = new ImVirtualChannelStockPO();
                imVirtualChannelStock.setItemId(entry.getKey());
                // The aggregate starts with all three quantities at zero, so the sums below start
                // from a known value.
                imVirtualChannelStock.setVirtualStockNum(BigDecimal.ZERO);
                imVirtualChannelStock.setFreezeStockNum(BigDecimal.ZERO);
                imVirtualChannelStock.setVirtualAvailableStockNum(BigDecimal.ZERO);
                // Adds each warehouse's frozen, virtual and available quantities. Example: rows
                // (virtual 5, frozen 1, available 4) and (3, 0, 3) give (8, 1, 7).
                for (ImVirtualChannelStockPO po : data) {
                    imVirtualChannelStock.setFreezeStockNum(imVirtualChannelStock.getFreezeStockNum().add(po.getFreezeStockNum()));
                    imVirtualChannelStock.setVirtualStockNum(imVirtualChannelStock.getVirtualStockNum().add(po.getVirtualStockNum()));
                    imVirtualChannelStock.setVirtualAvailableStockNum(imVirtualChannelStock.getVirtualAvailableStockNum().add(po.getVirtualAvailableStockNum()));
                }
                // A type-0 result is a new object holding only itemId and the three sums, not a
                // copy of any stored row.
                res.put(entry.getKey(), imVirtualChannelStock);
            }
        }
        // Products with no stock rows are absent from the result, so callers see them as having no
        // stock entry.
        return res;
    }

    @Override
    public Boolean cleanStockCache(Long storeProductId) {
        // Deletes the stock key shared by getStockCache and getStockMultiCache.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_STOCK_NUM, storeProductId);
        redisProxy.remove(cacheKey);
        return Boolean.TRUE;
    }

    /**
     * 是否支持销售
     *
     * @param storeProductId 商品id
     * @return 是否支持销售
     */
    @Override
    public Integer getCanSaleCache(Long storeProductId) {
        // Key kind for the can-sale flag, taken from the product's purchase-control row.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CSN_SALE, storeProductId);
        if (redisProxy.exists(cacheKey)) {
            // A hit is cast straight to Integer, which matches what getCanSale stores.
            return (Integer) redisProxy.get(cacheKey);
        }
        // Loads the purchase-control row for the product, limited to isDeleted in (0, 9954).
        MpPurchaseControlPO mpPurchaseControl = mpPurchaseControlMapper.get(new QueryParam().eq("merchantProductId", storeProductId).in("isDeleted", Arrays.asList(0,9954)));
        if (mpPurchaseControl == null) {
            // If there is no purchase-control row, null is returned and nothing is cached.
            return null;
        }
        // Only the canSale value is cached, not the whole control row.
        redisProxy.put(cacheKey, mpPurchaseControl.getCanSale());
        return mpPurchaseControl.getCanSale();
    }

    @Override
    public Boolean cleanCanSaleCache(Long storeProductId) {
        // Deletes the can-sale key filled by getCanSaleCache and getCanSaleMultiCache.
        String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CSN_SALE, storeProductId);
        redisProxy.remove(cacheKey);
        return Boolean.TRUE;
    }

    @Override
    public Boolean clearCategoryRelation(List<Long> productIds) {
        // Deletes the category-relation key for each id; an empty list does nothing. These are the
        // keys getFrontCategory fills.
        for (Long productId : productIds) {
            String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CATEGORY_RELATION,
                    productId);
            redisProxy.remove(cacheKey);
        }
        return Boolean.TRUE;

    }

    @Override
    public Map<Long, Integer> getCanSaleMultiCache(List<Long> storeProductIds) {
        Map<Long,Integer> res = new HashMap<>(16);
        if (CollectionUtils.isEmpty(storeProductIds)) {
            return res;
        }

        Map<String,Long> cacheKeyMap = new HashMap<>(16);
        for (Long id : storeProductIds) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CSN_SALE, id),id);
        }
        String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
        for (Map.Entry<String, Object> entry: multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                // Cached flags are cast to Integer and keyed by the id mapped from the key.
                res.put(cacheKeyMap.get(key), (Integer) entry.getValue());
                cacheKeyMap.remove(key);
            }
        }

        List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
        if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
            // Misses are loaded in one query without grouping; if a product has several rows, the
            // later row overwrites the earlier one in both the cache and the result.
            List<MpPurchaseControlPO> list = mpPurchaseControlMapper.list(new QueryParam().in("merchantProductId", needAddCacheCodes).in("isDeleted", Arrays.asList(0,9954)));
            if (CollectionUtils.isNotEmpty(list)) {
                for(MpPurchaseControlPO po: list) {
                    // Each loaded flag is written back without a third put argument.
                    redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CSN_SALE, po.getMerchantProductId()), po.getCanSale());
                    res.put(po.getMerchantProductId(), po.getCanSale());
                }
            }
        }
        return res;
    }

    /**
     * 获取前台分类
     * @param storeProductIds 商品id
     */
    @Override
    public Map<Long, List<CategoryPO>> getFrontCategory(List<Long> storeProductIds){
        // res is the final product-to-categories map. resRelations holds product-to-category-id
        // lists, and resCategoryIds gathers every category id so all categories can be fetched in
        // one batch.
        Map<Long, List<CategoryPO>> res =new HashMap<>(16);
        Map<Long, List<Long>> resRelations =new HashMap<>(16);
        List<Long> resCategoryIds = Lists.newArrayList();
        if (CollectionUtils.isEmpty(storeProductIds)) {
            return res;
        }

        Map<String,Long> cacheKeyMap = new HashMap<>(16);
        for (Long id : storeProductIds) {
            cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CATEGORY_RELATION, id),id);
        }
        String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
        //查询有缓存的商品数据
        for (Map.Entry<String, Object> entry: multi.entrySet()) {
            if (entry.getValue() != null) {
                String key = entry.getKey();
                // The cached relation is a list of category ids, not category objects; the
                // categories are resolved later on every call.
                List<Long> categoryIds = (List<Long>)entry.getValue();
                resRelations.put(cacheKeyMap.get(key),categoryIds);
                resCategoryIds.addAll(categoryIds);
                cacheKeyMap.remove(key);
            }
        }
        //获取无缓存的商品数据
        List<Long> needAddCacheIds = new ArrayList<>(cacheKeyMap.values());
        // The relation query uses isDeleted = 0 only and is grouped by product and relation id, so
        // each pair appears once.
        if (CollectionUtils.isNotEmpty(needAddCacheIds)) {
            //商品所属的分类ids
            List<CategoryTreeNodeProductPO> list = categoryProductMapper.list(new QueryParam().in("merchantProductId", needAddCacheIds)
                    .eq("isDeleted", 0)
                    .groupBy("merchantProductId","categoryTreeNodeRelationId"));
            if (CollectionUtils.isNotEmpty(list)) {
                // Turns the rows into a map from merchantProductId to its list of
                // categoryTreeNodeRelationId values.
                Map<Long,List<Long>> productCategoryMap = list.stream().collect(Collectors.groupingBy(CategoryTreeNodeProductPO::getMerchantProductId,
                        Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(CategoryTreeNodeProductPO::getCategoryTreeNodeRelationId).collect(Collectors.toList()))));
                productCategoryMap.forEach((k,v)->{
                    // Only non-empty lists are recorded and cached, with 1440 as the third put
                    // argument. Products with no relation rows are neither cached nor returned, so
                    // they are queried again next time.
                    if (CollectionUtils.isNotEmpty(v)) {
                        //需要查询的分类数据
                        resCategoryIds.addAll(v);
                        //关联数据
                        resRelations.put(k,v);
                        //更新缓存
                        redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CATEGORY_RELATION, k), v, 1440);
                    }
                });
            }
        }

        if (CollectionUtils.isNotEmpty(resCategoryIds)) {
            // ProductCacheUtils.getCategoryMulti resolves every collected id at once; duplicate
            // ids across products are passed along as gathered.
            Map<Long, CategoryPO> categoryMulti = ProductCacheUtils.getCategoryMulti(resCategoryIds);
            resRelations.forEach((k,v)->{
                // Only products with a non-empty id list get an entry in res.
                if (CollectionUtils.isNotEmpty(v)) {
                    List<CategoryPO> categoryPOs= Lists.newArrayList();
                    for (Long categoryId : v) {
                        // Ids with no category in the batch result are skipped. Example: ids [10,
                        // 11] with only 10 found give a one-element list; if none are found, the
                        // product still gets an empty list.
                        if (categoryMulti.containsKey(categoryId)) {
                            categoryPOs.add(categoryMulti.get(categoryId));
                        }
                    }
                    // Category order in the list follows the order of the ids in the relation
                    // list.
                    res.put(k,categoryPOs);
                }
            });
        }
        // Products with no relations are absent. If no category ids were gathered at all, res
        // stays empty.
        return res;
    }
}
