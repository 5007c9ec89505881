/*
 * Computes warehouse stock for (warehouse id, ERP goods code) pairs: stock rows from the database
 * are joined with frozen quantities from the stock bill log, giving available = stock − frozen.
 * Results are cached per pair under one cache key. The batch and single lookups read the cache
 * first, query only the misses, and when `lock` is true write each computed row back under a
 * per-key try-lock. The paged listing runs a PageHelper query and then overwrites its rows' stock
 * figures through the batch lookup. `setWarehouseTotalStock` writes one entry into the same cache
 * directly.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.RedisUtil;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.stock.ImFreezeStockPO;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 仓库库存逻辑
 */
@Service
public class WarehouseStockServiceImpl implements WarehouseStockService {

	private static final Logger logger = LoggerFactory.getLogger(WarehouseStockServiceImpl.class);

	@Autowired
	private RedisCacheProxy redisCacheProxy;

	@Autowired
	private ErpWarehouseStockMapper erpWarehouseStockMapper;

	@Autowired
	private ImStoreStockBillLogMapper imStoreStockBillLogMapper;

	/**
	 * Locks are keyed by the cache key itself; writers here call tryLock, so a busy key means the
	 * cache write is skipped rather than waited for.
	 */
	@Autowired
	private IProjectLock projectLock;

	/**
	 * 获取仓库库存
	 * @param erpWarehouseStockList
	 * @param lock
	 * @return
	 */
	@Override
	public List<ErpWarehouseStockPO> listWarehouseAvailableStock(List<ErpWarehouseStockPO> erpWarehouseStockList,Boolean lock) {
		// 按照仓库ID和erp进行去重
		List<ErpWarehouseStockPO> erpWarehouseStockSet = erpWarehouseStockList.stream()
				.collect(Collectors.collectingAndThen(Collectors.toCollection(()->new TreeSet<>(Comparator.comparing(o -> o.getWarehouseId()+"_"+o.getErpGoodsCode()))),ArrayList::new));

		// 查mysql
		List<ErpWarehouseStockPO> result = new ArrayList<>();
		// Requests whose cache key is missing end up here, and only these reach the database.
		List<ErpWarehouseStockPO> needSql = new ArrayList<>();
		// Requests with a null warehouse id or a blank goods code build no key, and the second
		// loop skips them too, so they never appear in the result.
		Set<String> keys = new HashSet<>();
		for(ErpWarehouseStockPO po:erpWarehouseStockSet){
			if(po.getWarehouseId()!=null && StringUtils.isNotBlank(po.getErpGoodsCode())){
				String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
				keys.add(cacheKey);
			}
		}

		// Cached items are re-keyed from their own warehouse id and code, so matching does not
		// depend on the order mget returns them in.
		List<ErpWarehouseStockPO> cacheList = RedisUtil.mget(keys, ErpWarehouseStockPO.class);
		Map<String, ErpWarehouseStockPO> warehouseStockCacheMap = cacheList.stream().collect(Collectors.toMap(item -> StockCacheEnum.WARE_HOUSE_STOCK.getKey(item.getWarehouseId().toString(), item.getErpGoodsCode()),Function.identity(), (i1, i2) -> i1));

		for(ErpWarehouseStockPO po:erpWarehouseStockSet){
			if(po.getWarehouseId()!=null && StringUtils.isNotBlank(po.getErpGoodsCode())){
				String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
				if(warehouseStockCacheMap.containsKey(cacheKey)){
					result.add(warehouseStockCacheMap.get(cacheKey));
				}else {
					needSql.add(po);
				}
			}
		}

		if(CollUtil.isNotEmpty(needSql)){
			List<ErpWarehouseStockPO> warehouseStockList = Lists.newArrayList();
			// Misses are queried in chunks of at most 1000 to bound each mapper call, e.g. 2500
			// misses give three calls of 1000, 1000 and 500.
			List<List<ErpWarehouseStockPO>> erpWarehouseStockPartition = Lists.partition(needSql, 1000);
			erpWarehouseStockPartition.forEach(p->{
				List<ErpWarehouseStockPO> warehouseStockPOList = erpWarehouseStockMapper.listPageByWarehouseAndWarehouseId(p);
				if(CollUtil.isNotEmpty(warehouseStockPOList)){
					warehouseStockList.addAll(warehouseStockPOList);
				}
			});

			Map<String, ImFreezeStockPO> map = new HashMap<>();
			List<ImFreezeStockPO> freezeStockList = Lists.newArrayList();
			if (CollectionUtils.isNotEmpty(warehouseStockList)){
				// Frozen quantities are fetched only for rows the database actually returned,
				// again in chunks of 1000.
				List<List<ErpWarehouseStockPO>> partition = Lists.partition(warehouseStockList, 1000);
				partition.forEach(p->{
					List<ImFreezeStockPO> imFreezeStockPOList = imStoreStockBillLogMapper.listWareHouseFreeze(p);
					if(CollUtil.isNotEmpty(imFreezeStockPOList)){
						freezeStockList.addAll(imFreezeStockPOList);
					}
				});


				// Freeze rows are keyed by warehouse id and third-party product code so they line
				// up with stock rows keyed by warehouse id and ERP goods code; duplicates keep the
				// first.
				map = freezeStockList.stream().filter(Objects::nonNull).collect(Collectors.toMap(item -> item.getWarehouseId()+"_"+item.getThirdMerchantProductCode(), Function.identity(),(i1, i2)->i1));
			}

			// The result holds cache hits first and then database rows, not the request order; a
			// requested pair with no stock row is simply absent.
			for(ErpWarehouseStockPO po:warehouseStockList){
				String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());

				if(map.containsKey(po.getWarehouseId()+"_"+po.getErpGoodsCode())){
					ImFreezeStockPO wareHouseFreeze = map.get(po.getWarehouseId()+"_"+po.getErpGoodsCode());
					po.setFreezeStockNum(wareHouseFreeze.getFreezeStockNum());
					// Example: stock 10 with a frozen total of 3 gives available 7; safety stock
					// defaults to zero when unset.
					po.setAvailableStockNum(po.getStockNum().subtract(po.getFreezeStockNum()));
					po.setSafetyStockNum(ObjectUtils.defaultIfNull(po.getSafetyStockNum(), BigDecimal.ZERO));
					result.add(po);
					// With lock false the row is still returned but the cache is not filled; with
					// lock true a lost tryLock also leaves the cache unfilled.
					if(lock){
						if (projectLock.tryLock(cacheKey)){
							String cache = JSONObject.toJSONString(po);
							redisCacheProxy.put(cacheKey,cache, 24*60);//库存1天有效期
							logger.info("setWarehouseTotalStock {}", cache);
							projectLock.unlock(cacheKey);
						}
					}
				}else {
					// With no freeze row the frozen quantity is zero, so available equals stock.
					po.setFreezeStockNum(BigDecimal.ZERO);
					po.setAvailableStockNum(po.getStockNum().subtract(po.getFreezeStockNum()));
					po.setSafetyStockNum(ObjectUtils.defaultIfNull(po.getSafetyStockNum(), BigDecimal.ZERO));
					result.add(po);
					if(lock){
						if (projectLock.tryLock(cacheKey)){
							String cache = JSONObject.toJSONString(po);
							redisCacheProxy.put(cacheKey,cache, 24*60);//库存1天有效期
							logger.info("setWarehouseTotalStock {}", cache);
							projectLock.unlock(cacheKey);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 获取仓库库存
	 * @param warehouseId
	 * @param erpGoodsCode
	 * @return
	 */
	@Override
	public ErpWarehouseStockPO getWarehouseAvailableStock(Long warehouseId, String erpGoodsCode,Boolean lock) {
		// warehouseId must be non-null because it is turned into a string for the key.
		String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(warehouseId.toString(), erpGoodsCode);
		Object obj = redisCacheProxy.get(cacheKey);
		if (obj != null) {
			try {
				// The cache holds a JSON string; if parsing fails the lookup falls through to the
				// database instead of failing.
				return JSONObject.parseObject((String) obj, ErpWarehouseStockPO.class);
			}catch (Exception e){
				logger.info("缓存对象不一致");
			}
		}
		// Frozen quantity for one warehouse with no store-type filter; a missing row counts as
		// zero.
		ImFreezeStockPO wareHouseFreeze = imStoreStockBillLogMapper.getWareHouseFreeze(warehouseId, erpGoodsCode,null);
		if(wareHouseFreeze == null){
			wareHouseFreeze = new ImFreezeStockPO();
			wareHouseFreeze.setFreezeStockNum(BigDecimal.ZERO);
		}

		ErpWarehouseStockPO erpWarehouseStock = erpWarehouseStockMapper.getErpWarehouseStockByCodeAndWarehouseId(warehouseId, erpGoodsCode);
		// No stock row means null is returned and nothing is cached.
		if(erpWarehouseStock == null){
			return null;
		}
		erpWarehouseStock.setFreezeStockNum(wareHouseFreeze.getFreezeStockNum());
		// Unlike the batch lookup, safety stock is left as stored here.
		erpWarehouseStock.setAvailableStockNum(erpWarehouseStock.getStockNum().subtract(erpWarehouseStock.getFreezeStockNum()));

		if(lock){
			if (projectLock.tryLock(cacheKey)){
				String cache = JSONObject.toJSONString(erpWarehouseStock);
				redisCacheProxy.put(cacheKey,cache, 24*60);//库存1天有效期
				logger.info("setWarehouseTotalStock {}", cache);
				projectLock.unlock(cacheKey);
			}
		}
		return erpWarehouseStock;
	}

	/**
	 * 获取ERP总库存
	 * @param thirdProductCode
	 * @return
	 */
	@Override
	public ErpWarehouseStockVO getErpAllStockNum(String thirdProductCode){

		// This total is read straight from the database on every call and is never cached.
		ErpWarehouseStockVO totalStock = erpWarehouseStockMapper.getErpTotalStock(thirdProductCode);
		if(totalStock == null){
			return null;
		}
		// The frozen total is filtered by the CKERP store type and not by warehouse.
		ImFreezeStockPO wareHouseFreeze = imStoreStockBillLogMapper.getWareHouseFreeze(null, thirdProductCode, StoreTypeEnum.STORE_TYPE_CKERP.getCode());
		ErpWarehouseStockVO stock = new ErpWarehouseStockVO();
		stock.setCode(totalStock.getCode());
		stock.setChineseName(totalStock.getChineseName());
		stock.setErpGoodsCode(thirdProductCode);
		stock.setStockNum(totalStock.getStockNum());
		// A missing freeze row or a null quantity counts as zero, e.g. stock 50 with no freeze row
		// gives available 50.
		stock.setFreezeStockNum(wareHouseFreeze!=null&&wareHouseFreeze.getFreezeStockNum()!=null?wareHouseFreeze.getFreezeStockNum():BigDecimal.ZERO);
		stock.setAvailableStockNum(stock.getStockNum().subtract(stock.getFreezeStockNum()));
		return stock;
	}

	/**
	 * 查询erp库存分页
	 * @param args
	 * @return
	 */
	@Override
	public PageVO<ErpWarehouseStockVO> listPageByParam(PageQueryArgs args) {
		// startPage applies to the next query on this thread, which is why the mapper result can
		// be cast to Page right after.
		PageHelper.startPage(args.getPage(), args.getLimit());
		Map<String, Object> filters = args.getFilters();
		// Company id is always added; merchant ids are added only when the session has some, so an
		// empty set adds no merchant filter.
		filters.put("companyId", SessionHelper.getCompanyId());
		if(!CollectionUtils.isEmpty(SessionHelper.getAuthMerchantIds())){
			filters.put("authMerchantIds", SessionHelper.getAuthMerchantIds());
		}
		Page<ErpWarehouseStockVO> page = (Page<ErpWarehouseStockVO>) erpWarehouseStockMapper.listPage(filters);
		// Rendering changes the page rows in place before total and rows are wrapped.
		this.renderCols(page);
		return new PageVO<>(page.getTotal(), page.getResult());
	}

	/**
	 * 库存信息渲染
	 * @param page
	 */
	private void renderCols(Page<ErpWarehouseStockVO> page) {
		// A null or empty page is returned untouched.
		if (org.springframework.util.ObjectUtils.isEmpty(page) || CollectionUtils.isEmpty(page.getResult())) {
			return;
		}
		try {
			// Each row is copied into a PO so the batch lookup can be reused with lock true, which
			// also caches the misses.
			List<ErpWarehouseStockPO> pos = this.listWarehouseAvailableStock(page.getResult().stream().map(v -> {
				ErpWarehouseStockPO e = new ErpWarehouseStockPO();
				BeanUtils.copyProperties(v,e);
				return e;
			}).collect(Collectors.toList()),true);
			// For the in-transit warehouse the computed stock replaces the row's own; other rows
			// keep their listed stock and take only the frozen figure.
			Long warehouseId = ProductStockUtil.getInTransitWarehouseId();
			page.getResult().stream().forEach(vo -> {
				// Each row is matched against every computed entry by warehouse id and goods code,
				// so the cost grows with rows × entries.
				pos.stream().filter(po -> vo.getWarehouseId().equals(po.getWarehouseId()) && Objects.equals(vo.getErpGoodsCode(), po.getErpGoodsCode())).forEach(res ->{
					if (Objects.equals(warehouseId, vo.getWarehouseId())) {
						vo.setStockNum(res.getStockNum());
					}
					vo.setFreezeStockNum(res.getFreezeStockNum());
					// Available is the row's stock (possibly just replaced) minus the computed
					// frozen quantity.
					vo.setAvailableStockNum(vo.getStockNum().subtract(res.getFreezeStockNum()));
					//成本价格保留6位小数
					BigDecimal price = vo.getCostPrice().setScale(6, RoundingMode.HALF_UP);
					vo.setCostPrice(price);
				});
			});
		} catch (Exception e) {
			// Any error is logged and the page is returned with whatever rows were already
			// updated.
			logger.error("获取库存异常",e);
		}

	}


	/**
	 * 获取仓库库存
	 * @param erpWarehouseStockList
	 * @return
	 */
	@Override
	public List<ErpWarehouseStockPO> listWarehouseStock(List<ErpWarehouseStockPO> erpWarehouseStockList) {
		// 按照仓库ID和erp进行去重
		List<ErpWarehouseStockPO> erpWarehouseStockSet = erpWarehouseStockList.stream()
				.collect(Collectors.collectingAndThen(Collectors.toCollection(()->new TreeSet<>(Comparator.comparing(o -> o.getWarehouseId()+"_"+o.getErpGoodsCode()))),ArrayList::new));

		// 查mysql
		List<ErpWarehouseStockPO> result = new ArrayList<>();
		// Same cache-first split as the available-stock lookup, but misses get no freeze
		// calculation and are not cached.
		List<ErpWarehouseStockPO> needSql = new ArrayList<>();
		Set<String> keys = new HashSet<>();
		for(ErpWarehouseStockPO po:erpWarehouseStockSet){
			if(po.getWarehouseId()!=null && StringUtils.isNotBlank(po.getErpGoodsCode())){
				String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
				keys.add(cacheKey);
			}
		}

		List<ErpWarehouseStockPO> cacheList = RedisUtil.mget(keys, ErpWarehouseStockPO.class);
		Map<String, ErpWarehouseStockPO> warehouseStockCacheMap = cacheList.stream().collect(Collectors.toMap(item -> StockCacheEnum.WARE_HOUSE_STOCK.getKey(item.getWarehouseId().toString(), item.getErpGoodsCode()),Function.identity(), (i1, i2) -> i1));

		for(ErpWarehouseStockPO po:erpWarehouseStockSet){
			if(po.getWarehouseId()!=null && StringUtils.isNotBlank(po.getErpGoodsCode())){
				String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
				if(warehouseStockCacheMap.containsKey(cacheKey)){
					result.add(warehouseStockCacheMap.get(cacheKey));
				}else {
					needSql.add(po);
				}
			}
		}

		if(CollUtil.isNotEmpty(needSql)){
			// All misses go to one mapper call without chunking, and the rows are returned with
			// the freeze and available values the query itself sets.
			List<ErpWarehouseStockPO> warehouseStockList = erpWarehouseStockMapper.listPageByWarehouseAndWarehouseId(needSql);
			result.addAll(warehouseStockList);
		}
		return result;
	}

	/**
	 * Writes the warehouse stock of the goods code into its cache entry for a day, when the lock is
	 * won; false when it is busy.
	 */
	@Override
	public Boolean setWarehouseTotalStock(ErpWarehouseStockPO erpWarehouseStock) {
		String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(erpWarehouseStock.getWarehouseId().toString(), erpWarehouseStock.getErpGoodsCode());
		// A busy key returns false at once without waiting for the lock.
		if (!projectLock.tryLock(cacheKey)) {
			return false;
		}
		try {
			String cache = JSONObject.toJSONString(erpWarehouseStock);
			redisCacheProxy.put(cacheKey, cache, 24*60);//库存1天有效期
			logger.info("setWarehouseTotalStock {}", cache);
		} finally {
			// Releasing in finally frees the key even when serialization or the cache put throws.
			projectLock.unlock(cacheKey);
		}
		return true;
	}
}
