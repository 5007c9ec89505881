package com.calvatro.product.business.cache.stock.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.google.common.collect.Maps;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.cache.stock.StoreProductStockManage;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImStoreVirtualStockMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseStoreRelationMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.dao.stock.ManualAssignStoreProductStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.RedisUtil;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.enums.stock.ChannelStockAssignTaskStatusEnum;
import com.calvatro.product.model.enums.stock.StockCacheEnum;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.stock.ImFreezeStockPO;
import com.calvatro.product.model.po.stock.ImStoreVirtualStockPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskPO;
import com.calvatro.product.model.po.stock.assign.fixed.ManualAssignStoreProductStockPO;
import com.calvatro.product.model.vo.mp.CombineGroupStoreMpStockVO;
import com.calvatro.product.model.vo.stock.ImStoreVirtualStockVO;
import com.calvatro.product.model.vo.stock.RedisImWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.product.model.vo.stock.WarehouseStockSumVO;
import com.calvatro.product.model.vo.stock.assign.ManualAssignStoreProductStockVO;
import com.calvatro.product.model.vo.stock.assign.TaskFreezeStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryConditionListRequest;
import ody.soa.merchant.response.StoreQueryConditionListResponse;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 该类装载了各种业务类型下商品库存的查询和业务逻辑处理的所有接口集合
 */

@Service
public class StoreProductStockManageImpl implements StoreProductStockManage {

    private static final Logger logger = LoggerFactory.getLogger(StoreProductStockManageImpl.class);

    /**
     * Limits logged product JSON to these five properties, so the debug and info lines do not
     * serialize whole ProductPO objects.
     */
    private static final SimplePropertyPreFilter PRODUCT_FILTER = new SimplePropertyPreFilter(ProductPO.class, "id", "merchantProductId", "storeId", "stockLevel", "thirdMerchantProductCode");

    /**
     * Shared Redis client whose key families (manual-assignment stock, virtual stock, freeze
     * stock, warehouse relations and warehouse stock) hold the cached results that later calls
     * reuse.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;
    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    @Autowired
    private MerchantProductStockMapper merchantProductStockMapper;
    @Autowired
    private ProductCombineMapper productCombineMapper;
    @Autowired
    private ImStoreVirtualStockMapper imStoreVirtualStockMapper;
    @Autowired
    private ImStoreStockBillLogMapper imStoreStockBillLogMapper;
    @Autowired
    private ImWarehouseStoreRelationMapper imWarehouseStoreRelationMapper;
    @Autowired
    private WarehouseStockService warehouseStockService;
    @Autowired
    private ChannelStockAssignTaskMapper channelStockAssignTaskMapper;
    @Autowired
    private ManualAssignStoreProductStockMapper manualAssignStoreProductStockMapper;
    @Autowired
    private ImWarehouseMapper imWarehouseMapper;
    /**
     * Gives per-code warehouse relation rows with their own assignValue and isExclusive flag;
     * getCKERPOneStoreProductStock uses them to narrow a store's warehouses or override its
     * percentages.
     */
    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;

    /**
     * Rows whose isDeleted equals either listed value count as live in the merchant-shared and
     * store-own stock queries.
     */
    public static final Long[] isDeleteds = new Long[]{0L, 9954L};

    /**
     * Entry point. A null DTO, null list, null result switch or empty list yields an empty map,
     * and more than 1000 entries throws IllegalArgumentException before any lookup. Products the
     * product cache cannot resolve get no entry in the result. So do products whose type is
     * neither code 0 (single) nor code 4 (combination).
     */
    @Override
    public Map<Long, StoreProductStockVO> getStoreProductStock(StoreProductStockDTO storeProductStockDTO) throws IllegalArgumentException {
        logger.info("StoreProductStockManage.getStoreProductStock 入参：{}", JSON.toJSONString(storeProductStockDTO));
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        if(Objects.isNull(storeProductStockDTO) || Objects.isNull(storeProductStockDTO.getStoreProductStockList()) ||
        Objects.isNull(storeProductStockDTO.getStoreProductStockResultSwitch()) || storeProductStockDTO.getStoreProductStockList().isEmpty()){
            logger.error("StoreProductStockManage.getStoreProductStock 入参有误，{}", JSON.toJSONString(storeProductStockDTO));
            return result;
        }
        Collection<StoreProductStockDTO.StoreProductStock> storeProductStockList = storeProductStockDTO.getStoreProductStockList();
        // The cap is checked on the raw request list, so duplicate product IDs also count toward
        // the 1000.
        if (storeProductStockList.size() > 1000) {
            logger.error("StoreProductStockManage.getStoreProductStock 超过查询条数上限，{}，> {}", storeProductStockList.size(),  1000);
            throw new IllegalArgumentException("单次查询数量不超过1000条!");
        }

        /** 根据商品ID获取商品的基本信息,商品组合置后处理 */
        List<Long> storeProductIdList = storeProductStockList.stream().map(StoreProductStockDTO.StoreProductStock::getProductId).collect(Collectors.toList());
        // Only products the multi-cache returns go forward; IDs it cannot resolve silently drop
        // out here.
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values());
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductStock productList，{}", JSON.toJSONString(productList, PRODUCT_FILTER));
        }
        // One remote call covers all distinct stores. An empty map, from no products or a null
        // store response, ends the request with an empty result, combination products included.
        Map<Long, List<StoreQueryConditionDTO>> storeResponseMap = queryStoreInfo(productList);
        if (storeResponseMap.isEmpty()){
            return result;
        }

        /** 查询单品可用库存 */
        List<ProductPO> singleProductList = productList.stream().filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode(), item.getTypeOfProduct()))
                .collect(Collectors.toList());
        if (!singleProductList.isEmpty()) {
            // Grouped by store so that the dispatcher classifies each store once by its source
            // system.
            Map<Long, List<ProductPO>> singleProductMap = singleProductList.stream()
                    .collect(Collectors.groupingBy(ProductPO::getStoreId));
            result.putAll(getSingleProductStockByStoreType(singleProductMap, storeResponseMap, storeProductStockDTO));
        }

        /** 查询组合品可用库存 */
        List<ProductPO> combineList = productList.stream().filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode(), item.getTypeOfProduct()))
                .collect(Collectors.toList());
        // Combination products are handled after single ones and get the same storeResponseMap.
        // Their sub-products can only be classified against stores already looked up for this
        // request.
        if (!combineList.isEmpty()) {
            result.putAll(getCombineStoreProductStock(combineList,storeResponseMap));
        }
        logger.info("StoreProductStockManage.getStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductStockDTO), JSON.toJSONString(result));


        return result;
    }

    /**
     * 不同类型的商铺单品库存不一样，因此分开处理
     *
     * @param storeProductMap
     * @param storeResponseMap
     * @param storeProductStockDTO
     * @return
     */
    private Map<Long, StoreProductStockVO> getSingleProductStockByStoreType(Map<Long, List<ProductPO>> storeProductMap,
                                                                            Map<Long, List<StoreQueryConditionDTO>> storeResponseMap,
                                                                            StoreProductStockDTO storeProductStockDTO) {
        // Dispatches each store's products by the store's sysSource suffix. CKERP and HJERP stores
        // are computed at once for each store, because that calculation needs the store's
        // sysSource. Products of MDT, MDT-B2C, MZT and unrecognised stores are collected across
        // stores and queried in one batch per type. recalcCombineStockCache also calls this for
        // sub-products.
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getSingleProductStockByStoreType 入参：{},{},{}", JSON.toJSONString(storeProductMap, PRODUCT_FILTER), JSON.toJSONString(storeResponseMap),
                    JSON.toJSONString(storeProductStockDTO));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();

        //按店铺类型分类
        List<ProductPO> mdtO2OCommonProductList = new ArrayList<>();
        List<ProductPO> mdtB2CCommonProductList = new ArrayList<>();
        List<ProductPO> mztCommonProductList = new ArrayList<>();
        //遍历数据
        for (Map.Entry<Long, List<ProductPO>> entry : storeProductMap.entrySet()) {
            Long storeId = entry.getKey();
            List<ProductPO> list = entry.getValue();
            // A store missing from storeResponseMap leaves its products out of the result; the
            // empty map merged below adds nothing.
            List<StoreQueryConditionDTO> storeQueryConditionDTOS = storeResponseMap.get(storeId);
            if (Objects.isNull(storeQueryConditionDTOS)) {
                //storeResponseMap 店铺ID：xx 查不到店铺信息
                logger.error("StoreProductStockManage.getSingleProductStockByStoreType storeResponseMap 店铺ID：{} 查不到店铺信息！", storeId);
                Map<Long, StoreProductStockVO> map = new HashMap<>();
                result.putAll(map);
                continue;
            }
            //满足不同的条件把商品塞入指定容器
            if (StringUtils.endsWith(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_CKERP.getCode())) {
                result.putAll(getCKERPCommonStoreProductStock(list, storeProductStockDTO, storeQueryConditionDTOS.get(0).getSysSource()));
            } else if (StringUtils.endsWith(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_HJERP.getCode())) {
                result.putAll(getCKERPCommonStoreProductStock(list, storeProductStockDTO, storeQueryConditionDTOS.get(0).getSysSource()));
            } else if (StringUtils.endsWith(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_MDT.getCode())) {
                mdtO2OCommonProductList.addAll(list);
            } else if (StringUtils.endsWith(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_MDT_B2C.getCode())) {
                mdtB2CCommonProductList.addAll(list);
            } else if (StringUtils.endsWith(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_MZT.getCode())) {
                mztCommonProductList.addAll(list);
            } else {
                //其他类型默认按MZT处理
                mztCommonProductList.addAll(list);
            }
        }
        //将塞入容器中的商品一次性查询(结果集)
        //MDT-O2O
        if (!mdtO2OCommonProductList.isEmpty()) {
            // The three batched paths apply the same stockLevel split and the same cache lookups,
            // so a product's figures do not depend on which of the three lists it was routed to.
            result.putAll(getMDTO2OCommonStoreProductStock(mdtO2OCommonProductList));
        }
        //MDT-B2C
        if (!mdtB2CCommonProductList.isEmpty()) {
            result.putAll(getMDTB2CCommonStoreProductStock(mdtB2CCommonProductList));
        }
        //MZT
        if (!mztCommonProductList.isEmpty()) {
            result.putAll(getMZTCommonStoreProductStock(mztCommonProductList));
        }

        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getSingleProductStockByStoreType 入参：{},{},{},出参：{}", JSON.toJSONString(storeProductMap, PRODUCT_FILTER), JSON.toJSONString(storeResponseMap),
                    JSON.toJSONString(storeProductStockDTO), JSON.toJSONString(result));
        }

        return result;
    }

    /**
     * 获取CKERP/HJERP商铺对应商品的库存
     * 如果不在手工派单任务中，则按仓库可用库存的分配比例之和计算库存
     * 如果在手工派单任务中，则按任务分配的库存计算
     *
     * @param storeProductList
     * @param storeProductStockDTO
     * @param sysSource
     * @return
     */
    private Map<Long, StoreProductStockVO> getCKERPCommonStoreProductStock(List<ProductPO> storeProductList,
                                                                           StoreProductStockDTO storeProductStockDTO, String sysSource) {
        // Splits ERP store products between system allocation and manual assignment tasks. The
        // product's request entry decides first: queryTaskStock TRUE forces the task path with the
        // caller's taskId, and FALSE forces system allocation. When the flag is null, a product
        // takes the task path only if an in-progress task exists for its third-party code and the
        // store's sysSource does not end with the HJERP code.
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCKERPCommonStoreProductStock 入参：{}", JSON.toJSONString(storeProductStockDTO));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();

        Collection<StoreProductStockDTO.StoreProductStock> storeProductStockList = storeProductStockDTO.getStoreProductStockList();
        // Duplicate product IDs in the request keep their first entry.
        Map<Long, StoreProductStockDTO.StoreProductStock> stockMap = storeProductStockList.stream()
                .collect(Collectors.toMap(StoreProductStockDTO.StoreProductStock::getProductId, Function.identity(), (key1, key2) -> key1));
        StoreProductStockResultSwitch rSwitch = storeProductStockDTO.getStoreProductStockResultSwitch();
        // 查询进行中任务的第三方编码
        Map<String, Long> existThirdProductToTaskIdMap = new HashMap<>();
        // Codes are collected before the request overrides below are applied, so in-progress tasks
        // are looked up against the codes stored on the products.
        Set<String> thirdCodeSet = storeProductList.stream().map(ProductPO::getThirdMerchantProductCode).filter(StringUtils::isNotEmpty).collect(Collectors.toSet());
        if (CollectionUtils.isNotEmpty(thirdCodeSet)){
            // Fetches only the thirdProductCode and id of tasks in IN_PROGRESS status for these
            // codes.
            List<ChannelStockAssignTaskPO> manualAssignList = channelStockAssignTaskMapper.list(new Q("thirdProductCode", "id")
                    .eq("taskStatus", ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())
                    .in("thirdProductCode", thirdCodeSet));
            if (CollectionUtils.isNotEmpty(manualAssignList)){
                // Maps each code to its in-progress task ID. With no codes or no tasks the map
                // stays empty, and every product with a null flag takes the system path.
                existThirdProductToTaskIdMap = manualAssignList.stream().collect(Collectors.toMap(ChannelStockAssignTaskPO::getThirdProductCode, BaseEntity::getId));
            }
        }
        List<ProductPO> systemAssignStockList = new ArrayList<>();
        List<ProductPO> manualAssignStockList = new ArrayList<>();
        Map<String, Long> thirdProductToTaskIdMap = new HashMap<>();
        for (ProductPO product : storeProductList) {
            StoreProductStockDTO.StoreProductStock stockDTO = stockMap.get(product.getId());
            // A non-blank code in the request entry replaces the code on the ProductPO itself, and
            // every later step uses the replaced code.
            if (Objects.nonNull(stockDTO) && StringUtils.isNotBlank(stockDTO.getThirdMerchantProductCode())) {
                product.setThirdMerchantProductCode(stockDTO.getThirdMerchantProductCode());
            }
            if (Objects.equals(stockDTO.getQueryTaskStock(), Boolean.TRUE)){
                manualAssignStockList.add(product);
                thirdProductToTaskIdMap.put(product.getThirdMerchantProductCode(), stockDTO.getTaskId());
            }else if (Objects.equals(stockDTO.getQueryTaskStock(), Boolean.FALSE)){
                systemAssignStockList.add(product);
            } else if (existThirdProductToTaskIdMap.containsKey(product.getThirdMerchantProductCode()) && !StringUtils.endsWith(sysSource, StoreTypeEnum.STORE_TYPE_HJERP.getCode())) {
                // 存量有任务进行中的
                manualAssignStockList.add(product);
                // A product routed through an existing task takes that task's ID from the lookup
                // map.
                thirdProductToTaskIdMap.put(product.getThirdMerchantProductCode(), existThirdProductToTaskIdMap.get(product.getThirdMerchantProductCode()));
            } else {
                systemAssignStockList.add(product);
            }
        }
        if (CollectionUtils.isNotEmpty(systemAssignStockList)){
            // Groups the system-path products by store; the per-store calculation is called once
            // per group.
            Map<Long, List<ProductPO>> storeProductMap = systemAssignStockList.stream()
                    .collect(Collectors.groupingBy(ProductPO::getStoreId));
            storeProductMap.forEach((storeId,productList)->{
                result.putAll(getCKERPOneStoreProductStock(storeId, systemAssignStockList, rSwitch));
            });
        }
        // Task-path products are answered from their task's assigned quantities, matched through
        // the code-to-task map built above.
        if (CollectionUtils.isNotEmpty(manualAssignStockList)){
            //手工指派时，按任务分配的库存返回可用库存
            result.putAll(getManualAssignStock(thirdProductToTaskIdMap, manualAssignStockList, rSwitch));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCKERPCommonStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductStockDTO), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Builds results for products under a manual assignment task. Store-level stock and freeze
     * come from getAssignStoreStock. Warehouse views come from live stock in every warehouse,
     * narrowed to the warehouses mapped to the product's store. A product without a third-party
     * code gets only its ID and zero virtual available stock.
     */
    private Map<Long, StoreProductStockVO> getManualAssignStock(Map<String, Long> thirdProductToTaskIdMap, List<ProductPO> storeProductList, StoreProductStockResultSwitch rSwitch) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getManualAssignStock 入参：,{},{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER),JSON.toJSONString(rSwitch));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        // An empty query loads every warehouse, and each product is then queried against all of
        // them.
        List<ImWarehousePO> warehouseList = imWarehouseMapper.list(new Q());
        List<Long> storeIdList = storeProductList.stream().map(ProductPO::getStoreId).collect(Collectors.toList());
        Map<Long, ManualAssignStoreProductStockVO> assignStoreStockMap = new HashMap<>();
        // Assigned quantities are loaded only when available or freeze stock is requested;
        // otherwise the map stays empty.
        if (rSwitch.getQueryStoreProductAvailableStock() || rSwitch.getQueryStoreProductFreezeStock()){
            assignStoreStockMap = getAssignStoreStock(storeProductList, thirdProductToTaskIdMap);
        }
        Map<Long, List<RedisImWarehouseRelationVO>> mapStoreWareHouse = this.getStoreWareHouseRelation(storeIdList);

        for (ProductPO product: storeProductList){
            StoreProductStockVO storeProductStockVO = new StoreProductStockVO();
            storeProductStockVO.setProductId(product.getId());
            if (StringUtils.isBlank(product.getThirdMerchantProductCode())) {
                storeProductStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
                result.put(product.getId(), storeProductStockVO);
                continue;
            }
            storeProductStockVO.setThirdMerchantProductCode(product.getThirdMerchantProductCode());
            // Echoes the task that supplied the figures; it is null when the code has no entry in
            // the map.
            storeProductStockVO.setAssignTaskId(thirdProductToTaskIdMap.get(product.getThirdMerchantProductCode()));
            if (rSwitch.getQueryStoreProductFreezeStock()){
                ManualAssignStoreProductStockVO assignStock = assignStoreStockMap.get(product.getId());
                if (Objects.nonNull(assignStock)){
                    storeProductStockVO.setFreezeStockNum(ObjectUtils.defaultIfNull(assignStock.getFreezeStockNum(), BigDecimal.ZERO));
                }else {
                    storeProductStockVO.setFreezeStockNum(BigDecimal.ZERO);
                }
            }

            // Available stock is assigned stock minus frozen stock, e.g. 90 assigned and 20 frozen
            // give 70. This branch also sets the freeze figure, so it overrides the freeze-only
            // branch above. A product with no assignment record gets zeros.
            if (rSwitch.getQueryStoreProductAvailableStock()){
                ManualAssignStoreProductStockVO assignStock = assignStoreStockMap.get(product.getId());
                if (Objects.nonNull(assignStock)){
                    storeProductStockVO.setStockNum(ObjectUtils.defaultIfNull(assignStock.getStockNum(), BigDecimal.ZERO));
                    storeProductStockVO.setFreezeStockNum(ObjectUtils.defaultIfNull(assignStock.getFreezeStockNum(), BigDecimal.ZERO));
                    storeProductStockVO.setVirtualAvailableStockNum(storeProductStockVO.getStockNum().subtract(storeProductStockVO.getFreezeStockNum()));
                }else {
                    storeProductStockVO.setStockNum(BigDecimal.ZERO);
                    storeProductStockVO.setFreezeStockNum(BigDecimal.ZERO);
                    storeProductStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
                }
            }
            // Warehouse stock is queried only if a warehouse list or a warehouse sum is requested.
            if (rSwitch.getQueryWarehouseStock() || rSwitch.getQueryWarehouseStoreAllocationAvailableStock()
                    || rSwitch.getQueryWarehouseSumTotalStock() || rSwitch.getQueryWarehouseSumAvailableStock()
                    || rSwitch.getQueryWarehouseSumFreezeStock()) {
                List<ErpWarehouseStockPO> needWarehouseStockList = new ArrayList<>();
                for (ImWarehousePO warehouse: warehouseList){
                    ErpWarehouseStockPO erpWarehouseStock = new ErpWarehouseStockPO();
                    erpWarehouseStock.setWarehouseId(warehouse.getId());
                    erpWarehouseStock.setErpGoodsCode(product.getThirdMerchantProductCode());
                    needWarehouseStockList.add(erpWarehouseStock);
                }
                // One stock service call per product, covering every warehouse.
                List<ErpWarehouseStockPO> allWarehouseStockList = warehouseStockService.listWarehouseAvailableStock(needWarehouseStockList, Boolean.TRUE);
                if (CollectionUtils.isNotEmpty(allWarehouseStockList)){
                    // The store-allocation view here is the unfiltered list across all warehouses,
                    // with no percentage scaling, unlike the system-allocation path.
                    if (rSwitch.getQueryWarehouseStoreAllocationAvailableStock()){
                        storeProductStockVO.setErpWarehouseStockPOList(allWarehouseStockList);
                    }
                    // When the store has no mapped warehouses, the filtered list and the sums are
                    // left unset.
                    List<RedisImWarehouseRelationVO> redisImWarehouseRelations = mapStoreWareHouse.get(product.getStoreId());
                    if (CollectionUtils.isNotEmpty(redisImWarehouseRelations)){
                        List<Long> warehouseIdList = redisImWarehouseRelations.stream()
                                .map(RedisImWarehouseRelationVO::getWarehouseId).collect(Collectors.toList());
                        List<ErpWarehouseStockPO> warehouseStockList = allWarehouseStockList.stream()
                                .filter(item -> CollectionUtil.contain(warehouseIdList, item.getWarehouseId()))
                                .collect(Collectors.toList());

                        // If both list flags are set, this filtered list replaces the
                        // all-warehouse list set just above.
                        if (rSwitch.getQueryWarehouseStock()){
                            storeProductStockVO.setErpWarehouseStockPOList(warehouseStockList);
                        }
                        // Sums treat null rows and null quantities as zero, so an empty list gives
                        // zero sums.
                        if (rSwitch.getQueryWarehouseSumTotalStock() || rSwitch.getQueryWarehouseSumFreezeStock() || rSwitch.getQueryWarehouseSumAvailableStock()){
                            WarehouseStockSumVO warehouseStockSum = new WarehouseStockSumVO();
                            if (rSwitch.getQueryWarehouseSumTotalStock()){
                                warehouseStockSum.setStockSum(warehouseStockList.stream()
                                        .map(stock -> (Objects.nonNull(stock)&&Objects.nonNull(stock.getStockNum())) ? stock.getStockNum() : BigDecimal.ZERO)
                                        .reduce(BigDecimal.ZERO, BigDecimal::add));
                            }
                            if (rSwitch.getQueryWarehouseSumFreezeStock()){
                                warehouseStockSum.setFreezeStocksum(warehouseStockList.stream()
                                        .map(stock -> (Objects.nonNull(stock)&&Objects.nonNull(stock.getFreezeStockNum())) ? stock.getFreezeStockNum() : BigDecimal.ZERO)
                                        .reduce(BigDecimal.ZERO, BigDecimal::add));
                            }
                            if (rSwitch.getQueryWarehouseSumAvailableStock()){
                                warehouseStockSum.setAvailableStocksum(warehouseStockList.stream()
                                        .map(stock -> (Objects.nonNull(stock)&&Objects.nonNull(stock.getAvailableStockNum())) ? stock.getAvailableStockNum() : BigDecimal.ZERO)
                                        .reduce(BigDecimal.ZERO, BigDecimal::add));
                            }
                            storeProductStockVO.setWarehouseStockSumVO(warehouseStockSum);
                        }
                    }
                }
            }
            result.put(product.getId(), storeProductStockVO);
        }

        return result;
    }

    /**
     * Returns each product's assigned, frozen and available quantity for its task. Redis is read
     * per product under a key built from task ID and product ID; a null task ID becomes the text
     * "null" through Objects.toString. Misses are computed from the assignment table and the task
     * freeze figures and then cached, and products with no assignment row are cached as zero
     * records.
     */
    private Map<Long, ManualAssignStoreProductStockVO> getAssignStoreStock(List<ProductPO> storeProductList,
                                                                           Map<String, Long> thirdProductToTaskIdMap){
        Map<Long, ManualAssignStoreProductStockVO> resultMap = new HashMap<>();
        if (CollectionUtils.isEmpty(storeProductList)){
            return resultMap;
        }
        List<ProductPO> noCacheList = new ArrayList<>();
        for (ProductPO product: storeProductList){
            Long taskId = thirdProductToTaskIdMap.get(product.getThirdMerchantProductCode());
            String cacheKey = StockCacheEnum.MANUAL_ASSIGN_STORE_PRODUCT_STOCK.getKey(Objects.toString(taskId), Objects.toString(product.getId()));
            Object obj = redisCacheProxy.get(cacheKey);
            if ( obj!= null) {
                // Cached values are JSON strings of ManualAssignStoreProductStockVO.
                ManualAssignStoreProductStockVO manualAssignStock = JSONObject.parseObject((String) obj, ManualAssignStoreProductStockVO.class);
                resultMap.put(product.getId(), manualAssignStock);
            } else {
                noCacheList.add(product);
            }
        }
        if (CollectionUtils.isNotEmpty(noCacheList)){
            //查询手工商品池可用库存
            List<TaskFreezeStockVO.Key> taskKeyList = noCacheList.stream()
                    .map(item -> new TaskFreezeStockVO.Key(thirdProductToTaskIdMap.get(item.getThirdMerchantProductCode()), item.getId(), item.getThirdMerchantProductCode()))
                    .collect(Collectors.toList());
            // Looks up assignment rows by (task ID, product ID, code) keys; if a product has
            // several rows, only the first is kept.
            List<ManualAssignStoreProductStockPO> list = manualAssignStoreProductStockMapper.listManualAssignStoreProductStock(taskKeyList);
            Map<Long, ManualAssignStoreProductStockPO> stockMap = new HashMap<>();
            Map<TaskFreezeStockVO.Key, TaskFreezeStockVO> freezeStockMap = new HashMap<>();
            if (CollectionUtils.isNotEmpty(list)){
                stockMap = list.stream().collect(Collectors.toMap(ManualAssignStoreProductStockPO::getProductId, Function.identity(), (v1,v2)->v1));
                //查询库存冻结量
                List<TaskFreezeStockVO> freezeStockList = channelStockAssignTaskMapper.listTaskFreezeStock(
                        list.stream().map(item-> new TaskFreezeStockVO.Key(item.getTaskId(), item.getProductId(), item.getThirdProductCode())).collect(Collectors.toList()), null);
                // Freeze and release totals are fetched only for rows that exist and are keyed by
                // the same triple, so a null or empty answer leaves both figures at zero below.
                freezeStockMap = CollectionUtils.isEmpty(freezeStockList)? new HashMap<>() : freezeStockList.stream()
                        .collect(Collectors.toMap(item -> new TaskFreezeStockVO.Key(item.getTaskId(), item.getProductId(), item.getThirdProductCode()), Function.identity(), (v1,v2)->v1));
            }
            for (ProductPO product: noCacheList){
                ManualAssignStoreProductStockVO stock;
                ManualAssignStoreProductStockPO assignStock = stockMap.get(product.getId());
                if (assignStock!= null){
                    // Copies the row into the VO, skipping merchantId, channelCode and storeId.
                    stock = BeanUtils.copyProperties(assignStock, ManualAssignStoreProductStockVO.class, "merchantId", "channelCode", "storeId");
                    TaskFreezeStockVO taskFreezeStock = freezeStockMap.get(new TaskFreezeStockVO.Key(assignStock.getTaskId(), product.getId(), product.getThirdMerchantProductCode()));
                    BigDecimal freezeStockNum = BigDecimal.ZERO;
                    BigDecimal releaseStockNum = BigDecimal.ZERO;
                    if (taskFreezeStock != null){
                        freezeStockNum = ObjectUtils.defaultIfNull(taskFreezeStock.getFreezeStockNum(), BigDecimal.ZERO);
                        releaseStockNum = ObjectUtils.defaultIfNull(taskFreezeStock.getReleaseStockNum(), BigDecimal.ZERO);
                    }
                    stock.setFreezeStockNum(freezeStockNum);
                    // Released stock is taken off assigned stock before the available figure is
                    // derived: 100 assigned, 10 released and 20 frozen give stockNum 90 and
                    // availableStockNum 70.
                    stock.setStockNum(stock.getStockNum().subtract(ObjectUtils.defaultIfNull(releaseStockNum, BigDecimal.ZERO)));
                    stock.setAvailableStockNum(stock.getStockNum().subtract(stock.getFreezeStockNum()));
                }else {
                    // With no assignment row, a zero record is built and still cached, so later
                    // reads within the expiry return zeros without touching the database.
                    stock = new ManualAssignStoreProductStockVO();
                    Long taskId = thirdProductToTaskIdMap.get(product.getThirdMerchantProductCode());
                    stock.setTaskId(taskId);
                    stock.setThirdProductCode(product.getThirdMerchantProductCode());
                    stock.setProductId(product.getId());
                    stock.setStockNum(BigDecimal.ZERO);
                    stock.setFreezeStockNum(BigDecimal.ZERO);
                    stock.setAvailableStockNum(BigDecimal.ZERO);
                }
                resultMap.put(product.getId(), stock);
                String key = StockCacheEnum.MANUAL_ASSIGN_STORE_PRODUCT_STOCK.getKey(Objects.toString(stock.getTaskId()), stock.getProductId().toString());
                if (logger.isDebugEnabled()) {
                    logger.debug("StoreProductStockManage.getAssignStoreStock 写入缓存，key:{},value:{}", key, JSON.toJSONString(stock));
                }
                // The expiry argument is 24 * 60 = 1440, in the unit RedisCacheProxy.put uses.
                redisCacheProxy.put(key, JSONObject.toJSONString(stock), 24 * 60);
            }
        }
        return resultMap;
    }

    /**
     * 获取单个CKERP/HJERP店铺下商品的库存
     * @param storeId
     * @param storeProductList
     * @param rSwitch
     * @return
     */
    private Map<Long, StoreProductStockVO> getCKERPOneStoreProductStock(Long storeId, List<ProductPO> storeProductList, StoreProductStockResultSwitch rSwitch) {
        // Computes system-allocated stock for one ERP store. Each of the store's warehouse
        // relations carries an assignValue percentage. A product's available stock is the sum over
        // those warehouses of actual available stock times the percentage, truncated to whole
        // units, plus its available virtual stock. Per-code relation rows can restrict warehouses
        // or override percentages, and the in-transit warehouse is left out of the warehouse
        // views.
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCKERPOneStoreProductStock 入参：{},{},{}", storeId, JSON.toJSONString(storeProductList, PRODUCT_FILTER),JSON.toJSONString(rSwitch));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();

        Map<Long, List<RedisImWarehouseRelationVO>> mapStoreWareHouse = this.getStoreWareHouseRelation(Collections.singletonList(storeId));
        List<RedisImWarehouseRelationVO> redisImWarehouseRelationList = mapStoreWareHouse.get(storeId);
        // A store with no mapped warehouses returns every product with zero virtual available
        // stock and no other figures.
        if (CollectionUtils.isEmpty(redisImWarehouseRelationList)){
            logger.warn("店铺ID:{},没有映射的实体仓,请先完成配置！",storeId);
            for (ProductPO product: storeProductList){
                StoreProductStockVO storeProductStockVO = new StoreProductStockVO();
                storeProductStockVO.setProductId(product.getId());
                storeProductStockVO.setThirdMerchantProductCode(product.getThirdMerchantProductCode());
                storeProductStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
                result.put(product.getId(), storeProductStockVO);
            }
            return result;
        }

        Map<Long, ImStoreVirtualStockVO> virtualStockMap = new HashMap<>();
        // Virtual stock is loaded for its own view and also because it is added into available
        // stock.
        if (rSwitch.getQueryStoreProductVirtualStock() || rSwitch.getQueryStoreProductAvailableStock()) {
            // 获取虚拟库存
            virtualStockMap = getVirtualStockCache(storeProductList);
        }

        Map<Long, BigDecimal> freezeStockMap = new HashMap<>();
        if (rSwitch.getQueryStoreProductFreezeStock()) {
            // 冻结量
            freezeStockMap = getStoreProductFreezeStockCache(storeProductList);
        }

        // 实体仓可用库存
        List<ErpWarehouseStockPO> needWarehouseStockList = new ArrayList<>();
        // Builds one (warehouse, code) stock request per mapped warehouse and product, skipping
        // blank codes; the duplicate check relies on ErpWarehouseStockPO.equals.
        for (RedisImWarehouseRelationVO relation: redisImWarehouseRelationList){
            for (ProductPO product: storeProductList){
                ErpWarehouseStockPO erpWarehouseStockPO = new ErpWarehouseStockPO();
                erpWarehouseStockPO.setWarehouseId(relation.getWarehouseId());
                erpWarehouseStockPO.setErpGoodsCode(product.getThirdMerchantProductCode());
                if (!needWarehouseStockList.contains(erpWarehouseStockPO)
                        && StringUtils.isNotBlank(product.getThirdMerchantProductCode())){
                    needWarehouseStockList.add(erpWarehouseStockPO);
                }
            }
        }
        List<ErpWarehouseStockPO> erpWarehouseStockPOS = warehouseStockService.listWarehouseAvailableStock(needWarehouseStockList, Boolean.TRUE);
        // Stock rows are grouped by ERP goods code, so each product picks up its rows across all
        // warehouses.
        Map<String, List<ErpWarehouseStockPO>> erpWarehouseStockMap = erpWarehouseStockPOS.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getErpGoodsCode));

        // Active relation rows (status 1) for these codes, grouped by code, shared by every
        // product in the loop.
        List<String> thirdProductCodeList = storeProductList.stream().map(ProductPO::getThirdMerchantProductCode).distinct().collect(Collectors.toList());
        Map<String, List<ImWarehouseThirdProductCodeRelationPO>> productRelationMap = productCodeRelationMapper
                .list(new Q().in("thirdProductCode", thirdProductCodeList).eq("status", 1))
                .stream().collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode));

        Map<Long, ImStoreVirtualStockVO> finalVirtualStockMap = virtualStockMap;
        Map<Long, BigDecimal> finalFreezeStockMap = freezeStockMap;
        for (ProductPO product: storeProductList){
            // The relation list is copied with BeanUtils.copyList for each product, and the
            // assignValue overrides below are written into this list's elements.
            List<RedisImWarehouseRelationVO> redisImWarehouseRelationVOS = BeanUtils.copyList(redisImWarehouseRelationList, RedisImWarehouseRelationVO.class);
            StoreProductStockVO storeProductStockVO = new StoreProductStockVO();
            storeProductStockVO.setProductId(product.getId());
            // Products without a third-party code cannot match warehouse stock and are returned
            // with zero virtual available stock.
            if (StringUtils.isBlank(product.getThirdMerchantProductCode())) {
                storeProductStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
                result.put(product.getId(), storeProductStockVO);
                continue;
            }
            storeProductStockVO.setThirdMerchantProductCode(product.getThirdMerchantProductCode());

            // Virtual stock is attached only when requested and present in the map.
            if (rSwitch.getQueryStoreProductVirtualStock() && MapUtils.isNotEmpty(finalVirtualStockMap)&&finalVirtualStockMap.containsKey(product.getId())){
                storeProductStockVO.setImStoreVirtualStockVO(finalVirtualStockMap.get(product.getId()));
            }

            // The allocation view below is computed only inside this block.
            if (rSwitch.getQueryStoreProductAvailableStock() || rSwitch.getQueryWarehouseStock() || rSwitch.getQueryWarehouseStoreAllocationAvailableStock() || rSwitch.getQueryWarehouseSumTotalStock()
                    || rSwitch.getQueryWarehouseSumAvailableStock() || rSwitch.getQueryWarehouseSumFreezeStock()) {
                // A product with no stock rows gets an empty list, so its sums are zero and its
                // available stock is its virtual stock alone.
                List<ErpWarehouseStockPO> allWarehouseStockList = erpWarehouseStockMap
                        .getOrDefault(product.getThirdMerchantProductCode(), new ArrayList<>());

                // In-transit rows are split off here. They are excluded from the warehouse lists
                // and sums and are added back only for the available-stock total.
                Long inTransitWarehouseId = ProductStockUtil.getInTransitWarehouseId();
                List<ErpWarehouseStockPO> warehouseStockList = allWarehouseStockList.stream()
                        .filter(item -> !Objects.equals(item.getWarehouseId(), inTransitWarehouseId))
                        .collect(Collectors.toList());
                List<ErpWarehouseStockPO> inTransitWarehouseStockList = allWarehouseStockList.stream()
                        .filter(item -> Objects.equals(item.getWarehouseId(), inTransitWarehouseId))
                        .collect(Collectors.toList());

                // Among the relation rows for this code, those whose storeId is this store
                // designate warehouses for it, and those with isExclusive 1 reserve a warehouse
                // for one store.
                List<ImWarehouseThirdProductCodeRelationPO> productCodeRelationList = productRelationMap
                        .getOrDefault(product.getThirdMerchantProductCode(), new ArrayList<>());
                //商品指定仓库编码
                List<ImWarehouseThirdProductCodeRelationPO> zdcProductCodeRelationList = productCodeRelationList.stream()
                        .filter(item -> Objects.equals(item.getStoreId(), product.getStoreId()))
                        .collect(Collectors.toList());
                //商品指定专供店铺编码
                List<ImWarehouseThirdProductCodeRelationPO> zgProductCodeRelationList = productCodeRelationList.stream()
                        .filter(item -> Objects.equals(1, item.getIsExclusive()))
                        .collect(Collectors.toList());
                //将指定仓库中已映射的仓库过滤出来，不符合则不参与计算分配比例
                if (CollectionUtils.isNotEmpty(zdcProductCodeRelationList)) {
                    // When this store has designated rows, only their warehouses stay in the stock
                    // list, and non-exclusive designated rows replace the store's percentage for
                    // their warehouse, null counting as 0. Example: the store maps warehouses 7
                    // and 9 but the code designates only 7, so warehouse 9 contributes nothing to
                    // the lists, the sums or available stock.
                    Map<Long, ImWarehouseThirdProductCodeRelationPO> relationMap = zdcProductCodeRelationList.stream()
                            .filter(item -> !Objects.equals(1, item.getIsExclusive()))
                            .collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (i1, i2) -> i1));
                    List<Long> warehouseIdList = zdcProductCodeRelationList.stream()
                            .map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId)
                            .collect(Collectors.toList());
                    warehouseStockList = warehouseStockList.stream()
                            .filter(item -> warehouseIdList.contains(item.getWarehouseId()))
                            .collect(Collectors.toList());
                    for (RedisImWarehouseRelationVO redisImWarehouseRelationVO: redisImWarehouseRelationVOS){
                        if (relationMap.containsKey(redisImWarehouseRelationVO.getWarehouseId())){
                            ImWarehouseThirdProductCodeRelationPO po = relationMap.get(redisImWarehouseRelationVO.getWarehouseId());
                            redisImWarehouseRelationVO.setAssignValue(ObjectUtils.defaultIfNull(po.getAssignValue(), BigDecimal.ZERO));
                        }
                    }
                }

                //排除专供其他店铺的仓库，本店铺专供仓库使用其分配比例
                if (CollectionUtils.isNotEmpty(zgProductCodeRelationList)) {
                    // Exclusive rows: warehouses reserved for another store are removed from this
                    // product's stock list, and warehouses reserved for this store use the row's
                    // assignValue as their percentage. This filter runs after the designation
                    // filter on the same list.
                    Map<Long, ImWarehouseThirdProductCodeRelationPO> relationMap = zgProductCodeRelationList.stream()
                            .filter(item -> Objects.equals(product.getStoreId(), item.getStoreId()))
                            .collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (i1, i2) -> i1));
                    List<Long> warehouseIdList = zgProductCodeRelationList.stream()
                            .filter(item -> !Objects.equals(product.getStoreId(), item.getStoreId()))
                            .map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId)
                            .collect(Collectors.toList());
                    warehouseStockList = warehouseStockList.stream()
                            .filter(item -> !warehouseIdList.contains(item.getWarehouseId()))
                            .collect(Collectors.toList());
                    for (RedisImWarehouseRelationVO redisImWarehouseRelationVO: redisImWarehouseRelationVOS){
                        if (relationMap.containsKey(redisImWarehouseRelationVO.getWarehouseId())){
                            ImWarehouseThirdProductCodeRelationPO po = relationMap.get(redisImWarehouseRelationVO.getWarehouseId());
                            redisImWarehouseRelationVO.setAssignValue(ObjectUtils.defaultIfNull(po.getAssignValue(), BigDecimal.ZERO));
                        }
                    }
                }

                // 分仓库存数据(实体仓)
                if (rSwitch.getQueryWarehouseStock()){
                    // Per-warehouse rows after both relation filters, unscaled.
                    storeProductStockVO.setErpWarehouseStockPOList(warehouseStockList);
                }
                //商品属于该门店的可调仓库存
                if (rSwitch.getQueryWarehouseStoreAllocationAvailableStock()) {
                    // Each warehouse's available stock is scaled by the store's percentage, and
                    // total and freeze are set to null so only the scaled figure is shown.
                    // Warehouses without a relation or with a null percentage keep their raw
                    // figures.
                    List<ErpWarehouseStockPO> erpWarehouseStockList = BeanUtils.copyList(warehouseStockList, ErpWarehouseStockPO.class);
                    Map<Long, RedisImWarehouseRelationVO> map = redisImWarehouseRelationVOS.stream()
                            .collect(Collectors.toMap(RedisImWarehouseRelationVO::getWarehouseId, Function.identity()));

                    for (ErpWarehouseStockPO erpWarehouseStockPO : erpWarehouseStockList) {
                        RedisImWarehouseRelationVO relation = map.get(erpWarehouseStockPO.getWarehouseId());
                        if (relation != null && Objects.nonNull(relation.getAssignValue())) {
                            // The percentage becomes a ratio at 4 decimals rounded down, and the
                            // product is truncated to whole units: assignValue 50 and available 37
                            // give 0.5000 × 37 = 18.5, stored as 18.
                            BigDecimal relationValue = relation.getAssignValue().divide(BigDecimal.valueOf(100), 4, RoundingMode.DOWN);
                            erpWarehouseStockPO.setStockNum(null);
                            erpWarehouseStockPO.setFreezeStockNum(null);
                            erpWarehouseStockPO.setAvailableStockNum(erpWarehouseStockPO.getAvailableStockNum()
                                    .multiply(relationValue).setScale(0, RoundingMode.DOWN));
                        }
                    }
                    storeProductStockVO.setErpWarehouseStockPOList(erpWarehouseStockList);
                }
                // 商品分仓库存信息汇总
                if (rSwitch.getQueryWarehouseSumTotalStock() || rSwitch.getQueryWarehouseSumFreezeStock() || rSwitch.getQueryWarehouseSumAvailableStock()) {
                    // Sums run over the filtered list, with nulls counting as zero; in-transit
                    // rows are not included.
                    WarehouseStockSumVO warehouseStockSum = new WarehouseStockSumVO();
                    if (rSwitch.getQueryWarehouseSumTotalStock()){
                        warehouseStockSum.setStockSum(warehouseStockList.stream()
                                .map(stock -> (Objects.nonNull(stock) && Objects.nonNull(stock.getStockNum())) ? stock.getStockNum() : BigDecimal.ZERO)
                                .reduce(BigDecimal.ZERO, BigDecimal::add));
                    }
                    if (rSwitch.getQueryWarehouseSumFreezeStock()){
                        warehouseStockSum.setFreezeStocksum(warehouseStockList.stream()
                                .map(stock -> (Objects.nonNull(stock) && Objects.nonNull(stock.getFreezeStockNum())) ? stock.getFreezeStockNum() : BigDecimal.ZERO)
                                .reduce(BigDecimal.ZERO, BigDecimal::add));
                    }
                    if (rSwitch.getQueryWarehouseSumAvailableStock()){
                        warehouseStockSum.setAvailableStocksum(warehouseStockList.stream()
                                .map(stock -> (Objects.nonNull(stock) && Objects.nonNull(stock.getAvailableStockNum())) ? stock.getAvailableStockNum() : BigDecimal.ZERO)
                                .reduce(BigDecimal.ZERO, BigDecimal::add));
                    }
                    storeProductStockVO.setWarehouseStockSumVO(warehouseStockSum);
                }

                // 实际可用库存
                if (rSwitch.getQueryStoreProductAvailableStock()) {
                    // In-transit rows are appended to a new list, so the warehouse list already
                    // set on the result is not changed.
                    if (CollectionUtils.isNotEmpty(inTransitWarehouseStockList)){
                        warehouseStockList = new ArrayList<>(warehouseStockList);
                        warehouseStockList.addAll(inTransitWarehouseStockList);
                    }

                    // Keyed by warehouseId_code; on duplicate keys the first row wins.
                    Map<String, ErpWarehouseStockPO> warehouseStockMap = warehouseStockList.stream().collect(Collectors.toMap(stock -> stock.getWarehouseId() + "_" + stock.getErpGoodsCode(), Function.identity(), (key1, key2) -> key1));
                    BigDecimal storeAvailableStock = BigDecimal.ZERO;

                    //当前店铺有哪些仓库
                    if (CollectionUtils.isNotEmpty(redisImWarehouseRelationVOS)) {
                        // Iterates the store's relations rather than the stock rows, so only
                        // mapped warehouses count, and each contributes at most once. A mapped
                        // warehouse without a stock row or actual figure adds nothing, and the
                        // in-transit warehouse counts only if it is one of the store's relations.
                        for (RedisImWarehouseRelationVO relation : redisImWarehouseRelationVOS) {
                            //从库存中查询对应仓库的实际可用库存，乘以分配比例后累加
                            ErpWarehouseStockPO erpWarehouseStockPO = warehouseStockMap.get(relation.getWarehouseId() + "_" + product.getThirdMerchantProductCode());
                            if (Objects.nonNull(erpWarehouseStockPO) && Objects.nonNull(erpWarehouseStockPO.getActualAvailableStockNum())) {
                                BigDecimal actualAvailableStockNum = erpWarehouseStockPO.getActualAvailableStockNum();
                                BigDecimal relationValue = relation.getAssignValue().divide(BigDecimal.valueOf(100), 4, RoundingMode.DOWN);
                                // setScale(0, 1) uses BigDecimal's legacy ROUND_DOWN constant, so
                                // each share is truncated before summing: 37 at 50% and 11 at 30%
                                // give 18 + 3 = 21.
                                storeAvailableStock = storeAvailableStock.add(actualAvailableStockNum.multiply(relationValue).setScale(0,1));
                            } else {
                                storeAvailableStock = storeAvailableStock.add(BigDecimal.ZERO);
                            }
                        }
                    }

                    // 虚拟库存相加得到实际库存
                    ImStoreVirtualStockVO virtualStock = null;
                    // With the virtual-stock flag on, the value attached earlier is reused, which
                    // is null if there was none. Otherwise it is taken from the map, which was
                    // loaded for available stock as well.
                    if (rSwitch.getQueryStoreProductVirtualStock()) {
                        virtualStock = storeProductStockVO.getImStoreVirtualStockVO();
                    } else if (MapUtils.isNotEmpty(finalVirtualStockMap)&&finalVirtualStockMap.containsKey(product.getId())) {
                        virtualStock = finalVirtualStockMap.get(product.getId());
                    }

                    if (Objects.nonNull(virtualStock)&&Objects.nonNull(virtualStock.getVirtualAvailableStockNum())){
                        // Virtual available stock is added on top: 21 from warehouses plus 5
                        // virtual gives 23.
                        storeAvailableStock = storeAvailableStock.add(virtualStock.getVirtualAvailableStockNum());
                    }
                    // The total goes into virtualAvailableStockNum, the same field the other paths
                    // and the combination calculation read as available stock.
                    storeProductStockVO.setVirtualAvailableStockNum(storeAvailableStock);
                }
            }
            // 店铺商品冻结量
            if (rSwitch.getQueryStoreProductFreezeStock() && MapUtils.isNotEmpty(finalFreezeStockMap)) {
                storeProductStockVO.setFreezeStockNum(finalFreezeStockMap.get(product.getId()));
            }
            result.put(product.getId(), storeProductStockVO);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCKERPOneStoreProductStock 入参：{},{},{},出参：{}", storeId, JSON.toJSONString(storeProductList, PRODUCT_FILTER),JSON.toJSONString(rSwitch), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Splits products by stockLevel: level 2 reads merchant-wide shared stock and level 1 reads
     * the store's own stock. Products with any other stockLevel get no entry.
     */
    private Map<Long, StoreProductStockVO> getMDTO2OCommonStoreProductStock(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMDTO2OCommonStoreProductStock 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();

        //商家全店共享仓，从商家商品中获取
        List<ProductPO> merchantShareList = storeProductList.stream()
                .filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode(), item.getStockLevel()))
                .collect(Collectors.toList());
        if (!merchantShareList.isEmpty()) {
            result.putAll(getMerchantShareStockCache(merchantShareList));
        }
        //门店仓
        List<ProductPO> storeOwnList = storeProductList.stream()
                .filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode(), item.getStockLevel()))
                .collect(Collectors.toList());
        if (!storeOwnList.isEmpty()) {
            result.putAll(getStoreOwnStockCache(storeOwnList));
        }

        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMDTO2OCommonStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }


    /**
     * Same stockLevel split and lookups as getMDTO2OCommonStoreProductStock, so B2C stores get
     * figures from the same sources.
     */
    public Map<Long, StoreProductStockVO> getMDTB2CCommonStoreProductStock(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMDTB2CCommonStoreProductStock 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        //逻辑和MDTO2OCommon一致
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();

        //商家全店共享仓，从商家商品中获取
        List<ProductPO> merchantShareList = storeProductList.stream()
                .filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode(), item.getStockLevel()))
                .collect(Collectors.toList());
        if (!merchantShareList.isEmpty()) {
            result.putAll(getMerchantShareStockCache(merchantShareList));
        }
        //门店仓
        List<ProductPO> storeOwnList = storeProductList.stream()
                .filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode(), item.getStockLevel()))
                .collect(Collectors.toList());
        if (!storeOwnList.isEmpty()) {
            result.putAll(getStoreOwnStockCache(storeOwnList));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMDTB2CCommonStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }


    /**
     * Same split and lookups again; this path also serves stores whose sysSource matches none of
     * the known suffixes.
     */
    public Map<Long, StoreProductStockVO> getMZTCommonStoreProductStock(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMZTCommonStoreProductStock 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }

        //逻辑和MDTO2OCommon一致
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();

        //商家全店共享仓，从商家商品中获取
        List<ProductPO> merchantShareList = storeProductList.stream()
                .filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode(), item.getStockLevel()))
                .collect(Collectors.toList());
        if (!merchantShareList.isEmpty()) {
            result.putAll(getMerchantShareStockCache(merchantShareList));
        }
        //门店仓
        List<ProductPO> storeOwnList = storeProductList.stream()
                .filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode(), item.getStockLevel()))
                .collect(Collectors.toList());
        if (!storeOwnList.isEmpty()) {
            result.putAll(getStoreOwnStockCache(storeOwnList));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMZTCommonStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Returns virtual stock per product, only for products with a virtual-stock configuration. A
     * Redis hash under the "all" key records which productId_code pairs are configured, and it is
     * rebuilt from the whole configuration table when missing. Configured products are read from
     * per-product Redis keys; misses are computed as configured virtual stock minus frozen stock
     * and cached.
     */
    private Map<Long, ImStoreVirtualStockVO> getVirtualStockCache(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getVirtualStockCache 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, ImStoreVirtualStockVO> result = Maps.newHashMap();

        // 优先判断是否有redis缓存，不存在redis缓存则从虚拟库存配置表加载
        String virtualCacheAllKey = ThirdSyncTimeRedisEnum.STORE_PRODUCT_VIRTUAL_CACHE.getKey("all");
        // If the configuration table is empty, no hash field is written and the hash stays absent,
        // so the table is read again on the next call.
        if (!redisCacheProxy.exists(virtualCacheAllKey)) {
            // 不存在redis缓存则移除没有人工维护虚拟库存的商品
            List<ImStoreVirtualStockPO> list = imStoreVirtualStockMapper.list(new Q());

            Map<String, Boolean> virtualConfigMap = new HashMap<>();
            for (ImStoreVirtualStockPO item : list) {
                // Each configured pair becomes a hash field with value TRUE; no expiry argument is
                // passed.
                redisCacheProxy.hSet(virtualCacheAllKey, item.getProductId() + "_" + item.getThirdProductCode(), Boolean.TRUE);
                virtualConfigMap.put(item.getProductId() + "_" + item.getThirdProductCode(), Boolean.TRUE);
            }
            // Products with an empty code or without a configured pair are dropped.
            storeProductList = storeProductList.stream().filter(item ->{
                // 商品第三方编码为空非虚拟库存，过滤掉
                if (StringUtils.isEmpty(item.getThirdMerchantProductCode())) {
                    return Boolean.FALSE;
                }
                if (!virtualConfigMap.containsKey(item.getId() + "_" + item.getThirdMerchantProductCode())) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }).collect(Collectors.toList());
        } else {
            // 获取所有虚拟库存配置表，有就为TRUE
            Map<Object, Object> hGetAll = redisCacheProxy.hGetAll(ThirdSyncTimeRedisEnum.STORE_PRODUCT_VIRTUAL_CACHE.getKey("all"));
            Map<String, Boolean> virtualConfigMap = new HashMap<>();
            hGetAll.forEach((key,value) ->{
               virtualConfigMap.put((String) key,(Boolean)value);
            });
            storeProductList = storeProductList.stream().filter(item ->{
                // 商品第三方编码为空非虚拟库存，过滤掉
                if (StringUtils.isEmpty(item.getThirdMerchantProductCode())) {
                    return Boolean.FALSE;
                }
                if (!virtualConfigMap.containsKey(item.getId() + "_" + item.getThirdMerchantProductCode())) {
                    return Boolean.FALSE;
                }
                return virtualConfigMap.get(item.getId() + "_" + item.getThirdMerchantProductCode());
            }).collect(Collectors.toList());
        }

        // With nothing configured the result is empty, and no further Redis or database work is
        // done.
        if (storeProductList.isEmpty()) {
            return result;
        }

        //load redis cache
        List<ProductPO> list = new ArrayList<>();

        List<String> cacheKeyList = new ArrayList<>();
        for (ProductPO product : storeProductList) {
            String cacheKey = StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(String.valueOf(product.getId()), product.getThirdMerchantProductCode());
            cacheKeyList.add(cacheKey);
        }
        // Cached VOs are re-keyed from their own productId and code, so matching does not depend
        // on the order or completeness of what mget returns.
        List<ImStoreVirtualStockVO> virtualStockVOS = RedisUtil.mget(cacheKeyList, ImStoreVirtualStockVO.class);
        Map<String, ImStoreVirtualStockVO> virtualStockVOMap = virtualStockVOS.stream().collect(Collectors.toMap(item -> {
            String cacheKey = StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(String.valueOf(item.getProductId()), item.getThirdProductCode());
            return cacheKey;
        },Function.identity(),(i1,i2)->i1));
        for (ProductPO product : storeProductList) {
            String cacheKey = StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(String.valueOf(product.getId()), product.getThirdMerchantProductCode());
            ImStoreVirtualStockVO obj = virtualStockVOMap.get(cacheKey);
            if (obj != null) {
                result.put(product.getId(),obj);
            } else {
                list.add(product);
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            //load db cache
            try {
                //reload freezeStock
                List<ImFreezeStockPO> imFreezeStockPOList = new ArrayList<>();
                list.stream().forEach(item -> {
                    ImFreezeStockPO imFreezeStockPO1 = new ImFreezeStockPO();
                    // Freeze is requested with warehouse ID 0 for each product and code pair.
                    imFreezeStockPO1.setWarehouseId(0L);
                    imFreezeStockPO1.setItemId(item.getId());
                    imFreezeStockPO1.setThirdMerchantProductCode(item.getThirdMerchantProductCode());
                    imFreezeStockPOList.add(imFreezeStockPO1);
                });
                List<ImFreezeStockPO> imFreezeStockPOS = imStoreStockBillLogMapper.listWareHouseItemIdFreeze(imFreezeStockPOList);
                Map<String,ImFreezeStockPO> freezeStockmap = imFreezeStockPOS.stream()
                        .collect(Collectors.toMap(item-> item.getItemId() + "_" + item.getThirdMerchantProductCode(),Function.identity(),(i1,i2)->i1));

                //reload virtualStock
                List<ImStoreVirtualStockDTO> dtos = list.stream().map(item -> {
                    ImStoreVirtualStockDTO dto1 = new ImStoreVirtualStockDTO();
                    dto1.setProductId(item.getId());
                    dto1.setThirdProductCode(item.getThirdMerchantProductCode());
                    return dto1;
                }).collect(Collectors.toList());
                // Configured virtual stock rows for the missing pairs; duplicate pairs keep the
                // first row.
                List<ImStoreVirtualStockDTO> dtoList = imStoreVirtualStockMapper.listStockByProductIdAndThirdProductCode(dtos);
                Map<String, ImStoreVirtualStockDTO> stockDTOMap = dtoList.stream().collect(Collectors.toMap(item ->
                        item.getProductId() + "_" + item.getThirdProductCode(), Function.identity(),(i1,i2)->i1));

                //result
                for (ProductPO product : list) {
                    // Products with no configured row stay out of the result and are not cached.
                    if (stockDTOMap.containsKey(product.getId() + "_" + product.getThirdMerchantProductCode())) {
                        ImStoreVirtualStockDTO dto = stockDTOMap.get(product.getId() + "_" + product.getThirdMerchantProductCode());
                        ImFreezeStockPO imFreezeStockPO = freezeStockmap.get(product.getId() + "_" + product.getThirdMerchantProductCode());
                        ImStoreVirtualStockVO virtualStockVO = new ImStoreVirtualStockVO();
                        virtualStockVO.setVirtualStockId(dto.getId());
                        virtualStockVO.setProductId(product.getId());
                        virtualStockVO.setThirdProductCode(product.getThirdMerchantProductCode());
                        virtualStockVO.setVirtualStockNum(Objects.isNull(dto.getVirtualStockNum())?BigDecimal.ZERO:dto.getVirtualStockNum());
                        virtualStockVO.setFreezeStockNum(imFreezeStockPO!=null&& !Objects.isNull(imFreezeStockPO.getFreezeStockNum())
                                ?imFreezeStockPO.getFreezeStockNum():BigDecimal.ZERO);
                        // Virtual available stock is configured virtual stock minus frozen stock,
                        // with nulls as zero: 30 configured and 12 frozen give 18.
                        virtualStockVO.setVirtualAvailableStockNum(virtualStockVO.getVirtualStockNum().subtract(virtualStockVO.getFreezeStockNum()));
                        result.put(product.getId(), virtualStockVO);
                        //add redis cache.
                        String cacheKey = StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(String.valueOf(product.getId()), product.getThirdMerchantProductCode());
                        if (logger.isDebugEnabled()) {
                            logger.debug("StoreProductStockManage.getVirtualStockCache 写入缓存，key:{},value:{}", cacheKey, JSONObject.toJSONString(virtualStockVO));
                        }
                        // Cached with expiry argument 24 * 60 under the same product-and-code key
                        // read above.
                        redisCacheProxy.put(cacheKey, JSONObject.toJSONString(virtualStockVO), 24 * 60);
                    }
                }
            }catch (Exception e){
                // Any failure while loading from the database is logged, and the products resolved
                // so far, including the Redis hits, are returned.
                logger.error("组合品库存计算异常:{}",e);
            }
        }



        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getVirtualStockCache 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Returns frozen stock per product ID, read from Redis per product with one database query for
     * the misses. Values are cached as long, so a fractional freeze amount is truncated when
     * cached and comes back as a whole number on later reads. Products the database does not
     * return stay absent and are not cached.
     */
    private Map<Long, BigDecimal> getStoreProductFreezeStockCache(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductFreezeStockCache 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, BigDecimal> result = Maps.newHashMap();

        //load redis cache
        List<ProductPO> list = new ArrayList<>();
        for (ProductPO product : storeProductList) {
            String cacheKey = StockCacheEnum.STORE_PRODUCT_FREEZE_STOCK.getKey(product.getId().toString());
            Object obj = redisCacheProxy.get(cacheKey);
            if (obj != null) {
                // Long.parseLong matches the long value written below.
                BigDecimal freezeStock =BigDecimal.valueOf(Long.parseLong(obj.toString()));
                result.put(product.getId(), freezeStock);
            } else {
                list.add(product);
            }
        }
        if (!list.isEmpty()) {
            //load db cache
            List<ImFreezeStockPO> imFreezeStockPOS = imStoreStockBillLogMapper.listStoreProductFreeze(list);
            imFreezeStockPOS.stream().forEach(freezeStock -> {
                BigDecimal freezeStockNum=BigDecimal.ZERO;
                if(Objects.nonNull(freezeStock)&&Objects.nonNull(freezeStock.getFreezeStockNum())){
                    freezeStockNum=freezeStock.getFreezeStockNum();
                }
                result.put(freezeStock.getItemId(), freezeStockNum);

                //add redis cache
                if (logger.isDebugEnabled()) {
                    logger.debug("StoreProductStockManage.getStoreProductFreezeStockCache 写入缓存，key:{},value:{}", StockCacheEnum.STORE_PRODUCT_FREEZE_STOCK.getKey(freezeStock.getItemId().toString()), freezeStockNum.longValue());
                }
                // Written without an expiry argument, unlike the other stock keys in this class.
                redisCacheProxy.put(StockCacheEnum.STORE_PRODUCT_FREEZE_STOCK.getKey(freezeStock.getItemId().toString()), freezeStockNum.longValue());
            });
        }

        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductFreezeStockCache 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Copies store, warehouse and assignValue into the shape cached in Redis.
     */
    private RedisImWarehouseRelationVO getRedisImWarehouseRelationVO(ImWarehouseStoreRelationPO imr){
        RedisImWarehouseRelationVO redisImWarehouseRelationVO = new RedisImWarehouseRelationVO();
        redisImWarehouseRelationVO.setStoreId(imr.getStoreId());
        redisImWarehouseRelationVO.setWarehouseId(imr.getWarehouseId());
        redisImWarehouseRelationVO.setAssignValue(imr.getAssignValue());
        return redisImWarehouseRelationVO;
    }

    /**
     * Returns the warehouse relations of each store. Each store's relations are cached as a Redis
     * list whose single element is the whole relation list; on a miss, rows with isDeleted 0 are
     * read from the database and pushed. Stores with no relations are left out of the returned
     * map, so callers must treat a missing key as no warehouses.
     */
    @Override
    public Map<Long, List<RedisImWarehouseRelationVO>> getStoreWareHouseRelation(List<Long> storeIdList) {

        // Store IDs become a set of keys, so duplicate IDs are queried once.
        Set<String> cacheKeys = storeIdList.stream().map(s -> {
            String cacheKey = StockCacheEnum.STORE_WARE_HOUSE_RELATION.getKey(String.valueOf(s));
            return cacheKey;
        }).collect(Collectors.toSet());
        List<List<RedisImWarehouseRelationVO>> list = cacheKeys.stream().map(cKey -> {
            if (redisCacheProxy.exists(cKey)) {
                // Only element 0 is read; it holds the serialized relation list pushed on a miss.
                List<Object> cache = redisCacheProxy.lRange(cKey, 0L, -1L);
                String js = JSONObject.toJSONString(cache.get(0));
                List<RedisImWarehouseRelationVO> collect = JSONObject.parseArray(js, RedisImWarehouseRelationVO.class);
                if (!CollectionUtils.isEmpty(collect)){
                    return collect;
                }
                return new ArrayList<RedisImWarehouseRelationVO>();
            } else {
                List<ImWarehouseStoreRelationPO> realTimeData = imWarehouseStoreRelationMapper.list(new QueryParam().eq("storeId", cKey.substring(32)).eq("isDeleted", 0));
                // The converted rows are pushed as a single list element even when empty, and no
                // expiry argument is passed, so an empty store is also served from Redis on later
                // calls.
                List<RedisImWarehouseRelationVO> data = realTimeData.stream().map(this::getRedisImWarehouseRelationVO).collect(Collectors.toList());
                //添加持久缓存 key形式[prefix+storeId]
                redisCacheProxy.lPush(cKey, new Object[]{data});
                return data;
            }
        }).collect(Collectors.toList());

        Map<Long, List<RedisImWarehouseRelationVO>> resMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(list)) {
            // Empty lists are filtered out, and each remaining list is keyed by the store ID of
            // its first relation.
            resMap = list.stream().filter(CollectionUtils::isNotEmpty).collect(Collectors.toMap(s -> s.get(0).getStoreId(), s -> s));
        }
        return resMap;
    }

    /**
     * Shared stock is held per merchant product, so products are grouped by merchantProductId, and
     * one cached or loaded value is given to every store product that shares it.
     */
    private Map<Long, StoreProductStockVO> getMerchantShareStockCache(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMerchantShareStockCache 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();

        // A merchant product shared by several store products in the request maps to all of them.
        Map<Long, List<ProductPO>> merchantProductMap = storeProductList.stream().collect(Collectors.groupingBy(ProductPO::getMerchantProductId));
        //load redis cache
        List<String> cacheKeyList = new ArrayList<>();
        storeProductList.stream().forEach(item -> {
            // Keys use merchantProductId in the same WARE_HOUSE_STOCK_REDIS_CACHE family that
            // store-own and combination stock key by store product ID.
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(item.getMerchantProductId().toString());
            cacheKeyList.add(cacheKey);
        });


        List<StoreProductStockVO> cacheProductList =RedisUtil.mget(cacheKeyList,StoreProductStockVO.class);
        cacheProductList.stream().forEach(item -> {
            // A cached VO's productId is the merchant product ID, which is how it is matched back
            // to its group.
            List<ProductPO> productList = merchantProductMap.get(item.getProductId());
            if (CollectionUtils.isNotEmpty(productList)) {
                for (ProductPO product : productList) {
                    result.put(product.getId(), item);
                }
            }
        });

        List<Long> productPOIdList = storeProductList.stream().map(ProductPO::getMerchantProductId).collect(Collectors.toList());
        List<Long> cacheProductIdList = cacheProductList.stream().map(StoreProductStockVO::getProductId).collect(Collectors.toList());
        // removeAll drops every occurrence, so only merchant products without a cached value are
        // loaded.
        productPOIdList.removeAll(cacheProductIdList);
        if (!productPOIdList.isEmpty()) {
            //load db cache
            List<MerchantProductStockPO> list = merchantProductStockMapper.list(new QueryParam().in("isDeleted", isDeleteds)
                    .eq("warehouseId",-1).in("itemId",productPOIdList).groupBy("itemId"));
            list.stream().forEach(stock -> {
                StoreProductStockVO soreProductStockVO = new StoreProductStockVO();
                soreProductStockVO.setProductId(stock.getItemId());
                // Stock, freeze and available figures are taken straight from the row's virtual
                // columns and are not recomputed.
                soreProductStockVO.setStockNum(stock.getVirtualStockNum());
                soreProductStockVO.setFreezeStockNum(stock.getFreezeStockNum());
                soreProductStockVO.setVirtualAvailableStockNum(stock.getVirtualAvailableStockNum());
                List<ProductPO> productList = merchantProductMap.get(stock.getItemId());
                if (CollectionUtils.isNotEmpty(productList)) {
                    for (ProductPO product : productList) {
                        result.put(product.getId(), soreProductStockVO);
                    }
                }
                //add redis cache
                if (logger.isDebugEnabled()) {
                    logger.debug("StoreProductStockManage.getMerchantShareStockCache 写入缓存，key:{},value:{}", ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(stock.getItemId().toString()), JSONObject.toJSONString(soreProductStockVO));
                }
                // The expiry argument is 7 * 24 * 60, seven times the 24 * 60 used for virtual,
                // manual-assignment and combination stock.
                redisCacheProxy.put(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(stock.getItemId().toString()), JSONObject.toJSONString(soreProductStockVO),7 * 24 * 60);
            });
        }

        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMerchantShareStockCache1 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Same cache-then-database pattern, keyed by store product ID and reading the virtual channel
     * stock table instead of merchant stock.
     */
    private Map<Long, StoreProductStockVO> getStoreOwnStockCache(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreOwnStockCache 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        //load redis cache
        List<String> cacheKeyList = new ArrayList<>();
        storeProductList.stream().forEach(item -> {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(item.getId().toString());
            cacheKeyList.add(cacheKey);
        });

        List<StoreProductStockVO> storeProductStockList =RedisUtil.mget(cacheKeyList,StoreProductStockVO.class);
        // Cached VOs are stored under their own productId.
        storeProductStockList.stream().forEach(item -> result.put(item.getProductId(),item));
        List<Long> productPOIdList = storeProductList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        List<Long> storeProductStockVOList = storeProductStockList.stream().map(StoreProductStockVO::getProductId).collect(Collectors.toList());
        productPOIdList.removeAll(storeProductStockVOList);
        if (!productPOIdList.isEmpty()) {
            //load db cache
            List<ImVirtualChannelStockPO> list = imVirtualChannelStockMapper.list(new QueryParam().in("isDeleted", isDeleteds)
                    .eq("warehouseId",-1).in("itemId",productPOIdList).groupBy("itemId"));
            // Store products with no row get no entry and nothing is cached.
            list.stream().forEach(stock -> {
                StoreProductStockVO soreProductStockVO = new StoreProductStockVO();
                soreProductStockVO.setProductId(stock.getItemId());
                soreProductStockVO.setStockNum(stock.getVirtualStockNum());
                soreProductStockVO.setFreezeStockNum(stock.getFreezeStockNum());
                soreProductStockVO.setVirtualAvailableStockNum(stock.getVirtualAvailableStockNum());
                result.put(stock.getItemId(), soreProductStockVO);
                //add redis cache
                if (logger.isDebugEnabled()) {
                    logger.debug("StoreProductStockManage.getStoreOwnStockCache 写入缓存，key:{},value:{}", ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(stock.getItemId().toString()), JSONObject.toJSONString(soreProductStockVO));
                }
                redisCacheProxy.put(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(stock.getItemId().toString()), JSONObject.toJSONString(soreProductStockVO),7*24*60);
            });
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreOwnStockCache 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Combination stock is cached per combination product ID, and misses are recalculated from
     * their sub-products.
     */
    private Map<Long, StoreProductStockVO> getCombineStoreProductStock(List<ProductPO> storeProductList,Map<Long, List<StoreQueryConditionDTO>> storeResponseMap) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCombineStoreProductStock 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        //load redis cache
        List<ProductPO> needLoadSqlProductList = new ArrayList<>();

        List<String> cacheKeyList = new ArrayList<>();
        storeProductList.forEach(product->{
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
            cacheKeyList.add(cacheKey);
        });
        List<StoreProductStockVO> stockVOS = RedisUtil.mget(cacheKeyList,StoreProductStockVO.class);
        // Cached VOs are re-keyed from their productId; duplicate keys keep the later value.
        Map<String,StoreProductStockVO> productStockVOMap = stockVOS.stream()
                .collect(Collectors.toMap(item ->
                        ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(item.getProductId().toString())
                        ,Function.identity(),(i2,i1)->i1));
        for (ProductPO product : storeProductList) {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
            StoreProductStockVO vo = productStockVOMap.get(cacheKey);
            if (vo != null) {
                result.put(product.getId(), vo);
            } else {
                needLoadSqlProductList.add(product);
            }
        }
        if (!needLoadSqlProductList.isEmpty()) {
            result.putAll(recalcCombineStockCache(needLoadSqlProductList,storeResponseMap));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCombineStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Rebuilds combination stock from sub-products. Sub-product stock comes from
     * getSingleProductStockByStoreType with a synthetic request. Each sub-product's available
     * stock is divided by its quantity in the combination and truncated, and the combination takes
     * the minimum. Example: sub A has 10 available and is needed 3 times, sub B has 7 and is
     * needed once, so the combination gets min(3, 7) = 3.
     */
    private Map<Long, StoreProductStockVO> recalcCombineStockCache(List<ProductPO> storeProductList,Map<Long, List<StoreQueryConditionDTO>> storeResponseMap) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.recalcCombineStockCache 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        if (CollectionUtils.isEmpty(storeProductList)) {
            return result;
        }
        List<Long> combineIdList = storeProductList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        // Each row links a combination (groupStoreMpId) to one sub-product (storeMpId) with its
        // quantity subNum.
        List<CombineGroupStoreMpStockVO> groupStoreMpStockVOS = productCombineMapper.listCombineGroupStoreMp(combineIdList);
        Map<Long, List<CombineGroupStoreMpStockVO>> combineMap = groupStoreMpStockVOS.stream()
                .collect(Collectors.groupingBy(CombineGroupStoreMpStockVO::getGroupStoreMpId));
        List<Long> subProductList = groupStoreMpStockVOS.stream().map(CombineGroupStoreMpStockVO::getStoreMpId).collect(Collectors.toList());
        // storeProductList now holds the sub-products, so sub-products the cache cannot resolve
        // count as zero, and the final debug log prints sub-products, not combinations.
        storeProductList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(subProductList).values());

        Set<Long> ids = combineMap.keySet();
        List<String> lockList = new ArrayList<>();
        for (Long id : ids) {
            lockList.add(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(id.toString()));
        }

        try {
            // The synthetic request lists only sub-product IDs. Its result switch is left at its
            // defaults, and it carries no third-party code, task ID or queryTaskStock flag.
            StoreProductStockDTO storeProductStockDTO = new StoreProductStockDTO();
            StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
            storeProductStockDTO.setStoreProductStockResultSwitch(resultSwitch);
            List<StoreProductStockDTO.StoreProductStock> storeProductStockList = new ArrayList<>();
            subProductList.stream().forEach(x -> {
                StoreProductStockDTO.StoreProductStock storeProductStock = new StoreProductStockDTO.StoreProductStock();
                storeProductStock.setProductId(x);
                storeProductStockList.add(storeProductStock);
            });
            storeProductStockDTO.setStoreProductStockList(storeProductStockList);
            Map<Long, List<ProductPO>> storeProductMap = storeProductList.stream()
                    .collect(Collectors.groupingBy(ProductPO::getStoreId));
            // Sub-products are classified against the storeResponseMap of the original request; a
            // sub-product whose store is not in it gets no figure and counts as zero below.
            Map<Long, StoreProductStockVO> stockStockMuilt = getSingleProductStockByStoreType(storeProductMap,storeResponseMap, storeProductStockDTO);
            for (Long combineId : combineIdList) {
                // A combination with no sub-product rows gets no entry and nothing is cached.
                if(combineMap.containsKey(combineId)){
                    List<CombineGroupStoreMpStockVO> stockVOS = combineMap.get(combineId);
                    BigDecimal minStock = null;
                    for (CombineGroupStoreMpStockVO vo : stockVOS) {
                        BigDecimal current;
                        if(stockStockMuilt.containsKey(vo.getStoreMpId())) {
                            StoreProductStockVO storeProductStockVO = stockStockMuilt.get(vo.getStoreMpId());
                            //子品可用库存按组合数量折算，组合品库存取最小值
                            if (storeProductStockVO != null && storeProductStockVO.getVirtualAvailableStockNum() != null) {
                                // Zero, negative or missing availability counts as zero, which
                                // pins the combination's minimum at zero.
                                if (storeProductStockVO.getVirtualAvailableStockNum().compareTo(BigDecimal.ZERO) > 0) {
                                    // The division keeps the dividend's scale and rounds down, and
                                    // the result is then set to scale 0: 10 / 3 gives 3.
                                    current = storeProductStockVO.getVirtualAvailableStockNum().divide(BigDecimal.valueOf(vo.getSubNum().intValue()),RoundingMode.DOWN).setScale(0,RoundingMode.DOWN);
                                } else {
                                    current = BigDecimal.ZERO;
                                }
                            } else {
                                current = BigDecimal.ZERO;
                            }
                        }else{
                            current = BigDecimal.ZERO;
                        }
                        if (minStock == null) {
                            minStock = current;
                        }else{
                            if(minStock.compareTo(current)>0){
                                minStock = current;
                            }
                        }
                    }
                    StoreProductStockVO storeProductStockVO = new StoreProductStockVO();
                    storeProductStockVO.setProductId(combineId);
                    storeProductStockVO.setVirtualAvailableStockNum(minStock);
                    if (logger.isDebugEnabled()) {
                        logger.debug("StoreProductStockManage.recalcCombineStockCache 写入缓存，key:{},value:{}", ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(combineId.toString()), JSONObject.toJSONString(storeProductStockVO));
                    }
                    // Cached with expiry argument 24 * 60; only productId and
                    // virtualAvailableStockNum are filled in the cached VO.
                    redisCacheProxy.put(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(combineId.toString()), JSONObject.toJSONString(storeProductStockVO), 24 * 60);
                    result.put(combineId, storeProductStockVO);
                }

            }
        } catch (Exception e) {
            // Any exception, including one from dividing by a zero subNum, is logged, and only the
            // combinations finished before it are returned.
            logger.error("组合品库存计算异常 ",e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.recalcCombineStockCache 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Returns store records grouped by store ID for the distinct stores of the given products,
     * using one SoaSdk call.
     */
    private Map<Long, List<StoreQueryConditionDTO>> queryStoreInfo(List<ProductPO> productList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.queryStoreInfo 入参：{}", JSON.toJSONString(productList, PRODUCT_FILTER));
        }

        Map<Long, List<StoreQueryConditionDTO>> storeResponseMap = Maps.newHashMap();

        Map<Long, List<ProductPO>> storeProductMap = productList.stream()
                .collect(Collectors.groupingBy(ProductPO::getStoreId));
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductStock storeProductMap，{}", JSON.toJSONString(storeProductMap));
        }
        if (storeProductMap.isEmpty()) {
            logger.warn("StoreProductStockManage.getStoreProductStock storeProductMap 为空，请检查传入参数！");
            return storeResponseMap;
        }

        /** 根据商品,调用查询商铺信息的接口 */
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        request.setStoreIds(new ArrayList<>(storeProductMap.keySet()));
        // Size and page size are both set to the number of store IDs, so the request asks for
        // every store in one page.
        request.setSize(request.getStoreIds().size());
        request.setPageSize(request.getStoreIds().size());
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductStock 调用查询店铺接口入参：{}", JSON.toJSONString(request));
        }
        StoreQueryConditionListResponse storeResponse = SoaSdk.invoke(request);
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductStock 调用查询店铺接口入参：{}，出参：{}", JSON.toJSONString(request), JSON.toJSONString(storeResponse));
        }
        // A null response or null store list leaves the map empty, and getStoreProductStock then
        // returns an empty result.
        if (Objects.nonNull(storeResponse) && Objects.nonNull(storeResponse.getStoreList())) {
            storeResponseMap = storeResponse.getStoreList().stream()
                    .collect(Collectors.groupingBy(StoreQueryConditionDTO::getStoreId));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.queryStoreInfo 入参：{},出参：{}", JSON.toJSONString(productList, PRODUCT_FILTER), JSON.toJSONString(storeResponseMap));
        }
        return storeResponseMap;
    }
}
