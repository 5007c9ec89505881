/*
 * Works out a cost price for each ERP goods code for one store, from ERP warehouse stock rows.
 * Rows of the in-transit warehouse are dropped and the rest are grouped by goods code. Active
 * code-to-warehouse relations are loaded once, to find warehouses held exclusively by other stores
 * and to get the store's own assign values. For each code, the store's warehouses are fetched and
 * narrowed to those with a positive assign value, and a price is chosen by a fixed precedence over
 * small and wholesale warehouses, rounded to two decimals. A code with no warehouse is left out of
 * the result, and a code with no usable warehouse maps to zero.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.manage.stock.CalculateCostPriceOfGoodsManage;
import com.calvatro.product.business.utils.ProductStockContainWarehouseHaveOrNoUtil;
import com.calvatro.product.model.dto.stock.ImStoreWarehouseNewDTO;
import com.calvatro.product.model.enums.stock.WareHouseTypeEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service("calculateCostPriceOfGoodsManage")
public class CalculateCostPriceOfGoodsManageImpl implements CalculateCostPriceOfGoodsManage {
    @Autowired
    private ImWarehouseMapper imWarehouseMapper;
    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;
    public static ApplicationContext applicationContext;


    @Override
    public Map<String, BigDecimal> calculateCostPrice(List<ErpWarehouseStockPO> erpWarehouseStockPOS, Long storeId) {
        // Rows whose warehouse id equals this id are excluded from every calculation below;
        // ObjectUtil.equal also treats two nulls as equal.
        Long inTransitWarehouseId = ProductStockContainWarehouseHaveOrNoUtil.getInTransitWarehouseId();

        // Collectors.groupingBy rejects a null key, so every incoming row must carry a goods code;
        // each group keeps the rows in input order.
        Map<String, List<ErpWarehouseStockPO>> collect = erpWarehouseStockPOS.stream()
                .filter(item -> !ObjectUtil.equal(inTransitWarehouseId, item.getWarehouseId()))
                .collect(Collectors.groupingBy(ErpWarehouseStockPO::getErpGoodsCode));
        Map<String, BigDecimal> costPriceMap = new HashMap<>();
        List<ImWarehouseThirdProductCodeRelationPO> codeRelationList = new ArrayList<>();
        Map<String, List<ImWarehouseThirdProductCodeRelationPO>> zdcRelationMap = new HashMap<>();
        // This guard keeps the relation query from running with an empty in-list; with no codes,
        // the loop below does nothing and an empty map is returned.
        if (CollUtil.isNotEmpty(collect.keySet())) {
            // Only relations with status 1 are considered, whatever store they belong to.
            List<ImWarehouseThirdProductCodeRelationPO> productCodeRelationList = productCodeRelationMapper.list(new Q().in("thirdProductCode", collect.keySet()).eq("status", 1));
            // Relations with isExclusive 1 across all stores; used below to bar warehouses that
            // another store holds exclusively.
            codeRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(item.getIsExclusive(), 1)).collect(Collectors.toList());
            // Relations belonging to the requested store, exclusive or not; when a code has any,
            // they decide which warehouses count and what their assign values are.
            List<ImWarehouseThirdProductCodeRelationPO> zdcRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(storeId, item.getStoreId())).collect(Collectors.toList());
            zdcRelationMap = zdcRelationList.stream().collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode));

        }
        Map<String, List<ImWarehouseThirdProductCodeRelationPO>> map = codeRelationList.stream().collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode));

        for (String key : collect.keySet()) {

            // Warehouses for this code that a different store holds exclusively; the store's own
            // exclusive relations bar nothing. Example: with storeId 7, exclusive relations (code
            // A, store 7, warehouse 3) and (code A, store 9, warehouse 4) give [4].
            List<Long> warehouseIdList = map.getOrDefault(key, new ArrayList<>()).stream().filter(item -> !Objects.equals(item.getStoreId(), storeId)).map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).collect(Collectors.toList());
            List<ErpWarehouseStockPO> erpWarehouseStockPOList = collect.get(key);
            BigDecimal costPrice = new BigDecimal(0);
            // 根据商品号查询所有仓库 并且关联门店
            List<ImStoreWarehouseNewDTO> imStoreWarehouseDTOS = imWarehouseMapper.listWarehouse(storeId,
                    erpWarehouseStockPOList.get(0).getErpGoodsCode());
            // With no warehouse linked to the store for this code, the code gets no entry at all,
            // unlike the zero entry written below.
            if (CollectionUtils.isEmpty(imStoreWarehouseDTOS)) {
                continue;
            }
            if (zdcRelationMap.containsKey(key)) {
                List<ImWarehouseThirdProductCodeRelationPO> zdcRelationList = zdcRelationMap.getOrDefault(key, new ArrayList<>());
                // Keyed by warehouse id; if the store has two relations for the same warehouse,
                // the first one wins.
                Map<Long, ImWarehouseThirdProductCodeRelationPO> warehouseRelationMap = zdcRelationList.stream().collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (i1, i2) -> i1));
                // Keeps only the warehouses named in the store's relations and overwrites each
                // DTO's assign value with the relation's. When the relation has no assign value it
                // uses zero, so that warehouse is dropped by the positive-assign filter that
                // follows.
                imStoreWarehouseDTOS = imStoreWarehouseDTOS.stream().filter(item -> warehouseRelationMap.containsKey(item.getWarehouseId())).peek(dto -> {
                    if (warehouseRelationMap.containsKey(dto.getWarehouseId())) {
                        dto.setAssignValue(ObjectUtil.defaultIfNull(warehouseRelationMap.get(dto.getWarehouseId()).getAssignValue(), BigDecimal.ZERO));
                    }
                }).collect(Collectors.toList());
            }
            // 分配值大于0,且排除被其他门店独占的仓库
            List<ImStoreWarehouseNewDTO> imStoreWarehouseDTOWithAssigns = imStoreWarehouseDTOS.stream()
                    .filter(x -> ((x.getAssignValue() != null) && (1 == x.getAssignValue().compareTo(BigDecimal.ZERO))) && !warehouseIdList.contains(x.getWarehouseId())).collect(Collectors.toList());
            // When no warehouse has a positive assign value without being exclusive to another
            // store, the price is recorded as zero.
            if (CollectionUtils.isEmpty(imStoreWarehouseDTOWithAssigns)) {
                costPriceMap.put(key, new BigDecimal(0));
                continue;
            }

            // 小仓
            List<ImStoreWarehouseNewDTO> smallWarehouses = imStoreWarehouseDTOWithAssigns.stream().filter(x -> x.getWarehouseType()
                    .equals(WareHouseTypeEnum.SMALL_WAREHOUSE.getCode())).collect(Collectors.toList());

            // 保本清仓
            List<ImStoreWarehouseNewDTO> checkSmallWarehouses = smallWarehouses.stream().filter(x -> (x.getCostPriceFlag().equals(1))).collect(Collectors.toList());
            // 非保本清仓
            List<ImStoreWarehouseNewDTO> uncheckedSmallWarehouses = smallWarehouses.stream().filter(x -> (x.getCostPriceFlag().equals(0))).collect(Collectors.toList());
            // 保本清仓ids
            List<Long> checkSmallWarehouseIds = checkSmallWarehouses.stream().map(ImStoreWarehouseNewDTO::getWarehouseId).collect(Collectors.toList());
            // 保本清仓 有库存
            List<ImStoreWarehouseNewDTO> checkSmallWarehousesWithStock = imStoreWarehouseDTOWithAssigns.stream().filter(x -> checkSmallWarehouseIds.contains(x.getWarehouseId()) && (x.getStockNum() != null && 1 == x
                    .getStockNum().compareTo(BigDecimal.ZERO))).collect(Collectors.toList());

            // 非保本清仓-Ids
            List<Long> uncheckedSmallWarehouseIds = uncheckedSmallWarehouses.stream().map(ImStoreWarehouseNewDTO::getWarehouseId).collect(Collectors.toList());

            // Flagged small warehouses use the stock and cost on the warehouse DTOs. Unflagged
            // small warehouses are judged instead by this code's ERP stock rows, and only rows
            // with stock above zero count.
            List<ErpWarehouseStockPO> uncheckSmallWarehousesWithStock = erpWarehouseStockPOList.stream().filter(x -> uncheckedSmallWarehouseIds.contains(x.getWarehouseId()) && ((x.getStockNum() != null) && (1 == x.getStockNum().compareTo(BigDecimal.ZERO)))).collect(Collectors.toList());

            // 大仓
            List<ImStoreWarehouseNewDTO> wholesaleWarehouses = imStoreWarehouseDTOWithAssigns.stream().filter(x -> x.getWarehouseType().equals(WareHouseTypeEnum.WHOLESALE_WAREHOUSE.getCode()))
                    .collect(Collectors.toList());
            List<Long> wholesaleWarehouseIds = wholesaleWarehouses.stream().map(ImStoreWarehouseNewDTO::getWarehouseId).collect(Collectors.toList());
            // Wholesale warehouses are also judged by ERP rows with positive stock; rows of
            // warehouses that are not candidates are ignored.
            List<ErpWarehouseStockPO> wholesaleWarehousesWithStock = erpWarehouseStockPOList.stream().filter(x -> wholesaleWarehouseIds.contains(x.getWarehouseId()) && ((x.getStockNum() != null) && (1
                    == x.getStockNum().compareTo(BigDecimal.ZERO)))).collect(Collectors.toList());

            // The order of precedence is: flagged small warehouses with stock, then unflagged
            // small ones with stock, then wholesale ones with stock, then any candidate regardless
            // of stock. Only the first branch that matches sets the price.
            if (CollectionUtils.isNotEmpty(checkSmallWarehousesWithStock)) {
                //存在保本清仓仓库,有库存,取平均值
                BigDecimal total = checkSmallWarehousesWithStock.stream().map(ImStoreWarehouseNewDTO::getCostPrice)
                        .filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
                // The sum skips null cost prices, but the divisor is the number of rows. Example:
                // 10.00 and 11.01 give 21.01 / 2 = 10.505, rounded HALF_UP to 10.51.
                costPrice = total.divide(BigDecimal.valueOf(checkSmallWarehousesWithStock.size()), 2, RoundingMode.HALF_UP);
            } else if (CollectionUtils.isNotEmpty(uncheckSmallWarehousesWithStock)) {
                //不存在保本清仓,存在非保本清仓,取最大成本价
                Optional<ErpWarehouseStockPO> max = uncheckSmallWarehousesWithStock.stream().filter(x -> x.getCostPrice() != null).max(Comparator.comparing(ErpWarehouseStockPO::getCostPrice));

                // If every such row has a null cost price, the price stays zero.
                if (max.isPresent()) {
                    costPrice = max.get().getCostPrice().setScale(2, RoundingMode.HALF_UP);

                }
            } else if (CollectionUtils.isNotEmpty(wholesaleWarehousesWithStock)) {
                //小仓无货,大仓有货,取平均值
                BigDecimal total = wholesaleWarehousesWithStock.stream().map(ErpWarehouseStockPO::getCostPrice)
                        .filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
                // Averaged in the same way as the flagged small warehouses, using the cost on the
                // ERP rows.
                costPrice = total.divide(BigDecimal.valueOf(wholesaleWarehousesWithStock.size()), 2, RoundingMode.HALF_UP);
            } else if (CollectionUtils.isEmpty(checkSmallWarehousesWithStock) && CollectionUtils.isEmpty(uncheckSmallWarehousesWithStock) && CollectionUtils.isEmpty(wholesaleWarehousesWithStock)) {
                //大小仓全无货,取最大成本价
                Optional<ImStoreWarehouseNewDTO> max = imStoreWarehouseDTOWithAssigns.stream().filter(x -> x.getCostPrice() != null).max(Comparator.comparing(ImStoreWarehouseNewDTO::getCostPrice));
                // The highest cost price among all candidate warehouses, read from the DTOs
                // whatever their stock; stays zero when none has a cost price.
                if (max.isPresent()) {
                    costPrice = max.get().getCostPrice().setScale(2, RoundingMode.HALF_UP);

                }
            } else {
                costPrice = new BigDecimal(0);
            }

            // One entry for each code that had at least one store warehouse, whichever branch
            // decided its price.
            costPriceMap.put(key, costPrice);

        }
        return costPriceMap;
    }
}
