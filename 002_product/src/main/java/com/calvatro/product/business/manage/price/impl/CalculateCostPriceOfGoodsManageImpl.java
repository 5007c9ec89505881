/*
 * Computes a cost price per goods code for one store from ERP warehouse stock rows. Rows from the
 * in-transit warehouse are dropped and the rest are grouped by ERP goods code.
 * Warehouse-to-product relations with status 1 are then loaded once for all codes. For each code,
 * the store's warehouses from imWarehouseMapper are narrowed to the store's designated warehouses
 * when the store has relations for that code. They are then narrowed to those with a positive
 * assign value that are not exclusive to another store. A fixed priority then picks an average or
 * a highest cost price from the warehouses that remain.
 */
package com.calvatro.product.business.manage.price.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.manage.price.CalculateCostPriceOfGoodsManage;
import com.calvatro.product.business.utils.ProductStockUtil;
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

	/**
	 * Returns a map keyed by ERP goods code. A code for which the store has no warehouse at all
	 * gets no entry. A code whose warehouses are all filtered out maps to zero.
	 */
	@Override
	public Map<String, BigDecimal> calculateCostPrice(List<ErpWarehouseStockPO> erpWarehouseStockPOS, Long storeId) {
		// Rows whose warehouse id equals the in-transit warehouse id are dropped before grouping,
		// so in-transit stock and cost never reach any price branch below.
		Long inTransitWarehouseId = ProductStockUtil.getInTransitWarehouseId();
		// The ERP goods code is the grouping key, the result key and the value matched against
		// thirdProductCode in the relation table. Each group is non-empty, which the get(0) call
		// in the loop relies on.
		Map<String, List<ErpWarehouseStockPO>> collect = erpWarehouseStockPOS.stream().filter(item -> ObjectUtil.notEqual(inTransitWarehouseId, item.getWarehouseId()))
				.collect(Collectors.groupingBy(ErpWarehouseStockPO::getErpGoodsCode));
		Map<String, BigDecimal> costPriceMap = new HashMap<>();
		// 排他仓库数据集合
		List<ImWarehouseThirdProductCodeRelationPO> codeRelationList = new ArrayList<>();
		// 指定仓的数据Map
		Map<String, List<ImWarehouseThirdProductCodeRelationPO>> zdcRelationMap = new HashMap<>();
		// 获取ZDC指定仓和EXC排除仓的全量数据
		if(CollUtil.isNotEmpty(collect.keySet())) {
			// 获取商品编码对应的仓库关系数据
			List<ImWarehouseThirdProductCodeRelationPO> productCodeRelationList = productCodeRelationMapper.list(new Q().in("thirdProductCode", collect.keySet()).eq("status", 1));
			//获取is_exclusive = 1 的仓库数据
			codeRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(item.getIsExclusive(), 1)).collect(Collectors.toList());
			//获取当前店铺的ZDC指定仓关系
			List<ImWarehouseThirdProductCodeRelationPO> zdcRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(storeId, item.getStoreId())).collect(Collectors.toList());
			//zdc仓库数据分组
			zdcRelationMap = zdcRelationList.stream().collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode));
		}
		// Exclusive relations of every store, grouped by product code. The map is empty when there
		// were no codes. The loop keeps only the relations owned by other stores.
		Map<String, List<ImWarehouseThirdProductCodeRelationPO>> map = codeRelationList.stream()
				.collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode));
		// Per code, other stores' exclusive warehouses form a block list. For example, exclusive
		// warehouse 7 owned by store 2 blocks warehouse 7 when storeId is 1, but not when storeId
		// is 2.
		for (String key : collect.keySet()) {
			// 其他店铺的排他仓，需排除
			List<Long> warehouseIdList = map.getOrDefault(key, new ArrayList<>()).stream()
					.filter(item -> !Objects.equals(item.getStoreId(), storeId))
					.map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).collect(Collectors.toList());
			List<ErpWarehouseStockPO> erpWarehouseStockPOList = collect.get(key);
			// Stays zero unless a branch below finds a non-null cost price.
			BigDecimal costPrice = new BigDecimal(0);
			// 获取销售店铺可用的所有仓
			List<ImStoreWarehouseNewDTO> imStoreWarehouseDTOS = imWarehouseMapper.listWarehouse(storeId,
					erpWarehouseStockPOList.get(0).getErpGoodsCode());
			// The code is left out of the result here rather than being mapped to zero.
			if(CollectionUtils.isEmpty(imStoreWarehouseDTOS)){
				continue;
			}
			//存在指定仓时只保留指定仓，并取指定仓的发货量
			if(zdcRelationMap.containsKey(key)){
				// Every relation of the current store for this code counts as designated, whatever
				// its exclusive flag.
				List<ImWarehouseThirdProductCodeRelationPO> zdcRelationList = zdcRelationMap.getOrDefault(key, new ArrayList<>());
				// Keyed by warehouse id. When the store has two relations to one warehouse, the
				// first one's assign value is used.
				Map<Long, ImWarehouseThirdProductCodeRelationPO> warehouseRelationMap = zdcRelationList.stream()
						.collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (i1, i2) -> i1));
				// Keeps only designated warehouses and overwrites each DTO's assign value, in
				// place, with the relation's value. A null becomes zero, so the positive-assign
				// filter then drops that warehouse.
				imStoreWarehouseDTOS = imStoreWarehouseDTOS.stream().filter(item -> warehouseRelationMap.containsKey(item.getWarehouseId())).peek(dto -> {
					if (warehouseRelationMap.containsKey(dto.getWarehouseId())) {
						dto.setAssignValue(ObjectUtil.defaultIfNull(warehouseRelationMap.get(dto.getWarehouseId()).getAssignValue(), BigDecimal.ZERO));
					}
				}).collect(Collectors.toList());
			}
			//排除排他仓和发货量<=0的仓
			List<ImStoreWarehouseNewDTO> imStoreWarehouseDTOWithAssigns = imStoreWarehouseDTOS.stream()
					.filter(x->null != x.getAssignValue() && 1 == x.getAssignValue().compareTo(BigDecimal.ZERO) && !warehouseIdList.contains(x.getWarehouseId()))
					.collect(Collectors.toList());
			// A warehouse survives only if its assign value is strictly above zero (compareTo
			// returns 1) and it is not on the block list. When none survive, the code is stored
			// with cost zero.
			if (CollectionUtils.isEmpty(imStoreWarehouseDTOWithAssigns)){
				costPriceMap.put(key, new BigDecimal(0));
				continue;
			}
			//获取小仓库数据
			List<ImStoreWarehouseNewDTO> smallWarehouses = imStoreWarehouseDTOWithAssigns.stream().filter(x->x.getWarehouseType().equals(WareHouseTypeEnum.SMALL_WAREHOUSE.getCode())).collect(Collectors.toList());
			//获取小仓库中是否开启成本价开关为是的仓库
			List<ImStoreWarehouseNewDTO> checkSmallWarehouses = smallWarehouses.stream().filter(x->x.getCostPriceFlag().equals(1)).collect(Collectors.toList());
			//获取小仓库中是否开启成本价开关为否的仓库
			List<ImStoreWarehouseNewDTO> uncheckedSmallWarehouses = smallWarehouses.stream().filter(x->x.getCostPriceFlag().equals(0)).collect(Collectors.toList());
			//开启成本价开关仓库的ids
			List<Long> checkSmallWarehouseIds = checkSmallWarehouses.stream().map((ImStoreWarehouseNewDTO::getWarehouseId)).collect(Collectors.toList());
			//开启成本价开关仓库数据且库存大于0的仓库
			List<ImStoreWarehouseNewDTO> checkSmallWarehousesWithStock = imStoreWarehouseDTOWithAssigns.stream()
					.filter(x->checkSmallWarehouseIds.contains(x.getWarehouseId()) && null != x.getStockNum() && 1 == x.getStockNum().compareTo(BigDecimal.ZERO))
					.collect(Collectors.toList());
			//未开启成本价开关的小仓库ids
			List<Long> uncheckedSmallWarehouseIds = uncheckedSmallWarehouses.stream().map((ImStoreWarehouseNewDTO::getWarehouseId)).collect(Collectors.toList());
			//未开启成本价开关的小仓库数据且库存大于0的仓库
			List<ErpWarehouseStockPO> uncheckSmallWarehousesWithStock = erpWarehouseStockPOList.stream()
					.filter(x->uncheckedSmallWarehouseIds.contains(x.getWarehouseId()) && null != x.getStockNum() && 1 == x.getStockNum().compareTo(BigDecimal.ZERO))
					.collect(Collectors.toList());
			//获取批发仓库
			List<ImStoreWarehouseNewDTO> wholesaleWarehouses = imStoreWarehouseDTOWithAssigns.stream().filter(x->x.getWarehouseType().equals(WareHouseTypeEnum.WHOLESALE_WAREHOUSE.getCode())).collect(Collectors.toList());
			// Stock for flagged small warehouses is read from the store warehouse DTOs. Unflagged
			// small and wholesale warehouses are matched by warehouse id against this code's ERP
			// rows, and those two branches take cost prices from the ERP rows too.
			List<Long> wholesaleWarehouseIds =wholesaleWarehouses.stream().map(ImStoreWarehouseNewDTO::getWarehouseId).collect(Collectors.toList());
			//库存大于0的批发仓
			List<ErpWarehouseStockPO> wholesaleWarehousesWithStock = erpWarehouseStockPOList.stream().filter(x->wholesaleWarehouseIds.contains(x.getWarehouseId())
					&& null != x.getStockNum() && 1 == x.getStockNum().compareTo(BigDecimal.ZERO))
					.collect(Collectors.toList());

			//处理开启成本价开关为是并且库存大于0的仓库：取平均成本价
			if (CollectionUtils.isNotEmpty(checkSmallWarehousesWithStock)) {
				// First priority: the mean of the DTO cost prices of flagged small warehouses that
				// have stock. Null prices are left out of both the sum and the count.
				BigDecimal total = checkSmallWarehousesWithStock.stream().map(ImStoreWarehouseNewDTO::getCostPrice).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
				long pricedCount = checkSmallWarehousesWithStock.stream().map(ImStoreWarehouseNewDTO::getCostPrice).filter(Objects::nonNull).count();
				// Divides at scale 6 with HALF_UP. The max with 1 keeps the divisor non-zero when
				// every price is null, which gives 0. Example: prices 10 and 13 plus one null give
				// 23 / 2 = 11.500000.
				costPrice = total.divide(BigDecimal.valueOf(Math.max(pricedCount, 1L)), 6, RoundingMode.HALF_UP);
			}
			//处理成本价开关为否的仓库：取最高成本价
			else if (CollectionUtils.isNotEmpty(uncheckSmallWarehousesWithStock)) {
				// Second priority, reached only when no flagged small warehouse has stock: the
				// highest non-null ERP cost price among unflagged small warehouses that have
				// stock.
				Optional<ErpWarehouseStockPO> max = uncheckSmallWarehousesWithStock.stream().filter(x -> null != x.getCostPrice()).max(Comparator.comparing(ErpWarehouseStockPO::getCostPrice));
				if (max.isPresent()) {
					// Rounded to 6 places with HALF_UP, like the averages. If every price is null,
					// the cost stays zero.
					costPrice = max.get().getCostPrice().setScale(6, RoundingMode.HALF_UP);

				}
			}

			// 处理批发仓：取平均成本价
			else if (CollectionUtils.isNotEmpty(wholesaleWarehousesWithStock)) {
				// Third priority: the mean of the non-null ERP cost prices of wholesale warehouses
				// that have stock, computed the same way as the first branch.
				BigDecimal total = wholesaleWarehousesWithStock.stream().map(ErpWarehouseStockPO::getCostPrice).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
				long pricedCount = wholesaleWarehousesWithStock.stream().map(ErpWarehouseStockPO::getCostPrice).filter(Objects::nonNull).count();
				costPrice = total.divide(BigDecimal.valueOf(Math.max(pricedCount, 1L)), 6, RoundingMode.HALF_UP);
			}
			// 处理库存都为0的仓库：取最高成本价
			else if (CollectionUtils.isEmpty(checkSmallWarehousesWithStock) && CollectionUtils.isEmpty(uncheckSmallWarehousesWithStock) && CollectionUtils.isEmpty(wholesaleWarehousesWithStock)) {
				// Used when no flagged small, unflagged small or wholesale warehouse has stock.
				// Takes the highest non-null DTO cost price over every warehouse of any type that
				// passed the assign filter.
				Optional<ImStoreWarehouseNewDTO> max = imStoreWarehouseDTOWithAssigns.stream().filter(x -> null != x.getCostPrice()).max(Comparator.comparing(ImStoreWarehouseNewDTO::getCostPrice));
				if (max.isPresent()){
					costPrice = max.get().getCostPrice().setScale(6,RoundingMode.HALF_UP);
				}
			}
			//其余情况成本价为0
			else {
                    costPrice = new BigDecimal(0);
			}
			// Each code that gets here receives an entry, which is zero when no branch found a
			// non-null price.
			costPriceMap.put(key, costPrice);
		}
		return costPriceMap;
	}

}
