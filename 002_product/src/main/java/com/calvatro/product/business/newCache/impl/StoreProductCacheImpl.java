/*
 * Read-through Redis cache for store product data: the product row, three prices taken from one
 * merchant product price row, aggregated stock, and the can-sale flag from purchase control. Each
 * single getter builds a key with ProductCacheEnum, returns the cached value if the key exists,
 * and otherwise queries its mapper and writes the result back. Each multi getter maps keys to ids,
 * batch-reads Redis, drops the hits, and loads every remaining id in one query. Stock is derived
 * by getStockMap, which itself goes through getStoreProductMultiCache and MerchantProductCache.
 * Each clean method deletes one key so the next read reloads it from the database.
 */
package com.calvatro.product.business.newCache.impl;

import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.newCache.MerchantProductCache;
import com.calvatro.product.business.newCache.StoreProductCache;
import com.calvatro.product.business.newCache.common.ObjectUtil;
import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.utils.RedisUtil;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.util.ArrayList;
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
 * 店商商品缓存实现类
 */
@Service
public class StoreProductCacheImpl implements StoreProductCache {

	/**
	 * All cache reads and writes go through this proxy, except the batch read in
	 * getStoreProductMultiCache, which uses RedisUtil.mget.
	 */
	private final RedisCacheProxy redisProxy;
	private final ProductMapper productMapper;
	/**
	 * Used only by getStockMap, to find each merchant product's warehouseType, which decides how
	 * its stock is read.
	 */
	private final MerchantProductCache merchantProductCache;
	private final MerchantProductPriceMapper merchantProductPriceMapper;
	private final ImVirtualChannelStockMapper imVirtualChannelStockMapper;
	private final MpPurchaseControlMapper mpPurchaseControlMapper;

	/**
	 * Product queries accept only rows whose isDeleted equals one of these two values, in both the
	 * single and the batch lookup.
	 */
	public static final Long[] isDeleteds = new Long[] { 0L, 9954L };

	/**
	 * Every collaborator comes in through the constructor, so each field is set once and never
	 * reassigned.
	 */
	public StoreProductCacheImpl(RedisCacheProxy redisProxy, ProductMapper productMapper,
			MerchantProductCache merchantProductCache, MerchantProductPriceMapper merchantProductPriceMapper,
			ImVirtualChannelStockMapper imVirtualChannelStockMapper, MpPurchaseControlMapper mpPurchaseControlMapper) {
		this.redisProxy = redisProxy;
		this.productMapper = productMapper;
		this.merchantProductCache = merchantProductCache;
		this.merchantProductPriceMapper = merchantProductPriceMapper;
		this.imVirtualChannelStockMapper = imVirtualChannelStockMapper;
		this.mpPurchaseControlMapper = mpPurchaseControlMapper;
	}

	/**
	 * 获取店商商品信息
	 */
	@Override
	public ProductPO getStoreProductCache(Long storeProductId) {
		// cleanStoreProductCache builds the same key from the same enum constant, so it removes
		// exactly the entry written here.
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_INFO, storeProductId);
		if (redisProxy.exists(cacheKey)) {
			// The proxy returns Object, so the stored value is converted back to ProductPO with
			// ObjectUtil.transform.
			return ObjectUtil.transform(redisProxy.get(cacheKey), ProductPO.class);
		}
		ProductPO product = productMapper.get(
				new QueryParam().eq("id", storeProductId).in("isDeleted", isDeleteds));
		// A missing product is not cached, so each later lookup of an unknown id queries the
		// database again.
		if (product == null) {
			return null;
		}
		redisProxy.put(cacheKey, product);
		return product;
	}

	@Override
	public Map<Long, ProductPO> getStoreProductMultiCache(List<Long> storeProductIds) {
		Map<Long, ProductPO> res = new HashMap<>(16);
		if (CollectionUtils.isEmpty(storeProductIds)) {
			return res;
		}
		// The map is keyed by cache key, so duplicate ids collapse to one entry and each id is
		// looked up at most once.
		Map<String, Long> cacheKeyMap = new HashMap<>(16);
		for (Long id : storeProductIds) {
			cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_INFO, id), id);
		}
		List<ProductPO> productList = RedisUtil.mget(new ArrayList<>(cacheKeyMap.keySet()), ProductPO.class);
		// Each returned product is re-keyed with a key rebuilt from its own id; if two results
		// share an id, the first one is kept.
		Map<String, ProductPO> multi = productList.stream().collect(Collectors.toMap(
				item -> ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_INFO, item.getId()),
				Function.identity(), (i1, i2) -> i1));

		// Hits move into res and leave cacheKeyMap, so the keys left over are the misses; for ids
		// [1,2,3] with 1 and 3 cached, only [2] reaches the database.
		for (Map.Entry<String, ProductPO> entry : multi.entrySet()) {
			if (entry.getValue() != null) {
				String key = entry.getKey();
				res.put(cacheKeyMap.get(key), entry.getValue());
				cacheKeyMap.remove(key);
			}
		}

		List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
		if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
			// One query loads every miss, with the same isDeleted filter as the single lookup.
			List<ProductPO> list = productMapper
					.list(new QueryParam().in("id", needAddCacheCodes).in("isDeleted", isDeleteds));

			if (CollectionUtils.isNotEmpty(list)) {
				for (ProductPO po : list) {
					// Only this write passes an extra argument (30) to put. Ids the query does not
					// return stay uncached and absent from the result.
					redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_INFO, po.getId()),
							po, 30);
					res.put(po.getId(), po);
				}
			}
		}

		return res;
	}

	@Override
	public Boolean cleanStoreProductCache(Long storeProductId) {
		// Returns TRUE whether or not the key existed.
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_INFO, storeProductId);
		redisProxy.remove(cacheKey);
		return Boolean.TRUE;
	}

	/**
	 * 获取店商商品售价
	 */
	@Override
	public BigDecimal getSalePriceCache(Long storeProductId) {
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX,
				storeProductId);
		if (redisProxy.exists(cacheKey)) {
			return (BigDecimal) redisProxy.get(cacheKey);
		}
		// The store product id is matched against the merchantProductId column, and limit 1 takes
		// the first matching price row when there are several.
		MerchantProductPricePO merchantProductPrice = merchantProductPriceMapper
				.get(new Q().eq("merchantProductId", storeProductId).withCustomLast(" limit 1"));

		if (merchantProductPrice == null) {
			return null;
		}
		// Only the tax-inclusive sale price is cached, not the whole row; the cost and settlement
		// prices from the same row have separate keys.
		redisProxy.put(cacheKey, merchantProductPrice.getSalePriceWithTax());
		return merchantProductPrice.getSalePriceWithTax();
	}

	@Override
	public Map<Long, BigDecimal> getSalePriceMultiCache(List<Long> storeProductIds) {
		Map<Long, BigDecimal> res = new HashMap<>(16);
		if (CollectionUtils.isEmpty(storeProductIds)) {
			return res;
		}
		Map<String, Long> cacheKeyMap = new HashMap<>(16);
		for (Long id : storeProductIds) {
			cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX, id),
					id);
		}
		// Unlike the product batch, this uses getMulti, which returns a map from key to value, so
		// hits are matched by key directly.
		String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
		Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
		for (Map.Entry<String, Object> entry : multi.entrySet()) {
			if (entry.getValue() != null) {
				String key = entry.getKey();
				// Cached values are cast to BigDecimal; the writes below always store a BigDecimal
				// field under this key family.
				res.put(cacheKeyMap.get(key), (BigDecimal) entry.getValue());
				cacheKeyMap.remove(key);
			}
		}
		List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
		if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
			// Grouping by merchantProductId returns one row per product, and that row's
			// merchantProductId is used as both the cache id and the result key.
			List<MerchantProductPricePO> list = merchantProductPriceMapper.list(new Q()
					.in("merchantProductId", needAddCacheCodes).groupBy("merchantProductId"));

			if (CollectionUtils.isNotEmpty(list)) {
				for (MerchantProductPricePO po : list) {
					redisProxy.put(
							ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX,
									po.getMerchantProductId()),
							po.getSalePriceWithTax());
					res.put(po.getMerchantProductId(), po.getSalePriceWithTax());
				}
			}
		}
		return res;
	}

	@Override
	public Boolean cleanSalePriceCache(Long storeProductId) {
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_SALE_PRICE_WITH_TAX,
				storeProductId);
		redisProxy.remove(cacheKey);
		return Boolean.TRUE;
	}

	@Override
	public BigDecimal getConstPriceCache(Long storeProductId) {
		// Reads the same price row as getSalePriceCache but caches purchasePriceWithTax under the
		// cost price key, so cleaning one price key leaves the other cached.
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_COST_PRICE, storeProductId);
		if (redisProxy.exists(cacheKey)) {
			return (BigDecimal) redisProxy.get(cacheKey);
		}
		MerchantProductPricePO merchantProductPrice = merchantProductPriceMapper
				.get(new Q().eq("merchantProductId", storeProductId).withCustomLast(" limit 1"));

		if (merchantProductPrice == null) {
			return null;
		}
		redisProxy.put(cacheKey, merchantProductPrice.getPurchasePriceWithTax());
		return merchantProductPrice.getPurchasePriceWithTax();
	}

	@Override
	public Map<Long, BigDecimal> getConstPriceMultiCache(List<Long> storeProductIds) {
		Map<Long, BigDecimal> res = new HashMap<>(16);
		if (CollectionUtils.isEmpty(storeProductIds)) {
			return res;
		}
		Map<String, Long> cacheKeyMap = new HashMap<>(16);
		for (Long id : storeProductIds) {
			cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_COST_PRICE, id), id);
		}
		String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
		Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
		for (Map.Entry<String, Object> entry : multi.entrySet()) {
			if (entry.getValue() != null) {
				String key = entry.getKey();
				res.put(cacheKeyMap.get(key), (BigDecimal) entry.getValue());
				cacheKeyMap.remove(key);
			}
		}
		List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
		if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {

			// Same query as the sale price batch, but the purchase price field is written and
			// returned.
			List<MerchantProductPricePO> list = merchantProductPriceMapper.list(new Q()
					.in("merchantProductId", needAddCacheCodes).groupBy("merchantProductId"));
			if (CollectionUtils.isNotEmpty(list)) {
				for (MerchantProductPricePO po : list) {
					redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_COST_PRICE,
							po.getMerchantProductId()), po.getPurchasePriceWithTax());
					res.put(po.getMerchantProductId(), po.getPurchasePriceWithTax());
				}
			}
		}
		return res;
	}

	@Override
	public Boolean cleanReferenceSettlementPriceCache(Long storeProductId) {
		// Clears only the reference settlement entry; the sale and cost price entries from the
		// same row are unaffected.
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE,
				storeProductId);
		redisProxy.remove(cacheKey);
		return Boolean.TRUE;
	}

	@Override
	public BigDecimal getReferenceSettlementPriceCache(Long storeProductId) {
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE,
				storeProductId);
		if (redisProxy.exists(cacheKey)) {
			return (BigDecimal) redisProxy.get(cacheKey);
		}
		// A null price row returns null and caches nothing; a row is found the same way as for the
		// other two prices.
		MerchantProductPricePO merchantProductPrice = merchantProductPriceMapper
				.get(new Q().eq("merchantProductId", storeProductId).withCustomLast(" limit 1"));

		if (merchantProductPrice == null) {
			return null;
		}
		redisProxy.put(cacheKey, merchantProductPrice.getReferenceSettlementPrice());
		return merchantProductPrice.getReferenceSettlementPrice();
	}

	@Override
	public Map<Long, BigDecimal> getReferenceSettlementPriceMultiCache(List<Long> storeProductIds) {
		Map<Long, BigDecimal> res = new HashMap<>(16);
		if (CollectionUtils.isEmpty(storeProductIds)) {
			return res;
		}
		Map<String, Long> cacheKeyMap = new HashMap<>(16);
		for (Long id : storeProductIds) {
			cacheKeyMap.put(
					ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE, id),
					id);
		}
		String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
		Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
		for (Map.Entry<String, Object> entry : multi.entrySet()) {
			if (entry.getValue() != null) {
				String key = entry.getKey();
				res.put(cacheKeyMap.get(key), (BigDecimal) entry.getValue());
				cacheKeyMap.remove(key);
			}
		}
		List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
		if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {

			// One grouped query covers all misses, and each row's referenceSettlementPrice is
			// cached and returned.
			List<MerchantProductPricePO> list = merchantProductPriceMapper.list(new Q()
					.in("merchantProductId", needAddCacheCodes).groupBy("merchantProductId"));
			if (CollectionUtils.isNotEmpty(list)) {
				for (MerchantProductPricePO po : list) {
					redisProxy.put(
							ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE,
									po.getMerchantProductId()),
							po.getReferenceSettlementPrice());
					res.put(po.getMerchantProductId(), po.getReferenceSettlementPrice());
				}
			}
		}
		return res;
	}

	@Override
	public Boolean cleanConstPriceCache(Long storeProductId) {
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_COST_PRICE, storeProductId);
		redisProxy.remove(cacheKey);
		return Boolean.TRUE;
	}

	@Override
	public ImVirtualChannelStockPO getStockCache(Long storeProductId) {
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_STOCK_NUM, storeProductId);
		if (redisProxy.exists(cacheKey)) {
			return ObjectUtil.transform(redisProxy.get(cacheKey), ImVirtualChannelStockPO.class);
		}
		// A miss is resolved through getStockMap with a one-element list, the same path the batch
		// method uses.
		Map<Long, ImVirtualChannelStockPO> stockMap = getStockMap(Collections.singletonList(storeProductId));
		// getStockMap keys its result by each stock record's itemId; a value is cached and
		// returned only when an entry exists under the requested id.
		if (stockMap.get(storeProductId) == null) {
			return null;
		}
		redisProxy.put(cacheKey, stockMap.get(storeProductId));
		return stockMap.get(storeProductId);
	}

	@Override
	public Map<Long, ImVirtualChannelStockPO> getStockMultiCache(List<Long> storeProductIds) {
		Map<Long, ImVirtualChannelStockPO> res = new HashMap<>(16);
		if (CollectionUtils.isEmpty(storeProductIds)) {
			return res;
		}
		Map<String, Long> cacheKeyMap = new HashMap<>(16);
		for (Long id : storeProductIds) {
			cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_STOCK_NUM, id), id);
		}
		String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
		Map<String, Object> multi = redisProxy.getMulti(cacheKeys);

		for (Map.Entry<String, Object> entry : multi.entrySet()) {
			if (entry.getValue() != null) {
				String key = entry.getKey();
				// Cached stock is stored as an object, so each hit is converted back to
				// ImVirtualChannelStockPO.
				res.put(cacheKeyMap.get(key), ObjectUtil.transform(entry.getValue(), ImVirtualChannelStockPO.class));
				cacheKeyMap.remove(key);
			}
		}

		List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
		if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {
			// All misses are resolved in one getStockMap call, and every entry it returns is
			// cached and added under its itemId.
			Map<Long, ImVirtualChannelStockPO> stockMap = getStockMap(needAddCacheCodes);
			if (!stockMap.isEmpty()) {
				Set<Map.Entry<Long, ImVirtualChannelStockPO>> entries = stockMap.entrySet();
				for (Map.Entry<Long, ImVirtualChannelStockPO> entry : entries) {
					redisProxy.put(
							ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_STOCK_NUM,
									entry.getKey()),
							entry.getValue());
					res.put(entry.getKey(), entry.getValue());
				}
			}

		}

		return res;
	}

	/**
	 * Resolves stock through a chain: store product, then its merchantProductId, then the merchant
	 * product, then its warehouseType, then the stock rows. Both earlier steps read through
	 * caches, so this can fill the product and merchant product caches as a side effect.
	 */
	private Map<Long, ImVirtualChannelStockPO> getStockMap(List<Long> storeProductIds) {
		Map<Long, ImVirtualChannelStockPO> res = new HashMap<>(16);
		Map<Long, ProductPO> storeProductMultiCache = getStoreProductMultiCache(storeProductIds);
		// Collecting into a Set removes duplicates when several store products share one merchant
		// product.
		Set<Long> collect = storeProductMultiCache.values().stream().map(ProductPO::getMerchantProductId).collect(Collectors.toSet());
		ArrayList<Long> merchantProductIds = new ArrayList<>(collect);
		Map<Long, MerchantProductPO> merchantProductMultiCache = merchantProductCache
				.getMerchantProductMultiCache(merchantProductIds);
		List<Long> ycIds = new ArrayList<>();
		List<Long> wcIds = new ArrayList<>();
		// A warehouseType equal to 0 goes to ycIds; any other value, including null, goes to
		// wcIds, so every merchant product falls into exactly one of the two stock paths.
		for (MerchantProductPO value : merchantProductMultiCache.values()) {
			if (Objects.equals(0, value.getWarehouseType())) {
				ycIds.add(value.getId());
			} else {
				wcIds.add(value.getId());
			}
		}
		// 取 warehouseId 为 -1 的库存记录
		if (CollectionUtils.isNotEmpty(wcIds)) {
			// For wcIds, one row per merchant product is read with warehouseId -1; if rows share
			// an itemId, the first is kept.
			List<ImVirtualChannelStockPO> list = imVirtualChannelStockMapper.list(new Q()
					.in("merchantProductId", wcIds).eq("warehouseId", -1).groupBy("merchantProductId"));
			Map<Long, ImVirtualChannelStockPO> stockMap = list.stream()
					.collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity(), (i1, i2) -> i1));
			res.putAll(stockMap);
		}
		// 汇总各仓（warehouseId 不为 -1）的库存
		if (CollectionUtils.isNotEmpty(ycIds)) {
			// For ycIds, every row except the warehouseId -1 row is read and grouped by itemId, so
			// that the warehouses can be summed.
			List<ImVirtualChannelStockPO> list = imVirtualChannelStockMapper
					.list(new Q().in("merchantProductId", ycIds).neq("warehouseId", -1));

			Map<Long, List<ImVirtualChannelStockPO>> stockMap = list.stream()
					.collect(Collectors.groupingBy(ImVirtualChannelStockPO::getItemId));
			Set<Map.Entry<Long, List<ImVirtualChannelStockPO>>> entries = stockMap.entrySet();
			for (Map.Entry<Long, List<ImVirtualChannelStockPO>> entry : entries) {
				List<ImVirtualChannelStockPO> data = entry.getValue();
				// Each total starts at zero and adds each warehouse's figures; rows with
				// virtualStockNum 5 and 3, freezeStockNum 1 and 0, and virtualAvailableStockNum 4
				// and 3 give totals of 8, 1 and 7.
				ImVirtualChannelStockPO imVirtualChannelStock = new ImVirtualChannelStockPO();
				imVirtualChannelStock.setItemId(entry.getKey());
				imVirtualChannelStock.setVirtualStockNum(BigDecimal.ZERO);
				imVirtualChannelStock.setFreezeStockNum(BigDecimal.ZERO);
				imVirtualChannelStock.setVirtualAvailableStockNum(BigDecimal.ZERO);
				for (ImVirtualChannelStockPO po : data) {
					imVirtualChannelStock
							.setFreezeStockNum(imVirtualChannelStock.getFreezeStockNum().add(po.getFreezeStockNum()));
					imVirtualChannelStock
							.setVirtualStockNum(imVirtualChannelStock.getVirtualStockNum().add(po.getVirtualStockNum()));
					imVirtualChannelStock.setVirtualAvailableStockNum(imVirtualChannelStock.getVirtualAvailableStockNum()
							.add(po.getVirtualAvailableStockNum()));
				}
				// This put runs after putAll, so if an itemId appears in both paths, the summed
				// record replaces the warehouseId -1 record.
				res.put(entry.getKey(), imVirtualChannelStock);
			}
		}

		return res;
	}

	@Override
	public Boolean cleanStockCache(Long storeProductId) {
		// Removes only the stock entry; the product and merchant product entries filled by
		// getStockMap stay cached.
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_STOCK_NUM, storeProductId);
		redisProxy.remove(cacheKey);
		return Boolean.TRUE;
	}

	@Override
	public Integer getCanSaleCache(Long storeProductId) {
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CSN_SALE, storeProductId);
		if (redisProxy.exists(cacheKey)) {
			// The value is cast to Integer, matching what the writes below store from getCanSale.
			return (Integer) redisProxy.get(cacheKey);
		}
		// The query is not limited to one row, unlike the price lookups.
		MpPurchaseControlPO mpPurchaseControl = mpPurchaseControlMapper
				.get(new Q().eq("merchantProductId", storeProductId));
		// When there is no purchase control row, null is returned and nothing is cached, so the
		// next call queries again.
		if (mpPurchaseControl == null) {
			return null;
		}
		redisProxy.put(cacheKey, mpPurchaseControl.getCanSale());
		return mpPurchaseControl.getCanSale();
	}

	@Override
	public Boolean cleanCanSaleCache(Long storeProductId) {
		String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CSN_SALE, storeProductId);
		redisProxy.remove(cacheKey);
		return Boolean.TRUE;
	}

	@Override
	public Boolean clearCategoryRelation(List<Long> productIds) {
		// The list is iterated without an empty check; an empty list removes nothing. No method in
		// this class reads or writes these category relation keys.
		for (Long productId : productIds) {
			String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CATEGORY_RELATION,
					productId);
			redisProxy.remove(cacheKey);
		}
		return Boolean.TRUE;

	}

	@Override
	public Map<Long, Integer> getCanSaleMultiCache(List<Long> storeProductIds) {
		Map<Long, Integer> res = new HashMap<>(16);
		if (CollectionUtils.isEmpty(storeProductIds)) {
			return res;
		}
		// Follows the same hit-and-miss split as the other batch getters, but with can-sale keys
		// and Integer values.
		Map<String, Long> cacheKeyMap = new HashMap<>(16);
		for (Long id : storeProductIds) {
			cacheKeyMap.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CSN_SALE, id), id);
		}
		String[] cacheKeys = cacheKeyMap.keySet().toArray(new String[0]);
		Map<String, Object> multi = redisProxy.getMulti(cacheKeys);
		for (Map.Entry<String, Object> entry : multi.entrySet()) {
			if (entry.getValue() != null) {
				String key = entry.getKey();
				res.put(cacheKeyMap.get(key), (Integer) entry.getValue());
				cacheKeyMap.remove(key);
			}
		}
		List<Long> needAddCacheCodes = new ArrayList<>(cacheKeyMap.values());
		if (CollectionUtils.isNotEmpty(needAddCacheCodes)) {

			// Without grouping, several control rows for one product are all returned, and the
			// later rows overwrite the earlier ones in both the cache and the result.
			List<MpPurchaseControlPO> list = mpPurchaseControlMapper
					.list(new Q().in("merchantProductId", needAddCacheCodes));
			if (CollectionUtils.isNotEmpty(list)) {
				for (MpPurchaseControlPO po : list) {
					redisProxy.put(ProductCacheEnum.generateCacheKey(ProductCacheEnum.STORE_PRODUCT_CSN_SALE,
							po.getMerchantProductId()), po.getCanSale());
					res.put(po.getMerchantProductId(), po.getCanSale());
				}
			}
		}
		return res;
	}

}
