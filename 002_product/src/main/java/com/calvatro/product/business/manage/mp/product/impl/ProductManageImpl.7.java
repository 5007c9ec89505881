package com.calvatro.product.business.manage.mp.product.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImStoreVirtualStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.dao.stock.ManualAssignStoreProductStockMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.mp.ThirdProductCodeBannedConfigManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.price.CalculateCostPriceOfGoodsManage;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.ProductStockCacheUtil;
import com.calvatro.product.business.utils.StoreUtil;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.enums.stock.ChannelStockAssignTaskStatusEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.po.stock.assign.fixed.ManualAssignStoreProductStockPO;
import com.calvatro.product.model.vo.ProductThirdCodeVO;
import com.calvatro.product.model.vo.stock.FreezeStockVO;
import com.calvatro.product.model.vo.stock.RedisImWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.assign.TaskFreezeStockVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {


    @Resource
    private ProductMapper productMapper;
    @Autowired
    private ThirdProductCodeBannedConfigManage productCodeBannedConfigManage;
    @Autowired
    private OuserRpcService ouserRpcService;

    @Resource
    private CalculateCostPriceOfGoodsManage calculateCostPriceOfGoodsManage;

    @Resource
    private ImStoreVirtualStockMapper imStoreVirtualStockMapper;

    @Autowired
    private ImStoreStockBillLogMapper storeStockBillLogMapper;

    @Resource
    private ProductManage productManage;

    @Resource
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Autowired
    private ChannelStockAssignTaskMapper channelStockAssignTaskMapper;

    @Resource
    private WarehouseStockService warehouseStockService;

    @Autowired
    private ManualAssignStoreProductStockMapper manualAssignStoreProductStockMapper;

    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;

    /**
     * Builds one delivery-code row per third product code that has stock in this product's store
     * warehouses. It throws when the product does not exist, and returns an empty list when the
     * store has no cached warehouses or none of them stocks the product code.
     */
    private List<ProductThirdCodeVO> getHashWarehouseProductCode(Long id) {
        ProductPO product = productMapper.queryProductById(id);
        if (product == null) {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"该商品商家不支持发货码"});
        }
        boolean isHjerp = StoreUtil.isHJERP(product.getStoreId());
        List<ProductThirdCodeVO> list = new ArrayList<>();
        List<RedisImWarehouseRelationVO> warehouseList = (List<RedisImWarehouseRelationVO>) ObjectUtil.defaultIfNull(ProductStockCacheUtil.getStoreWareHouseRelation(product.getStoreId()), new ArrayList<>());
        if (CollectionUtils.isEmpty(warehouseList)) {
            return list;
        }

        // The map is keyed by warehouse id with the store's assign ratio as the value.
        // Collectors.toMap throws if the cached relations contain a duplicate warehouse id or a
        // null assign value.
        Map<Long, BigDecimal> warehousesIdMap = warehouseList.stream().collect(Collectors.toMap(RedisImWarehouseRelationVO::getWarehouseId, RedisImWarehouseRelationVO::getAssignValue));
        List<ErpWarehouseStockPO> warehouseStockList = erpWarehouseStockMapper.list(new Q()
                .in("warehouseId", warehousesIdMap.keySet())
                .eq("code", product.getCode())
        );
        if (CollectionUtils.isEmpty(warehouseStockList)) {
            return list;
        }

        Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("PurchasePriceWithTax_field");
        Map<String, List<String>> bannedThirdCodeMap = productCodeBannedConfigManage.getThirdProductCodeBannedByChannelCode(Lists.newArrayList(product.getChannelCode()));
        Map<String, BigDecimal> priceMap = calculateCostPriceOfGoodsManage.calculateCostPrice(warehouseStockList, product.getStoreId());
        Map<String, BigDecimal> availableStockMap = getThirdCodeAvailableStockNum(product, warehousesIdMap, warehouseStockList, isHjerp);
        // Freeze stock is looked up only for the codes that came out of the available-stock
        // calculation, so both maps share the same key set.
        Map<String, BigDecimal> freezeStockMap = getStoreThirdProductFreezeStock(product, warehousesIdMap.keySet(), availableStockMap.keySet(), isHjerp);
        Map<String, BigDecimal> thirdCodeVirtualStockNum = getThirdCodeVirtualStockNum(new ArrayList<>(availableStockMap.keySet()), product.getId(), isHjerp);

        availableStockMap.forEach((thirdCode, availableStock) -> {
            ProductThirdCodeVO productThirdCode = new ProductThirdCodeVO();
            productThirdCode.setStoreProductId(product.getId());
            productThirdCode.setCode(product.getCode());
            productThirdCode.setIsLockThirdCode(product.getIsLockThirdCode());
            productThirdCode.setThirdProductCode(thirdCode);
            productThirdCode.setThirdMerchantProductCode(thirdCode);
            // A code is marked disabled when the banned list for the product's own channel
            // contains it; channels with no banned list disable nothing.
            productThirdCode.setIsDisabled(bannedThirdCodeMap.getOrDefault(product.getChannelCode(), new ArrayList<>()).contains(thirdCode) ? 1 : 0);
            productThirdCode.setFreezeStockNum(freezeStockMap.get(thirdCode) == null ? BigDecimal.ZERO : freezeStockMap.get(thirdCode));
            productThirdCode.setVirtualAvailableStockNum(availableStock);
            productThirdCode.setVirtualAvailableInventory(thirdCodeVirtualStockNum.getOrDefault(thirdCode, BigDecimal.ZERO));
            // Without the purchase-price permission, the cost price is hidden by sending zero
            // rather than the calculated value.
            if (!authField) {
                productThirdCode.setAuthField(false);
                productThirdCode.setCostPrice(BigDecimal.ZERO);
            } else {
                productThirdCode.setCostPrice(priceMap.get(thirdCode));
            }
            list.add(productThirdCode);
        });
        return list;
    }

    /**
     * 获取第三方商品编码的虚拟可用库存（已扣减冻结库存）
     */
    private Map<String, BigDecimal> getThirdCodeVirtualStockNum(List<String> thirdProductCodeList, Long productId, boolean isHjerp) {
        List<ImStoreVirtualStockDTO> dtos = thirdProductCodeList.stream().map(item -> {
            ImStoreVirtualStockDTO dto = new ImStoreVirtualStockDTO();
            dto.setProductId(productId);
            dto.setThirdProductCode(item);
            return dto;
        }).collect(Collectors.toList());

        List<ImStoreVirtualStockDTO> dtoList = imStoreVirtualStockMapper.listStockByProductIdAndThirdProductCode(dtos);
        // If several rows share a third code, only the first row's virtual stock is kept.
        Map<String, BigDecimal> map = dtoList.stream().collect(Collectors.groupingBy(ImStoreVirtualStockDTO::getThirdProductCode, Collectors.collectingAndThen(Collectors.toList(), sameCodeList -> sameCodeList.get(0).getVirtualStockNum())));

        Set<Long> warehouseIds = new HashSet<>();
        // Only rows booked against warehouse id -1 are subtracted here.
        warehouseIds.add(-1L);
        List<FreezeStockVO> freezeStockVOS = storeStockBillLogMapper.listStoreThirdCodeFreeze(productId, warehouseIds, new HashSet<>(thirdProductCodeList), isHjerp ? StoreTypeEnum.STORE_TYPE_HJERP.getCode() : StoreTypeEnum.STORE_TYPE_CKERP.getCode());
        Map<String, FreezeStockVO> freezeStockVOMap = freezeStockVOS.stream().collect(Collectors.toMap(FreezeStockVO::getThirdProductCode, Function.identity(), (existing, replacement) -> existing));

        // Replacing the value of an existing key is not a structural change, so calling put inside
        // forEach is allowed. For example, a virtual stock of 50 with 8 frozen becomes 42. Codes
        // with no virtual stock row are absent from the result, and the caller treats them as
        // zero.
        map.forEach((thirdProductCode, stock) -> {
            if (freezeStockVOMap.containsKey(thirdProductCode)) {
                stock = stock.subtract(freezeStockVOMap.get(thirdProductCode).getFreezeStockNum());
                map.put(thirdProductCode, stock);
            }
        });
        return map;
    }


    private Map<String, BigDecimal> getThirdCodeAvailableStockNum(ProductPO product, Map<Long, BigDecimal> warehousesIdMap, List<ErpWarehouseStockPO> warehouseStockList, boolean isHjerp) {
        warehouseStockList = warehouseStockService.listWarehouseAvailableStock(warehouseStockList, Boolean.TRUE);
        // Warehouse stock is grouped by the ERP goods code, which serves as the third product code
        // in everything that follows.
        Map<String, List<ErpWarehouseStockPO>> thirdCodeMap = warehouseStockList.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getErpGoodsCode));

        List<String> manualAssignThirdProductCodeList = new ArrayList<>();
        // 手动分货库存
        Map<String, ManualAssignStoreProductStockPO> stockMap = new HashMap<>();
        // 手动分货冻结库存信息
        Map<TaskFreezeStockVO.Key, TaskFreezeStockVO> freezeStockMap = new HashMap<>();
        if (!isHjerp) {
            // Manual assignment applies only to non-HJERP stores and only to tasks that are in
            // progress. Every other code falls through to the ratio calculation.
            manualAssignThirdProductCodeList = channelStockAssignTaskMapper.listForString(new Q(new String[]{"thirdProductCode"})
                    .eq("taskStatus", ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())
                    .in("thirdProductCode", thirdCodeMap.keySet()));

            // 存在人工分货的，需要减去人工分货信息
            if (CollUtil.isNotEmpty(manualAssignThirdProductCodeList)) {
                List<ManualAssignStoreProductStockPO> list = manualAssignStoreProductStockMapper.listByThirdProductCode(thirdCodeMap.keySet());
                if (CollUtil.isNotEmpty(list)) {
                    // The key has the form thirdCode_productId and must match the lookup at line
                    // 223. When duplicates occur, the first row wins.
                    stockMap = list.stream().collect(Collectors.toMap(item -> item.getThirdProductCode() + "_" + item.getProductId(), Function.identity(), (existing, replacement) -> existing));
                    // 冻结库存
                    List<TaskFreezeStockVO> freezeStockList = channelStockAssignTaskMapper.listTaskFreezeStock(
                            list.stream().map(item -> new TaskFreezeStockVO.Key(item.getTaskId(), item.getProductId(), item.getThirdProductCode())).collect(Collectors.toList()),
                            null
                    );
                    freezeStockMap = CollectionUtils.isEmpty(freezeStockList) ? new HashMap<>() : freezeStockList.stream().collect(Collectors.toMap(
                            item -> new TaskFreezeStockVO.Key(item.getTaskId(), item.getProductId(), item.getThirdProductCode()),
                            Function.identity(), (existing, replacement) -> existing));
                }
            }
        }


        Map<String, BigDecimal> availableStockMap = new HashMap<>();
        List<ImWarehouseThirdProductCodeRelationPO> list = productCodeRelationMapper.list(new Q()
                .in("thirdProductCode", thirdCodeMap.keySet())
                .eq("status", 1));
        Map<String, List<ImWarehouseThirdProductCodeRelationPO>> thirdProductCodeRelationMap = list.stream().collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode));
        for (Map.Entry<String, List<ErpWarehouseStockPO>> entry : thirdCodeMap.entrySet()) {
            String thirdProductCode = entry.getKey();
            List<ErpWarehouseStockPO> warehouseStock = entry.getValue();
            BigDecimal availableStock = BigDecimal.ZERO;
            // 手动分货任务中存在的第三方商品编码，按手动分货库存计算
            if (CollUtil.contains(manualAssignThirdProductCodeList, thirdProductCode)) {
                ManualAssignStoreProductStockPO assignStock = stockMap.get(thirdProductCode + "_" + product.getId());
                if (assignStock != null) {
                    BigDecimal freezeStockNum = BigDecimal.ZERO;
                    BigDecimal releaseStockNum = BigDecimal.ZERO;
                    TaskFreezeStockVO taskFreezeStock = freezeStockMap.get(new TaskFreezeStockVO.Key(assignStock.getTaskId(), product.getId(), thirdProductCode));
                    if (taskFreezeStock != null) {
                        freezeStockNum = (BigDecimal) ObjectUtil.defaultIfNull(taskFreezeStock.getFreezeStockNum(), BigDecimal.ZERO);
                        releaseStockNum = (BigDecimal) ObjectUtil.defaultIfNull(taskFreezeStock.getReleaseStockNum(), BigDecimal.ZERO);
                    }
                    BigDecimal stockNum = (BigDecimal) ObjectUtil.defaultIfNull(assignStock.getStockNum(), BigDecimal.ZERO);
                    // For example, 100 assigned minus 20 frozen minus 10 released leaves 70
                    // available.
                    availableStock = stockNum.subtract((BigDecimal) ObjectUtil.defaultIfNull(freezeStockNum, BigDecimal.ZERO)).subtract((BigDecimal) ObjectUtil.defaultIfNull(releaseStockNum, BigDecimal.ZERO));
                }
            } else {
                // 深拷贝
                Map<Long, BigDecimal> warehousesIdMapCopy = JSONObject.parseObject(JSONObject.toJSONString(warehousesIdMap), new TypeReference<Map<Long, BigDecimal>>() {
                });

                List<ImWarehouseThirdProductCodeRelationPO> productCodeRelationList = thirdProductCodeRelationMap.getOrDefault(thirdProductCode, new ArrayList<>());
                // These are the relations that belong to this product's store, whether exclusive
                // or not.
                List<ImWarehouseThirdProductCodeRelationPO> zdcProductCodeRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(item.getStoreId(), product.getStoreId())).collect(Collectors.toList());
                // These are exclusive relations from any store, including this one.
                List<ImWarehouseThirdProductCodeRelationPO> zgProductCodeRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(1, item.getIsExclusive())).collect(Collectors.toList());
                //本店铺有该编码的分货配置时，按配置的仓库和比例计算
                if (CollUtil.isNotEmpty(zdcProductCodeRelationList)) {
                    // Only this store's non-exclusive relations override the ratio here. Its
                    // exclusive ones are applied at line 257.
                    Map<Long, ImWarehouseThirdProductCodeRelationPO> relationMap = zdcProductCodeRelationList.stream().filter(item -> !Objects.equals(1, item.getIsExclusive())).collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (existing, replacement) -> existing));
                    List<Long> warehouseIdList = zdcProductCodeRelationList.stream().map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).collect(Collectors.toList());
                    // Once this store has its own configuration for the code, only the warehouses
                    // it configured count toward stock.
                    warehouseStock = warehouseStock.stream().filter(item -> warehouseIdList.contains(item.getWarehouseId())).collect(Collectors.toList());
                    warehousesIdMapCopy.forEach((warehouseId, assignValue) -> {
                        if (relationMap.containsKey(warehouseId)) {
                            ImWarehouseThirdProductCodeRelationPO po = relationMap.get(warehouseId);
                            warehousesIdMapCopy.put(warehouseId, po.getAssignValue());
                        }
                    });
                }

                if (CollUtil.isNotEmpty(zgProductCodeRelationList)) {
                    Map<Long, ImWarehouseThirdProductCodeRelationPO> relationMap = zgProductCodeRelationList.stream().filter(item -> Objects.equals(product.getStoreId(), item.getStoreId())).collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (existing, replacement) -> existing));
                    // Warehouses held exclusively by other stores are dropped from this store's
                    // stock.
                    List<Long> warehouseIdList = zgProductCodeRelationList.stream().filter(item -> !Objects.equals(product.getStoreId(), item.getStoreId())).map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).collect(Collectors.toList());
                    warehouseStock = warehouseStock.stream().filter(item -> !warehouseIdList.contains(item.getWarehouseId())).collect(Collectors.toList());
                    warehousesIdMapCopy.forEach((warehouseId, assignValue) -> {
                        if (relationMap.containsKey(warehouseId)) {
                            ImWarehouseThirdProductCodeRelationPO po = relationMap.get(warehouseId);
                            warehousesIdMapCopy.put(warehouseId, po.getAssignValue());
                        }
                    });
                }

                for (ErpWarehouseStockPO stock : warehouseStock) {
                    // The assign value is a percentage, divided down to 4 decimals. For example,
                    // 30 becomes 0.3000. With 100 in stock, 10 frozen and 5 safety stock, the
                    // result is (100 - 15) × 0.3 = 25.5, which rounds down to 25. Every warehouse
                    // left in the list was queried using the map's keys, so the lookup finds a
                    // ratio.
                    BigDecimal relationValue = (warehousesIdMapCopy.get(stock.getWarehouseId())).divide(BigDecimal.valueOf(100L), 4, RoundingMode.DOWN);
                    // Rounding down happens per warehouse before summing, so the parts never add
                    // up to more than the whole units on hand.
                    availableStock = availableStock.add(stock.getStockNum().subtract(stock.getFreezeStockNum().add((BigDecimal) ObjectUtil.defaultIfNull(stock.getSafetyStockNum(), BigDecimal.ZERO))).multiply(relationValue).setScale(0, RoundingMode.DOWN));
                }
            }
            availableStockMap.put(thirdProductCode, availableStock);
        }

        return availableStockMap;
    }

    private Map<String, BigDecimal> getStoreThirdProductFreezeStock(ProductPO product, Set<Long> warehouseIdSet, Set<String> thirdCodeList, boolean isHjerp) {
        List<String> manualAssignThirdProductCodeList = new ArrayList<>();
        Map<String, BigDecimal> freezeStockMap = new HashMap<>();
        // 手动分货的冻结库存
        if (!isHjerp) {
            channelStockAssignTaskMapper.listForString(new Q(new String[]{"thirdProductCode"})
                    .eq("taskStatus", ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())
                    .in("thirdProductCode", thirdCodeList)
            );
            List<String> manualAssignStockList = thirdCodeList.stream().filter(item -> CollUtil.contains(manualAssignThirdProductCodeList, item)).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(manualAssignStockList)) {
                List<ManualAssignStoreProductStockPO> manualAssignStoreProductStockList = manualAssignStoreProductStockMapper.listByThirdProductCode(manualAssignStockList);
                if (CollUtil.isNotEmpty(manualAssignStoreProductStockList)) {
                    List<TaskFreezeStockVO> freezeStockList = channelStockAssignTaskMapper.listTaskFreezeStock(
                            manualAssignStoreProductStockList.stream().map(item ->
                                    new TaskFreezeStockVO.Key(item.getTaskId(), item.getProductId(), item.getThirdProductCode())).collect(Collectors.toList()),
                            null
                    );
                    // Keyed by third code alone, so if several tasks or products share a code,
                    // only the first freeze amount is kept.
                    freezeStockMap = CollUtil.isEmpty(freezeStockList) ? new HashMap<>() : freezeStockList.stream().collect(Collectors.toMap(TaskFreezeStockVO::getThirdProductCode, TaskFreezeStockVO::getFreezeStockNum, (existing, replacement) -> existing));
                }
            }
        }

        // Codes not under manual assignment take their freeze stock from the store stock bill log.
        Set<String> systemAssignStockList = thirdCodeList.stream().filter(item -> !CollUtil.contains(manualAssignThirdProductCodeList, item)).collect(Collectors.toSet());
        if (CollUtil.isNotEmpty(systemAssignStockList)) {
            // The caller passes a map's keySet, which does not support add, so -1 is added to a
            // copy.
            HashSet<Long> warehouseIdSets = new HashSet<>(warehouseIdSet);
            warehouseIdSets.add(-1L);
            // The store type passed to the query follows the same HJERP or CKERP split used
            // elsewhere in this class.
            List<FreezeStockVO> freezeStockList = storeStockBillLogMapper.listStoreThirdCodeFreeze(product.getId(), warehouseIdSets, systemAssignStockList, isHjerp ? StoreTypeEnum.STORE_TYPE_HJERP.getCode() : StoreTypeEnum.STORE_TYPE_CKERP.getCode());
            if (CollectionUtils.isNotEmpty(freezeStockList)) {
                freezeStockMap.putAll(freezeStockList.stream().collect(Collectors.toMap(FreezeStockVO::getThirdProductCode, FreezeStockVO::getFreezeStockNum, (existing, replacement) -> existing)));
            }
        }
        return freezeStockMap;
    }

    @Override
    public Boolean getProductCodeSwitch(Long id) {
        Boolean switchFlag = false;
        // The product is read through the injected productManage bean rather than this instance.
        ProductPO product = (ProductPO) ((IBaseService) productManage).get(new QueryParam().eq("id", id));
        // Both a missing product and a store that does not support third codes raise the same
        // business error.
        if (product != null && StoreUtil.supportThirdCode(product.getStoreId())) {
            String channelCode = product.getChannelCode();
            List<String> productCodeSwitchList = ConfigReadUtil.getStringValues("CHANGE_DELIVERY_CODE_CHANNEL");
            // The switch is on only when the product's channel is listed in the
            // CHANGE_DELIVERY_CODE_CHANNEL config. An empty or missing config keeps it off.
            if (CollectionUtils.isNotEmpty(productCodeSwitchList) && productCodeSwitchList.contains(channelCode)) {
                switchFlag = true;
            }
            return switchFlag;
        } else {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"该商品商家不支持发货码"});
        }
    }
}
