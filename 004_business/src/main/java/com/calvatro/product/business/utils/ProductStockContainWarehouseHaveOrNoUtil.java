/*
 * Reads store product stock and the in-transit warehouse id through beans taken from a static
 * application context. getStoreProductStock chooses its source from the stock model setting. With
 * the warehouse model it delegates to StoreProductStockManage; otherwise it reads the cache for
 * the product ids and turns each entry into a StoreProductStockVO. Any failure is logged with the
 * input as JSON and turned into an empty map. getInTransitWarehouseId reads Redis first, and on a
 * miss it queries the warehouse table and stores the result.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.cache.stock.StoreProductStockCache;
import com.calvatro.product.business.cache.stock.StoreProductStockManage;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.enums.stock.StockCacheEnum;
import com.calvatro.product.model.enums.stock.WareHouseTypeEnum;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.constant.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class ProductStockContainWarehouseHaveOrNoUtil implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(ProductStockContainWarehouseHaveOrNoUtil.class);

    /**
     * Assigned once when the class is initialized; every later call reuses this value.
     */
    public static ApplicationContext applicationContext = ServiceUtils.getApplicationContext();

    public static Map<Long, StoreProductStockVO> getStoreProductStock(StoreProductStockDTO storeProductStockDTO) {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

            // StockModelUtil returns true when the setting is absent, so the warehouse branch is
            // the default.
            boolean hasWarehouseModel = StockModelUtil.isHasWarehouseModel();
            if (hasWarehouseModel) {
                //有仓配模式
                return applicationContext.getBean(StoreProductStockManage.class).getStoreProductStock(storeProductStockDTO);
            } else {
                // A null DTO, a null list or an empty list skips the cache and falls through to
                // the empty map at the end.
                if (Objects.nonNull(storeProductStockDTO) && Objects.nonNull(storeProductStockDTO.getStoreProductStockList()) && !storeProductStockDTO.getStoreProductStockList().isEmpty()) {
                    List<Long> storeProductIdList = storeProductStockDTO.getStoreProductStockList().stream().map(StoreProductStockDTO.StoreProductStock::getProductId).collect(Collectors.toList());
                    Map<Long,RedisStoreStockVO> stockStockMuilt =
                            applicationContext.getBean(StoreProductStockCache.class).getStockStockMuilt(storeProductIdList);
                    if (Objects.nonNull(stockStockMuilt) && !stockStockMuilt.isEmpty()) {
                        Map<Long, StoreProductStockVO> map = Maps.newHashMap();
                        stockStockMuilt.forEach((productId, stock) -> {
                            StoreProductStockVO stockVO = new StoreProductStockVO();
                            stockVO.setProductId(productId);
                            // Without the warehouse model, the cache's actual available stock is
                            // reported as the virtual available stock; only the product id, this
                            // figure and the frozen stock are filled in.
                            stockVO.setVirtualAvailableStockNum(stock.getActualAvailableStockNum());
                            stockVO.setFreezeStockNum(stock.getFreezeStockNum());
                            map.put(productId, stockVO);
                        });
                        return map;
                    }
                }
            }
        } catch (Exception e) {
            // Catches every exception, including InterruptedException from the cache, logs the
            // request as JSON and returns an empty map.
            logger.error("查询缓存异常,入参："+ JSON.toJSONString(storeProductStockDTO)+"，异常信息: ", e);
            return Maps.newHashMap();
        }
        return Maps.newHashMap();
    }

    /**
    * @description 获取在途仓库id，优先从缓存读取
    * @return java.lang.Long
   */
    public static Long getInTransitWarehouseId(){
        String key = StockCacheEnum.IN_TRANSIT_WAREHOUSE_ID.getKey();
        RedisCacheProxy redisCacheProxy = applicationContext.getBean(RedisCacheProxy.class);
        // Redis is checked first and the database only on a miss.
        Object value = redisCacheProxy.get(key);
        Long inTransitWarehouseId;
        if (Objects.isNull(value)){
            // Looks up the id of the warehouse with the fixed code and the in-transit type; the
            // result is cached under the same key for later calls.
            inTransitWarehouseId = applicationContext.getBean(ImWarehouseMapper.class).getForLong(
                    new Q("id")
                            .eq("warehouseCode", "ZTCK")
                            .eq("warehouseType", WareHouseTypeEnum.IN_TRANSIT_WAREHOUSE.getCode())
            );
            redisCacheProxy.put(key,inTransitWarehouseId);
        }else {
            // Parsing through toString accepts a cached Long or its string form alike.
            inTransitWarehouseId = Long.valueOf(value.toString());
        }

        return inTransitWarehouseId;
    }
}
