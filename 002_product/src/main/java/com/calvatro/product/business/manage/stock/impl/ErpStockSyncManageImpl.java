/*
 * Keeps each store product's third merchant product code aligned with the ERP warehouse stock its
 * store can ship from, and refreshes its purchase price from that code's cost. Entry points
 * collect store products either from warehouse sync requests or from a DTO of codes, then hand
 * them to thirdProductCheck. That check reads live stock, ERP rows and code relations, and uses
 * warehouse2SkuThirdCode and sortThirdCode to rank candidate codes. It then batch-writes changed
 * codes, off-shelf flags and price rows, clears and reloads caches, and queues third-party sync
 * and gross margin checks. costPriceSyncWithTx runs only the price half of that flow.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.manage.mp.ThirdProductCodeBannedConfigManage;
import com.calvatro.product.business.manage.price.CalculateCostPriceOfGoodsManage;
import com.calvatro.product.business.manage.price.GrossMarginMonitorManage;
import com.calvatro.product.business.manage.stock.ArriveProductReportManage;
import com.calvatro.product.business.manage.stock.ErpStockSyncManage;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.manage.third.base.ThirdMpSyncMqManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.ProductStockCacheUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.consumer.ErpGoodsCodeSyncDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ProductNegativeVO;
import com.calvatro.product.model.vo.stock.RedisImWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.SkuThirdCodeMappingVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.product.enums.NodeEnum;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 第三方同步的ERP库存处理
 */
@Service
public class ErpStockSyncManageImpl implements ErpStockSyncManage {

    private static final Logger log = LoggerFactory.getLogger(ErpStockSyncManageImpl.class);

    /**
     * Not read by any method here.
     */
    private static final long MERCHANT_ID = 2L;

    /**
     * When true, a product left with no usable third code has its code cleared and is taken off
     * sale. When false, such a product keeps its code and sale flag.
     */
    @Value("${pull.thirdCode.clearStock.flag}")
    private Boolean pullThirdCodeClearStockFalg;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private MpPurchaseControlMapper mpPurchaseControlMapper;

    @Autowired
    private MerchantProductPriceMapper merchantProductPriceMapper;

    @Autowired
    private ThirdProductCodeBannedConfigManage productCodeBannedConfigManage;

    @Lazy
    @Autowired
    private ThirdMpSyncMqManage thirdMpSyncMqManage;

    @Autowired
    private GrossMarginMonitorManage grossMarginMonitorManage;

    /**
     * Used here only for the sorted set that queues combine groups for third-party sync.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;

    @Autowired
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Autowired
    private ArriveProductReportManage arriveProductReportManage;

    @Autowired
    private CalculateCostPriceOfGoodsManage calculateCostPriceOfGoodsManage;

    /**
     * Reads warehouse to third product code relations, which decide which warehouses count toward
     * a code and with what share.
     */
    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;

    @Autowired
    private ProductCombineMapper productCombineMapper;

    /**
     * Supplies the available stock per warehouse and ERP goods code that warehouse2SkuThirdCode
     * turns into per-code stock.
     */
    @Autowired
    private WarehouseStockService warehouseStockService;

    /**
     * 为了毛利校验 获取渠道商品采购价
     * @param storeMpIds
     * @return
     */
    private Map<Long, ProductNegativeVO> getStoreProductPriceMap(List<Long> storeMpIds) {
        Map<Long, ProductNegativeVO> resultMap = new HashMap<>();
        List<ProductNegativeVO> storeProductPriceList = productMapper.queryProductAndPrice(storeMpIds);
        if (CollectionUtils.isNotEmpty(storeProductPriceList)) {
            // Keyed by store product id; if the query returns the same id twice, the first row
            // wins. An empty or null result gives an empty map, so callers must expect misses.
            resultMap = storeProductPriceList.stream().collect(Collectors.toMap(ProductNegativeVO::getId, Function.identity(), (x1, x2) -> x1));
        }
        return resultMap;
    }

    /**
     * 有仓配置同步更新发货码 新事务
     *
     * @param requests
     * @param thirdSync
     */
    @Override
    public void hasWarehouseThirdGoodsSyncWithNewTx(List<ErpGoodsCodeSyncRequest> requests, Boolean thirdSync, String doLogPid) {
        // Delegates straight to the Tx variant within the same call, with the same arguments.
        this.hasWarehouseThirdGoodsSyncWithTx(requests, thirdSync, doLogPid);
    }

    /**
     * 有仓配置同步更新发货码
     *
     * @param requests
     * @param thirdSync
     */
    @Override
    public void hasWarehouseThirdGoodsSyncWithTx(List<ErpGoodsCodeSyncRequest> requests, Boolean thirdSync, String doLogPid) {
        // The company id is put into SystemContext before any query runs, and stays there for the
        // rest of the thread's work.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        log.info("\u6709\u4ed3\u540c\u6b65\u66f4\u65b0\u53d1\u8d27\u7801 {} ", JSONObject.toJSONString(requests));
        // Requests are grouped by product code so that each code is checked once, even when
        // several warehouses report it.
        Map<String, List<ErpGoodsCodeSyncRequest>> listMap = requests.stream().collect(Collectors.groupingBy(ErpGoodsCodeSyncRequest::getCode));
        //存储redis中的仓店关系，针对每个请求下仓店进行重复查询
        Map<Long, List<RedisImWarehouseRelationVO>> warehouseMap = new HashMap<>();
        // Each request's warehouse-to-store relations are read from cache here, before grouping,
        // so the code groups below can reuse them. A missing relation becomes an empty list, so
        // the later get never yields null.
        for (ErpGoodsCodeSyncRequest request : requests) {
            //获取发起该请求的仓信息
            warehouseMap.put(request.getWarehouseId(), ObjectUtil.defaultIfNull(ProductStockCacheUtil.getWareHouseStoreRelation(request.getWarehouseId()), new ArrayList<>()));
        }
        Set<Map.Entry<String, List<ErpGoodsCodeSyncRequest>>> entries = listMap.entrySet();
        for (Map.Entry<String, List<ErpGoodsCodeSyncRequest>> entry : entries) {
            String code = entry.getKey();
            List<ErpGoodsCodeSyncRequest> data = entry.getValue();
            //收集店铺信息
            List<RedisImWarehouseRelationVO> storeList = new ArrayList<>();
            for (ErpGoodsCodeSyncRequest request : data) {
                //收集商家发起请求的连接仓店铺信息
                storeList.addAll(warehouseMap.get(request.getWarehouseId()));
            }
            List<Long> storeIdList = storeList.stream().map(RedisImWarehouseRelationVO::getStoreId).collect(Collectors.toList());
            // A code whose warehouses serve no store has nothing to check and is skipped without a
            // log entry.
            if (CollUtil.isEmpty(storeIdList)) {
                continue;
            }
            // Matches on code and store only. Unlike listCodeStoreProducts, it applies no dataType
            // or isDeleted filter.
            List<ProductPO> productList = productMapper.list(new Q("id", "chainCode", "thirdMerchantProductCode", "storeId", "merchantId", "merchantProductId", "channelCode", "isLockThirdCode", "warehouseType", "code")
            .eq("code", code).in("storeId", storeIdList));
            if (CollUtil.isEmpty(productList)) {
                log.warn("\u6709\u4ed3\u540c\u6b65\u66f4\u65b0\u53d1\u8d27\u7801\u5e97\u94fa\u5546\u54c1\u4e3a\u7a7a");
                // The failure is recorded as a child of doLogPid and carries the group's requests,
                // then the next code is processed.
                DoLogUtil.createFailChild(UuidUtils.getUuid().toString(), doLogPid, NodeEnum.BUSINESS_EXCEPTION, JSONObject.toJSONString(data), "\u6709\u4ed3\u540c\u6b65\u66f4\u65b0\u53d1\u8d27\u7801\u5e97\u94fa\u4e3a\u7a7a");
                continue;
            }
            // Each code group gets its own check, so batch updates and events are issued once per
            // code, not once per call.
            this.thirdProductCheck(productList, thirdSync, doLogPid);
        }
    }

    /**
     * 平台商品池渠道商品编码关系变更校验
     *
     * @param productList
     */
    @Override
    public void productThirdProductCodeCheckWithNewTx(List<ProductPO> productList) {
        // Same call as the Tx variant: third-party sync on, and no parent log id.
        thirdProductCheck(productList, Boolean.TRUE, "");
    }

    /**
     * 平台商品池渠道商品编码关系变更校验
     *
     * @param productList
     */
    @Override
    public void productThirdProductCodeCheckWithTx(List<ProductPO> productList) {
        // Third-party sync is always requested here; the parent log id is empty.
        thirdProductCheck(productList, Boolean.TRUE, "");
    }

    /**
     * 商品发货码检查，保持商品的发货码关系是最新的，与库存同步的发货码是一致的
     *
     * @param productList 需要检查的商品列表
     * @param thirdSync   是否将更新同步给第三方
     */
    private void thirdProductCheck(List<ProductPO> productList, Boolean thirdSync, String doLogPid) {
        // An empty list returns before any log, cache or event work.
        if (CollUtil.isEmpty(productList)) {
            return;
        }
        // These ids are reused at the end for the info event and the arrival check, covering every
        // checked product, whether or not it changed.
        List<Long> storeMpIds = productList.stream().map(ProductPO::getId).collect(Collectors.toList());
        DoLogUtil.createChild(UuidUtils.getUuid().toString(), doLogPid, NodeEnum.CHANGE_GOODSCODE, JSONObject.toJSONString(storeMpIds));
        log.info("\u6709\u4ed3\u540c\u6b65\u66f4\u65b0\u53d1\u8d27\u7801\u5305\u542b\u7684\u5e97\u94fa\u5546\u54c1 {} ", JSONObject.toJSONString(storeMpIds));
        // Channel codes may repeat. The banned map is keyed by channel code, and each product
        // later looks up only its own channel.
        List<String> channelCodeList = productList.stream().map(ProductPO::getChannelCode).collect(Collectors.toList());
        //禁用的发货码
        Map<String, List<String>> bannedThirdCodeMap = productCodeBannedConfigManage.getThirdProductCodeBannedByChannelCode(channelCodeList);
        Map<Long, ProductNegativeVO> storeProductPriceMap = getStoreProductPriceMap(storeMpIds);

        List<ProductPO> offShelfProductList = new ArrayList<>();
        List<ProductPO> updateThirdMerchantProductCodeList = new ArrayList<>();
        List<MerchantProductPricePO> updateCostPriceList = new ArrayList<>();
        List<ProductNegativeVO> negativeGrossMarginalise = new ArrayList<>();
        // Grouped by store because warehouse relations and ERP stock rows are read per store.
        Map<Long, List<ProductPO>> productMap = productList.stream().collect(Collectors.groupingBy(ProductPO::getStoreId));

        //获取商品实时总可用库存
        List<StoreProductStockDTO.StoreProductStock> stocks = new ArrayList<>();
        // Each product asks for total and available stock summed over its warehouses. Products
        // missing from the returned map are treated as needing a new code.
        for (ProductPO product : productList) {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(product.getId());
            stocks.add(stock);
        }
        StoreProductStockDTO dto = new StoreProductStockDTO();
        dto.setStoreProductStockList(stocks);
        StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
        resultSwitch.setQueryWarehouseSumTotalStock(Boolean.TRUE);
        resultSwitch.setQueryWarehouseSumAvailableStock(Boolean.TRUE);
        dto.setStoreProductStockResultSwitch(resultSwitch);
        Map<Long, StoreProductStockVO> currentStockMap = ProductStockUtil.getStoreProductStock(dto);
        // Only non-blank current codes are queried, so the relation map holds relations for the
        // products' current codes alone.
        List<String> thirdProductCodeList = productList.stream().map(ProductPO::getThirdMerchantProductCode).filter(StringUtils::isNotBlank).collect(Collectors.toList());
        Map<String, List<ImWarehouseThirdProductCodeRelationPO>> thirdProductCodeRelationMap = new HashMap<>();
        if (CollUtil.isNotEmpty(thirdProductCodeList)) {
            // Only relations with status 1 are loaded. They are grouped by third product code, and
            // one code can map to many warehouses and stores.
            List<ImWarehouseThirdProductCodeRelationPO> list = productCodeRelationMapper.list(new Q().in("thirdProductCode", thirdProductCodeList).eq("status", 1));
            thirdProductCodeRelationMap = list.stream().collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode));
        }
        // An effectively final copy, so the lambda below can read it.
        Map<String, List<ImWarehouseThirdProductCodeRelationPO>> finalThirdProductCodeRelationMap = thirdProductCodeRelationMap;
        productMap.forEach((storeId, productLists) -> {
            if (CollUtil.isEmpty(productLists)) {
                return;
            }
            List<String> codeList = productLists.stream().map(ProductPO::getCode).collect(Collectors.toList());
            // A store with no cached warehouse relation gets an empty list. Its stock map then
            // stays empty and every product in it falls into the change branch.
            List<RedisImWarehouseRelationVO> wareList = ObjectUtil.defaultIfNull(ProductStockCacheUtil.getStoreWareHouseRelation(storeId), new ArrayList<>());
            List<Long> warehouseIdList = wareList.stream().map(RedisImWarehouseRelationVO::getWarehouseId).collect(Collectors.toList());
            Map<String, List<ErpWarehouseStockPO>> stockMap = new HashMap<>();
            if (CollUtil.isNotEmpty(warehouseIdList)) {
                // One query per store fetches the ERP rows for all its warehouses and all of the
                // group's codes. The rows are then split by code.
                List<ErpWarehouseStockPO> warehouseStockList = erpWarehouseStockMapper.list(new Q().in("warehouseId", warehouseIdList).in("code", codeList));
                stockMap = warehouseStockList.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getCode));
            }
            for (ProductPO product : productLists) {
                StoreProductStockVO currErpWarehouseStock = currentStockMap.get(product.getId());
                List<ErpWarehouseStockPO> warehouseStockList = stockMap.getOrDefault(product.getCode(), new ArrayList<>());
                // These ERP goods codes are the third codes that the store's warehouses actually
                // stock for this product's code.
                List<String> erpGoodsCodeList = warehouseStockList.stream().map(ErpWarehouseStockPO::getErpGoodsCode).collect(Collectors.toList());
                //标记 发货码是否已经锁定
                boolean isLockThirdCode = Objects.equals(product.getIsLockThirdCode(), 1);
                //发货码是否正在指派库存
                boolean isTaskAssignStock = currErpWarehouseStock != null && Objects.nonNull(currErpWarehouseStock.getAssignTaskId());
                //标记 发货码是否已经下架或缺货
                boolean isChangeThirdCode = StrUtil.isEmpty(product.getThirdMerchantProductCode())
                    || currErpWarehouseStock == null
                    || !erpGoodsCodeList.contains(product.getThirdMerchantProductCode())
                    || (!isLockThirdCode && BigDecimal.ZERO.compareTo(currErpWarehouseStock.getVirtualAvailableStockNum()) >= 0);
                // An assign task in progress on the stock record blocks any change this round,
                // whatever the conditions above say.
                isChangeThirdCode = !isTaskAssignStock && isChangeThirdCode;
                log.info("\u6709\u4ed3\u540c\u6b65\u66f4\u65b0\u53d1\u8d27\u7801\u662f\u5426\u5207\u7801 {} {} ", product.getId(), isChangeThirdCode);
                if (isChangeThirdCode) {
                    log.info("\u6709\u4ed3\u540c\u6b65\u5e97\u94fa\u5546\u54c1\u5305\u542b\u7684\u6709\u4ed3\u53d1\u8d27\u7801 {} {} {} ", product.getId(), product.getCode(), JSONObject.toJSONString(warehouseStockList));
                    //将erp库存数据转为发货码的库存
                    Map<String, SkuThirdCodeMappingVO> skuThirdCodeMappingMap = warehouse2SkuThirdCode(warehouseStockList, finalThirdProductCodeRelationMap, wareList, product);
                    List<String> bannedThirdCode = bannedThirdCodeMap.getOrDefault(product.getChannelCode(), new ArrayList<>());
                    //切码
                    List<SkuThirdCodeMappingVO> list = new ArrayList<>(skuThirdCodeMappingMap.values());
                    // Ranked so the first element is the preferred candidate: codes with stock
                    // before those without, then lower cost, then higher stock.
                    sortThirdCode(list);
                    log.info("\u6709\u4ed3\u540c\u6b65\u5e97\u94fa\u5546\u54c1\u5207\u6362\u6709\u4ed3\u53d1\u8d27\u7801 {} {} {} ", product.getId(), product.getCode(), JSON.toJSONString(list));
                    SkuThirdCodeMappingVO currSkuThirdCode = skuThirdCodeMappingMap.get(product.getThirdMerchantProductCode());
                    if (CollUtil.isNotEmpty(list)) {
                        // Picks the best candidate that is not banned for the product's channel.
                        // It may be the current code itself.
                        SkuThirdCodeMappingVO changeThirdProductCode = list.stream().filter(p -> !CollUtil.contains(bannedThirdCode, p.getThirdProductCode())).findFirst().orElse(null);
                        // A code that is still present is kept unless the chosen candidate has
                        // positive stock. A current code with zero stock therefore stays when no
                        // unbanned code has stock. When the current code is absent, the candidate
                        // is taken even if it is null.
                        if (currSkuThirdCode == null || (changeThirdProductCode != null && changeThirdProductCode.getStockNum().compareTo(BigDecimal.ZERO) > 0)) {
                            // 1、现有发货码已不存在，2、切换发货码还有库存则需要切换
                            currSkuThirdCode = changeThirdProductCode;
                        }
                    }
                    //取当前发货码的成本价
                    BigDecimal costPrice = currSkuThirdCode == null || currSkuThirdCode.getCostPrice() == null ? BigDecimal.ZERO : currSkuThirdCode.getCostPrice();
                    log.info("\u5e97\u94fa\u5546\u54c1 {} \u53d1\u8d27\u7801\u53d1\u751f\u5207\u6362\uff0c\u7531 {} \u5207\u6362\u5230 {}", product.getId(), product.getThirdMerchantProductCode(), currSkuThirdCode == null ? "" : currSkuThirdCode.getThirdProductCode());
                    if (currSkuThirdCode == null) {
                        // With the flag off, a product with no code is left unchanged, but it
                        // still goes into the code update batch below.
                        if (pullThirdCodeClearStockFalg) {
                            //已经没有库存下架
                            product.setThirdMerchantProductCode("");
                            product.setUpdateTime(DateUtil.date());
                            product.setIsLockThirdCode(0);
                            product.setCanSale(0);
                            offShelfProductList.add(product);
                        }
                    } else {
                        //发生变化
                        if (!StrUtil.equals(currSkuThirdCode.getThirdProductCode(), product.getThirdMerchantProductCode()) && ObjectUtil.equals(product.getIsLockThirdCode(), 1)) {
                            product.setIsLockThirdCode(0);
                        }
                        product.setThirdMerchantProductCode(currSkuThirdCode.getThirdProductCode());
                        product.setUpdateTime(DateUtil.date());
                    }
                    //重新计算毛利率
                    ProductNegativeVO productNegative = storeProductPriceMap.get(product.getId());
                    // Only a product with a price row whose purchase price differs is repriced.
                    // The VO is updated in place, so the gross margin check sees the new cost.
                    if (productNegative != null && !NumberUtil.equals(productNegative.getPurchasePriceWithTax(), costPrice)) {
                        productNegative.setPurchasePriceWithTax(costPrice);
                        negativeGrossMarginalise.add(productNegative);
                        //更新价格表中的数据
                        updateCostPriceList.add(getMerchantProductPriceUpdate(DateUtil.date(), productNegative, product));
                    }
                    // Every product in the change branch is written back here, including those
                    // also placed in the off-shelf list.
                    updateThirdMerchantProductCodeList.add(product);
                } else {
                    //发货码没有切换，更新商品成本价
                    ProductNegativeVO productNegative = storeProductPriceMap.get(product.getId());
                    // The code stays, but its cost is recomputed from the same ERP rows, scoped to
                    // the product's store.
                    Map<String, BigDecimal> costPriceMap = calculateCostPriceOfGoodsManage.calculateCostPrice(warehouseStockList, product.getStoreId());
                    // If the current code has no computed cost, the existing purchase price is
                    // used, so no update results. Without a price row, zero is used, but that case
                    // is skipped by the null check below.
                    BigDecimal costPrice = costPriceMap.getOrDefault(product.getThirdMerchantProductCode(), productNegative != null ? productNegative.getPurchasePriceWithTax() : BigDecimal.ZERO);
                    if (productNegative != null && !NumberUtil.equals(productNegative.getPurchasePriceWithTax(), costPrice)) {
                        productNegative.setPurchasePriceWithTax(costPrice);
                        negativeGrossMarginalise.add(productNegative);
                        updateCostPriceList.add(getMerchantProductPriceUpdate(DateUtil.date(), productNegative, product));
                    }
                }
            }
        });
        if (CollUtil.isNotEmpty(updateThirdMerchantProductCodeList)) {
            //按id排序
            updateThirdMerchantProductCodeList.sort(Comparator.comparing(ProductPO::getId));
            // Writes only code, lock flag and update time. canSale is written only by the
            // off-shelf update below.
            productMapper.batchUpdate(new BU(updateThirdMerchantProductCodeList).withUpdateFields("thirdMerchantProductCode", "isLockThirdCode", "updateTime").eqField("id"));
            List<Long> ids = updateThirdMerchantProductCodeList.stream().map(ProductPO::getId).collect(Collectors.toList());

            //清空redis相关缓存
            for (ProductPO po : updateThirdMerchantProductCodeList) {
                // Cache entries are cleared first, so the reload below reads the rows just written
                // and not stale cached ones.
                ProductCacheUtils.cleanStoreProductCache(po.getId());
            }
            //重新将最新的数据 设置缓存
            ProductCacheUtils.getStoreProductMultiCache(ids);
            //需要将商品信息同步给第三方
            if (thirdSync) {
                // Products whose code changed are queued for third-party sync under the same
                // parent log id.
                thirdMpSyncMqManage.sendMessage(2, ids, Boolean.FALSE, doLogPid);
                if (CollectionUtils.isNotEmpty(ids)) {
                    //商品所属的组合商品加入第三方同步队列
                    List<Long> combineGroupIdList = productCombineMapper.listStoreMpCombineProductIds(ids);
                    Date currentDate = new Date();
                    for (Long combineGroupId : combineGroupIdList) {
                        // zRANK returns null when the group is not yet in the set. A group already
                        // queued keeps its earlier score, which is its enqueue time in
                        // milliseconds.
                        if (redisCacheProxy.zRANK("combine:third:sync", combineGroupId) == null) {
                            redisCacheProxy.zADD("combine:third:sync", currentDate.getTime(), combineGroupId);
                        }
                    }
                }
            }
        }
        if (CollUtil.isNotEmpty(updateCostPriceList)) {
            // merchantProductId here holds the store product id (see
            // getMerchantProductPriceUpdate), so sorting orders rows by product.
            updateCostPriceList.sort(Comparator.comparing(MerchantProductPricePO::getMerchantProductId));
            // Writes only purchase price, gross profit rate and update time. The sale price set on
            // the PO is used only to compute the rate.
            merchantProductPriceMapper.batchUpdate(new BU(updateCostPriceList).withUpdateFields("purchasePriceWithTax", "grossProfitRate", "updateTime").eqField("merchantProductId"));
            List<Long> updateCostProductIdList = updateCostPriceList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
            // A cost price event tells the price cache which store products changed.
            EventUtil.sendEvent(new StoreProductPriceEvent().setPriceType(ProductCacheEnum.STORE_PRODUCT_COST_PRICE.getCacheField()).setStoreProductIdList(updateCostProductIdList));
        }
        if (CollUtil.isNotEmpty(negativeGrossMarginalise)) {
            // Runs after the price rows are written, on the same VOs that now carry the new
            // purchase price.
            grossMarginMonitorManage.thirdNegative(negativeGrossMarginalise);
        }
        if (CollUtil.isNotEmpty(offShelfProductList)) {
            offShelfProductList.sort(Comparator.comparing(ProductPO::getId));
            // Off-shelf products have their code cleared, sale disabled and lock released in one
            // batch.
            productMapper.batchUpdate(new BU(offShelfProductList).withUpdateFields("thirdMerchantProductCode", "canSale", "isLockThirdCode", "updateTime").eqField("id"));
            List<Long> ids = offShelfProductList.stream().map(ProductPO::getId).collect(Collectors.toList());

            // Purchase control rows for the same ids also get canSale set to 0.
            mpPurchaseControlMapper.updateField(new UpdateFieldParam().update("canSale", 0).in("merchantProductId", ids));

            //商品进行下架,需要将商品信息同步给第三方
            if (thirdSync) {
                thirdMpSyncMqManage.sendMessage(2, ids, Boolean.FALSE, doLogPid);
            }
        }
        // Sent for every product checked, not just changed ones, so the info cache reloads each of
        // them.
        EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(storeMpIds));
        arriveProductReportManage.checkArriveProduct(storeMpIds, 3, 2);
    }

    /**
     * 将ERP库存映射到发货码上
     *
     * @param warehouseStockList            ERP库存
     * @param redisImWarehouseRelationVOS   连接仓信息
     * @param product                       需要同步的商品
     * @param warehouseThirdProductCodeRelationMap 仓-第三方发货码关系
     * @return 发货码对应的库存信息
     */

    private Map<String, SkuThirdCodeMappingVO> warehouse2SkuThirdCode(List<ErpWarehouseStockPO> warehouseStockList,
                                                                      Map<String, List<ImWarehouseThirdProductCodeRelationPO>> warehouseThirdProductCodeRelationMap,
                                                                      List<RedisImWarehouseRelationVO> redisImWarehouseRelationVOS, ProductPO product) {
        // Live available stock per warehouse and ERP goods code, keyed as
        // "warehouseId_erpGoodsCode". If a key repeats, the first row is kept.
        List<ErpWarehouseStockPO> stockCacheList = warehouseStockService.listWarehouseAvailableStock(warehouseStockList, true);
        Map<String, ErpWarehouseStockPO> stockCacheMap = new HashMap<>();
        if (CollUtil.isNotEmpty(stockCacheList)) {
            stockCacheMap = stockCacheList.stream().collect(Collectors.toMap(k -> k.getWarehouseId() + "_" + k.getErpGoodsCode(),Function.identity(),(v1, v2)-> v1));
        }
        Map<String, SkuThirdCodeMappingVO> skuThirdCodeMappingMap = new HashMap<>();
        // Cost per ERP goods code, computed for the product's store and attached to every entry of
        // that code.
        Map<String, BigDecimal> costPriceMap = calculateCostPriceOfGoodsManage.calculateCostPrice(warehouseStockList, product.getStoreId());
        Map<String, List<ErpWarehouseStockPO>> warehouseStockMap = warehouseStockList.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getErpGoodsCode));
        Map<String, ErpWarehouseStockPO> finalStockCacheMap = stockCacheMap;
        warehouseStockMap.forEach((thirdProductCode, list) -> {
            //通过发货码找到对应的所有仓关系（不限店铺）
            List<ImWarehouseThirdProductCodeRelationPO> relationList = warehouseThirdProductCodeRelationMap.getOrDefault(thirdProductCode, new ArrayList<>());
            //克隆一份关系对象，防止不同发货码之间影响
            List<RedisImWarehouseRelationVO> redisImWarehouseRelationVOSCopy = JSONObject.parseArray(JSONObject.toJSONString(redisImWarehouseRelationVOS), RedisImWarehouseRelationVO.class);
            //当前店铺的仓发货关系
            List<ImWarehouseThirdProductCodeRelationPO> zdcProductCodeRelationList = relationList.stream().filter(item -> Objects.equals(item.getStoreId(), product.getStoreId())).collect(Collectors.toList());
            //独占的仓发货关系
            List<ImWarehouseThirdProductCodeRelationPO> zgProductCodeRelationList = relationList.stream().filter(item -> Objects.equals(1, item.getIsExclusive())).collect(Collectors.toList());

            //存在当前店铺的仓发货关系，只匹配这些仓的库存
            if (CollUtil.isNotEmpty(zdcProductCodeRelationList)) {
                // Non-exclusive relations of this store, keyed by warehouse, supply the share
                // overrides. If a warehouse repeats, the first relation wins.
                Map<Long, ImWarehouseThirdProductCodeRelationPO> relationMap = zdcProductCodeRelationList.stream().filter(item -> !Objects.equals(1, item.getIsExclusive())).collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (i1, i2) -> i1));
                // Includes this store's exclusive warehouses too. Stock from warehouses outside
                // its own relations is therefore dropped for this code.
                List<Long> warehouseIdList = zdcProductCodeRelationList.stream().map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).collect(Collectors.toList());
                //过滤出存在商品发货码关系的商品
                list = list.stream().filter(item -> warehouseIdList.contains(item.getWarehouseId())).collect(Collectors.toList());
                //修改 仓、店关系映射的分配比例
                for (RedisImWarehouseRelationVO redisImWarehouseRelationVO : redisImWarehouseRelationVOSCopy) {
                    if (relationMap.containsKey(redisImWarehouseRelationVO.getWarehouseId())) {
                        ImWarehouseThirdProductCodeRelationPO po = relationMap.get(redisImWarehouseRelationVO.getWarehouseId());
                        // A relation without a share sets the warehouse's share to zero, so it
                        // contributes no stock.
                        redisImWarehouseRelationVO.setAssignValue(ObjectUtil.defaultIfNull(po.getAssignValue(), BigDecimal.ZERO));
                    }
                }
            }
            //存在独占关系，排除其它店铺独占的仓
            if (CollUtil.isNotEmpty(zgProductCodeRelationList)) {
                // This store's own exclusive relations. Because they are applied after the
                // non-exclusive ones, their share wins for the same warehouse.
                Map<Long, ImWarehouseThirdProductCodeRelationPO> relationMap = zgProductCodeRelationList.stream().filter(item -> Objects.equals(product.getStoreId(), item.getStoreId())).collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (i1, i2) -> i1));
                // Warehouses held exclusively by other stores. Their stock is removed even if this
                // store's relation list includes them.
                List<Long> warehouseIdList = zgProductCodeRelationList.stream().filter(item -> !Objects.equals(product.getStoreId(), item.getStoreId())).map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).collect(Collectors.toList());
                //过滤出不在其它店铺独占范围内的
                list = list.stream().filter(item -> !warehouseIdList.contains(item.getWarehouseId())).collect(Collectors.toList());
                for (RedisImWarehouseRelationVO redisImWarehouseRelationVO : redisImWarehouseRelationVOSCopy) {
                    if (relationMap.containsKey(redisImWarehouseRelationVO.getWarehouseId())) {
                        ImWarehouseThirdProductCodeRelationPO po = relationMap.get(redisImWarehouseRelationVO.getWarehouseId());
                        redisImWarehouseRelationVO.setAssignValue(ObjectUtil.defaultIfNull(po.getAssignValue(), BigDecimal.ZERO));
                    }
                }
            }

            //仓id和仓店关系
            Map<Long, RedisImWarehouseRelationVO> warehouseRelationMap = redisImWarehouseRelationVOSCopy.stream().collect(Collectors.toMap(RedisImWarehouseRelationVO::getWarehouseId, Function.identity(), (i1, i2) -> i1));
            for (ErpWarehouseStockPO erpWarehouseStock : list) {
                // Entries accumulate across the warehouses of one code. An entry is created even
                // when it adds zero, so a code with no stock still becomes a candidate.
                SkuThirdCodeMappingVO skuThirdCodeMapping = skuThirdCodeMappingMap.getOrDefault(erpWarehouseStock.getErpGoodsCode(), new SkuThirdCodeMappingVO());
                skuThirdCodeMapping.setCode(erpWarehouseStock.getCode());
                skuThirdCodeMapping.setThirdProductCode(erpWarehouseStock.getErpGoodsCode());
                BigDecimal stockNum = ObjectUtil.defaultIfNull(skuThirdCodeMapping.getStockNum(), BigDecimal.ZERO);
                BigDecimal assignValue = ObjectUtil.defaultIfNull(warehouseRelationMap.getOrDefault(erpWarehouseStock.getWarehouseId(), new RedisImWarehouseRelationVO()).getAssignValue(), BigDecimal.ZERO);
                ErpWarehouseStockPO warehouseStockCache = finalStockCacheMap.get(erpWarehouseStock.getWarehouseId() + "_" + erpWarehouseStock.getErpGoodsCode());
                BigDecimal virtualAvailableStockNum = BigDecimal.ZERO;
                // The available stock is read only when the cached row exists and has a stock
                // number; otherwise the warehouse adds zero.
                if(warehouseStockCache != null && warehouseStockCache.getStockNum() != null){
                    virtualAvailableStockNum = warehouseStockCache.getActualAvailableStockNum();
                }
                //按分配比例（百分比）计算库存，向下取整
                BigDecimal addNum = virtualAvailableStockNum.multiply(assignValue).multiply(new BigDecimal("0.01")).setScale(0, RoundingMode.DOWN);
                skuThirdCodeMapping.setStockNum(stockNum.add(addNum));
                // Overwritten on every warehouse row with the same per-code value. A code without
                // a computed cost gets zero, which ranks it cheapest.
                skuThirdCodeMapping.setCostPrice(costPriceMap.getOrDefault(erpWarehouseStock.getErpGoodsCode(), BigDecimal.ZERO));
                skuThirdCodeMappingMap.put(erpWarehouseStock.getErpGoodsCode(), skuThirdCodeMapping);
            }
        });
        log.info("\u53d1\u8d27\u7801\u5e93\u5b58 {} {} {}", product.getId(), product.getThirdMerchantProductCode(), JSON.toJSONString(skuThirdCodeMappingMap));
        return skuThirdCodeMappingMap;
    }

    /**
     * 排序优先级：非0库存 -> 0库存 | 成本由低到高 | 成本相同 库存由高到低
     *
     */
    private void sortThirdCode(List<SkuThirdCodeMappingVO> skuThirdCodeMappingList) {
        if (CollUtil.isNotEmpty(skuThirdCodeMappingList)) {
            // The list is split on stock > 0, each part is sorted, and the list is refilled in
            // place, so the caller's list carries the new order.
            List<SkuThirdCodeMappingVO> noZeroList = skuThirdCodeMappingList.stream().filter(s -> s.getStockNum().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
            // For example, A(stock 5, cost 10), B(0, 8), C(9, 10) and D(3, 9) end as D, C, A, B. B
            // has the lowest cost but sorts last because it has no stock.
            List<SkuThirdCodeMappingVO> zeroList = skuThirdCodeMappingList.stream().filter(s -> s.getStockNum().compareTo(BigDecimal.ZERO) <= 0).collect(Collectors.toList());
            sortSkuThirdCodeMapping(noZeroList);
            sortSkuThirdCodeMapping(zeroList);
            skuThirdCodeMappingList.clear();
            skuThirdCodeMappingList.addAll(noZeroList);
            skuThirdCodeMappingList.addAll(zeroList);
        }
    }

    /**
     * 发货码排序
     *
     * @param skuThirdCodeMappingList
     */
    private void sortSkuThirdCodeMapping(List<SkuThirdCodeMappingVO> skuThirdCodeMappingList) {
        if (CollectionUtils.isNotEmpty(skuThirdCodeMappingList)) {
            skuThirdCodeMappingList.sort((o1, o2) -> {
                // Both keys are computed up front. Cost ascending decides first; on equal cost,
                // stockCompare < 0 returns 1, so the larger stock comes first.
                int costCompare = o1.getCostPrice().compareTo(o2.getCostPrice());
                int stockCompare = o1.getStockNum().compareTo(o2.getStockNum());
                if ( costCompare == 0 ) {
                    return stockCompare == 0 ? 0 : (stockCompare < 0 ? 1 : -1);
                }
                return costCompare > 0 ? 1: -1;
            });
        }
    }

    /**
     * 获取需要更新的毛利预警价格信息
     *
     * @param cDate
     * @param productNegative
     * @param product
     * @return
     */
    private MerchantProductPricePO getMerchantProductPriceUpdate(Date cDate, ProductNegativeVO productNegative, ProductPO product) {
        MerchantProductPricePO price = new MerchantProductPricePO();
        // The price row is matched by merchantProductId, but it is given the store product's id.
        price.setMerchantProductId(product.getId());
        price.setPurchasePriceWithTax(productNegative.getPurchasePriceWithTax());
        price.setSalePriceWithTax(productNegative.getSalePriceWithTax());
        // The rate is derived from the VO's sale price and the new purchase price. The VO must
        // therefore be updated before this call.
        price.setGrossProfitRate(CalcUtil.calcGrossProfileRate(price.getSalePriceWithTax(), price.getPurchasePriceWithTax()));
        price.setUpdateTime(cDate);
        return price;
    }

    /**
     * Delegates straight to the Tx variant, with the same DTO and source.
     */
    @Override
    public void hashWarehouseThirdGoodsSyncWithNewTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO, int syncSource) {
        this.hashWarehouseThirdGoodsSyncWithTx(erpGoodsCodeSyncDTO, syncSource);
    }

    /**
     * The store products of the DTO's codes (of its warehouse type, when given) go through the same
     * third code check as a warehouse's sync, synced to the third party.
     */
    @Override
    public void hashWarehouseThirdGoodsSyncWithTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO, int syncSource) {
        // The company id is set before listCodeStoreProducts queries. syncSource is used only in
        // the log line.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        log.info("按编码有仓同步更新发货码 来源:{} {}", syncSource, JSONObject.toJSONString(erpGoodsCodeSyncDTO));
        List<ProductPO> productList = listCodeStoreProducts(erpGoodsCodeSyncDTO);
        if (CollUtil.isEmpty(productList)) {
            return;
        }
        // Runs the full check with third-party sync on and no parent log id.
        this.thirdProductCheck(productList, Boolean.TRUE, "");
    }

    /**
     * Delegates straight to the Tx variant.
     */
    @Override
    public void costPriceSyncWithNewTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO) {
        this.costPriceSyncWithTx(erpGoodsCodeSyncDTO);
    }

    /**
     * Each store product of the DTO's codes (of its warehouse type, when given) takes as purchase
     * price the cost of its current third code over its store's warehouses, as the third code check
     * does for a product that keeps its code; where it changes, the price row and gross profit rate
     * are updated and the gross margin is checked.
     */
    @Override
    public void costPriceSyncWithTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO) {
        // Unlike thirdProductCheck, this path never switches codes, writes product rows or clears
        // product caches. It touches only price rows and the price event.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        List<ProductPO> productList = listCodeStoreProducts(erpGoodsCodeSyncDTO);
        if (CollUtil.isEmpty(productList)) {
            return;
        }
        Map<Long, ProductNegativeVO> storeProductPriceMap = getStoreProductPriceMap(productList.stream().map(ProductPO::getId).collect(Collectors.toList()));
        List<MerchantProductPricePO> updateCostPriceList = new ArrayList<>();
        List<ProductNegativeVO> negativeGrossMarginalise = new ArrayList<>();
        Map<Long, List<ProductPO>> productMap = productList.stream().collect(Collectors.groupingBy(ProductPO::getStoreId));
        productMap.forEach((storeId, productLists) -> {
            List<RedisImWarehouseRelationVO> wareList = ObjectUtil.defaultIfNull(ProductStockCacheUtil.getStoreWareHouseRelation(storeId), new ArrayList<>());
            List<Long> warehouseIdList = wareList.stream().map(RedisImWarehouseRelationVO::getWarehouseId).collect(Collectors.toList());
            // A store with no cached warehouse relation cannot produce a cost, and is skipped.
            if (CollUtil.isEmpty(warehouseIdList)) {
                return;
            }
            List<String> codeList = productLists.stream().map(ProductPO::getCode).collect(Collectors.toList());
            Map<String, List<ErpWarehouseStockPO>> stockMap = erpWarehouseStockMapper.list(new Q().in("warehouseId", warehouseIdList).in("code", codeList))
                    .stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getCode));
            for (ProductPO product : productLists) {
                ProductNegativeVO productNegative = storeProductPriceMap.get(product.getId());
                // A product without a price row has nothing to update.
                if (productNegative == null) {
                    continue;
                }
                Map<String, BigDecimal> costPriceMap = calculateCostPriceOfGoodsManage.calculateCostPrice(stockMap.getOrDefault(product.getCode(), new ArrayList<>()), product.getStoreId());
                // If the current code has no computed cost, the existing purchase price is kept,
                // so the comparison below finds no change.
                BigDecimal costPrice = costPriceMap.getOrDefault(product.getThirdMerchantProductCode(), productNegative.getPurchasePriceWithTax());
                if (!NumberUtil.equals(productNegative.getPurchasePriceWithTax(), costPrice)) {
                    productNegative.setPurchasePriceWithTax(costPrice);
                    negativeGrossMarginalise.add(productNegative);
                    updateCostPriceList.add(getMerchantProductPriceUpdate(DateUtil.date(), productNegative, product));
                }
            }
        });
        if (CollUtil.isNotEmpty(updateCostPriceList)) {
            updateCostPriceList.sort(Comparator.comparing(MerchantProductPricePO::getMerchantProductId));
            // Same write as in thirdProductCheck: purchase price, gross profit rate and update
            // time, keyed by the store product id.
            merchantProductPriceMapper.batchUpdate(new BU(updateCostPriceList).withUpdateFields("purchasePriceWithTax", "grossProfitRate", "updateTime").eqField("merchantProductId"));
            List<Long> updateCostProductIdList = updateCostPriceList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
            EventUtil.sendEvent(new StoreProductPriceEvent().setPriceType(ProductCacheEnum.STORE_PRODUCT_COST_PRICE.getCacheField()).setStoreProductIdList(updateCostProductIdList));
        }
        if (CollUtil.isNotEmpty(negativeGrossMarginalise)) {
            grossMarginMonitorManage.thirdNegative(negativeGrossMarginalise);
        }
    }

    /**
     * The listed products go through the same check as a warehouse sync, with third-party sync on.
     * An empty list returns at once.
     */
    @Override
    public void noWarehouseThirdGoodsSyncWithTx(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO) {
        this.productThirdProductCodeCheckWithTx(listCodeStoreProducts(erpGoodsCodeSyncDTO));
    }

    /**
     * The store products of the DTO's codes, of its warehouse type when one is given, with the
     * columns the third code check reads.
     */
    private List<ProductPO> listCodeStoreProducts(ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO) {
        // A null DTO or an empty code list gives an empty list, which every caller treats as
        // nothing to do.
        if (erpGoodsCodeSyncDTO == null || CollUtil.isEmpty(erpGoodsCodeSyncDTO.getCodeInfoList())) {
            return new ArrayList<>();
        }
        // Duplicate codes are removed before querying.
        List<String> codeList = erpGoodsCodeSyncDTO.getCodeInfoList().stream().map(ErpGoodsCodeSyncDTO.CodeInfo::getCode).distinct().collect(Collectors.toList());
        Q query = new Q("id", "chainCode", "thirdMerchantProductCode", "storeId", "merchantId", "merchantProductId", "channelCode", "isLockThirdCode", "warehouseType", "code");
        // Only store-level products that are not deleted are returned, and only with the columns
        // the code check and price sync read.
        query.in("code", codeList).eq("dataType", MpTypeEnum.STORE_MP.getCode()).eq("isDeleted", 0);
        // With no warehouse type given, products of every warehouse type match.
        if (erpGoodsCodeSyncDTO.getWarehouseType() != null) {
            query.eq("warehouseType", erpGoodsCodeSyncDTO.getWarehouseType());
        }
        return productMapper.list(query);
    }
}
