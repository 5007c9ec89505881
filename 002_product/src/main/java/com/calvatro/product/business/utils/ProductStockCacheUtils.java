/*
 * Gives static access to product stock and warehouse-store relation data held by Spring-managed
 * services, so code outside the container can query or update stock. Each method first sets the
 * company id on SystemContext to a fixed constant. It then looks up the needed bean from a shared
 * ApplicationContext and delegates to it, turning exceptions into a logged error and a fallback
 * value. getWarehouseStock combines these pieces: it reads cached products, loads each store's
 * warehouse relations, queries warehouse stock and weights it by each warehouse's assign value to
 * give per-product totals.
 */
package com.calvatro.product.business.utils;

import cn.hutool.core.util.ObjectUtil;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.manage.stock.StoreProductStockManage;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.vo.stock.RedisImWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.constant.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class ProductStockCacheUtils implements Serializable {
    private static final Logger logger = LoggerFactory.getLogger(ProductStockCacheUtils.class);
    /**
     * Captured once when the class is initialised and shared by every method for bean lookup.
     */
    public static ApplicationContext applicationContext = ServiceUtils.getApplicationContext();
    public static  Map<Long,StoreProductStockVO> getStoreProductStock(StoreProductStockDTO storeProductStockDTO){
        try {
            // Set before each delegation so the call runs with the fixed company id rather than
            // whatever value SystemContext held before.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            return applicationContext.getBean(StoreProductStockManage.class).getStoreProductStock(storeProductStockDTO);
        }catch (IllegalArgumentException e){
            // Only IllegalArgumentException is caught here; any other exception from the bean
            // lookup or the service propagates to the caller.
            logger.error("查询缓存异常",e);
        }
        // An empty map is returned when the query failed, so callers cannot tell a failure from a
        // query that found no stock.
        return Maps.newHashMap();
    }


    public static Boolean setWarehouseTotalStock(ErpWarehouseStockPO erpWarehouseStockPO){
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            return applicationContext.getBean(WarehouseStockService.class).setWarehouseTotalStock(erpWarehouseStockPO);
        }catch (Exception e){
            logger.error("设置总库存异常",e);
            // Any failure, including a missing bean, yields false instead of an exception.
            return false;
        }

    }

    public static Map<Long,ErpWarehouseStockPO> getWarehouseStock(List<Long> storeProductIdList){
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            WarehouseStockService warehouseStockService = applicationContext.getBean(WarehouseStockService.class);
            // Products are read from the product cache and grouped by store, because warehouse
            // relations, and so assign ratios, are looked up per store; ids the cache does not
            // return get no entry in the result.
            Map<Long,List<ProductPO>> map = ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values().stream().collect(Collectors.groupingBy(ProductPO::getStoreId));
            Map<Long,ErpWarehouseStockPO> result = new HashMap<>();
        map.forEach((storeId,productList)->{
            // If the relation lookup fails it returns null, and iterating that null throws; the
            // outer catch then makes the whole method return null.
            List<RedisImWarehouseRelationVO> relation=ProductStockCacheUtils.getStoreWareHouseRelation(storeId);
            for (ProductPO productPO : productList) {
                // One query row per related warehouse, each carrying the product's third-party
                // merchant code; a store with no relations gives an empty query list and all-zero
                // totals.
                List<ErpWarehouseStockPO> warehouseStockGetList = new ArrayList<>();
                for (RedisImWarehouseRelationVO relationVO : relation) {
                    ErpWarehouseStockPO po = new ErpWarehouseStockPO();
                    po.setWarehouseId(relationVO.getWarehouseId());
                    po.setErpGoodsCode(productPO.getThirdMerchantProductCode());
                    warehouseStockGetList.add(po);
                }
                // Keyed by warehouse id; when two relations share an id, the first one wins.
                Map<Long, RedisImWarehouseRelationVO> relationMap = relation.stream().collect(Collectors.toMap(RedisImWarehouseRelationVO::getWarehouseId, Function.identity(), (oldValue, newValue) -> oldValue));
                List<ErpWarehouseStockPO> warehouseStockPOS = warehouseStockService.listWarehouseAvailableStock(warehouseStockGetList, Boolean.FALSE);
                BigDecimal availableStock = BigDecimal.ZERO;
                BigDecimal allStock = BigDecimal.ZERO;
                for (ErpWarehouseStockPO stockPO : warehouseStockPOS) {
                    // Warehouses missing from the relation map, or with a null assign value, get
                    // weight zero and add nothing to either sum.
                    BigDecimal assign = ObjectUtil.defaultIfNull(relationMap.getOrDefault(stockPO.getWarehouseId(),new RedisImWarehouseRelationVO()).getAssignValue(), BigDecimal.ZERO);
                    // For example, available 10 and stock 30 at assign 0.5 add 5 here and 15
                    // below, so the product gets stock 15, available 5 and freeze 10.
                    availableStock = availableStock.add(ObjectUtil.defaultIfNull(stockPO.getAvailableStockNum(), BigDecimal.ZERO).multiply(assign));
                    allStock = allStock.add(ObjectUtil.defaultIfNull(stockPO.getStockNum(), BigDecimal.ZERO).multiply(assign));
                }
                ErpWarehouseStockPO po  = new ErpWarehouseStockPO();
                po.setErpGoodsCode(productPO.getThirdMerchantProductCode());
                // Freeze is derived, not read from any warehouse: the weighted total minus the
                // weighted available amount.
                po.setFreezeStockNum(allStock.subtract(availableStock));
                po.setAvailableStockNum(availableStock);
                po.setStockNum(allStock);
                result.put(productPO.getId(), po);
            }
        });

            return result;
        }catch (Exception e){
            logger.error("设置总库存异常",e);
            // Null, not an empty map, signals failure, so callers must check for it.
            return null;
        }

    }


    /**
     * Unlike the other methods, this one is an instance method, and failures are only logged, so
     * the caller gets no signal that clearing failed.
     */
    public void clearWareHouseStoreRelation(List<ImWarehouseStoreRelationPO> imWarehouseStoreRelationPOS){
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            applicationContext.getBean(StoreProductStockManage.class).clearWareHouseStoreRelation(imWarehouseStoreRelationPOS);
        }catch (Exception e){
            logger.error("清除仓库关联店铺异常",e);
        }

    }
    /**
     * 批量获取仓库关联店铺信息
     * @param storeProductIdList
     * @return
     */
    public static Map<Long, List<RedisImWarehouseRelationVO>>  getWareHouseStoreRelation(List<Long> storeProductIdList)
    {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            return applicationContext.getBean(StoreProductStockManage.class).getWareHouseStoreRelation(storeProductIdList);
        }catch (Exception e){
            logger.error("设置总库存异常",e);
            return null;
        }
    }
    /**
     * 获取仓库关联店铺信息
     * @param warehouseId
     * @return
     */
    public static List<RedisImWarehouseRelationVO>  getWareHouseStoreRelation(Long warehouseId)
    {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            // The id is wrapped in a one-element list for the batch call, and its entry is taken
            // out. A missing entry becomes an empty list while an exception gives null, so empty
            // means no relation and null means failure.
            return applicationContext.getBean(StoreProductStockManage.class).getWareHouseStoreRelation(Arrays.asList(warehouseId)).getOrDefault(warehouseId,new ArrayList<>());
        }catch (Exception e){
            logger.error("设置总库存异常",e);
            return null;
        }
    }

    /**
     * 批量获取店铺关联仓库信息
     * @param storeProductIdList
     * @return
     */
    public static Map<Long, List<RedisImWarehouseRelationVO>>  getStoreWareHouseRelation(List<Long> storeProductIdList)
    {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            // Returns whatever map the manager produces, or null on any exception.
            return applicationContext.getBean(StoreProductStockManage.class).getStoreWareHouseRelation(storeProductIdList);
        }catch (Exception e){
            logger.error("设置总库存异常",e);
            return null;
        }
    }


    /**
     * 获取店铺关联仓库信息
     * @param storeId
     * @return
     */
    public static List<RedisImWarehouseRelationVO>  getStoreWareHouseRelation(Long storeId)
    {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            // Same single-id pattern as the warehouse lookup, keyed by store id instead: empty
            // list when the store has no entry, null on failure.
            return applicationContext.getBean(StoreProductStockManage.class).getStoreWareHouseRelation(Arrays.asList(storeId)).getOrDefault(storeId,new ArrayList<>());
        }catch (Exception e){
            logger.error("设置总库存异常",e);
            return null;
        }
    }




}
