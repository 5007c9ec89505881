/*
 * Computes stock figures for a batch of store products, and keeps the Redis caches of
 * store-to-warehouse and warehouse-to-store relations up to date. getStoreProductStock loads the
 * products from the product cache and fetches their stores remotely. Single products (type 0) are
 * then routed by the store's sysSource: STORE_TYPE_CKERP and STORE_TYPE_HJERP stores get a
 * warehouse-based or task-based calculation, and the other sources read merchant-level or
 * store-level stock. Combination products (type 4) are priced as the minimum over their
 * components. Most read paths try Redis first, load the misses through mappers, and write the
 * computed values back, so cache keys and stored value shapes must stay in step with the readers.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImStoreVirtualStockMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseStoreRelationMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.dao.stock.ManualAssignStoreProductStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.stock.ErpStockSyncManage;
import com.calvatro.product.business.manage.stock.StoreProductStockManage;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.RedisUtil;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.enums.stock.ChannelStockAssignTaskStatusEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryConditionListRequest;
import ody.soa.merchant.response.StoreQueryConditionListResponse;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class StoreProductStockManageImpl implements StoreProductStockManage {

    private static final Logger logger = LoggerFactory.getLogger(StoreProductStockManageImpl.class);
    /**
     * Limits JSON logging of ProductPO to these five fields so log lines stay short. It is passed
     * only to logging calls.
     */
    private static final SimplePropertyPreFilter PRODUCT_FILTER = new SimplePropertyPreFilter(ProductPO.class, "id", "merchantProductId", "storeId", "stockLevel", "thirdMerchantProductCode");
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

    @Resource
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;
    @Autowired
    private ChannelStockAssignTaskMapper channelStockAssignTaskMapper;
    @Autowired
    private ManualAssignStoreProductStockMapper manualAssignStoreProductStockMapper;
    @Autowired
    private ImWarehouseMapper imWarehouseMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private ErpStockSyncManage erpStockSyncManage;

    /**
     * isDeleted values accepted when reading merchant-level and channel-level stock rows. Rows
     * carrying either value are read as live stock.
     */
    public static final Long[] isDeleteds = {0L, 9954L};

    /**
     * Returns stock keyed by store product id. The result is empty when the request, its product
     * list or its result switch is null, when the list is empty, or when no store info is found. A
     * list of more than 1000 entries throws. Products missing from the product cache, and products
     * of any type other than 0 or 4, get no entry. Single-product and combination results are
     * merged into one map, and the two sets of ids do not overlap because each product has exactly
     * one type.
     */
    @Override
    public Map<Long, StoreProductStockVO> getStoreProductStock(StoreProductStockDTO storeProductStockDTO) throws IllegalArgumentException {
        logger.info("StoreProductStockManage.getStoreProductStock 入参：{}", JSON.toJSONString(storeProductStockDTO));
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        if (Objects.isNull(storeProductStockDTO) || Objects.isNull(storeProductStockDTO.getStoreProductStockList()) || Objects.isNull(storeProductStockDTO.getStoreProductStockResultSwitch()) || storeProductStockDTO.getStoreProductStockList().isEmpty()) {
            logger.error("StoreProductStockManage.getStoreProductStock 入参有误，{}", JSON.toJSONString(storeProductStockDTO));
            return result;
        }
        Collection<StoreProductStockDTO.StoreProductStock> storeProductStockList = storeProductStockDTO.getStoreProductStockList();
        // The limit is inclusive: exactly 1000 entries pass, and 1001 throws before any cache or
        // remote call is made.
        if (storeProductStockList.size() > 1000) {
            logger.error("StoreProductStockManage.getStoreProductStock 超过查询条数上限，{}，> {}", storeProductStockList.size(),1000);
            throw new IllegalArgumentException("单次查询数量不超过1000条!");
        }
        List<Long> storeProductIdList = storeProductStockList.stream().map(StoreProductStockDTO.StoreProductStock::getProductId).collect(Collectors.toList());
        // Ids not found in the product cache are absent from productList and therefore absent from
        // the result, without any error.
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(storeProductIdList).values());

        // 查门店信息
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductStock productList，{}", JSON.toJSONString(productList, PRODUCT_FILTER));
        }
        // One remote store query covers every distinct store of the batch. The result is grouped
        // by store id, and each single-product store is routed by the first record of its group.
        Map<Long, List<StoreQueryConditionDTO>> storeResponseMap = queryStoreInfo(productList);

        // With no store info at all, even combination products are answered with an empty map,
        // because combination stock is computed from store-routed component stock.
        if (storeResponseMap.isEmpty()) {
            return result;
        }
        // 获取单品库存.
        List<ProductPO> singleProductList = productList.stream().filter(item -> Objects.equals(0,item.getTypeOfProduct())).collect(Collectors.toList());
        if (!singleProductList.isEmpty()) {
            Map<Long, List<ProductPO>> singleProductMap = singleProductList.stream().collect(Collectors.groupingBy(ProductPO::getStoreId));
            result.putAll(getSingleProductStockByStoreType(singleProductMap, storeResponseMap, storeProductStockDTO));
        }
        // 获取组合品缓存库存.
        List<ProductPO> combineList = productList.stream().filter(item -> Objects.equals(4,item.getTypeOfProduct())).collect(Collectors.toList());
        if (!combineList.isEmpty()) {
            result.putAll(getCombineStoreProductStock(combineList, storeResponseMap));
        }
        logger.info("StoreProductStockManage.getStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductStockDTO, PRODUCT_FILTER), JSON.toJSONString(result));
        return result;
    }

    /**
     * Routes each store's products by the sysSource of the first store record. STORE_TYPE_CKERP
     * and STORE_TYPE_HJERP stores are calculated at once, store by store. MDT, MDT_B2C, MZT and
     * all other sources are collected across stores into three buckets, and each bucket is
     * calculated once after the loop, so each cache or mapper batch runs a single time. Example:
     * stores 1 and 2, both MDT, give one call with the products of both stores.
     */
    private Map<Long, StoreProductStockVO> getSingleProductStockByStoreType(Map<Long, List<ProductPO>> storeProductMap, Map<Long, List<StoreQueryConditionDTO>> storeResponseMap, StoreProductStockDTO storeProductStockDTO) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getSingleProductStockByStoreType 入参：{},{},{}", JSON.toJSONString(storeProductMap, PRODUCT_FILTER), JSON.toJSONString(storeResponseMap), JSON.toJSONString(storeProductStockDTO));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        List<ProductPO> mdtO2OCommonProductList = new ArrayList<>();
        List<ProductPO> mdtB2CCommonProductList = new ArrayList<>();
        List<ProductPO> mztCommonProductList = new ArrayList<>();
        for (Map.Entry<Long, List<ProductPO>> entry : storeProductMap.entrySet()) {
            Long storeId = entry.getKey();
            List<ProductPO> list = entry.getValue();
            List<StoreQueryConditionDTO> storeQueryConditionDTOS = storeResponseMap.get(storeId);
            // A store with no info is skipped. Putting an empty map adds nothing, so that store's
            // products get no entry.
            if (Objects.isNull(storeQueryConditionDTOS)) {
                logger.error("StoreProductStockManage.getSingleProductStockByStoreType storeResponseMap 店铺ID：{} 查不到店铺信息！", storeId);
                result.putAll(new HashMap<>());
                continue;
            }
            if (StringUtils.equals(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_CKERP.getCode()) || StringUtils.equals(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_HJERP.getCode())) {
                // sysSource is passed down so the HJERP case can later be kept out of the
                // in-progress-task route.
                result.putAll(getCKERPCommonStoreProductStock(list,storeProductStockDTO,storeQueryConditionDTOS.get(0).getSysSource()));

            } else if (StringUtils.equals(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_MDT.getCode())) {
                mdtO2OCommonProductList.addAll(list);
            } else if (StringUtils.equals(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_MDT_B2C.getCode())) {
                mdtB2CCommonProductList.addAll(list);
            } else if (StringUtils.equals(storeQueryConditionDTOS.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_MZT.getCode())) {
                mztCommonProductList.addAll(list);
            } else {
                mztCommonProductList.addAll(list);
            }
        }
        // 获取MDT O2O的单品缓存库存.
        if (!mdtO2OCommonProductList.isEmpty()) {
            result.putAll(getMDTO2OCommonStoreProductStock(mdtO2OCommonProductList));
        }
        // 获取MDT B2C的单品缓存库存.
        if (!mdtB2CCommonProductList.isEmpty()) {
            result.putAll(getMDTB2CCommonStoreProductStock(mdtB2CCommonProductList));
        }
        // 获取MZT的单品缓存库存.
        if (!mztCommonProductList.isEmpty()) {
            result.putAll(getMZTCommonStoreProductStock(mztCommonProductList));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getSingleProductStockByStoreType 入参：{},{},{},出参：{}", JSON.toJSONString(storeProductMap, PRODUCT_FILTER), JSON.toJSONString(storeResponseMap), JSON.toJSONString(storeProductStockDTO), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Splits the products of STORE_TYPE_CKERP or STORE_TYPE_HJERP stores into two groups. The
     * system-assigned group is computed from warehouse stock and relation ratios. The manual group
     * is computed from a stock assignment task. A request entry may override a product's
     * third-party code, and its queryTaskStock flag decides the route: TRUE means manual, FALSE
     * means system. When the flag is null, a product goes manual if an in-progress task exists for
     * its code, except in HJERP stores. The results of both groups are merged by product id.
     */
    private Map<Long, StoreProductStockVO> getCKERPCommonStoreProductStock(List<ProductPO> storeProductList,StoreProductStockDTO storeProductStockDTO,String sysSource) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCKERPCommonStoreProductStock 入参：{}", JSON.toJSONString(storeProductStockDTO));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        List<StoreProductStockDTO.StoreProductStock> storeProductStockList = storeProductStockDTO.getStoreProductStockList();
        // Request entries keyed by product id. On a duplicate id the first entry wins, so two
        // entries for product 5 keep the first entry's code, flag and task id.
        Map<Long, StoreProductStockDTO.StoreProductStock> stockMap = storeProductStockList.stream().collect(Collectors.toMap(
                StoreProductStockDTO.StoreProductStock::getProductId,
                Function.identity(),
                (key1, key2) -> key1));

        StoreProductStockResultSwitch rSwitch = storeProductStockDTO.getStoreProductStockResultSwitch();

        Map<String, Long> existThirdProductToTaskIdMap = new HashMap<>();

        // Codes are taken from the products as loaded, before the request overrides below are
        // applied. Blank codes are left out, and an empty set skips the task query.
        Set<String> thirdCodeSet = storeProductList.stream().map(ProductPO::getThirdMerchantProductCode).filter(StringUtils::isNotEmpty).collect(Collectors.toSet());
        if (CollectionUtils.isNotEmpty(thirdCodeSet)) {
            // Reads only the thirdProductCode and id columns of tasks whose status is IN_PROGRESS,
            // limited to the collected codes.
            List<ChannelStockAssignTaskPO> manualAssignList = channelStockAssignTaskMapper.list(new Q("thirdProductCode","id")
                    .eq("taskStatus", ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())
                    .in("thirdProductCode",thirdCodeSet));
            if (CollectionUtils.isNotEmpty(manualAssignList)) {
                // Expects at most one in-progress task per code. Collectors.toMap without a merge
                // function throws IllegalStateException on a duplicate code.
                existThirdProductToTaskIdMap = manualAssignList.stream().collect(Collectors.toMap(ChannelStockAssignTaskPO::getThirdProductCode, BaseEntity::getId));
            }
        }

        List<ProductPO> systemAssignStockList = new ArrayList<>();
        List<ProductPO> manualAssignStockList = new ArrayList<>();
        Map<String, Long> thirdProductToTaskIdMap = new HashMap<>();

        for(ProductPO product : storeProductList) {
            StoreProductStockDTO.StoreProductStock stockDTO = stockMap.get(product.getId());
            // This mutates the ProductPO itself, so the task lookups, the cache keys and the
            // warehouse queries further down all use the requested code.
            if (Objects.nonNull(stockDTO) && StringUtils.isNotBlank(stockDTO.getThirdMerchantProductCode())) {
                product.setThirdMerchantProductCode(stockDTO.getThirdMerchantProductCode());
            }

            // An explicit flag on the request entry takes precedence over any in-progress task
            // found for the code.
            if (Objects.equals(stockDTO.getQueryTaskStock(),Boolean.TRUE)) {
                manualAssignStockList.add(product);
                // For explicit requests, the map is keyed by the product's (possibly replaced) code
                // and holds the request's task id, which may be null.
                thirdProductToTaskIdMap.put(product.getThirdMerchantProductCode(),stockDTO.getTaskId());
            } else if (Objects.equals(stockDTO.getQueryTaskStock(),Boolean.FALSE)) {
                systemAssignStockList.add(product);
            } else if (existThirdProductToTaskIdMap.containsKey(product.getThirdMerchantProductCode()) && !StringUtils.equals(sysSource, StoreTypeEnum.STORE_TYPE_HJERP.getCode())) {
                manualAssignStockList.add(product);
                thirdProductToTaskIdMap.put(product.getThirdMerchantProductCode(),existThirdProductToTaskIdMap.get(product.getThirdMerchantProductCode()));
            } else {
                systemAssignStockList.add(product);
            }
        }

        if (CollectionUtils.isNotEmpty(systemAssignStockList)) {
            //按门店分组查询库存
            Map<Long,List<ProductPO>> storeProductMap = systemAssignStockList.stream().collect(Collectors.groupingBy(ProductPO::getStoreId));
            // One per-store calculation runs for each distinct store id. Each call's entries are
            // merged into result by product id, so for the same id a later store's entry replaces
            // an earlier one.
            storeProductMap.forEach((storeId,productList) -> {
                result.putAll(getCKERPOneStoreProductStock(storeId, systemAssignStockList, rSwitch));
            });
        }

        if (CollectionUtils.isNotEmpty(manualAssignStockList)) {
            // The task id map built in the loop supplies the task used for each manual product's
            // cache key and database lookup.
            result.putAll(getManualAssignStock(thirdProductToTaskIdMap, manualAssignStockList, rSwitch));
        }

        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCKERPCommonStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductStockDTO), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Returns the task-assigned stock for each product, keyed by product id. Each product first
     * tries a cache entry keyed by task id and product id. Misses are loaded in one query from the
     * assignment table, joined with the task's freeze and release figures, and written back to the
     * cache. In the result, stock equals configured stock minus released stock, and available
     * equals stock minus frozen. Example: configured 100, released 10, frozen 5 gives stock 90 and
     * available 85. A product with no assignment row gets all zeros, and that zero record is
     * cached too.
     */
    private Map<Long, ManualAssignStoreProductStockVO> getAssignStoreStock(List<ProductPO> storeProductList,Map<String,Long> thirdProductToTaskIdMap){
        Map<Long, ManualAssignStoreProductStockVO> resultMap = new HashMap<>();
        if (org.apache.commons.collections.CollectionUtils.isEmpty(storeProductList)) {
            return resultMap;
        }
        List<ProductPO> noCacheList = new ArrayList<>();
        for (ProductPO product : storeProductList) {
            Long taskId = thirdProductToTaskIdMap.get(product.getThirdMerchantProductCode());
            // Objects.toString turns a null task id into the text "null", so products with no task
            // id still share one well-formed key pattern.
            String cacheKey = StockCacheEnum.MANUAL_ASSIGN_STORE_PRODUCT_STOCK.getKey(Objects.toString(taskId),Objects.toString(product.getId()));
            Object obj = redisCacheProxy.get(cacheKey);
            if (obj != null) {
                // Cached values are written as JSON strings below, so the cast and parse match
                // what this method stores.
                ManualAssignStoreProductStockVO manualAssignStock = JSONObject.parseObject((String) obj, ManualAssignStoreProductStockVO.class);
                resultMap.put(product.getId(), manualAssignStock);
            } else {
                noCacheList.add(product);
            }
        }
        if (CollectionUtils.isNotEmpty(noCacheList)) {
            // Each key is the triple (task id, product id, third-party code) used to look up the
            // assignment rows.
            List<TaskFreezeStockVO.Key> taskKeyList = noCacheList.stream().map(item -> new TaskFreezeStockVO.Key(thirdProductToTaskIdMap.get(item.getThirdMerchantProductCode()),item.getId(),item.getThirdMerchantProductCode())).collect(Collectors.toList());
            List<ManualAssignStoreProductStockPO> list = manualAssignStoreProductStockMapper.listManualAssignStoreProductStock(taskKeyList);
            Map<Long,ManualAssignStoreProductStockPO> stockMap = new HashMap<>();
            Map<TaskFreezeStockVO.Key,TaskFreezeStockVO> freezeStockMap = new HashMap<>();
            if (CollectionUtils.isNotEmpty(list)) {
                // If several rows exist for one product, the first row wins.
                stockMap = list.stream().collect(Collectors.toMap(ManualAssignStoreProductStockPO::getProductId, Function.identity(), (v1, v2) -> v1));
                List<TaskFreezeStockVO> freezeStockList = channelStockAssignTaskMapper.listTaskFreezeStock(list.stream().map(item -> new TaskFreezeStockVO.Key(item.getTaskId(),item.getProductId(),item.getThirdProductCode())).collect(Collectors.toList()), null);
                // The freeze map is keyed by the same triple as the lookup below. The first row
                // wins on duplicates, and a null or empty list gives an empty map.
                freezeStockMap = CollectionUtils.isEmpty(freezeStockList) ? new HashMap<>() : freezeStockList.stream().collect(Collectors.toMap(item -> new TaskFreezeStockVO.Key(item.getTaskId(),item.getProductId(),item.getThirdProductCode()), Function.identity(),(v1,v2) -> v1));
            }
            for (ProductPO product : noCacheList) {
                ManualAssignStoreProductStockPO assignStock = stockMap.get(product.getId());
                ManualAssignStoreProductStockVO stock;
                if (assignStock != null) {
                    stock = BeanUtils.copyProperties(assignStock,ManualAssignStoreProductStockVO.class,"merchantId","channelCode","storeId");
                    // The key uses the assignment row's task id but the product's own id and code.
                    TaskFreezeStockVO taskFreezeStock = freezeStockMap.get(new TaskFreezeStockVO.Key(assignStock.getTaskId(),product.getId(),product.getThirdMerchantProductCode()));
                    BigDecimal freezeStockNum = BigDecimal.ZERO;
                    BigDecimal releaseStockNum = BigDecimal.ZERO;
                    if (taskFreezeStock != null) {
                        freezeStockNum = ObjectUtils.defaultIfNull(taskFreezeStock.getFreezeStockNum(), BigDecimal.ZERO);
                        releaseStockNum = ObjectUtils.defaultIfNull(taskFreezeStock.getReleaseStockNum(), BigDecimal.ZERO);
                    }
                    stock.setFreezeStockNum(freezeStockNum);
                    // Expects a non-null configured stockNum. A missing release value counts as
                    // zero, so the stock stays unchanged.
                    stock.setStockNum(stock.getStockNum().subtract(ObjectUtils.defaultIfNull(releaseStockNum, BigDecimal.ZERO)));
                    // Continuing the example above: stock 90 minus frozen 5 gives available 85,
                    // and freeze is stored as 5.
                    stock.setAvailableStockNum(stock.getStockNum().subtract(stock.getFreezeStockNum()));
                } else {
                    // 原配置表中无此三方SKU编码
                    stock = new ManualAssignStoreProductStockVO();
                    // The task id comes from the same map used to build the cache key, so the zero
                    // record is written under the key the next read will look for.
                    Long taskId = thirdProductToTaskIdMap.get(product.getThirdMerchantProductCode());
                    stock.setTaskId(taskId);
                    stock.setThirdProductCode(product.getThirdMerchantProductCode());
                    stock.setProductId(product.getId());
                    stock.setStockNum(BigDecimal.ZERO);
                    stock.setFreezeStockNum(BigDecimal.ZERO);
                    stock.setAvailableStockNum(BigDecimal.ZERO);
                }
                resultMap.put(product.getId(), stock);
                // 写入缓存
                String key = StockCacheEnum.MANUAL_ASSIGN_STORE_PRODUCT_STOCK.getKey(Objects.toString(stock.getTaskId()), stock.getProductId().toString());
                if (logger.isDebugEnabled()) {
                    logger.debug("StoreProductStockManage.getAssignStoreStock 写入缓存，key:{},value:{}", key,JSON.toJSONString(stock));
                }
                // The expiry argument is 60 * 24 = 1440, the same value used for the virtual stock
                // and combination caches.
                redisCacheProxy.put(key, JSONObject.toJSONString(stock), 60 * 24);
            }
        }
        return resultMap;
    }

    /**
     * Builds the result for manually assigned products. The assign task id is always set. Freeze
     * and available stock are filled from getAssignStoreStock when their switches ask for them.
     * Warehouse data comes from one stock query per product that covers every warehouse; the
     * allocation switch gets the unfiltered rows, while the detail and sum switches get only the
     * warehouses related to the product's store. Products with a blank code get only a zero
     * available figure.
     */
    private Map<Long, StoreProductStockVO> getManualAssignStock(Map<String, Long> thirdProductToTaskIdMap, List<ProductPO> storeProductList, StoreProductStockResultSwitch rSwitch) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getManualAssignStock 入参：,{},{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(rSwitch));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        // 查询仓库
        List<ImWarehousePO> warehouseList = imWarehouseMapper.list(new Q());
        List<Long> storeIdList = storeProductList.stream().map(ProductPO::getStoreId).collect(Collectors.toList());
        Map<Long, ManualAssignStoreProductStockVO> assignStoreStockMap = new HashMap<>();
        if (rSwitch.getQueryStoreProductAvailableStock() || rSwitch.getQueryStoreProductFreezeStock()) {
            // Assignment stock is loaded only when freeze or available stock is requested, which
            // avoids the cache and database lookups otherwise.
            assignStoreStockMap = getAssignStoreStock(storeProductList,thirdProductToTaskIdMap);
        }
        // Store-to-warehouse relations are read through the Redis-backed helper. A store with no
        // relation maps to an empty list.
        Map<Long, List<RedisImWarehouseRelationVO>> mapStoreWareHouse = getStoreWareHouseRelation(storeIdList);

        for (ProductPO product : storeProductList) {
            StoreProductStockVO storeProductStockVO = new StoreProductStockVO();
            storeProductStockVO.setProductId(product.getId());
            // Without a third-party code there is nothing to look up, so the product is answered
            // with available 0 and no other fields.
            if (StringUtils.isBlank(product.getThirdMerchantProductCode())) {
                storeProductStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
                result.put(product.getId(), storeProductStockVO);
                continue;
            } else {
                storeProductStockVO.setThirdMerchantProductCode(product.getThirdMerchantProductCode());
            }
            storeProductStockVO.setAssignTaskId(thirdProductToTaskIdMap.get(product.getThirdMerchantProductCode()));
            // 查询门店分派冻结库存
            if (rSwitch.getQueryStoreProductFreezeStock()) {
                // When the available switch is also on, the block below sets the same freeze
                // figure again.
                ManualAssignStoreProductStockVO assignStock = assignStoreStockMap.get(product.getId());
                if (ObjectUtil.isNotNull(assignStock)) {
                    storeProductStockVO.setFreezeStockNum(ObjectUtil.defaultIfNull(assignStock.getFreezeStockNum(), BigDecimal.ZERO));
                }
            }
            // 查询门店分派可用库存
            if (rSwitch.getQueryStoreProductAvailableStock()) {
                ManualAssignStoreProductStockVO assignStock = assignStoreStockMap.get(product.getId());
                if (ObjectUtil.isNotNull(assignStock)) {
                    storeProductStockVO.setStockNum(ObjectUtil.defaultIfNull(assignStock.getStockNum(),BigDecimal.ZERO));
                    storeProductStockVO.setFreezeStockNum(ObjectUtil.defaultIfNull(assignStock.getFreezeStockNum(),BigDecimal.ZERO));
                    // Example: stock 50 and frozen 8 give available 42. Missing values count as
                    // zero, so a product with no assignment gets no available figure at all.
                    storeProductStockVO.setVirtualAvailableStockNum(storeProductStockVO.getStockNum().subtract(storeProductStockVO.getFreezeStockNum()));
                }
            }
            if (rSwitch.getQueryWarehouseStock() || rSwitch.getQueryWarehouseStoreAllocationAvailableStock() || rSwitch.getQueryWarehouseSumTotalStock() || rSwitch.getQueryWarehouseSumAvailableStock()
                    || rSwitch.getQueryWarehouseSumFreezeStock()) {
                // One (warehouse, code) pair is built for every known warehouse, so the stock
                // query runs once per product.
                List<ErpWarehouseStockPO> needWarehouseStockList = new ArrayList<>();
                for (ImWarehousePO warehouse : warehouseList) {
                    ErpWarehouseStockPO erpWarehouseStock = new ErpWarehouseStockPO();
                    erpWarehouseStock.setWarehouseId(warehouse.getId());
                    erpWarehouseStock.setErpGoodsCode(product.getThirdMerchantProductCode());
                    needWarehouseStockList.add(erpWarehouseStock);
                }
                List<ErpWarehouseStockPO> allWarehouseStockList = warehouseStockService.listWarehouseAvailableStock(needWarehouseStockList, Boolean.TRUE);
                if (CollUtil.isNotEmpty(allWarehouseStockList)) {
                    // The allocation view gets stock for all warehouses. If the warehouse stock
                    // switch is also on, the store-filtered list below replaces it.
                    if (rSwitch.getQueryWarehouseStoreAllocationAvailableStock()) {
                        storeProductStockVO.setErpWarehouseStockPOList(allWarehouseStockList);
                    }
                    // A store with no warehouse relation gets no filtered detail and no sums, even
                    // when stock rows exist.
                    List<RedisImWarehouseRelationVO> redisImWarehouseRelations = mapStoreWareHouse.get(product.getStoreId());
                    if (CollUtil.isNotEmpty(redisImWarehouseRelations)) {
                        List<Long> warehouseIdList = redisImWarehouseRelations.stream().map(RedisImWarehouseRelationVO::getWarehouseId).collect(Collectors.toList());
                        // Keeps only the warehouses related to the product's store. Example:
                        // related warehouses {1, 3} keep only the rows of 1 and 3.
                        List<ErpWarehouseStockPO> warehouseStockList = allWarehouseStockList.stream().filter(item -> CollUtil.contains(warehouseIdList, item.getWarehouseId())).collect(Collectors.toList());
                        if (rSwitch.getQueryWarehouseStock()) {
                            storeProductStockVO.setErpWarehouseStockPOList(warehouseStockList);
                        }
                        if (rSwitch.getQueryWarehouseSumTotalStock() || rSwitch.getQueryWarehouseSumFreezeStock() || rSwitch
                                .getQueryWarehouseSumAvailableStock()) {
                            // Each requested sum adds up the filtered rows, counting null rows and
                            // null values as zero. Example: stock 10, null and 5 gives a sum of
                            // 15.
                            WarehouseStockSumVO warehouseStockSum = new WarehouseStockSumVO();
                            if (rSwitch.getQueryWarehouseSumTotalStock()) {
                                warehouseStockSum.setStockSum(warehouseStockList.stream().map(stock -> {
                                    return Objects.nonNull(stock) && Objects.nonNull(stock.getStockNum()) ? stock.getStockNum() : BigDecimal.ZERO;
                                }).reduce(BigDecimal.ZERO, BigDecimal::add));
                            }
                            if (rSwitch.getQueryWarehouseSumFreezeStock()) {
                                warehouseStockSum.setFreezeStocksum(warehouseStockList.stream().map(stock -> {
                                    return Objects.nonNull(stock) && Objects.nonNull(stock.getFreezeStockNum()) ? stock.getFreezeStockNum() : BigDecimal.ZERO;
                                }).reduce(BigDecimal.ZERO, BigDecimal::add));
                            }
                            if (rSwitch.getQueryWarehouseSumAvailableStock()) {
                                warehouseStockSum.setAvailableStocksum(warehouseStockList.stream().map(stock -> {
                                    return Objects.nonNull(stock) && Objects.nonNull(stock.getAvailableStockNum()) ? stock.getAvailableStockNum() : BigDecimal.ZERO;
                                }).reduce(BigDecimal.ZERO, BigDecimal::add));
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
     * Calculates warehouse-based stock for products of one store. Without a warehouse relation
     * every product gets available 0. Otherwise virtual and freeze stock are loaded as the
     * switches require, and warehouse stock is fetched in one batch for each (related warehouse,
     * code) pair. Code relations then filter the warehouses and override the share ratios for each
     * product. Available stock is the sum over related warehouses of floor(actual available ×
     * ratio / 100), plus virtual available stock.
     */
    private Map<Long,StoreProductStockVO> getCKERPOneStoreProductStock(Long storeId, List<ProductPO> storeProductList, StoreProductStockResultSwitch rSwitch){
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCKERPOneStoreProductStock 入参：{},{},{}",storeId, JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(rSwitch));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();

        Map<Long, List<RedisImWarehouseRelationVO>> mapStoreWareHouse = getStoreWareHouseRelation(Collections.singletonList(storeId));

        List<RedisImWarehouseRelationVO> redisImWarehouseRelationList = mapStoreWareHouse.get(storeId);
        //存在门店没有映射的物理仓
        if (CollUtil.isEmpty(redisImWarehouseRelationList)){
            logger.warn("店铺ID:{},没有映射的实体仓,请先完成配置！",storeId);
            for (ProductPO product : storeProductList){
                StoreProductStockVO storeProductStockVO = new StoreProductStockVO();
                storeProductStockVO.setProductId(product.getId());
                storeProductStockVO.setThirdMerchantProductCode(product.getThirdMerchantProductCode());
                storeProductStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
                result.put(product.getId(), storeProductStockVO);
            }
            return result;
        }

        //批量查询虚拟库存，不需要时不查询
        Map<Long,ImStoreVirtualStockVO> virtualStockMap = new HashMap<>();
        // Virtual stock is also loaded for the available switch, because virtual available stock
        // is added into the store total.
        if (rSwitch.getQueryStoreProductVirtualStock() || rSwitch.getQueryStoreProductAvailableStock()){
            virtualStockMap = getVirtualStockCache(storeProductList);
        }

        //批量查询冻结库存
        Map<Long, BigDecimal> freezeStockMap = new HashMap<>();
        // Freeze stock comes only from its own cache and table and does not affect the available
        // calculation.
        if(rSwitch.getQueryStoreProductFreezeStock()) {
            freezeStockMap = getStoreProductFreezeStockCache(storeProductList);
        }

        //1.先拿到 仓库集合
        //2.查询可用仓库库存
        List<ErpWarehouseStockPO> needWarehouseStockList = new ArrayList<>();
        // Builds the cross product of related warehouses and product codes, skipping blank codes.
        // The contains check relies on ErpWarehouseStockPO.equals for de-duplication. Example: 3
        // warehouses and 4 products with distinct codes give 12 pairs.
        for(RedisImWarehouseRelationVO relation : redisImWarehouseRelationList) {
            for (ProductPO product : storeProductList) {
                ErpWarehouseStockPO erpWarehouseStockPO = new ErpWarehouseStockPO();
                erpWarehouseStockPO.setWarehouseId(relation.getWarehouseId());
                erpWarehouseStockPO.setErpGoodsCode(product.getThirdMerchantProductCode());
                if (!needWarehouseStockList.contains(erpWarehouseStockPO) && StringUtils.isNotBlank(product.getThirdMerchantProductCode())) {
                    needWarehouseStockList.add(erpWarehouseStockPO);
                }
            }
        }
        List<ErpWarehouseStockPO> erpWarehouseStockPOS = warehouseStockService.listWarehouseAvailableStock(needWarehouseStockList, Boolean.TRUE);
        // Rows are grouped by ERP goods code, so each product picks its rows by its own
        // third-party code.
        Map<String, List<ErpWarehouseStockPO>> erpWarehouseStockMap = erpWarehouseStockPOS.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getErpGoodsCode));

        // 查询三方sku在门店的独占或暂估仓
        List<String> thirdProductCodeList = storeProductList.stream().map(ProductPO::getThirdMerchantProductCode).distinct().collect(Collectors.toList());
        // Only relations with status 1 are read. They are grouped by code, and each product splits
        // its code's relations by store and by the exclusive flag.
        Map<String,List<ImWarehouseThirdProductCodeRelationPO>> productRelationMap = productCodeRelationMapper.list(new Q()
                .in("thirdProductCode",thirdProductCodeList)
                .eq("status",1)).stream().collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode));

        //3、处理库存
        Map<Long, ImStoreVirtualStockVO> finalVirtualStockMap = virtualStockMap;
        Map<Long, BigDecimal> finalFreezeStockMap = freezeStockMap;
        for(ProductPO product : storeProductList) {
            // 避免直接取原集合，如果原集合加工处理了，会影响到其他商品。
            List<RedisImWarehouseRelationVO> redisImWarehouseRelationVOS = BeanUtils.copyList(redisImWarehouseRelationList,RedisImWarehouseRelationVO.class);
            StoreProductStockVO storeProductStockVO = new StoreProductStockVO();
            storeProductStockVO.setProductId(product.getId());
            if (StringUtils.isBlank(product.getThirdMerchantProductCode())) {
                storeProductStockVO.setVirtualAvailableStockNum(BigDecimal.ZERO);
                result.put(product.getId(), storeProductStockVO);
                continue;
            } else {
                storeProductStockVO.setThirdMerchantProductCode(product.getThirdMerchantProductCode());
            }

            //设置虚拟库存
            if(rSwitch.getQueryStoreProductVirtualStock() && Objects.nonNull(finalVirtualStockMap) && finalVirtualStockMap.containsKey(product.getId())) {
                storeProductStockVO.setImStoreVirtualStockVO(finalVirtualStockMap.get(product.getId()));
            }

            if(rSwitch.getQueryStoreProductAvailableStock() || rSwitch.getQueryWarehouseStock() || rSwitch.getQueryWarehouseStoreAllocationAvailableStock() || rSwitch.getQueryWarehouseSumTotalStock() || rSwitch.getQueryWarehouseSumAvailableStock() || rSwitch
                    .getQueryWarehouseSumFreezeStock()){
                List<ErpWarehouseStockPO> allWarehouseStockList = erpWarehouseStockMap.getOrDefault(product.getThirdMerchantProductCode(), new ArrayList<>());
                // 分离调拨仓
                Long inTransitWarehouseId = ProductStockUtil.getInTransitWarehouseId();
                List<ErpWarehouseStockPO> warehouseStockList = allWarehouseStockList.stream().filter(item -> !Objects.equals(item.getWarehouseId(), inTransitWarehouseId)).collect(Collectors.toList());
                List<ErpWarehouseStockPO> inTransitWarehouseStockList = allWarehouseStockList.stream().filter(item -> Objects.equals(item.getWarehouseId(), inTransitWarehouseId)).collect(Collectors.toList());
                // 处理独占和暂估仓
                List<ImWarehouseThirdProductCodeRelationPO> productCodeRelationList = productRelationMap.getOrDefault(product.getThirdMerchantProductCode(),new ArrayList<>());
                // Relations of this code that belong to this product's store, whether exclusive or
                // not.
                List<ImWarehouseThirdProductCodeRelationPO> zdcProductCodeRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(item.getStoreId(),product.getStoreId())).collect(Collectors.toList());
                // Exclusive relations of this code for any store. They are used both to drop other
                // stores' exclusive warehouses and to set this store's exclusive ratios.
                List<ImWarehouseThirdProductCodeRelationPO> zgProductCodeRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(1,item.getIsExclusive())).collect(Collectors.toList());
                // When this store has relations for the code, only those warehouses remain in the
                // list. Non-exclusive relations replace the ratio on the per-product copies of the
                // store relations.
                if (CollUtil.isNotEmpty(zdcProductCodeRelationList)) {
                    // 当前门店的非独占关系，取出占比数据
                    Map<Long,ImWarehouseThirdProductCodeRelationPO> relationMap = zdcProductCodeRelationList.stream().filter(item -> !Objects.equals(1,item.getIsExclusive())).collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (i1, i2) -> i1));
                    // 当前门店关联的仓
                    List<Long> warehouseIdList = zdcProductCodeRelationList.stream().map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).collect(Collectors.toList());
                    // Example: related warehouses {1, 2, 3} and a code relation for this store
                    // naming only 2 leave just warehouse 2's rows.
                    warehouseStockList = warehouseStockList.stream().filter(item -> warehouseIdList.contains(item.getWarehouseId())).collect(Collectors.toList());
                    for (RedisImWarehouseRelationVO redisImWarehouseRelationVO : redisImWarehouseRelationVOS) {
                        if (!relationMap.containsKey(redisImWarehouseRelationVO.getWarehouseId())) {
                            continue;
                        }
                        ImWarehouseThirdProductCodeRelationPO po = relationMap.get(redisImWarehouseRelationVO.getWarehouseId());
                        // A relation with a null assignValue sets the ratio to 0, so that
                        // warehouse adds nothing to available stock.
                        redisImWarehouseRelationVO.setAssignValue(ObjectUtil.defaultIfNull(po.getAssignValue(),BigDecimal.ZERO));
                    }
                }
                // Runs after the non-exclusive step, so for the same warehouse an exclusive ratio
                // of this store replaces the non-exclusive one.
                if (CollUtil.isNotEmpty(zgProductCodeRelationList)) {
                    Map<Long,ImWarehouseThirdProductCodeRelationPO> relationMap = zgProductCodeRelationList.stream().filter(item -> Objects.equals(product.getStoreId(),item.getStoreId())).collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (i1, i2) -> i1));
                    // 其他门店的独占仓，需排除
                    List<Long> warehouseIdList = zgProductCodeRelationList.stream().filter(item -> !Objects.equals(product.getStoreId(),item.getStoreId())).map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).collect(Collectors.toList());
                    // Example: warehouse 7 is exclusive to another store, so its rows are dropped
                    // even if this store is related to it.
                    warehouseStockList = warehouseStockList.stream().filter(item -> !warehouseIdList.contains(item.getWarehouseId())).collect(Collectors.toList());
                    for (RedisImWarehouseRelationVO redisImWarehouseRelationVO : redisImWarehouseRelationVOS) {
                        if (!relationMap.containsKey(redisImWarehouseRelationVO.getWarehouseId())) {
                            continue;
                        }
                        ImWarehouseThirdProductCodeRelationPO po = relationMap.get(redisImWarehouseRelationVO.getWarehouseId());
                        redisImWarehouseRelationVO.setAssignValue(ObjectUtil.defaultIfNull(po.getAssignValue(),BigDecimal.ZERO));
                    }
                }
                // The detail list reflects the relation filters and leaves out the in-transit
                // warehouse.
                if (rSwitch.getQueryWarehouseStock()) {
                    storeProductStockVO.setErpWarehouseStockPOList(warehouseStockList);
                }
                if (rSwitch.getQueryWarehouseStoreAllocationAvailableStock()) {
                    // Scaled values are written to copies, so the sums and the available total
                    // still use the unscaled figures.
                    List<ErpWarehouseStockPO> erpWarehouseStockList = BeanUtils.copyList(warehouseStockList, ErpWarehouseStockPO.class);
                    // Expects distinct warehouse ids among the store relations. A duplicate makes
                    // Collectors.toMap throw IllegalStateException.
                    Map<Long, RedisImWarehouseRelationVO> map = redisImWarehouseRelationVOS.stream().collect(Collectors.toMap(RedisImWarehouseRelationVO::getWarehouseId,Function.identity()));
                    for (ErpWarehouseStockPO erpWarehouseStockPO : erpWarehouseStockList) {
                        RedisImWarehouseRelationVO relation = map.get(erpWarehouseStockPO.getWarehouseId());
                        // Warehouses with no relation or no ratio keep their original figures,
                        // including stock and freeze.
                        if (relation == null || Objects.isNull(relation.getAssignValue())) {
                            continue;
                        }
                        // Example: ratio 35 becomes 0.35 (divided by 100, 4 decimals, rounded
                        // down). Available 17 × 0.35 = 5.95 is floored to 5, and stock and freeze
                        // are cleared to null.
                        BigDecimal relationValue = relation.getAssignValue().divide(BigDecimal.valueOf(100), 4, RoundingMode.DOWN);
                        erpWarehouseStockPO.setStockNum(null);
                        erpWarehouseStockPO.setFreezeStockNum(null);
                        erpWarehouseStockPO.setAvailableStockNum(erpWarehouseStockPO.getAvailableStockNum().multiply(relationValue).setScale(0, RoundingMode.DOWN));
                    }
                    storeProductStockVO.setErpWarehouseStockPOList(erpWarehouseStockList);
                }
                if (rSwitch.getQueryWarehouseSumTotalStock() || rSwitch.getQueryWarehouseSumFreezeStock() || rSwitch
                        .getQueryWarehouseSumAvailableStock()) {
                    // Sums use the unscaled, filtered rows, so they show whole-warehouse figures
                    // and not the store's share.
                    WarehouseStockSumVO warehouseStockSum = new WarehouseStockSumVO();
                    if (rSwitch.getQueryWarehouseSumTotalStock()) {
                        warehouseStockSum.setStockSum(warehouseStockList.stream().map(stock -> {
                            return Objects.nonNull(stock) && Objects.nonNull(stock.getStockNum()) ? stock.getStockNum() : BigDecimal.ZERO;
                        }).reduce(BigDecimal.ZERO, BigDecimal::add));
                    }
                    if (rSwitch.getQueryWarehouseSumFreezeStock()) {
                        warehouseStockSum.setFreezeStocksum(warehouseStockList.stream().map(stock -> {
                            return Objects.nonNull(stock) && Objects.nonNull(stock.getFreezeStockNum()) ? stock.getFreezeStockNum() : BigDecimal.ZERO;
                        }).reduce(BigDecimal.ZERO, BigDecimal::add));
                    }
                    if (rSwitch.getQueryWarehouseSumAvailableStock()) {
                        warehouseStockSum.setAvailableStocksum(warehouseStockList.stream().map(stock -> {
                            return Objects.nonNull(stock) && Objects.nonNull(stock.getAvailableStockNum()) ? stock.getAvailableStockNum() : BigDecimal.ZERO;
                        }).reduce(BigDecimal.ZERO, BigDecimal::add));
                    }
                    storeProductStockVO.setWarehouseStockSumVO(warehouseStockSum);
                }

                if(rSwitch.getQueryStoreProductAvailableStock()) {
                    // 组装所有仓库库存数据
                    if (CollectionUtils.isNotEmpty(inTransitWarehouseStockList)) {
                        warehouseStockList = new ArrayList<>(warehouseStockList);
                        warehouseStockList.addAll(inTransitWarehouseStockList);
                    }
                    // Rows keyed by "warehouseId_code". On duplicates the first row wins.
                    Map<String, ErpWarehouseStockPO> warehouseStockMap = warehouseStockList.stream().collect(Collectors.toMap(stock -> stock.getWarehouseId() + "_" + stock.getErpGoodsCode(), Function.identity(), (key1, key2) -> key1));
                    //循环遍历 计算总库存
                    BigDecimal storeAvailableStock = BigDecimal.ZERO;
                    if(CollectionUtils.isNotEmpty(redisImWarehouseRelationVOS)) {
                        //逐一遍历计算 商品可用库存
                        for(RedisImWarehouseRelationVO relation : redisImWarehouseRelationVOS) {
                            ErpWarehouseStockPO erpWarehouseStockPO = warehouseStockMap.get(relation.getWarehouseId() + "_" + product.getThirdMerchantProductCode());
                            // Uses actualAvailableStockNum and not availableStockNum. A missing
                            // row or value adds nothing.
                            if(Objects.nonNull(erpWarehouseStockPO) && Objects.nonNull(erpWarehouseStockPO.getActualAvailableStockNum())) {
                                //仓库实际可用库存
                                BigDecimal warehouseAvailableStock = erpWarehouseStockPO.getActualAvailableStockNum();
                                // Each warehouse share is floored on its own before summing.
                                // Example: ratio 25 on actual 40 gives 10. Two warehouses at ratio
                                // 50 holding 3 each give 1 + 1 = 2, not 3.
                                BigDecimal relationValue = relation.getAssignValue().divide(BigDecimal.valueOf(100),4,RoundingMode.DOWN);
                                storeAvailableStock = storeAvailableStock.add((warehouseAvailableStock.multiply(relationValue)).setScale(0,RoundingMode.DOWN));
                            }else {
                                storeAvailableStock = storeAvailableStock.add(BigDecimal.ZERO);
                            }
                        }
                    }

                    //累加虚拟库存
                    ImStoreVirtualStockVO virtualStock = null;
                    // Reuses the object already attached when the virtual switch is on. Otherwise
                    // it reads the loaded map directly.
                    if (rSwitch.getQueryStoreProductVirtualStock()) {
                        virtualStock = storeProductStockVO.getImStoreVirtualStockVO();
                    } else if (Objects.nonNull(finalVirtualStockMap) && finalVirtualStockMap.containsKey(product.getId())) {
                        virtualStock = finalVirtualStockMap.get(product.getId());
                    }
                    // Example: warehouse shares totalling 10 plus virtual available 5 give 15.
                    // Negative virtual values lower the total.
                    if(Objects.nonNull(virtualStock) && Objects.nonNull(virtualStock.getVirtualAvailableStockNum())) {
                        storeAvailableStock = storeAvailableStock.add(virtualStock.getVirtualAvailableStockNum());
                    }
                    storeProductStockVO.setVirtualAvailableStockNum(storeAvailableStock);
                }
            }
            if(rSwitch.getQueryStoreProductFreezeStock() && Objects.nonNull(finalFreezeStockMap)) {
                // A product with no freeze row gets null here, not zero.
                storeProductStockVO.setFreezeStockNum(finalFreezeStockMap.get(product.getId()));
            }
            result.put(product.getId(), storeProductStockVO);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCKERPOneStoreProductStock 入参：{},{},{},出参：{}",storeId, JSON.toJSONString(storeProductList, PRODUCT_FILTER),JSON.toJSONString(rSwitch),JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Splits products by stockLevel. MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2 reads merchant-shared
     * stock, and MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1 reads store-owned stock. Any other level
     * gets no entry. The B2C and MZT methods below apply the same split.
     */
    private Map<Long, StoreProductStockVO> getMDTO2OCommonStoreProductStock(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMDTO2OCommonStoreProductStock 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        // 商品库存
        List<ProductPO> merchantShareList = storeProductList.stream().filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode(), item.getStockLevel())).collect(Collectors.toList());
        if (!merchantShareList.isEmpty()) {
            result.putAll(getMerchantShareStockCache(merchantShareList));
        }
        // 店铺独占
        List<ProductPO> storeOwnList = storeProductList.stream().filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode(), item.getStockLevel())).collect(Collectors.toList());
        if (!storeOwnList.isEmpty()) {
            result.putAll(getStoreOwnStockCache(storeOwnList));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMDTO2OCommonStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Same stockLevel split and cache readers as the O2O and MZT methods.
     */
    public Map<Long, StoreProductStockVO> getMDTB2CCommonStoreProductStock(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMDTB2CCommonStoreProductStock 入参：{}", JSON.toJSONString(storeProductList));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        // 商品库存
        List<ProductPO> merchantShareList = storeProductList.stream().filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode(), item.getStockLevel())).collect(Collectors.toList());
        if (!merchantShareList.isEmpty()) {
            result.putAll(getMerchantShareStockCache(merchantShareList));
        }
        List<ProductPO> storeOwnList = storeProductList.stream().filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode(), item.getStockLevel())).collect(Collectors.toList());
        if (!storeOwnList.isEmpty()) {
            result.putAll(getStoreOwnStockCache(storeOwnList));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMDTB2CCommonStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Also receives products whose store has an unrecognised sysSource, through the routing above.
     */
    public Map<Long, StoreProductStockVO> getMZTCommonStoreProductStock(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMZTCommonStoreProductStock 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        // 商品库存
        List<ProductPO> merchantShareList = storeProductList.stream().filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode(), item.getStockLevel())).collect(Collectors.toList());
        if (!merchantShareList.isEmpty()) {
            result.putAll(getMerchantShareStockCache(merchantShareList));
        }
        // 店铺独占
        List<ProductPO> storeOwnList = storeProductList.stream().filter(item -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode(), item.getStockLevel())).collect(Collectors.toList());
        if (!storeOwnList.isEmpty()) {
            result.putAll(getStoreOwnStockCache(storeOwnList));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMZTCommonStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Returns virtual stock for the products that have a virtual stock configuration for their
     * (product id, code) pair. The configured pairs are kept in one Redis hash, filled from the
     * whole configuration table when the hash is missing. Values are read in one batch. Misses are
     * computed as configured virtual stock minus frozen stock and cached. Products without a
     * configuration get no entry, and any failure while computing misses is logged and ends with a
     * partial result.
     */
    private Map<Long, ImStoreVirtualStockVO> getVirtualStockCache(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getVirtualStockCache 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, ImStoreVirtualStockVO> result = Maps.newHashMap();
        String virtualCacheAllKey = ThirdSyncTimeRedisEnum.STORE_PRODUCT_VIRTUAL_CACHE.getKey("all");
        // When the hash is missing, every configuration row is loaded. If the table is empty no
        // field is written, so the hash stays absent and the next call reloads the table.
        if (!redisCacheProxy.exists(virtualCacheAllKey)) {
            List<ImStoreVirtualStockPO> list = imStoreVirtualStockMapper.list(new Q());
            Map<String, Boolean> virtualConfigMap = new HashMap<>();
            for (ImStoreVirtualStockPO item : list) {
                // 将库存配置缓存写入
                redisCacheProxy.hSet(virtualCacheAllKey, item.getProductId() + "_" + item.getThirdProductCode(), Boolean.TRUE);
                virtualConfigMap.put(item.getProductId() + "_" + item.getThirdProductCode(), Boolean.TRUE);
            }
            // Keeps only products that have a code and a configured pair.
            storeProductList = storeProductList.stream().filter(item -> {
                if (StringUtils.isEmpty(item.getThirdMerchantProductCode())) {
                    return Boolean.FALSE;
                }
                if (!virtualConfigMap.containsKey(item.getId() + "_" + item.getThirdMerchantProductCode())) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }).collect(Collectors.toList());
        } else {
            // 从缓存中读取虚拟库存配置
            Map<Object, Object> hGetAll = redisCacheProxy.hGetAll(ThirdSyncTimeRedisEnum.STORE_PRODUCT_VIRTUAL_CACHE.getKey("all"));
            Map<String, Boolean> virtualConfigMap = new HashMap<>();
            hGetAll.forEach((key,value) -> {virtualConfigMap.put((String)key, (Boolean)value);});
            storeProductList = storeProductList.stream().filter(item -> {
                if (StringUtils.isEmpty(item.getThirdMerchantProductCode())) {
                    return Boolean.FALSE;
                }
                if (!virtualConfigMap.containsKey(item.getId() + "_" + item.getThirdMerchantProductCode())) {
                    return Boolean.FALSE;
                }
                return virtualConfigMap.get(item.getId() + "_" + item.getThirdMerchantProductCode());
            }).collect(Collectors.toList());
        }
        // With nothing configured there is no cache read or database query.
        if(storeProductList.isEmpty()){
            return result;
        }
        List<ProductPO> list = new ArrayList<>();
        List<String> cacheKeyList = new ArrayList<>();
        for (ProductPO product : storeProductList) {
            // 查询缓存
            String cacheKey = StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(String.valueOf(product.getId()), product.getThirdMerchantProductCode());
            cacheKeyList.add(cacheKey);
        }
        // The batch read returns only the values it finds. Each value is matched back by a key
        // rebuilt from its own fields, so gaps or order differences in the reply do not matter.
        List<ImStoreVirtualStockVO> virtualStockVOS = RedisUtil.mget(cacheKeyList, ImStoreVirtualStockVO.class);
        Map<String, ImStoreVirtualStockVO> virtualStockVOMap = virtualStockVOS.stream().collect(Collectors.toMap(item -> {
            return StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(String.valueOf(item.getProductId()), item.getThirdProductCode());
        }, Function.identity(), (i1, i2) -> i1));
        for (ProductPO product : storeProductList) {
            String cacheKey = StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(String.valueOf(product.getId()), product.getThirdMerchantProductCode());
            ImStoreVirtualStockVO obj = virtualStockVOMap.get(cacheKey);
            if (obj != null) {
                result.put(product.getId(), obj);
            } else {
                list.add(product);
            }
        }
        // 查询没有缓存的数据
        if (CollectionUtils.isNotEmpty(list)) {
            try {
                // 关联实时冻结库存进行计算
                List<ImFreezeStockPO> imFreezeStockPOList = new ArrayList<>();
                list.stream().forEach(item -> {
                    ImFreezeStockPO imFreezeStockPO = new ImFreezeStockPO();
                    // Warehouse id 0 is sent in every freeze query key for virtual stock.
                    imFreezeStockPO.setWarehouseId(0L);
                    imFreezeStockPO.setItemId(item.getId());
                    imFreezeStockPO.setThirdMerchantProductCode(item.getThirdMerchantProductCode());
                    imFreezeStockPOList.add(imFreezeStockPO);
                });
                List<ImFreezeStockPO> imFreezeStockPOS = imStoreStockBillLogMapper.listWareHouseItemIdFreeze(imFreezeStockPOList);
                // Freeze rows keyed by "itemId_code". On duplicates the first row wins.
                Map<String,ImFreezeStockPO> freezeStockmap = imFreezeStockPOS.stream().collect(Collectors.toMap(item -> item.getItemId()+"_"+ item.getThirdMerchantProductCode(), Function.identity(),(i1,i2) -> i1));
                // 当前门店配置的商品虚拟库存
                List<ImStoreVirtualStockDTO> dtos = list.stream().map(item -> {
                    ImStoreVirtualStockDTO dto = new ImStoreVirtualStockDTO();
                    dto.setProductId(item.getId());
                    dto.setThirdProductCode(item.getThirdMerchantProductCode());
                    return dto;
                }).collect(Collectors.toList());
                List<ImStoreVirtualStockDTO> dtoList = imStoreVirtualStockMapper.listStockByProductIdAndThirdProductCode(dtos);
                Map<String, ImStoreVirtualStockDTO> stockDTOMap = dtoList.stream().collect(Collectors.toMap(item -> item.getProductId() + "_" + item.getThirdProductCode(), Function.identity(), (i1, i2) -> i1));
                for (ProductPO product : list) {
                    // A cache miss with no configuration row in the database gets no entry and
                    // nothing is cached.
                    if (stockDTOMap.containsKey(product.getId() + "_" + product.getThirdMerchantProductCode())) {
                        ImStoreVirtualStockDTO dto = stockDTOMap.get(product.getId() +"_"+product.getThirdMerchantProductCode());
                        ImFreezeStockPO imFreezeStockPO = freezeStockmap.getOrDefault(product.getId()+"_"+product.getThirdMerchantProductCode(),new ImFreezeStockPO());
                        ImStoreVirtualStockVO virtualStockVO = new ImStoreVirtualStockVO();
                        virtualStockVO.setVirtualStockId(dto.getId());
                        virtualStockVO.setProductId(product.getId());
                        virtualStockVO.setThirdProductCode(product.getThirdMerchantProductCode());
                        virtualStockVO.setVirtualStockNum(Objects.isNull(dto.getVirtualStockNum())?BigDecimal.ZERO:dto.getVirtualStockNum());
                        // getOrDefault never yields null, so a product with no freeze row counts
                        // as frozen 0.
                        virtualStockVO.setFreezeStockNum(imFreezeStockPO != null && !Objects.isNull(imFreezeStockPO.getFreezeStockNum()) ? imFreezeStockPO.getFreezeStockNum() : BigDecimal.ZERO);
                        // Example: virtual 20 and frozen 3 give virtual available 17.
                        virtualStockVO.setVirtualAvailableStockNum(virtualStockVO.getVirtualStockNum().subtract(virtualStockVO.getFreezeStockNum()));

                        result.put(product.getId(), virtualStockVO);

                        String cacheKey = StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(Long.toString(product.getId()), product.getThirdMerchantProductCode());
                        if (logger.isDebugEnabled()) {
                            logger.debug("StoreProductStockManage.getVirtualStockCache 写入缓存，key:{},value:{}", cacheKey, JSONObject.toJSONString(virtualStockVO));
                        }
                        // The expiry argument is 60 * 24 = 1440, the same value used for manual
                        // assignment entries.
                        redisCacheProxy.put(cacheKey, JSONObject.toJSONString(virtualStockVO), 60 * 24);
                    }
                }
            } catch (Exception e) {
                // The exception is logged and swallowed. Entries computed before it stay in
                // result, and the rest are missing.
                logger.error("组合品库存计算异常", e);
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getVirtualStockCache 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Returns frozen stock per product id. Each product is read from its own cache key. Misses are
     * loaded in one bill-log query and written back. Products with no freeze row get no entry.
     */
    private Map<Long, BigDecimal> getStoreProductFreezeStockCache(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductFreezeStockCache 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, BigDecimal> result = Maps.newHashMap();
        // 查询缓存
        List<ProductPO> list = new ArrayList<>();
        for (ProductPO product : storeProductList) {
            String cacheKey = StockCacheEnum.STORE_PRODUCT_FREEZE_STOCK.getKey(product.getId().toString());
            Object obj = redisCacheProxy.get(cacheKey);
            if (obj != null) {
                // Cached values are stored with longValue below, so any fraction is lost. Example:
                // frozen 2.7 is cached as 2 and read back as 2.
                BigDecimal freezeStock = new BigDecimal(Long.parseLong(obj.toString()));
                result.put(product.getId(), freezeStock);
            } else {
                list.add(product);
            }
        }
        if (!list.isEmpty()) {
            List<ImFreezeStockPO> imFreezeStockPOS = imStoreStockBillLogMapper.listStoreProductFreeze(list);
            imFreezeStockPOS.stream().forEach(freezeStock -> {
                BigDecimal freezeStockNum = BigDecimal.ZERO;
                if (Objects.nonNull(freezeStock) && Objects.nonNull(freezeStock.getFreezeStockNum())) {
                    freezeStockNum = freezeStock.getFreezeStockNum();
                }
                // Keyed by the row's itemId, so rows must carry the store product id.
                result.put(freezeStock.getItemId(), freezeStockNum);
                if (logger.isDebugEnabled()) {
                    logger.debug("StoreProductStockManage.getStoreProductFreezeStockCache 写入缓存，key:{},value:{}", StockCacheEnum.STORE_PRODUCT_FREEZE_STOCK.getKey(freezeStock.getItemId().toString()),freezeStockNum.longValue());
                }
                // Written with the two-argument put, which passes no expiry argument, unlike the
                // other caches here.
                redisCacheProxy.put(StockCacheEnum.STORE_PRODUCT_FREEZE_STOCK.getKey(freezeStock.getItemId().toString()), freezeStockNum.longValue());
            });
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductFreezeStockCache 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * 根据物理仓集合 查询 所有映射的店铺
     */
    @Override
    public Map<Long, List<RedisImWarehouseRelationVO>> getWareHouseStoreRelation(Collection<Long> warehouseIds) {
        logger.info("getWareHouseStoreRelation_param_is:{}", JSONObject.toJSONString(warehouseIds));
        HashMap<Long, List<RedisImWarehouseRelationVO>> resMap = new HashMap<>();
        ArrayList<Long> noCacheWarehouseIdList = new ArrayList<>();
        for (Long warehouseId : warehouseIds) {
            //是否命中缓存
            String cacheKey = StockCacheEnum.WARE_HOUSE_STORE_RELATION.getKey(String.valueOf(warehouseId));
            if (redisCacheProxy.exists(cacheKey)) {
                List<Object> cache = redisCacheProxy.lRange(cacheKey, 0, -1);
                // lPush adds at the head, so index 0 holds the most recently pushed list.
                String js = JSONObject.toJSONString(cache.get(0));
                List<RedisImWarehouseRelationVO> collect = JSONObject.parseArray(js, RedisImWarehouseRelationVO.class);
                // A cached element that decodes to null or empty is returned as an empty list.
                resMap.put(warehouseId, CollUtil.defaultIfEmpty(collect, Lists.newArrayList()));
            } else {
                noCacheWarehouseIdList.add(warehouseId);
            }
        }
        //没有命中缓存 取出并且进行缓存
        if (CollUtil.isNotEmpty(noCacheWarehouseIdList)) {
            List<ImWarehouseStoreRelationPO> list = imWarehouseStoreRelationMapper.list(new QueryParam().in("warehouseId", noCacheWarehouseIdList).eq("isDeleted", 0));
            Map<Long, List<ImWarehouseStoreRelationPO>> storeMap = CollUtil.isEmpty(list) ? Maps.newHashMap() : list.stream().collect(Collectors.groupingBy(ImWarehouseStoreRelationPO::getWarehouseId));
            for (Long warehouseId : noCacheWarehouseIdList) {
                if (storeMap.containsKey(warehouseId)) {
                    List<RedisImWarehouseRelationVO> redisImWarehouseRelationVO = getRedisImWarehouseRelationVO(storeMap.get(warehouseId));
                    String cacheKey = StockCacheEnum.WARE_HOUSE_STORE_RELATION.getKey(String.valueOf(warehouseId));
                    //将数据加入缓存集合中
                    redisCacheProxy.lPush(cacheKey, redisImWarehouseRelationVO);
                    resMap.put(warehouseId, redisImWarehouseRelationVO);
                } else {
                    resMap.put(warehouseId, Lists.newArrayList());
                }
            }
        }
        logger.info("getWareHouseStoreRelation_res_is:{}", JSONObject.toJSONString(resMap));
        return resMap;
    }

    @Override
    public Map<Long, List<RedisImWarehouseRelationVO>> resetWareHouseStoreRelation(Collection<Long> warehouseIds) {
        Map<Long, List<RedisImWarehouseRelationVO>> resMap = new HashMap<>();
        List<ImWarehouseStoreRelationPO> list = imWarehouseStoreRelationMapper.list(new QueryParam().in("warehouseId", warehouseIds).eq("isDeleted", 0));
        Map<Long, List<ImWarehouseStoreRelationPO>> warehouseMap = CollUtil.isEmpty(list) ? Maps.newHashMap() : list.stream().collect(Collectors.groupingBy(ImWarehouseStoreRelationPO::getWarehouseId));
        for (Long warehouseId : warehouseIds) {
            String cacheKey = StockCacheEnum.WARE_HOUSE_STORE_RELATION.getKey(String.valueOf(warehouseId));
            //先移除缓存
            redisCacheProxy.remove(cacheKey);
            if (warehouseMap.containsKey(warehouseId)) {
                List<RedisImWarehouseRelationVO> redisImWarehouseRelationVO = getRedisImWarehouseRelationVO(warehouseMap.get(warehouseId));
                //将数据加入缓存集合中
                redisCacheProxy.lPush(cacheKey, redisImWarehouseRelationVO);
                resMap.put(warehouseId, redisImWarehouseRelationVO);
            } else {
                resMap.put(warehouseId, Lists.newArrayList());
            }
        }
        return resMap;
    }

    /**
     * Copies only store id, warehouse id and assignValue, the fields that the cache and the stock
     * calculation read.
     */
    private RedisImWarehouseRelationVO getRedisImWarehouseRelationVO(ImWarehouseStoreRelationPO imr) {
        RedisImWarehouseRelationVO redisImWarehouseRelationVO = new RedisImWarehouseRelationVO();
        redisImWarehouseRelationVO.setStoreId(imr.getStoreId());
        redisImWarehouseRelationVO.setWarehouseId(imr.getWarehouseId());
        redisImWarehouseRelationVO.setAssignValue(imr.getAssignValue());
        return redisImWarehouseRelationVO;
    }

    /**
     * Converts each row in order. An empty input gives an empty list.
     */
    private List<RedisImWarehouseRelationVO> getRedisImWarehouseRelationVO(List<ImWarehouseStoreRelationPO> list) {
        ArrayList<RedisImWarehouseRelationVO> redisImWarehouseRelationVOS = new ArrayList<>();
        for (ImWarehouseStoreRelationPO imWarehouseStoreRelationPO : list) {
            redisImWarehouseRelationVOS.add(getRedisImWarehouseRelationVO(imWarehouseStoreRelationPO));
        }
        return redisImWarehouseRelationVOS;
    }

    /**
     * 仓库门店关系变更后，同步受影响门店的三方商品，并通知组合品重新计算
     *
     * @param oldImWarehouseStoreRelationPOS
     * @param imWarehouseStoreRelationPOS
     */
    @Override
    public void asyncThirdStockAndCalculationCombineStock(List<ImWarehouseStoreRelationPO> oldImWarehouseStoreRelationPOS, List<ImWarehouseStoreRelationPO> imWarehouseStoreRelationPOS) {
        //1. 对比新旧门店关系，找出受影响的门店
        List<Long> storeIdList = new ArrayList<>();
        // Old relations keyed by store id. The first row per store wins.
        Map<Long, ImWarehouseStoreRelationPO> relationMap = oldImWarehouseStoreRelationPOS.stream()
                .collect(Collectors.toMap(ImWarehouseStoreRelationPO::getStoreId, Function.identity(), (i1, i2) -> i1));
        for (ImWarehouseStoreRelationPO po : imWarehouseStoreRelationPOS) {
            if (relationMap.containsKey(po.getStoreId())) {
                ImWarehouseStoreRelationPO relationPO = relationMap.get(po.getStoreId());
                // Removing matched stores leaves only the stores that exist just in the old list.
                relationMap.remove(po.getStoreId());
                //如果两者的值不相等 则说明 该店铺需要进行商品重计算
                if (relationPO.getAssignValue().compareTo(po.getAssignValue()) != 0) {
                    storeIdList.add(po.getStoreId());
                }
            } else {
                storeIdList.add(po.getStoreId());
            }
        }
        //剩余的旧关系说明该门店关系已被删除，同样需要同步
        storeIdList.addAll(relationMap.keySet());
        if (CollUtil.isNotEmpty(storeIdList)) {
            logger.info("修改的店铺Id {} {}", JSONObject.toJSONString(storeIdList), JSONObject.toJSONString(imWarehouseStoreRelationPOS));
            // Warehouses are taken from the new relations only.
            List<Long> warehouseIdList = imWarehouseStoreRelationPOS.stream().map(ImWarehouseStoreRelationPO::getWarehouseId).distinct().collect(Collectors.toList());
            //2. 查询受影响门店在相关仓库下的商品
            List<Long> productIdList = erpWarehouseStockMapper.listWarehouseProduct(storeIdList, warehouseIdList);
            logger.info("保存关系同步三方商品 {} ",JSONObject.toJSONString(productIdList));
            if (CollUtil.isNotEmpty(productIdList)) {
                // Chunks of at most 1000 ids. Example: 2500 products give calls of 1000, 1000 and
                // 500.
                if (productIdList.size() <= 1000) {
                    syncThirdProductManage.syncThirdMp(productIdList, 3, 2);
                }else {
                    List<List<Long>> partition = Lists.partition(productIdList, 1000);
                    for (List<Long> ids : partition) {
                        syncThirdProductManage.syncThirdMp(ids, 3, 2);
                    }
                }
            }
            //3. 查询受影响门店的组合品
            List<Long> combineIdList = erpWarehouseStockMapper.listWarehouseCombineProduct(storeIdList);
            if (CollUtil.isNotEmpty(combineIdList)) {
                Date currentDate = new Date();
                //4. 加入组合品三方同步队列
                for (Long combineGroupId : combineIdList) {
                    // zRANK is null only for non-members, so a group already queued keeps its
                    // original time score.
                    if (redisCacheProxy.zRANK("combine:third:sync", combineGroupId)  == null) {
                        redisCacheProxy.zADD("combine:third:sync", currentDate.getTime(), combineGroupId);
                    }
                }
            }

            // Loads only the columns listed here for the code check.
            List<ProductPO> productList = productMapper.list(new Q("id", "chainCode", "thirdMerchantProductCode",
                    "storeId", "merchantId", "merchantProductId", "channelCode", "isLockThirdCode", "warehouseType",
                    "code").in("id", productIdList));
            // Inside a Spring transaction the check is deferred to afterCompletion and runs only
            // when the status is STATUS_COMMITTED. After a rollback it is skipped.
            if (TransactionSynchronizationManager.isSynchronizationActive()) {
                TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                    @Override
                    public void afterCompletion(int status) {
                        if (status == STATUS_COMMITTED) {
                            // Failures are logged with the message only and do not affect the
                            // committed transaction.
                            try {
                                if (productList.size() <= 1000) {
                                    erpStockSyncManage.productThirdProductCodeCheckWithNewTx(productList);
                                } else {
                                    List<List<ProductPO>> partition = Lists.partition(productList, 1000);
                                    for (List<ProductPO> list : partition) {
                                        erpStockSyncManage.productThirdProductCodeCheckWithNewTx(list);
                                    }
                                }
                            } catch (Exception e) {
                                logger.info("切码计算异常 {}", e.getMessage());
                            }
                        }
                    }
                });
            } else {
                // With no active transaction synchronization the check runs at once, in the same
                // chunks of 1000.
                try {
                    if (productList.size() <= 1000) {
                        erpStockSyncManage.productThirdProductCodeCheckWithNewTx(productList);
                    } else {
                        List<List<ProductPO>> partition = Lists.partition(productList, 1000);
                        for (List<ProductPO> list : partition) {
                            erpStockSyncManage.productThirdProductCodeCheckWithNewTx(list);
                        }
                    }
                } catch (Exception e) {
                    logger.info("切码计算异常 {}", e.getMessage());
                }
            }
        }
    }

    /**
     * 根据 门店集合 查询其 映射的所有 物理仓
     */
    @Override
    public Map<Long, List<RedisImWarehouseRelationVO>> getStoreWareHouseRelation(Collection<Long> storeIdList) {
        logger.info("getStoreWareHouseRelation_param_is:{}", JSONObject.toJSONString(storeIdList));
        Map<Long, List<RedisImWarehouseRelationVO>> resMap = new HashMap<>();
        List<Long> noCacheStoreIdList = new ArrayList<>();
        for (Long storeId : storeIdList) {
            //是否命中缓存
            String cacheKey = StockCacheEnum.STORE_WARE_HOUSE_RELATION.getKey(String.valueOf(storeId));
            if (redisCacheProxy.exists(cacheKey)) {
                List<Object> cache = redisCacheProxy.lRange(cacheKey, 0, -1);
                // Only the head element is decoded, matching the single-element pushes made by
                // this method and by resetStoreWareHouseRelation.
                String js = JSONObject.toJSONString(cache.get(0));
                List<RedisImWarehouseRelationVO> collect = JSONObject.parseArray(js, RedisImWarehouseRelationVO.class);
                resMap.put(storeId, CollUtil.defaultIfEmpty(collect, Lists.newArrayList()));
            } else {
                noCacheStoreIdList.add(storeId);
            }
        }
        //没有命中缓存 取出并且进行缓存
        if (CollUtil.isNotEmpty(noCacheStoreIdList)) {
            List<ImWarehouseStoreRelationPO> list = imWarehouseStoreRelationMapper.list(new QueryParam().in("storeId", noCacheStoreIdList).eq("isDeleted", 0));
            Map<Long, List<ImWarehouseStoreRelationPO>> storeMap = CollUtil.isEmpty(list) ? Maps.newHashMap() : list.stream().collect(Collectors.groupingBy(ImWarehouseStoreRelationPO::getStoreId));
            for (Long storeId : noCacheStoreIdList) {
                if (storeMap.containsKey(storeId)) {
                    String cacheKey = StockCacheEnum.STORE_WARE_HOUSE_RELATION.getKey(String.valueOf(storeId));
                    List<RedisImWarehouseRelationVO> redisImWarehouseRelationVO = getRedisImWarehouseRelationVO(storeMap.get(storeId));
                    //将数据加入缓存集合中
                    redisCacheProxy.lPush(cacheKey, redisImWarehouseRelationVO);
                    resMap.put(storeId, redisImWarehouseRelationVO);
                } else {
                    resMap.put(storeId, Lists.newArrayList());
                }
            }
        }
        logger.info("getStoreWareHouseRelation_param_result:{}", JSONObject.toJSONString(resMap));
        return resMap;
    }

    @Override
    public Map<Long, List<RedisImWarehouseRelationVO>> resetStoreWareHouseRelation(Collection<Long> storeIdList) {
        Map<Long, List<RedisImWarehouseRelationVO>> resMap = new HashMap<>();
        List<ImWarehouseStoreRelationPO> list = imWarehouseStoreRelationMapper.list(new QueryParam().in("storeId", storeIdList).eq("isDeleted", 0));
        Map<Long, List<ImWarehouseStoreRelationPO>> storeMap = CollUtil.isEmpty(list) ? Maps.newHashMap() : list.stream().collect(Collectors.groupingBy(ImWarehouseStoreRelationPO::getStoreId));
        for (Long storeId : storeIdList) {
            //先移除storeId映射仓库的缓存
            String cacheKey = StockCacheEnum.STORE_WARE_HOUSE_RELATION.getKey(String.valueOf(storeId));
            redisCacheProxy.remove(cacheKey);
            if (storeMap.containsKey(storeId)) {
                List<RedisImWarehouseRelationVO> redisImWarehouseRelationVO = getRedisImWarehouseRelationVO(storeMap.get(storeId));
                //将数据加入缓存集合中
                redisCacheProxy.lPush(cacheKey, redisImWarehouseRelationVO);
                resMap.put(storeId, redisImWarehouseRelationVO);
            } else {
                resMap.put(storeId, Lists.newArrayList());
            }
        }
        return resMap;
    }

    /**
     * 清理门店仓库关系的缓存信息
     *
     * @param imWarehouseStoreRelationPOS
     */
    @Override
    public void clearWareHouseStoreRelation(List<ImWarehouseStoreRelationPO> imWarehouseStoreRelationPOS) {
        List<Long> sIds = imWarehouseStoreRelationPOS.stream().map(ImWarehouseStoreRelationPO::getStoreId).collect(Collectors.toList());
        List<Long> wIds = imWarehouseStoreRelationPOS.stream().map(ImWarehouseStoreRelationPO::getWarehouseId).collect(Collectors.toList());
        sIds.stream().forEach(s -> redisCacheProxy.remove(StockCacheEnum.STORE_WARE_HOUSE_RELATION.getKey(String.valueOf(s))));

        wIds.stream().forEach(w -> redisCacheProxy.remove(StockCacheEnum.WARE_HOUSE_STORE_RELATION.getKey(String.valueOf(w))));
    }

    /**
     * Returns merchant-shared stock for every store product, keyed by the store product's id. The
     * cache key and the database row both use the merchant product id. The cached object's
     * productId holds that merchant id, which is used to fan one value out to every store product
     * that shares it. Example: store products 11 and 12 share merchant product 500, so one value
     * for 500 fills both entries.
     */
    private Map<Long, StoreProductStockVO> getMerchantShareStockCache(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMerchantShareStockCache 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        Map<Long, List<ProductPO>> merchantProductMap = storeProductList.stream().collect(Collectors.groupingBy(ProductPO::getMerchantProductId));
        List<String> cacheKeyList = new ArrayList<>();
        storeProductList.stream().forEach(product -> {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getMerchantProductId().toString());
            cacheKeyList.add(cacheKey);
        });
        List<StoreProductStockVO> cacheProductList =  RedisUtil.mget(cacheKeyList, StoreProductStockVO.class);
        cacheProductList.stream().forEach(cacheProduct -> {
            // cacheProduct.getProductId() is a merchant product id here, the same value written
            // when the entry was built from the database.
            List<ProductPO> productList = merchantProductMap.get(cacheProduct.getProductId());
            if (org.apache.commons.collections.CollectionUtils.isNotEmpty(productList)) {
                for (ProductPO product : productList) {
                    result.put(product.getId(), cacheProduct);
                }
            }
        });

        List<Long> productPOIdList = storeProductList.stream().map(ProductPO::getMerchantProductId).collect(Collectors.toList());
        List<Long> cacheProductIdList = cacheProductList.stream().map(StoreProductStockVO::getProductId).collect(Collectors.toList());
        // removeAll drops every occurrence, so merchant ids already covered by the cache are not
        // queried again.
        productPOIdList.removeAll(cacheProductIdList);
        if (!productPOIdList.isEmpty()) {
            // Reads rows with warehouseId -1 and an isDeleted value in isDeleteds, grouped by
            // itemId, which here is the merchant product id.
            List<MerchantProductStockPO> list = merchantProductStockMapper.list(new QueryParam().in("isDeleted", isDeleteds).eq("warehouseId", -1).in("itemId", productPOIdList).groupBy("itemId"));
            list.stream().forEach(stock -> {
                StoreProductStockVO storeProductStockVO = new StoreProductStockVO();
                storeProductStockVO.setProductId(stock.getItemId());
                storeProductStockVO.setStockNum(stock.getVirtualStockNum());
                storeProductStockVO.setFreezeStockNum(stock.getFreezeStockNum());
                storeProductStockVO.setVirtualAvailableStockNum(stock.getVirtualAvailableStockNum());
                List<ProductPO> productList = merchantProductMap.get(stock.getItemId());
                if (org.apache.commons.collections.CollectionUtils.isNotEmpty(productList)) {
                    for (ProductPO product : productList) {
                        result.put(product.getId(), storeProductStockVO);
                    }
                }
                logger.info("StoreProductStockManage.getMerchantShareStockCache 写入缓存，key:{},value:{}", ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(stock.getItemId().toString()), JSONObject.toJSONString(storeProductStockVO));
                // The expiry argument is 60 * 24 * 7 = 10080, seven times the value used for
                // virtual, assignment and combination entries.
                redisCacheProxy.put(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(stock.getItemId().toString()), JSONObject.toJSONString(storeProductStockVO), 60 * 24 * 7);
            });
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getMerchantShareStockCache1 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Returns store-owned stock keyed by store product id. It uses the same key family as
     * merchant-shared stock, but here the id is the store product id. Misses are loaded from the
     * channel stock table and cached.
     */
    private Map<Long, StoreProductStockVO> getStoreOwnStockCache(List<ProductPO> storeProductList) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreOwnStockCache 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        List<String> cacheKeyList = new ArrayList<>();
        storeProductList.stream().forEach(product -> {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
            cacheKeyList.add(cacheKey);
        });
        List<StoreProductStockVO> storeProductStockList = RedisUtil.mget(cacheKeyList, StoreProductStockVO.class);
        storeProductStockList.stream().forEach(storeProductStockVO -> {
            // Cached objects carry the store product id, so they are mapped straight back into the
            // result.
            result.put(storeProductStockVO.getProductId(), storeProductStockVO);
        });

        List<Long> productPOIdList = storeProductList.stream().map(ProductPO::getId).collect(Collectors.toList());
        List<Long> storeProductStockVOList = storeProductStockList.stream().map(StoreProductStockVO::getProductId).collect(Collectors.toList());
        productPOIdList.removeAll(storeProductStockVOList);
        if (!productPOIdList.isEmpty()) {
            // Rows with warehouseId -1 and an isDeleted value in isDeleteds, grouped by itemId,
            // which here is the store product id.
            List<ImVirtualChannelStockPO> list = imVirtualChannelStockMapper.list(new QueryParam().in("isDeleted", isDeleteds).eq("warehouseId", -1).in("itemId", productPOIdList).groupBy("itemId"));
            list.stream().forEach(stock -> {
                StoreProductStockVO storeProductStockVO = new StoreProductStockVO();
                storeProductStockVO.setProductId(stock.getItemId());
                storeProductStockVO.setStockNum(stock.getVirtualStockNum());
                storeProductStockVO.setFreezeStockNum(stock.getFreezeStockNum());
                storeProductStockVO.setVirtualAvailableStockNum(stock.getVirtualAvailableStockNum());
                result.put(stock.getItemId(), storeProductStockVO);
                if (logger.isDebugEnabled()) {
                    logger.debug("StoreProductStockManage.getStoreOwnStockCache 写入缓存，key:{},value:{}", ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(stock.getItemId().toString()), JSONObject.toJSONString(storeProductStockVO));
                }
                redisCacheProxy.put(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(stock.getItemId().toString()), JSONObject.toJSONString(storeProductStockVO), 60 * 24 * 7);
            });
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreOwnStockCache 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * Serves combination stock from its cache, keyed by the combination product id, and
     * recalculates only the products that miss.
     */
    private Map<Long, StoreProductStockVO> getCombineStoreProductStock(List<ProductPO> storeProductList, Map<Long, List<StoreQueryConditionDTO>> storeResponseMap) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCombineStoreProductStock 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
        List<ProductPO> needLoadSqlProductList = new ArrayList<>();
        List<String> cacheKeyList = new ArrayList<>();
        storeProductList.forEach(product -> {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
            cacheKeyList.add(cacheKey);
        });
        List<StoreProductStockVO> stockVOS = RedisUtil.mget(cacheKeyList, StoreProductStockVO.class);
        // On duplicate keys the later value is kept.
        Map<String, StoreProductStockVO> productStockVOMap = stockVOS.stream().collect(Collectors.toMap(item -> {
            return ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(item.getProductId().toString());
        }, Function.identity(), (i2, i1) -> i1));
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
            result.putAll(recalcCombineStockCache(needLoadSqlProductList, storeResponseMap));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getCombineStoreProductStock 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }


    /**
     * Recalculates combination stock. It loads each combination's component rows and fetches the
     * component products. Component stock is computed through the normal single-product routing
     * with a default switch. Each combination's available stock is the minimum over its components
     * of floor(component available / subNum), where a missing or non-positive value counts as 0.
     * Combinations with no component rows get no entry.
     */
    private Map<Long, StoreProductStockVO> recalcCombineStockCache(List<ProductPO> storeProductList, Map<Long, List<StoreQueryConditionDTO>> storeResponseMap) {
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.recalcCombineStockCache 入参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER));
        }
        Map<Long, StoreProductStockVO> result = Maps.newHashMap();
       if (CollectionUtils.isEmpty(storeProductList)) {
           return result;
       }
        List<Long> combineIdList = storeProductList.stream().map(ProductPO::getId).collect(Collectors.toList());
        // 根据组合品ID查询组合品商品组
        List<CombineGroupStoreMpStockVO> groupStoreMpStockVOS = productCombineMapper.listCombineGroupStoreMp(combineIdList);
        // Component rows grouped by the combination id stored in groupStoreMpId.
        Map<Long,List<CombineGroupStoreMpStockVO>> combineMap = groupStoreMpStockVOS.stream().collect(Collectors.groupingBy(CombineGroupStoreMpStockVO::getGroupStoreMpId));
        List<Long> subProductList = groupStoreMpStockVOS.stream().map(CombineGroupStoreMpStockVO::getStoreMpId).collect(Collectors.toList());
        // The parameter is replaced with the component products, so the final debug log prints
        // components, not combinations.
        storeProductList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(subProductList).values());

        Set<Long> ids = combineMap.keySet();
        List<String> lockList = new ArrayList<>();
        for (Long id : ids) {
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(id.toString());
            lockList.add(cacheKey);
        }
        try {
            //批量根据子商品ID计算 子商品库存
            StoreProductStockDTO storeProductStockDTO = new StoreProductStockDTO();
            // The switch is left at its defaults. Only virtual available stock is read back from
            // the component results below.
            StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
            storeProductStockDTO.setStoreProductStockResultSwitch(resultSwitch);
            List<StoreProductStockDTO.StoreProductStock> storeProductStockList = new ArrayList<>();
            // Entries carry only product ids, with no code override and no queryTaskStock flag.
            subProductList.stream().forEach(x -> {
                StoreProductStockDTO.StoreProductStock storeProductStock = new StoreProductStockDTO.StoreProductStock();
                storeProductStock.setProductId(x);
                storeProductStockList.add(storeProductStock);
            });
            storeProductStockDTO.setStoreProductStockList(storeProductStockList);
            Map<Long, List<ProductPO>> storeProductMap = storeProductList.stream().collect(Collectors.groupingBy(ProductPO::getStoreId));
            // Routing uses the stores of the original request, so a component in a store outside
            // that map gets no entry and counts as 0.
            Map<Long, StoreProductStockVO> stockStockMuilt = getSingleProductStockByStoreType(storeProductMap, storeResponseMap, storeProductStockDTO);

            // 根据子商品库存计算组合品库存
            for(Long combineId : combineIdList){
                if (combineMap.containsKey(combineId)) {
                    List<CombineGroupStoreMpStockVO> stockVOS = combineMap.get(combineId);
                    BigDecimal minStock = null;
                    for (CombineGroupStoreMpStockVO vo : stockVOS) {
                        BigDecimal current;
                        if(!stockStockMuilt.containsKey(vo.getStoreMpId())){
                            current = BigDecimal.ZERO;
                        }else{
                            StoreProductStockVO storeProductStockVO = stockStockMuilt.get(vo.getStoreMpId());
                            if(Objects.isNull(storeProductStockVO) || Objects.isNull(storeProductStockVO.getVirtualAvailableStockNum())){
                                current = BigDecimal.ZERO;
                            }else {
                                // 如果子品的可用库存小于 0，按照0进行处理
                                if(storeProductStockVO.getVirtualAvailableStockNum().compareTo(BigDecimal.ZERO)>0){
                                    // Example: available 7 and subNum 2 give 3. The division keeps
                                    // the dividend's scale and rounds down, and setScale keeps it
                                    // a whole number.
                                    current = storeProductStockVO.getVirtualAvailableStockNum().divide(BigDecimal.valueOf(vo.getSubNum().intValue()),RoundingMode.DOWN).setScale(0, RoundingMode.DOWN);
                                }else{
                                    current = BigDecimal.ZERO;
                                }
                            }
                        }
                        // Example: components giving 3 and 5 make the combination's available
                        // stock 3.
                        if (minStock == null) {
                           minStock = current;
                        } else {
                            if (minStock.compareTo(current) > 0) {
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
                    // The expiry argument is 60 * 24 = 1440. The value holds only product id and
                    // available stock.
                    redisCacheProxy.put(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(combineId.toString()), JSONObject.toJSONString(storeProductStockVO), 60 * 24);
                    result.put(combineId, storeProductStockVO);
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed. Combinations already computed stay in result.
            logger.error("组合品库存计算异常 ",e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.recalcCombineStockCache 入参：{},出参：{}", JSON.toJSONString(storeProductList, PRODUCT_FILTER), JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * 清理redis中的商品库存
     * @param productIdList
     */
    @Override
    public void clearStockCache(List<Long> productIdList) {
        //1、先获取商品与门店信息
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(productIdList).values());
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        request.setStoreIds(productList.stream().map(ProductPO::getStoreId).collect(Collectors.toList()));
        // Size and page size equal the number of store ids, so one page returns every store. Store
        // ids are not de-duplicated here.
        request.setSize(request.getStoreIds().size());
        request.setPageSize(request.getStoreIds().size());
        logger.info("StoreProductStockManage.getStoreProductStock 调用查询店铺接口入参：{}", JSON.toJSONString(request));
        StoreQueryConditionListResponse storeResponse = SoaSdk.invoke(request);
        logger.info("StoreProductStockManage.getStoreProductStock 调用查询店铺接口入参：{}，出参：{}", JSON.toJSONString(request), JSON.toJSONString(storeResponse));
        Map<Long, List<StoreQueryConditionDTO>> storeResponseMap = Maps.newHashMap();
        if (Objects.nonNull(storeResponse) && Objects.nonNull(storeResponse.getStoreList())) {
            storeResponseMap = storeResponse.getStoreList().stream().collect(Collectors.groupingBy(StoreQueryConditionDTO::getStoreId));
        } else {
            logger.warn("商家中心返回店铺信息为空！");
        }
        for(ProductPO product : productList){
            List<StoreQueryConditionDTO> storeQueryConditions = storeResponseMap.get(product.getStoreId());
             // Matches with endsWith, while the routing in getStoreProductStock uses exact
             // equality.
             if(CollUtil.isNotEmpty(storeQueryConditions) && (StringUtils.endsWith(storeQueryConditions.get(0).getSysSource(),StoreTypeEnum.STORE_TYPE_CKERP.getCode()) || StringUtils.endsWith(storeQueryConditions.get(0).getSysSource(),StoreTypeEnum.STORE_TYPE_HJERP.getCode()))){
                 Map<Long, List<RedisImWarehouseRelationVO>> storeWareHouseRelation = getStoreWareHouseRelation(Lists.newArrayList(product.getStoreId()));
                 List<RedisImWarehouseRelationVO> relationList = storeWareHouseRelation.get(product.getStoreId());
                 // Never null, because getStoreWareHouseRelation puts an entry for every requested
                 // store, empty if there are no relations.
                 for (RedisImWarehouseRelationVO relation : relationList){
                     String wareHouseStockKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(relation.getWarehouseId().toString(), product.getThirdMerchantProductCode());
                     //需要再判断一下 当前的缓存是否存在，存在就清理
                     if (redisCacheProxy.exists(wareHouseStockKey)) {
                         redisCacheProxy.remove(wareHouseStockKey);
                     }
                 }

                 String virtualStockKey = StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(product.getId().toString(),product.getThirdMerchantProductCode());
                 String freezeStockKey = StockCacheEnum.STORE_PRODUCT_FREEZE_STOCK.getKey(product.getId().toString());
                 //需要再判断一下 当前的缓存是否存在，存在就清理
                 if (redisCacheProxy.exists(virtualStockKey)) {
                     redisCacheProxy.remove(virtualStockKey);
                 }
                 if (redisCacheProxy.exists(freezeStockKey)) {
                     redisCacheProxy.remove(freezeStockKey);
                 }
            }else {
                String merchantStockCacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getMerchantProductId().toString());
                String storeStockCacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
                if(redisCacheProxy.exists(merchantStockCacheKey)){
                    redisCacheProxy.remove(merchantStockCacheKey);
                }
                if(redisCacheProxy.exists(storeStockCacheKey)){
                    redisCacheProxy.remove(storeStockCacheKey);
                }
            }
        }
    }

    /**
     * Queries the remote store service once for the distinct store ids of the products and groups
     * the returned records by store id. The result is empty when there are no products or when the
     * response or its store list is null.
     */
    private Map<Long,List<StoreQueryConditionDTO>> queryStoreInfo(List<ProductPO> productList){
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.queryStoreInfo 入参：{}", JSON.toJSONString(productList, PRODUCT_FILTER));
        }
        Map<Long, List<StoreQueryConditionDTO>> storeResponseMap = Maps.newHashMap();
        Map<Long, List<ProductPO>> storeProductMap = productList.stream().collect(Collectors.groupingBy(ProductPO::getStoreId));
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductStock storeProductMap，{}", JSON.toJSONString(storeProductMap, PRODUCT_FILTER));
        }
        if (storeProductMap.isEmpty()) {
            logger.warn("StoreProductStockManage.getStoreProductStock storeProductMap 为空，请检查传入参数！");
            return storeResponseMap;
        }
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        // The keySet holds each store id once, so the request has no duplicates.
        request.setStoreIds(new ArrayList<>(storeProductMap.keySet()));
        request.setSize(request.getStoreIds().size());
        request.setPageSize(request.getStoreIds().size());
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductStock 调用查询店铺接口入参：{}", JSON.toJSONString(request));
        }
        StoreQueryConditionListResponse storeResponse = SoaSdk.invoke(request);
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.getStoreProductStock 调用查询店铺接口入参：{}，出参：{}", JSON.toJSONString(request), JSON.toJSONString(storeResponse));
        }
        if (Objects.nonNull(storeResponse) && Objects.nonNull(storeResponse.getStoreList())) {
            storeResponseMap = storeResponse.getStoreList().stream().collect(Collectors.groupingBy(StoreQueryConditionDTO::getStoreId));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("StoreProductStockManage.queryStoreInfo 入参：{},出参：{}",JSON.toJSONString(productList, PRODUCT_FILTER),JSON.toJSONString(storeResponseMap));
        }
        return storeResponseMap;
    }
}
