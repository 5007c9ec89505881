/*
 * Static helpers for stock lookups: a bean-backed store-stock query and a Redis-cached lookup of
 * the in-transit warehouse id. Beans come from the ApplicationContext captured from ServiceUtils
 * when the class loads.
 */
package com.calvatro.product.business.utils;

import cn.hutool.core.util.ObjectUtil;
import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.manage.stock.StoreProductStockManage;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.enums.stock.WareHouseTypeEnum;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;

import java.io.Serializable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class ProductStockUtil implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(ProductStockUtil.class);

    public static ApplicationContext applicationContext = ServiceUtils.getApplicationContext();

    /**
     * Unlike the ProductStockCacheUtil version, this sets no company id and catches every
     * exception. On failure it logs the request as fastjson JSON and returns an empty map.
     */
    public static Map<Long, StoreProductStockVO> getStoreProductStock(StoreProductStockDTO storeProductStockDTO) {
        try {
            StoreProductStockManage bean = applicationContext.getBean(StoreProductStockManage.class);
            return bean.getStoreProductStock(storeProductStockDTO);
        } catch (Exception e) {
            logger.error("\u67e5\u8be2\u7f13\u5b58\u5f02\u5e38,\u5165\u53c2\uff1a" + JSON.toJSONString(storeProductStockDTO) + "\uff0c\u5f02\u5e38\u4fe1\u606f: ", e);
        }
        return Maps.newHashMap();
    }

    /**
     * 获取在途仓库id，优先从缓存读取
     */
    public static Long getInTransitWarehouseId() {
        String key = StockCacheEnum.IN_TRANSIT_WAREHOUSE_ID.getKey();
        RedisCacheProxy redisCacheProxy = applicationContext.getBean(RedisCacheProxy.class);
        Object value = redisCacheProxy.get(key);
        Long inTransitWarehouseId;
        if (ObjectUtil.isNull(value)) {
            // 缓存未命中时从库中查询在途仓id并写入缓存
            ImWarehouseMapper imWarehouseMapper = applicationContext.getBean(ImWarehouseMapper.class);
            // Reads the id column of the warehouse row matching the STORE_TYPE_CKERP system
            // source, the literal code ZTCK and the in-transit warehouse type.
            inTransitWarehouseId = imWarehouseMapper.getForLong(new Q("id").eq("sysSource", StoreTypeEnum.STORE_TYPE_CKERP.getCode()).eq("warehouseCode", "ZTCK").eq("warehouseType", WareHouseTypeEnum.IN_TRANSIT_WAREHOUSE.getCode()));
            redisCacheProxy.put(key, inTransitWarehouseId);
        } else {
            // The cached value is parsed from its string form, so this works whether the cache
            // returns a Long, an Integer or a String. A non-numeric value throws
            // NumberFormatException.
            inTransitWarehouseId = Long.valueOf(value.toString());
        }
        return inTransitWarehouseId;
    }
}
