/*
 * Static stock helpers that fetch their Spring beans from the context captured through
 * ServiceUtils when the class loads. One reads store product stock through StoreProductStockManage
 * under a fixed company id and returns an empty map on any error. The other returns the in-transit
 * warehouse id from Redis; on a miss it queries the warehouse table and caches the result.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.cache.stock.StoreProductStockManage;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.enums.stock.StockCacheEnum;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.enums.stock.WareHouseTypeEnum;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import ody.soa.constant.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class ProductStockUtil implements Serializable {

	private static final Logger logger = LoggerFactory.getLogger(ProductStockUtil.class);

	/**
	 * Read once at class load, so Spring must have initialized ServiceUtils before this class is
	 * first used.
	 */
	public static ApplicationContext applicationContext = ServiceUtils.getApplicationContext();

	/**
	 * 获取商品库存
	 * @param storeProductStockDTO
	 * @return
	 */
	public static Map<Long, StoreProductStockVO> getStoreProductStock(StoreProductStockDTO storeProductStockDTO) {
		Map<Long, StoreProductStockVO> storeProductStockMap;
		try {
			// The company id on SystemContext is overwritten with the common constant before the
			// lookup and is not restored.
			SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
			storeProductStockMap = applicationContext.getBean(StoreProductStockManage.class).getStoreProductStock(storeProductStockDTO);
		} catch (Exception e) {
			logger.error("查询缓存异常,入参：" + JSON.toJSONString(storeProductStockDTO) + "，异常信息: ", e);
			return Maps.newHashMap();

		}
		return storeProductStockMap;
	}


	/**
	 * 获取在途仓标识
	 * @return
	 */
	public static Long  getInTransitWarehouseId() {

		String key =  StockCacheEnum.IN_TRANSIT_WAREHOUSE_ID.getKey();
		RedisCacheProxy redisCacheProxy = applicationContext.getBean(RedisCacheProxy.class);
		Object value = redisCacheProxy.get(key);

		Long inTransitWarehouseId;

		// On a cache miss the id is looked up by source system, warehouse code and in-transit
		// type, then stored under the same key for later calls.
		if(Objects.isNull(value)) {
			ImWarehouseMapper mapper = applicationContext.getBean(ImWarehouseMapper.class);
			inTransitWarehouseId = mapper.getForLong(new Q("id").
					eq("sysSource", StoreTypeEnum.STORE_TYPE_CKERP.getCode()).
					eq("warehouseCode", "ZTCK").
					eq("warehouseType", WareHouseTypeEnum.IN_TRANSIT_WAREHOUSE.getCode())
			);

			redisCacheProxy.put(key, inTransitWarehouseId);
		}else{
			// A cached value may come back as any object, so it is converted through its text
			// form.
			inTransitWarehouseId = Long.valueOf(value.toString());
		}

		return inTransitWarehouseId;
	}
}
