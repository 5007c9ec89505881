/*
 * Static helpers that let code outside Spring injection query store stock, warehouse relations and
 * warehouse stock. They reach Spring beans through a context captured when the class loads. Each
 * method first sets the company id in SystemContext to CommonConstant.COMPANY_ID, then fetches its
 * bean and delegates to it. getWarehouseStock is the only method with its own logic: it groups
 * cached products by store and looks up each store's warehouse relations. It then queries
 * per-warehouse stock and scales it by each warehouse's assign percentage into one total per
 * product. Failures are logged and become an empty map, null or nothing, depending on the method.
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
import java.math.RoundingMode;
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

public class ProductStockCacheUtil implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(ProductStockCacheUtil.class);

    public static ApplicationContext applicationContext = ServiceUtils.getApplicationContext();

    /**
     * Only IllegalArgumentException is caught, and it becomes an empty HashMap. Any other
     * exception from the bean lookup or the manager reaches the caller.
     */
    public static Map<Long, StoreProductStockVO> getStoreProductStock(StoreProductStockDTO storeProductStockDTO) {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            StoreProductStockManage bean = applicationContext.getBean(StoreProductStockManage.class);
            return bean.getStoreProductStock(storeProductStockDTO);
        } catch (IllegalArgumentException e) {
            logger.error("\u67e5\u8be2\u7f13\u5b58\u5f02\u5e38", e);
        }
        return Maps.newHashMap();
    }

    public static Map<Long, ErpWarehouseStockPO> getWarehouseStock(List<Long> storeProductIdList) {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            WarehouseStockService bean = applicationContext.getBean(WarehouseStockService.class);
            // Products come from the product cache for the given ids and are grouped by store id,
            // because warehouse relations and their assign values are looked up per store. Ids the
            // cache does not return get no entry in the result.
            Map<Long, List<ProductPO>> map = ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values().stream().collect(Collectors.groupingBy(ProductPO::getStoreId));
            Map<Long, ErpWarehouseStockPO> result = new HashMap<>();
            map.forEach((storeId, productList) -> {
                // Fetched once per store and reused for all of that store's products. A store
                // without relations yields an empty list.
                List<RedisImWarehouseRelationVO> relation = getStoreWareHouseRelation(storeId);
                for (ProductPO productPO : productList) {
                    // One query row per related warehouse, each carrying the product's
                    // ThirdMerchantProductCode as the ERP goods code.
                    List<ErpWarehouseStockPO> warehouseStockGetList = new ArrayList<>();
                    for (RedisImWarehouseRelationVO relationVO : relation) {
                        ErpWarehouseStockPO po = new ErpWarehouseStockPO();
                        po.setWarehouseId(relationVO.getWarehouseId());
                        po.setErpGoodsCode(productPO.getThirdMerchantProductCode());
                        warehouseStockGetList.add(po);
                    }
                    // Relations indexed by warehouse id, so each returned stock row can find its
                    // assign value. When two relations share a warehouse id, the first one wins.
                    Map<Long, RedisImWarehouseRelationVO> relationMap = relation.stream().collect(Collectors.toMap(RedisImWarehouseRelationVO::getWarehouseId, Function.identity(), (o, n) -> o));
                    List<ErpWarehouseStockPO> warehouseStockPOS = bean.listWarehouseAvailableStock(warehouseStockGetList, false);
                    BigDecimal availableStock = BigDecimal.ZERO;
                    BigDecimal allStock = BigDecimal.ZERO;
                    for (ErpWarehouseStockPO stockPO : warehouseStockPOS) {
                        // The assign value is a percentage, turned into a factor truncated to two
                        // decimals: 50 gives 0.50 and 33.333 gives 0.33. A null assign value gives
                        // 0, so that warehouse adds nothing.
                        BigDecimal assign = ObjectUtil.defaultIfNull(relationMap.getOrDefault(stockPO.getWarehouseId(),new RedisImWarehouseRelationVO()).getAssignValue(), BigDecimal.ZERO).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
                        // Each warehouse's share is truncated to a whole unit before summing. For
                        // example, available 7 and stock 9 at factor 0.50 add 3 and 4, since 3.5
                        // and 4.5 round down. A null quantity counts as 0.
                        availableStock = availableStock.add(ObjectUtil.defaultIfNull(stockPO.getAvailableStockNum(), BigDecimal.ZERO).multiply(assign).setScale(0, RoundingMode.DOWN));
                        allStock = allStock.add(ObjectUtil.defaultIfNull(stockPO.getStockNum(), BigDecimal.ZERO).multiply(assign).setScale(0, RoundingMode.DOWN));
                    }
                    ErpWarehouseStockPO po = new ErpWarehouseStockPO();
                    po.setErpGoodsCode(productPO.getThirdMerchantProductCode());
                    // Frozen stock is derived as total minus available after scaling, 4 - 3 = 1 in
                    // the example above, rather than read from the service rows.
                    po.setFreezeStockNum(allStock.subtract(availableStock));
                    po.setAvailableStockNum(availableStock);
                    po.setStockNum(allStock);
                    // Keyed by product id, not by goods code, so products that share a code still
                    // get separate entries.
                    result.put(productPO.getId(), po);
                }
            });
            return result;
        } catch (Exception e) {
            logger.error("\u8bbe\u7f6e\u603b\u5e93\u5b58\u5f02\u5e38", e);
            return null;
        }
    }

    /**
     * Instance method, unlike the others here. Exceptions from the manager are logged and
     * swallowed, so the caller gets no signal of whether clearing succeeded.
     */
    public void clearWareHouseStoreRelation(List<ImWarehouseStoreRelationPO> imWarehouseStoreRelationPOS) {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            StoreProductStockManage bean = applicationContext.getBean(StoreProductStockManage.class);
            bean.clearWareHouseStoreRelation(imWarehouseStoreRelationPOS);
        } catch (Exception e) {
            logger.error("\u6e05\u9664\u4ed3\u5e93\u5173\u8054\u5e97\u94fa\u5f02\u5e38", e);
        }
    }

    /**
     * Returns the manager's map as is, or null on any exception.
     */
    public static Map<Long, List<RedisImWarehouseRelationVO>> getWareHouseStoreRelation(List<Long> storeProductIdList) {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            StoreProductStockManage bean = applicationContext.getBean(StoreProductStockManage.class);
            return bean.getWareHouseStoreRelation(storeProductIdList);
        } catch (Exception e) {
            logger.error("\u8bbe\u7f6e\u603b\u5e93\u5b58\u5f02\u5e38", e);
            return null;
        }
    }

    /**
     * Wraps the single id in a one-element list and returns only the entry stored under that same
     * id. It returns an empty list when the manager has no such entry, and null on any exception.
     */
    public static List<RedisImWarehouseRelationVO> getWareHouseStoreRelation(Long warehouseId) {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            StoreProductStockManage bean = applicationContext.getBean(StoreProductStockManage.class);
            return bean.getWareHouseStoreRelation(Arrays.asList(warehouseId)).getOrDefault(warehouseId, new ArrayList<>());
        } catch (Exception e) {
            logger.error("\u8bbe\u7f6e\u603b\u5e93\u5b58\u5f02\u5e38", e);
            return null;
        }
    }

    /**
     * Same delegation as the list form above, but through the manager's store-to-warehouse lookup;
     * null on any exception.
     */
    public static Map<Long, List<RedisImWarehouseRelationVO>> getStoreWareHouseRelation(List<Long> storeProductIdList) {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            StoreProductStockManage bean = applicationContext.getBean(StoreProductStockManage.class);
            return bean.getStoreWareHouseRelation(storeProductIdList);
        } catch (Exception e) {
            logger.error("\u8bbe\u7f6e\u603b\u5e93\u5b58\u5f02\u5e38", e);
            return null;
        }
    }

    /**
     * Called by getWarehouseStock once per store. Returns the entry under storeId, an empty list
     * if there is none, or null if the lookup throws.
     */
    public static List<RedisImWarehouseRelationVO> getStoreWareHouseRelation(Long storeId) {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            StoreProductStockManage bean = applicationContext.getBean(StoreProductStockManage.class);
            return bean.getStoreWareHouseRelation(Arrays.asList(storeId)).getOrDefault(storeId, new ArrayList<>());
        } catch (Exception e) {
            logger.error("\u8bbe\u7f6e\u603b\u5e93\u5b58\u5f02\u5e38", e);
            return null;
        }
    }

    /**
     * Passes the query rows straight to WarehouseStockService.listWarehouseStock; null on any
     * exception.
     */
    public static List<ErpWarehouseStockPO> listWarehouseStock(List<ErpWarehouseStockPO> erpWarehouseStockList) {
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            WarehouseStockService bean = applicationContext.getBean(WarehouseStockService.class);
            return bean.listWarehouseStock(erpWarehouseStockList);
        } catch (Exception e) {
            logger.error("\u83b7\u53d6\u5b9e\u4f53\u4ed3\u603b\u5e93\u5b58\u5f02\u5e38", e);
            return null;
        }
    }
}
