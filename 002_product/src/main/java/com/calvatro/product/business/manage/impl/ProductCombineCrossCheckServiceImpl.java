/*
 * Works out which combine products cannot be supplied whole from a single physical warehouse of
 * their store. checkCrossWarehouse splits each combine into one row per sub-product and fills in
 * each row's third-party code from the product cache. It flags any combine with a sub-product in
 * an in-progress stock assignment task, then keeps only stores whose store-service record has the
 * CKERP or HJERP sys source. For each such store, checkCrossWarehouseOneStore loads the store's
 * warehouse relations and ERP stock, and getStoreWareHouseStock turns that stock into assignable
 * quantities per physical warehouse. compareOneCombine then reports a combine when no single
 * physical warehouse covers every sub-product's quantity, and the returned list holds distinct
 * combine ids.
 */
package com.calvatro.product.business.manage.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.mp.ProductCombineCrossWarehouseMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskDetailMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.manage.ImPhysicalWarehouseService;
import com.calvatro.product.business.manage.ProductCombineCrossCheckService;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.ProductStockCacheUtil;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailDTO;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.PhysicalWarehouseStockPO;
import com.calvatro.product.model.po.mp.ProductCombineCrossWarehousePO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.request.ProductCrossWarehouseDetailRequest;
import com.calvatro.product.model.vo.stock.ImPhysicalWarehouseCacheVO;
import com.calvatro.product.model.vo.stock.RedisImWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ManualAssignStockPageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryConditionListRequest;
import ody.soa.merchant.response.StoreQueryConditionListResponse;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;
import ody.soa.product.backend.request.CombineProductDTO;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 组合商品跨仓校验服务
 */
@Service
public class ProductCombineCrossCheckServiceImpl extends OdyEntityService<ProductCombineCrossWarehousePO, ProductCombineCrossWarehousePO, PageQueryArgs, QueryArgs, ProductCombineCrossWarehouseMapper> implements ProductCombineCrossCheckService {

    /**
     * Limits ProductPO JSON in the debug logs of queryStoreInfo to these five properties.
     */
    private static final SimplePropertyPreFilter PRODUCT_FILTER = new SimplePropertyPreFilter(ProductPO.class, "id", "merchantProductId", "storeId", "stockLevel", "thirdMerchantProductCode");

    /**
     * Returned by getMapper for the inherited OdyEntityService operations on
     * ProductCombineCrossWarehousePO.
     */
    @Autowired
    private ProductCombineCrossWarehouseMapper combineCrossWarehouseMapper;
    /**
     * Queried once per checkCrossWarehouse call for assignment tasks in progress on the
     * sub-products' codes.
     */
    @Autowired
    private ChannelStockAssignTaskDetailMapper channelStockAssignTaskDetailMapper;
    /**
     * Reads the warehouse and product-code relations that replace or zero a warehouse's assign
     * ratio in getStoreWareHouseStock.
     */
    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;

    /**
     * Gives the inherited service the mapper declared above.
     */
    @Override
    protected ProductCombineCrossWarehouseMapper getMapper() {
        return combineCrossWarehouseMapper;
    }

    /**
     * 检查组合商品是否跨仓
     * @param list 组合商品请求信息
     * @return 跨仓组合商品list
     */
    @Override
    public List<Long> checkCrossWarehouse(List<CombineProductDTO> list) {
        // The in-progress check and the per-store check can both add the same group id, which is
        // why the list is de-duplicated before returning.
        List<Long> groupIds = Lists.newArrayList();

        logger.info("checkCrossWarehouse 入参：{}", JSON.toJSONString(list));
        // Null or empty input yields an empty list, not null.
        if (CollectionUtil.isEmpty(list)) {
            return groupIds;
        }

        // Keeps only requests that have a store id and at least two sub-products, so a single-item
        // combine is never reported.
        list = list.stream().filter(request -> ObjectUtil.isNotEmpty(request) && ObjectUtil.isNotEmpty(request.getStoreId())
                && CollectionUtil.isNotEmpty(request.getProductCombineDTOList()) && request.getProductCombineDTOList().size() > 1)
                .collect(Collectors.toList());
        if (CollectionUtil.isEmpty(list)) {
            return groupIds;
        }

        List<ProductCrossWarehouseDetailRequest> details = Lists.newArrayList();
        // Produces one detail row per sub-product, carrying the owning store id and the combine
        // product id as groupId, so later steps can regroup by store and by combine.
        list.stream().forEach(request -> request.getProductCombineDTOList().stream().forEach(dto -> {
            ProductCrossWarehouseDetailRequest detailRequest = BeanUtils.copyProperties(dto, ProductCrossWarehouseDetailRequest.class);
            detailRequest.setStoreId(request.getStoreId());
            detailRequest.setGroupId(request.getCombineProductId());
            details.add(detailRequest);
        }));

        // Ids are made distinct so each product is fetched from the cache once, even when it
        // appears in several combines.
        List<Long> productIds = details.stream().map(ProductCrossWarehouseDetailRequest::getSubProductId)
                .distinct().collect(Collectors.toList());
        // 从缓存中获取子商品集合
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(productIds).values());
        Map<Long, ProductPO> productMap = productList.stream().collect(Collectors.toMap(ProductPO::getId, Function.identity()));
        // 赋值thirdProductCode
        details.stream().forEach(d -> {
            // Products missing from the cache are absent from productMap, so their detail rows
            // keep a null thirdProductCode.
            if (productMap.containsKey(d.getSubProductId())) {
                ProductPO productPO = productMap.get(d.getSubProductId());
                d.setThirdProductCode(productPO.getThirdMerchantProductCode());
            }
        });

        // 是否在指派库存中
        List<String> thirdProductCodes = productList.stream()
                .map(ProductPO::getThirdMerchantProductCode)
                .collect(Collectors.toList());
        // Codes come from the cached products rather than the detail rows, so a sub-product
        // missing from the cache is not checked against in-progress tasks.
        ChannelStockAssignTaskDetailDTO dto = new ChannelStockAssignTaskDetailDTO();
        dto.setThirdProductCodes(thirdProductCodes);
        List<ManualAssignStockPageVO> inprogressTasks = channelStockAssignTaskDetailMapper.getInprogressTask(dto); // 正在指派的任务中也存在
        if (CollectionUtil.isNotEmpty(inprogressTasks)) {
            // The merge function keeps the first task for each code; only whether a code is
            // present matters below.
            Map<String, ManualAssignStockPageVO> mapInprogressTask = inprogressTasks.stream()
                    .collect(Collectors.toMap(ManualAssignStockPageVO::getThirdProductCode, Function.identity(), (k1, k2) -> k1));
            Iterator<ProductCrossWarehouseDetailRequest> iterator = details.iterator();
            while (iterator.hasNext()) {
                ProductCrossWarehouseDetailRequest request = iterator.next();
                // A sub-product under in-progress assignment marks its whole combine. Only that
                // row is removed, so the combine's other rows still go through the stock check,
                // which may add the same id again.
                if (mapInprogressTask.containsKey(request.getThirdProductCode())) {
                    groupIds.add(request.getGroupId());
                    iterator.remove();
                }
            }
        }

        // 根据storeId分组(分仓问题，都是同一家店铺不存在跨门店跨仓，在同一门店下物理仓跨仓)
        Map<Long, List<ProductCrossWarehouseDetailRequest>> listMap = details.stream()
                .collect(Collectors.groupingBy(ProductCrossWarehouseDetailRequest::getStoreId));

        // 查询store信息
        Map<Long, List<StoreQueryConditionDTO>> storeResponseMap = queryStoreInfo(productList);
        // Store ids come from the cached products, not from the request store ids. If the store
        // lookup returns nothing, only the in-progress results are returned.
        if (storeResponseMap.isEmpty()) {
            return groupIds;
        }

        for (Map.Entry<Long, List<ProductCrossWarehouseDetailRequest>> entry : listMap.entrySet()) {
            Long storeId = entry.getKey();
            List<ProductCrossWarehouseDetailRequest> requests = entry.getValue();
            List<StoreQueryConditionDTO> storeQueryConditionDTOS = storeResponseMap.get(storeId);
            // Stores unknown to the store service are logged and skipped, so their combines are
            // not reported.
            if (Objects.isNull(storeQueryConditionDTOS)) {
                logger.error("ProductCombineCrossService.checkCrossWarehouse storeResponseMap 店铺ID：{} 查不到店铺信息！", storeId);
                continue;
            }
            // Only the first store record is inspected. Stores whose sys source is neither CKERP
            // nor HJERP are skipped without reporting.
            if (!StringUtils.equals(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_CKERP.getCode())
                    && !StringUtils.equals(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_HJERP.getCode())) {
                continue;
            }

            groupIds.addAll(checkCrossWarehouseOneStore(requests, storeId));
        }

        // Example: combine 7 flagged by an in-progress task and again by the stock check appears
        // twice before this step and once after it.
        if (CollectionUtil.isNotEmpty(groupIds)) {
            groupIds = groupIds.stream().distinct().collect(Collectors.toList());
        }
        return groupIds;
    }

    /**
     * Every combine of the store is reported when the store has no warehouse relations, no product
     * codes, or no ERP stock for the requested pairs. Missing data therefore counts as
     * cross-warehouse.
     */
    private List<Long> checkCrossWarehouseOneStore(List<ProductCrossWarehouseDetailRequest> requests, Long storeId) {
        // 存储所有组合组列表
        List<Long> allGroupIds = requests.stream().map(ProductCrossWarehouseDetailRequest::getGroupId)
                .distinct().collect(Collectors.toList());

        // 查询委托仓关系
        List<RedisImWarehouseRelationVO> storeWareHouseRelation = ProductStockCacheUtil.getStoreWareHouseRelation(storeId);
        // （ERP）跨仓校验库存
        List<String> erpGoodCodes = requests.stream().map(ProductCrossWarehouseDetailRequest::getThirdProductCode).distinct().collect(Collectors.toList());
        if (CollectionUtil.isEmpty(storeWareHouseRelation) || CollectionUtil.isEmpty(erpGoodCodes)) {
            return allGroupIds;
        }

        // 查询ERP侧库存
        List<ErpWarehouseStockPO> needWarehouseStockList = Lists.newArrayList();
        // Builds every warehouse and code pair for the stock lookup, skipping blank codes and any
        // pair already in the list by ErpWarehouseStockPO equality. Example: warehouses 1 and 2
        // with codes A and B give four lookups.
        for (RedisImWarehouseRelationVO relation : storeWareHouseRelation) {
            for (String erpGoodCode : erpGoodCodes) {
                ErpWarehouseStockPO erpWarehouseStockPO = new ErpWarehouseStockPO();
                erpWarehouseStockPO.setWarehouseId(relation.getWarehouseId());
                erpWarehouseStockPO.setErpGoodsCode(erpGoodCode);
                if (!needWarehouseStockList.contains(erpWarehouseStockPO) && StringUtils.isNotBlank(erpGoodCode)) {
                    needWarehouseStockList.add(erpWarehouseStockPO);
                }
            }
        }
        List<ErpWarehouseStockPO> erpWarehouseStockPOs = ProductStockCacheUtil.listWarehouseStock(needWarehouseStockList);

        if (CollectionUtil.isEmpty(erpWarehouseStockPOs)) {
            return allGroupIds;
        }

        // 查询实体仓关系
        List<ImPhysicalWarehouseCacheVO> physicalWarehouseCache = SpringApplicationContext.getBean(ImPhysicalWarehouseService.class).getPhysicalWarehouseCache(false);
        // 特殊数据处理,老实体仓没有编码,使用逻辑仓编码处理
        physicalWarehouseCache.stream().forEach(x -> {
            // Old physical warehouses without a code fall back to their logical warehouse code so
            // they still form a key. This writes into the objects returned by the cache call.
            if (StringUtils.isBlank(x.getPhysicalWarehouseCode())) {
                x.setPhysicalWarehouseCode(x.getWarehouseCode());
            }
        });
        // Maps each warehouse id to its physical code. Several logical warehouses can share one
        // physical code, and that sharing is what pools their stock in the sums below.
        Map<Long, String> physicalWarehouseMap = physicalWarehouseCache.stream().collect(Collectors.toMap(ImWarehousePO::getId, ImWarehousePO::getPhysicalWarehouseCode));

        // Groups stock rows by warehouse so that each relation in getStoreWareHouseStock finds its
        // rows directly.
        Map<Long, List<ErpWarehouseStockPO>> erpWarehouseStockMap = erpWarehouseStockPOs.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getWarehouseId));


        // 计算门店实体仓库存 考虑排他逻辑
        List<PhysicalWarehouseStockPO> storeWareHouseStock = getStoreWareHouseStock(erpWarehouseStockMap, storeWareHouseRelation, storeId, erpGoodCodes, physicalWarehouseMap);
        // The key is physicalCode_goodsCode, and assigned quantities from all logical warehouses
        // under one physical warehouse are summed. Example: warehouses 1 and 2, both under P,
        // holding 3 and 4 of code A give P_A = 7.
        Map<String, Integer> physicalWarehouseStockMap = storeWareHouseStock.stream().collect(Collectors.groupingBy(x -> x.getPhysicalWarehouseCode() + "_" + x.getErpGoodsCode(), Collectors.summingInt(PhysicalWarehouseStockPO::getAssignStockNum)));
        // 获取所有实体仓
        List<String> physicalWarehouseCodes = storeWareHouseStock.stream().map(PhysicalWarehouseStockPO::getPhysicalWarehouseCode).distinct().collect(Collectors.toList());
        // 根据门店组合分组
        Map<Long, List<ProductCrossWarehouseDetailRequest>> groupMap = requests.stream().collect(Collectors.groupingBy(ProductCrossWarehouseDetailRequest::getGroupId));
        // 比较库存
        return comparePhysicalAndCombine(physicalWarehouseCodes, groupMap, physicalWarehouseStockMap);
    }


    /**
     * Collects the groupIds for which compareOneCombine finds no single physical warehouse able to
     * supply the whole combine.
     */
    private List<Long> comparePhysicalAndCombine(List<String> physicalWarehouseCodes, Map<Long, List<ProductCrossWarehouseDetailRequest>> groupMap, Map<String, Integer> physicalWarehouseStockMap) {
        List<Long> groupIds = Lists.newArrayList();
        for (Map.Entry<Long, List <ProductCrossWarehouseDetailRequest>> entry : groupMap.entrySet()) {
            List<ProductCrossWarehouseDetailRequest> subProduct = entry.getValue();
            if (compareOneCombine(subProduct, physicalWarehouseCodes, physicalWarehouseStockMap)){
                groupIds.add(entry.getKey());
            }
        }
        return  groupIds;
    }

    /**
     * Returns false as soon as one physical warehouse has a key for every sub-product with a
     * quantity of at least its subNum. Otherwise it returns true, including when there are no
     * physical warehouses. Example: the combine needs X×2 and Y×1, P1 has X=3 and Y=0, and P2 has
     * X=1 and Y=5, so neither covers both and the result is true. With X=2 in P2 the result is
     * false.
     */
    private  boolean  compareOneCombine(List<ProductCrossWarehouseDetailRequest> subProduct, List<String> physicalWarehouseCodes, Map<String, Integer> physicalWarehouseStockMap) {
        Boolean flag = Boolean.TRUE;
        for (int i = 0; i< physicalWarehouseCodes.size(); i++){
            String code =  physicalWarehouseCodes.get(i);
            // Set to true when this warehouse lacks a sub-product or holds too little of it.
            Boolean dcFlag = Boolean.FALSE;
            for (ProductCrossWarehouseDetailRequest   request : subProduct) {
                // A missing key counts as no stock for that sub-product in this warehouse.
                if (!physicalWarehouseStockMap.containsKey(code + "_" +request.getThirdProductCode())){
                    dcFlag = Boolean.TRUE;
                    break;
                }else {
                    if (physicalWarehouseStockMap.get(code + "_" + request.getThirdProductCode()) < request.getSubNum()) {
                        dcFlag = Boolean.TRUE;
                        break;
                    }
                }
            }
            if(!dcFlag){
                return Boolean.FALSE;
            }
        }
        return  flag;
    }

    private List<PhysicalWarehouseStockPO> getPhysicalWareHouseStock(List<PhysicalWarehouseStockPO> storeWareHouseStock, Map<String, Integer> physicalWarehouseStockMap) {
        List<PhysicalWarehouseStockPO>  physicalWareHouseStocks = Lists.newArrayList();
        for (PhysicalWarehouseStockPO storePo :storeWareHouseStock ) {
            PhysicalWarehouseStockPO physicalPo = new PhysicalWarehouseStockPO();
            physicalPo.setPhysicalWarehouseCode(storePo.getPhysicalWarehouseCode());
            physicalPo.setErpGoodsCode(storePo.getErpGoodsCode());
            physicalPo.setPhysicalWarehouseStockNum(physicalWarehouseStockMap.get(physicalPo.getPhysicalWarehouseCode() + "_" + physicalPo.getErpGoodsCode()));
            if (!physicalWareHouseStocks.contains(physicalPo)){
                physicalWareHouseStocks.add(physicalPo);
            }
        }
        return  physicalWareHouseStocks;
    }

    /**
     * Turns each ERP stock row of the store's warehouses into an assignable quantity. The ratio
     * starts as the store-warehouse relation's assignValue and is replaced by this store's own
     * relation for that warehouse and code. It becomes zero when another store holds an exclusive
     * relation for the pair, and the exclusive check wins because it runs last.
     */
    private List<PhysicalWarehouseStockPO> getStoreWareHouseStock(Map<Long, List<ErpWarehouseStockPO>> erpWarehouseStockMap, List<RedisImWarehouseRelationVO> storeWareHouseRelation, Long storeId, List<String> erpGoodCodes, Map<Long, String> physicalWarehouseMap) {
        // 查询门店商品与仓库关系信息
        List<ImWarehouseThirdProductCodeRelationPO> thirdProductCodeRelationlist = productCodeRelationMapper.list(new Q().in("thirdProductCode", erpGoodCodes).eq("status", 1));
        Map<String, ImWarehouseThirdProductCodeRelationPO> zdcMap = Maps.newHashMap();
        Map<String, ImWarehouseThirdProductCodeRelationPO> zgcMap = Maps.newHashMap();
        // Only relations with status 1 are loaded. Both maps use warehouseId_code keys, and toMap
        // throws IllegalStateException if two relations in the same map share a key.
        if (CollectionUtil.isNotEmpty(thirdProductCodeRelationlist)) {
            zdcMap = thirdProductCodeRelationlist.stream().filter(x -> ObjectUtil.equals(storeId, x.getStoreId())).collect(Collectors.toMap(po -> po.getWarehouseId() + "_" + po.getThirdProductCode(), Function.identity()));
            zgcMap = thirdProductCodeRelationlist.stream().filter(x -> !ObjectUtil.equals(storeId, x.getStoreId()) && ObjectUtil.equals(x.getIsExclusive(), 1)).collect(Collectors.toMap(po -> po.getWarehouseId() + "_" + po.getThirdProductCode(), Function.identity()));
        }
        List<PhysicalWarehouseStockPO> storeWarehouseStockList = Lists.newArrayList();
        for (RedisImWarehouseRelationVO vo : storeWareHouseRelation) {
            // Warehouses with no stock rows contribute nothing.
            if (erpWarehouseStockMap.containsKey(vo.getWarehouseId())) {
                List<ErpWarehouseStockPO> erpWarehouseStockPOS = erpWarehouseStockMap.get(vo.getWarehouseId());
                for (ErpWarehouseStockPO erpPo : erpWarehouseStockPOS) {
                    PhysicalWarehouseStockPO po = new PhysicalWarehouseStockPO();
                    // Copies the matching properties of the ERP row; warehouseId, erpGoodsCode and
                    // stockNum are read from the copy below.
                    BeanUtils.copyProperties(erpPo, po);
                    po.setAssignValue(vo.getAssignValue());

                    //如果没有门店商品与仓库关系信息 直接使用仓库的指派比例
                    if (zdcMap.containsKey(po.getWarehouseId() + "_" + po.getErpGoodsCode())) {
                        ImWarehouseThirdProductCodeRelationPO relationPO = zdcMap.get(po.getWarehouseId() + "_" + po.getErpGoodsCode());
                        po.setAssignValue(relationPO.getAssignValue());
                    }
                    // 处理有排他仓情况
                    if (zgcMap.containsKey(po.getWarehouseId() + "_" + po.getErpGoodsCode())) {
                        po.setAssignValue(BigDecimal.ZERO);
                    }
                    // Null when the warehouse id is absent from the physical warehouse cache.
                    po.setPhysicalWarehouseCode(physicalWarehouseMap.get(po.getWarehouseId()));
                    po.setStoreId(storeId);
                    // Truncates toward zero: stockNum 10 with ratio 0.35 gives 3.5, which is
                    // stored as 3. An exclusive relation held by another store gives 0.
                    po.setAssignStockNum(po.getStockNum().multiply(po.getAssignValue()).setScale(0, RoundingMode.DOWN).intValue());
                    storeWarehouseStockList.add(po);
                }
            }
        }
        return storeWarehouseStockList;
    }

    /**
     * 获取store信息
     */
    private Map<Long, List<StoreQueryConditionDTO>> queryStoreInfo(List<ProductPO> productList) {
        // JSON serialization runs only when debug logging is enabled.
        if(logger.isDebugEnabled()){
            logger.debug("ProductCombineCrossService.queryStoreInfo 入参：{}", JSON.toJSONString(productList, PRODUCT_FILTER));
        }
        Map<Long, List<StoreQueryConditionDTO>> storeResponseMap = Maps.newHashMap();
        // Groups products by their store ids; only the key set is used for the request.
        Map<Long, List<ProductPO>> storeProductMap = productList.stream()
                .collect(Collectors.groupingBy(ProductPO::getStoreId));
        if(logger.isDebugEnabled()){
            logger.debug("ProductCombineCrossService.checkCrossWarehouse storeProductMap，{}", JSON.toJSONString(storeProductMap, PRODUCT_FILTER));
        }
        // No products means no store ids, so an empty map is returned and checkCrossWarehouse
        // returns early.
        if (storeProductMap.isEmpty()) {
            logger.warn("ProductCombineCrossService.checkCrossWarehouse storeProductMap 为空，请检查传入参数！");
            return storeResponseMap;
        }
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        request.setStoreIds(new ArrayList<>(storeProductMap.keySet()));
        // Size and page size both equal the number of store ids so that one call can return every
        // store.
        request.setSize(request.getStoreIds().size());
        request.setPageSize(request.getStoreIds().size());
        if(logger.isDebugEnabled()){
            logger.debug("ProductCombineCrossService.checkCrossWarehouse 调用查询店铺接口入参：{}", JSON.toJSONString(request));
        }
        StoreQueryConditionListResponse storeResponse = SoaSdk.invoke(request);
        if(logger.isDebugEnabled()){
            logger.debug("ProductCombineCrossService.checkCrossWarehouse 调用查询店铺接口入参：{}，出参：{}", JSON.toJSONString(request), JSON.toJSONString(storeResponse));
        }
        // A null response or a null store list leaves the map empty.
        if (Objects.nonNull(storeResponse) && Objects.nonNull(storeResponse.getStoreList())) {
            // Records are grouped by store id; checkCrossWarehouse reads only the first record of
            // each store.
            storeResponseMap = storeResponse.getStoreList().stream().collect(Collectors.groupingBy(StoreQueryConditionDTO::getStoreId));
        }
        if(logger.isDebugEnabled()){
            logger.debug("ProductCombineCrossService.checkCrossWarehouse.queryStoreInfo 入参：{},出参：{}", JSON.toJSONString(productList, PRODUCT_FILTER), JSON.toJSONString(storeResponseMap));
        }
        return storeResponseMap;
    }

}
