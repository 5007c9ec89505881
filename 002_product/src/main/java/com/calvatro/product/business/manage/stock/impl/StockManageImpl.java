/*
 * Serves store-product stock in four ways. It builds paged store stock records, filling in
 * merchant, store and channel names and warehouse and virtual stock totals. It recomputes each
 * combined product's virtual stock per warehouse from the stock its sub-products have available.
 * It pulls ERP delivery codes per ERP type and reconciles the ErpWarehouseStock rows by updating,
 * inserting and logically deleting them, then evicting the matching Redis entries, making products
 * unsaleable when no code survives, and running the code-switch calculation once the
 * reconciliation is done (after commit when a transaction is active). It also resolves virtual
 * channel stock per store product by first splitting the products on their warehouse type. The
 * class keeps no mutable state of its own; every method works through the injected mappers, RPC
 * services and utilities.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.ErpService;
import com.calvatro.product.business.manage.stock.ErpStockSyncManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.StoreUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ImStoreVirtualStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.product.model.vo.stock.StoreStockRecordVO;
import com.calvatro.product.model.vo.stock.StoreStockReq;
import com.calvatro.product.model.vo.stock.SubProductAvailableStockDTO;
import com.calvatro.product.model.vo.stock.WarehouseStockSumVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetRealDeliveryCodeBySkuIdListMapResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.ThirdMerchantCodeDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.WarehouseStockDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.enums.NodeEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 库存相关接口
 */
@Service
public class StockManageImpl implements StockManage {

    private final Logger logger = LoggerFactory.getLogger(StockManage.class);

    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Resource
    private ProductMapper productMapper;

    @Autowired
    private ErpService erpService;

    /**
     * Source of the paged store stock records and their count, of the sub-product availability
     * rows for combined products, and of the existing virtual channel stock rows.
     */
    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    /**
     * Publishes a ProductCanSaleEvent when a reconciliation leaves the products of an ERP type
     * without any delivery code.
     */
    @Resource
    private ApplicationEventPublisher publisher;

    /**
     * Runs the code-switch calculation on the delivery codes that a reconciliation inserted or
     * updated.
     */
    @Autowired
    private ErpStockSyncManage erpStockSyncManage;

    @Autowired
    private MerchantRpcService merchantRpcService;

    @Autowired
    private OuserRpcService ouserRpcService;

    /**
     * Holds the ERP warehouse stock rows, one per warehouse and ERP goods code, filtered by
     * sysSource and product code.
     */
    @Autowired
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Autowired
    private ImWarehouseMapper imWareHouseMapper;

    /**
     * Entries are keyed by StockCacheEnum.WARE_HOUSE_STOCK with the warehouse id and ERP goods
     * code, and are removed whenever the matching row is deleted or updated.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;

    /**
     * Returns which store product ids have an exclusive area or a designated warehouse.
     */
    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;

    /**
     * Runs the page query and the count query on the same request, then enriches each record.
     * Names come from batch RPC lookups, stock figures come from ProductStockUtil, and the
     * exclusive and designated-warehouse flags come from the relation mapper.
     */
    @Override
    public PageResult<StoreStockRecordVO> getStoreStock(StoreStockReq req) {
        PageResult<StoreStockRecordVO> pageResult = new PageResult<>();
        //渠道商品查询
        List<StoreStockRecordVO> storeStockRecordList = imVirtualChannelStockMapper.getStoreStock(req);
        // The total is counted separately from the page, so an empty page can still report a
        // non-zero total, for example when the requested page lies past the last one.
        Long total = imVirtualChannelStockMapper.countStoreStock(req);
        if (CollectionUtils.isEmpty(storeStockRecordList)) {
            pageResult.setTotal(total);
            pageResult.setListObj(new ArrayList<>());
            return pageResult;
        }
        List<Long> storeIdList = new ArrayList<>();
        List<Long> merchantIdList = new ArrayList<>();
        List<String> channelCodeList = new ArrayList<>();
        List<Long> productIdList = new ArrayList<>();
        // storeProductId is a string, so Long.parseLong throws NumberFormatException for any
        // record whose value is not numeric.
        for (StoreStockRecordVO vo : storeStockRecordList) {
            storeIdList.add(vo.getStoreId());
            merchantIdList.add(vo.getMerchantId());
            channelCodeList.add(vo.getChannelCode());
            productIdList.add(Long.parseLong(vo.getStoreProductId()));
        }
        //商家
        List<MerchantOrgOutDTO> merchantOrgOutDTOS = merchantRpcService.queryStoreOrgById(merchantIdList);
        // The merge function keeps the first DTO for a duplicate merchant id, so repeated ids in
        // the RPC result don't make toMap throw IllegalStateException.
        Map<Long, MerchantOrgOutDTO> merchantMap = merchantOrgOutDTOS.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, Function.identity(), (i1, i2) -> i1));
        //店铺
        List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOS = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
        Map<Long, StoreOrgInfoOutDTO> storeMap = storeOrgInfoOutDTOS.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity(), (i1, i2) -> i1));
        //渠道
        Map<String, ChannelPO> channelMap = ouserRpcService.queryChannelMp();

        List<Long> storeProductIds = storeStockRecordList.stream().map(s -> Long.parseLong(s.getStoreProductId())).collect(Collectors.toList());
        // Builds one request entry per record with only productId set; ProductStockUtil fills in
        // the figures that the switches below select.
        List<StoreProductStockDTO.StoreProductStock> stocks = storeProductIds.stream().map(productId -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(productId);
            return stock;
        }).collect(Collectors.toList());
        StoreProductStockDTO dto = new StoreProductStockDTO();
        dto.setStoreProductStockList(stocks);
        StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
        //商品总库存
        resultSwitch.setQueryWarehouseSumTotalStock(Boolean.TRUE);
        //发货码可用库存
        resultSwitch.setQueryWarehouseSumAvailableStock(Boolean.TRUE);
        //发货码冻结数
        resultSwitch.setQueryWarehouseSumFreezeStock(Boolean.TRUE);
        //虚拟冻结数
        resultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        //虚拟可用数
        resultSwitch.setQueryStoreProductAvailableStock(Boolean.TRUE);
        //总虚拟库存
        resultSwitch.setQueryStoreProductVirtualStock(Boolean.TRUE);
        dto.setStoreProductStockResultSwitch(resultSwitch);
        // The result is keyed by store product id, and a product missing from it leaves that
        // record's stock fields as the query returned them.
        Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);
        List<Long> designatedWarehouseList = new ArrayList<>();
        List<Long> exclusiveList = new ArrayList<>();
        // 查询专属区域和指定仓库
        if(CollUtil.isNotEmpty(storeProductIds)){
            // Both lists hold store product ids, and each record checks membership with
            // List.contains, which is a linear scan per record.
            exclusiveList = productCodeRelationMapper.queryStoreProductExclusive(storeProductIds);
            designatedWarehouseList = productCodeRelationMapper.queryStoreProductDesignatedWarehouse(storeProductIds);
        }

        for (StoreStockRecordVO vo : storeStockRecordList) {
            long storeProductId = Long.parseLong(vo.getStoreProductId());
            StoreProductStockVO storeProductStockVO = stockStockCache.get(storeProductId);
            // The warehouse sums (total, freeze, available) and the store virtual figures are
            // copied only when their nested VO is present.
            if(null != storeProductStockVO){
                WarehouseStockSumVO currErpWarehouseStock = storeProductStockVO.getWarehouseStockSumVO();
                ImStoreVirtualStockVO currentImStoreVirtualStockVO = storeProductStockVO.getImStoreVirtualStockVO();
                if (null != currErpWarehouseStock) {
                    vo.setGoodsCodeTotalStock(currErpWarehouseStock.getStockSum());
                    vo.setGoodsCodeFreezeStock(currErpWarehouseStock.getFreezeStocksum());
                    vo.setGoodsCodeAvailableStock(currErpWarehouseStock.getAvailableStocksum());
                }
                if (null != currentImStoreVirtualStockVO) {
                    vo.setVirtualTotalStock(currentImStoreVirtualStockVO.getVirtualStockNum());
                    vo.setVirtualFreezeStock(currentImStoreVirtualStockVO.getFreezeStockNum());
                    vo.setVirtualAvailableStock(currentImStoreVirtualStockVO.getVirtualAvailableStockNum());
                }
                //可下单数
                vo.setAvailableStock(storeProductStockVO.getVirtualAvailableStockNum());
                //冻结数
                vo.setFreezeStock(storeProductStockVO.getFreezeStockNum());
            }


            //渠道名称
            if(channelMap.containsKey(vo.getChannelCode())){
                vo.setChannelName(channelMap.get(vo.getChannelCode()).getChannelName());
            }
            //商家
            if(merchantMap.containsKey(vo.getMerchantId())){
                vo.setMerchantName(merchantMap.get(vo.getMerchantId()).getMerchantName());
            }
            //店铺
            if(storeMap.containsKey(vo.getStoreId())){
                vo.setStoreName(storeMap.get(vo.getStoreId()).getStoreName());

            }
            // 是否存在专卖区域
            vo.setIsExclusive(Boolean.FALSE);
            vo.setIsDesignatedWarehouse(Boolean.FALSE);
            if( exclusiveList.contains(Long.parseLong(vo.getStoreProductId()))){
                vo.setIsExclusive(Boolean.TRUE);
            }
            if(designatedWarehouseList.contains(Long.parseLong(vo.getStoreProductId()))){
                vo.setIsDesignatedWarehouse(Boolean.TRUE);
            }
        }
        pageResult.setListObj(storeStockRecordList);
        pageResult.setTotal(total);
        return pageResult;
    }

    /**
     * 更新组合品店铺虚拟合库存
     */
    @Override
    public void updateCombineStoreStock(Long mpId) {
        logger.info("更新组合品店铺虚拟合库存, 商家商品id:{}", mpId);
        // 根据id查询商家商品的店铺商品下面关联的组合品有哪些, 以及分别是哪些仓库
        List<SubProductAvailableStockDTO> subProductAvailableStockList = imVirtualChannelStockMapper.querySubProductAvailableStockNum(mpId);
        if (CollectionUtils.isNotEmpty(subProductAvailableStockList)) {

            // 组合品id+仓库id
            Map<String, List<SubProductAvailableStockDTO>> map = subProductAvailableStockList.stream().filter(o -> o.getWarehouseId() != null).collect(Collectors.groupingBy(o -> o.getCombineProductId().toString() + o.getWarehouseId(), Collectors.toList()));
            // Groups the same way without the filter, which puts rows with a null warehouse under
            // a key ending in "null". For every key that appears in map, the list here holds the
            // same rows.
            Map<String, List<SubProductAvailableStockDTO>> map2 = subProductAvailableStockList.stream().collect(Collectors.groupingBy(o -> o.getCombineProductId().toString() + o.getWarehouseId(), Collectors.toList()));

            // Loads only id, itemId and warehouseId of the existing rows for these combined
            // products, leaving out rows whose warehouseId is -1.
            List<ImVirtualChannelStockPO> imVirtualChannelStockList = imVirtualChannelStockMapper.list(new Q(new String[]{"id", "itemId", "warehouseId"}).neq("warehouseId", -1).in("itemId", subProductAvailableStockList.stream().map(SubProductAvailableStockDTO::getCombineProductId).collect(Collectors.toList())));
            if (CollectionUtils.isNotEmpty(map.entrySet())) {
                Date time = new Date();

                // Keyed with the same id-plus-warehouse string as the groups; when two rows share
                // a key, the later one wins.
                Map<String, ImVirtualChannelStockPO> imVirtualChannelStockMap = imVirtualChannelStockList.stream().collect(Collectors.toMap(o -> o.getItemId().toString() + o.getWarehouseId(), Function.identity(), (v1, v2) -> v2));
                List<ImVirtualChannelStockPO> addStoreStockList = new ArrayList<>();
                List<ImVirtualChannelStockPO> updateStoreStockList = new ArrayList<>();

                for (Map.Entry<String, List<SubProductAvailableStockDTO>> entry : map.entrySet()) {
                    ImVirtualChannelStockPO storeStock = imVirtualChannelStockMap.get(entry.getKey());

                    BigDecimal stock = BigDecimal.ZERO;
                    if (CollectionUtils.isNotEmpty(map2.get(entry.getKey()))) {
                        stock = map2.get(entry.getKey()).stream()
                                .map(item -> {
                                    BigDecimal stockNum = Optional.ofNullable(item.getVirtualAvailableStockNum()).orElse(BigDecimal.ZERO);
                                    BigDecimal subNum = BigDecimal.valueOf(Optional.ofNullable(item.getSubNum()).orElse(1));
                                    // Scale 0 with RoundingMode.DOWN gives whole combined units,
                                    // for example 10 / 3 = 3. A sub quantity of 0 makes
                                    // BigDecimal.divide throw ArithmeticException.
                                    return stockNum.divide(subNum, 0, RoundingMode.DOWN);
                                })
                                .min(BigDecimal::compareTo)
                                .orElse(BigDecimal.ZERO);
                    }

                    // With no existing row, a new one is built from the first sub-product row of
                    // the group. Its total and available stock both equal the computed value and
                    // its freeze count is 0.
                    if (storeStock == null) {
                        storeStock = new ImVirtualChannelStockPO();
                        storeStock.setId(UuidUtils.getUuid());

                        storeStock.setWarehouseId(entry.getValue().get(0).getWarehouseId());
                        storeStock.setWarehouseName(entry.getValue().get(0).getWarehouseName());
                        storeStock.setWarehouseCode(entry.getValue().get(0).getWarehouseCode());

                        storeStock.setMerchantId(entry.getValue().get(0).getMerchantId());
                        storeStock.setMerchantProductId(entry.getValue().get(0).getCombineMerchantProductId());
                        storeStock.setChannelCode(entry.getValue().get(0).getChannelCode());
                        storeStock.setStoreId(entry.getValue().get(0).getStoreId());
                        storeStock.setStoreName(entry.getValue().get(0).getStoreName());
                        storeStock.setStoreCode(entry.getValue().get(0).getStoreCode());

                        storeStock.setVirtualStockNum(stock);
                        storeStock.setFreezeStockNum(MpCommonConstant.ZERO_DECIMAL);
                        storeStock.setVirtualAvailableStockNum(stock);
                        storeStock.setItemId(entry.getValue().get(0).getCombineProductId());
                        addStoreStockList.add(storeStock);
                    } else {
                        // An existing row gets its available and total stock overwritten with the
                        // computed value, while its freeze count is left as it is.
                        storeStock.setVirtualAvailableStockNum(stock);
                        storeStock.setVirtualStockNum(stock);
                        storeStock.setUpdateTime(time);
                        updateStoreStockList.add(storeStock);
                    }
                }
                logger.info("更新组合品店铺虚拟合库存, 新增:{}, 更新:{}", JsonUtils.objectToJsonString(addStoreStockList), JsonUtils.objectToJsonString(updateStoreStockList));
                // Hands the inserts and updates over together in one call.
                imVirtualChannelStockManage.saveBatchImVirtualChannelStockPOWithTx(addStoreStockList, updateStoreStockList);
            }
        }
    }

    @Override
    public Map<String, List<ProductPO>> savehasDeliveryCodeBySkuIdListMapWithNewTx(List<String> ids, List<ProductPO> productList, int businessType, String doLogPid) throws InterruptedException {
        // Passes the same arguments straight to savehasDeliveryCodeBySkuIdListMap.
        return this.savehasDeliveryCodeBySkuIdListMap(ids, productList, businessType, doLogPid);
    }

    /**
     * Groups the products by the ERP type of their store, then requests delivery codes for each
     * type and reconciles them. skuIdList is checked only for emptiness; the codes sent to the ERP
     * are the product codes taken from productList. Products whose store has no ERP type are left
     * out of the returned map.
     */
    @Override
    public Map<String, List<ProductPO>> savehasDeliveryCodeBySkuIdListMap(List<String> skuIdList, List<ProductPO> productList, int businessType, String doLogPid) throws InterruptedException {
        Map<String, List<ProductPO>> erpTypeProductMap = new HashMap<>();
        if (CollectionUtils.isEmpty(skuIdList)) {
            //商品编码为空
            return erpTypeProductMap;
        }
        List<Long> storeIds = productList.stream().map(ProductPO::getStoreId).distinct().collect(Collectors.toList());
        Map<String, List<Long>> erpTypeMap = StoreUtil.getStoreErpTypeMap(storeIds);
        if (MapUtil.isEmpty(erpTypeMap)) {
            return erpTypeProductMap;
        }
        erpTypeMap.forEach((erpType, ids) -> {
            for (ProductPO productPO : productList) {
                if (ids.contains(productPO.getStoreId())) {
                    // addAllIfNotContains keeps each product at most once in its ERP type's list.
                    erpTypeProductMap.merge(erpType, Lists.newArrayList(productPO), CollUtil::addAllIfNotContains);
                }
            }
        });
        //1.调用erp的接口，获取发货码
        erpTypeProductMap.forEach((erpType, products) -> {
            List<String> skus = products.stream().map(ProductPO::getCode).collect(Collectors.toList());

            QueryDeliveryCodeByProductIdRequest productIdRequest = new QueryDeliveryCodeByProductIdRequest();
            productIdRequest.setSkuIdList(skus);
            // A null response is logged and that ERP type is skipped, while the other types are
            // still processed.
            GetRealDeliveryCodeBySkuIdListMapResponse response = erpService.getRealDeliveryCodeBySkuIdListMap(erpType, productIdRequest);
            if (response == null) {
                logger.error("getRealDeliveryCodeBySkuIdListMap 获取发货码异常");
            } else {
                saveDeliveryCodeBySkuIdList(erpType, skus, products, doLogPid, response);
            }
        });
        return erpTypeProductMap;
    }


    /**
     * Reconciles the stored delivery-code rows of one ERP source against the ERP response. It
     * updates codes that are still reported, inserts new codes, and logically deletes stale ones.
     * It then evicts cache entries, handles the case where no code survives, and triggers the
     * code-switch calculation.
     */
    private void saveDeliveryCodeBySkuIdList(String sysSource, List<String> skuIdList, List<ProductPO> productList, String doLogPid, GetRealDeliveryCodeBySkuIdListMapResponse response) {

        // Records the raw ERP response as a child node under doLogPid.
        DoLogUtil.createChild(UuidUtils.getUuid().toString(), doLogPid, NodeEnum.PULL_ERP_GOODSCODE_RESULT, JSONObject.toJSONString(response));
        logger.info("获取发货码返回信息：{}", JsonUtils.objectToJsonString(response));
        List<ErpWarehouseStockPO> updateList = new ArrayList<>();
        List<ErpWarehouseStockPO> addList = new ArrayList<>();
        List<ErpWarehouseStockPO> deletedList = new ArrayList<>();

        //仓库主键id->仓库库存信息
        Map<Long, List<ErpWarehouseStockPO>> warehouseStockMap = erpWarehouseStockMapper.list(new Q().eq("sysSource", sysSource).in("code", skuIdList)).stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getWarehouseId));
        //清理在途库
        warehouseStockMap.remove(ProductStockUtil.getInTransitWarehouseId());

        //erp 仓库出库编码->仓库主键
        Map<String, ImWarehousePO> warehouseMap = imWareHouseMapper.list(new Q().eq("sysSource", sysSource)).stream()
                .collect(Collectors.toMap(ImWarehousePO::getOutWarehouseCode, Function.identity(), (i1, i2) -> i1));

        RealStockRequest realStockRequest = response.getData();
        for (WarehouseStockDTO warehouseStockDTO : realStockRequest.getWarehouseList()) {
            List<RealStockDTO> codeInfoList = warehouseStockDTO.getCodeInfoList();
            //仓库主键id
            Long warehouseId = warehouseMap.getOrDefault(warehouseStockDTO.getWarehouseOutCode(), new ImWarehousePO()).getId();
            //该仓库下存在的库存信息
            List<ErpWarehouseStockPO> currentWarehouseStockList = warehouseStockMap.getOrDefault(warehouseId, new ArrayList<>());
            //系统商品编码 -> 发货码信息
            Map<String, List<ErpWarehouseStockPO>> currentCodeStockMap = currentWarehouseStockList.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getCode));
            for (RealStockDTO realStock : codeInfoList) {
                List<ThirdMerchantCodeDTO> thirdMerchantCodeList = realStock.getThirdMerchantCodeList();
                List<ErpWarehouseStockPO> currentCodeStockList = currentCodeStockMap.getOrDefault(realStock.getCode(), new ArrayList<>());
                //发货码 -> 库存信息
                Map<String, ErpWarehouseStockPO> currentErpMap = currentCodeStockList.stream().collect(Collectors.toMap(ErpWarehouseStockPO::getErpGoodsCode, Function.identity(), (i1, i2) -> i1));

                for (ThirdMerchantCodeDTO dto : thirdMerchantCodeList) {
                    //更新发货码和库存
                    if (currentErpMap.containsKey(dto.getThirdMerchantCode())) {
                        ErpWarehouseStockPO po = currentErpMap.get(dto.getThirdMerchantCode());
                        po.setStockNum(dto.getStockNum());
                        po.setCostPrice(dto.getCostPrice());
                        po.setLastModifyTime(dto.getLastModifyTime());
                        // Available stock is the ERP stock minus the stored freeze count; for
                        // example, a stock of 20 with 5 frozen gives 15 available.
                        po.setAvailableStockNum(po.getStockNum().subtract(po.getFreezeStockNum()));
                        po.setCode(realStock.getCode());
                        updateList.add(po);
                        // Removing the entry marks it as matched, so it is not collected for
                        // deletion below.
                        currentErpMap.remove(dto.getThirdMerchantCode());
                        //新增发货码
                    } else {
                        // A new code is inserted only when the outbound code resolved to a
                        // warehouse.
                        if (warehouseId != null) {
                            ErpWarehouseStockPO po = new ErpWarehouseStockPO();
                            po.setSysSource(sysSource);
                            po.setWarehouseId(warehouseId);
                            po.setErpGoodsCode(dto.getThirdMerchantCode());
                            po.setAvailableStockNum(dto.getStockNum());
                            po.setStockNum(dto.getStockNum());
                            po.setFreezeStockNum(BigDecimal.ZERO);
                            po.setCostPrice(dto.getCostPrice());
                            po.setCreateUsername("手动同步发货吗");
                            po.setLastModifyTime(dto.getLastModifyTime());
                            po.setCode(realStock.getCode());
                            po.setId(UuidUtils.getUuid());
                            addList.add(po);
                        }
                    }
                }

                //传过来的数据没有,数据库却存在,逻辑删除
                deletedList.addAll(currentErpMap.values());
            }
            // Removing the warehouse marks it as reported. Rows for a product code that a reported
            // warehouse leaves out are not deleted, because only the product codes in its list are
            // examined.
            warehouseStockMap.remove(warehouseId);
        }
        //传过来的数据没有这个仓库,逻辑删除,数据库却存在的数据
        warehouseStockMap.forEach((warehouseId, currentWarehouseStockList) -> {
            // Every warehouse still in the map after the loop was missing from the response, so
            // all of its rows are deleted.
            deletedList.addAll(currentWarehouseStockList);
        });
        //逻辑删除无用的发货吗
        if (CollUtil.isNotEmpty(deletedList)) {
            for (ErpWarehouseStockPO po : deletedList) {
                // Each stale row is logically deleted through a field update, and then its
                // warehouse and ERP goods code cache entry is evicted.
                erpWarehouseStockMapper.updateField(new UpdateFieldParam().update("isDeleted", po.getId()).update("createUsername", "手动同步发货码").eq("id", po.getId()));
                String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
                redisCacheProxy.remove(cacheKey);
            }
        }

        //新增发货码
        if (CollUtil.isNotEmpty(addList)) {
            // All new codes are inserted in a single batch.
            erpWarehouseStockMapper.batchAdd(new BatchInsertParam(addList));
        }
        //更新发货码
        if (CollUtil.isNotEmpty(updateList)) {
            for (ErpWarehouseStockPO po : updateList) {
                // The update applies only when the stored lastModifyTime is not later than the
                // incoming one, so older ERP data never overwrites a newer row. The cache entry is
                // evicted only when a row actually changed.
                int update = erpWarehouseStockMapper.update(new UpdateParam(po).eq("id", po.getId()).lte("lastModifyTime", po.getLastModifyTime()));
                if (update > 0) {
                    String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
                    redisCacheProxy.remove(cacheKey);
                }
            }
        }

        // Merging the inserts into the update list makes both the emptiness check and the sync
        // requests cover every code that was kept or added.
        updateList.addAll(addList);
        //发货码没数据，更新商品为不可售
        if (CollUtil.isEmpty(updateList) && CollUtil.isNotEmpty(productList)) {
            List<Long> ids = productList.stream().map(ProductPO::getId).collect(Collectors.toList());
            ProductPO product = new ProductPO();
            product.setThirdMerchantProductCode("");
            product.setUpdateTime(DateUtil.date());
            product.setIsLockThirdCode(0);
            product.setCanSale(0);
            productMapper.update(new UpdateParam(product, true).in("id", ids));

            for (Long id : ids) {
                ProductCacheUtils.cleanStoreProductCache(id);
            }
            //发布商品可售状态变更事件
            Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = productList.stream().map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), 0)).collect(Collectors.toSet());
            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
        }

        // Builds one sync request per kept or added code, carrying its warehouse, ERP goods code,
        // stock, cost price and product code.
        List<ErpGoodsCodeSyncRequest> requests = new ArrayList<>();
        updateList.forEach(po -> {
            ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
            request.setWarehouseId(po.getWarehouseId());
            request.setThirdMerchantCode(po.getErpGoodsCode());
            request.setStockNum(po.getStockNum());
            request.setCostPrice(po.getCostPrice());
            request.setCode(po.getCode());
            requests.add(request);
        });

        DoLogUtil.createChild(UuidUtils.getUuid().toString(), doLogPid, NodeEnum.CHANGE_GOODSCODE, JSONObject.toJSONString(requests));

        //切码计算，有事务时在提交后执行
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCompletion(int status) {
                    if (TransactionSynchronization.STATUS_COMMITTED == status) {
                        try {
                            erpStockSyncManage.hasWarehouseThirdGoodsSyncWithNewTx(requests, Boolean.TRUE, "");
                        } catch (Exception e) {
                            logger.error("切码计算异常 {}", e.getMessage());
                        }
                    }
                }
            });
        } else {
            try {
                erpStockSyncManage.hasWarehouseThirdGoodsSyncWithTx(requests, Boolean.TRUE, "");
            } catch (Exception e) {
                logger.error("切码计算异常 {}", e.getMessage());
            }
        }
    }

    @Override
    public List<ImVirtualChannelStockVO> listStoreStock(List<Long> storeMpIds, Integer warehouseType) {
        AssertUtil.notNull(warehouseType, "仓库类型不能为空");
        List<ImVirtualChannelStockVO> storeStockList = new ArrayList<>();
        if (CollectionUtils.isEmpty(storeMpIds)) {
            return storeStockList;
        }
        return this.imVirtualChannelStockManage.listStoreProductStockByItemId(storeMpIds, warehouseType);
    }

    @Override
    public Map<Long, ImVirtualChannelStockVO> getStoreStockMap(List<Long> storeMpIds) {
        Map<Integer, List<Long>> warehouseTypeMap = this.getWarehouseTypeMap(storeMpIds);
        Map<Long, ImVirtualChannelStockVO> stockMap = new HashMap<>();
        Map<Long, ImVirtualChannelStockVO> noWarehouseStockMap = this.getStoreStockMap(warehouseTypeMap.get(MpTypeConstant.MP_WAREHOUSE_TYPE_0), MpTypeConstant.MP_WAREHOUSE_TYPE_0);
        Map<Long, ImVirtualChannelStockVO> warehouseStockMap = this.getStoreStockMap(warehouseTypeMap.get(MpTypeConstant.MP_WAREHOUSE_TYPE_1), MpTypeConstant.MP_WAREHOUSE_TYPE_1);
        if (MapUtils.isNotEmpty(noWarehouseStockMap)) {
            stockMap.putAll(noWarehouseStockMap);
        }
        if (MapUtils.isNotEmpty(warehouseStockMap)) {
            stockMap.putAll(warehouseStockMap);
        }
        return stockMap;
    }

    @Override
    public Map<Long, ImVirtualChannelStockVO> getStoreStockMap(List<Long> storeMpIds, Integer warehouseType) {
        AssertUtil.notNull(warehouseType, "仓库类型不能为空");
        Map<Long, ImVirtualChannelStockVO> storeStockMap = Maps.newHashMap();
        if (CollectionUtils.isEmpty(storeMpIds)) {
            return storeStockMap;
        }
        List<ImVirtualChannelStockVO> storeStockList = this.listStoreStock(storeMpIds, warehouseType);
        if (CollectionUtils.isNotEmpty(storeStockList)) {
            storeStockMap = storeStockList.stream().collect(Collectors.toMap(ImVirtualChannelStockVO::getItemId, Function.identity(), (i1, i2) -> i1));
        }
        return storeStockMap;
    }

    @Override
    public Map<Long, BigDecimal> getStoreVirtualAvailableStockMap(List<Long> storeMpIds) {
        Map<Long, BigDecimal> virtualAvailableStockMap = new HashMap<>();
        Map<Long, ImVirtualChannelStockVO> storeStockMap = this.getStoreStockMap(storeMpIds);
        if (MapUtils.isNotEmpty(storeStockMap)) {
            storeStockMap.forEach((k, v) -> {
                virtualAvailableStockMap.put(k, ObjectUtil.defaultIfNull(v.getVirtualAvailableStockNum(), BigDecimal.ZERO));
            });
        }
        return virtualAvailableStockMap;
    }

    /**
     * Reads only id and warehouseType. Products whose warehouseType is anything other than TYPE_1,
     * null included, go to the TYPE_0 list, and ids not found in the product table appear in
     * neither list.
     */
    private Map<Integer, List<Long>> getWarehouseTypeMap(List<Long> storeMpIds) {
        Map<Integer, List<Long>> warehouseTypeMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeMpIds)) {
            List<ProductPO> productList = this.productMapper.list(new Q(new String[]{"id", "warehouseType"}).in("id", storeMpIds));
            if (CollectionUtils.isNotEmpty(productList)) {
                List<Long> noWarehouseProductIds = Lists.newArrayList();
                List<Long> warehouseProductIds = Lists.newArrayList();
                for (ProductPO item : productList) {
                    if (ObjectUtil.equals(item.getWarehouseType(), MpTypeConstant.MP_WAREHOUSE_TYPE_1)) {
                        warehouseProductIds.add(item.getId());
                    } else {
                        noWarehouseProductIds.add(item.getId());
                    }
                }
                warehouseTypeMap.put(MpTypeConstant.MP_WAREHOUSE_TYPE_1,warehouseProductIds);
                warehouseTypeMap.put(MpTypeConstant.MP_WAREHOUSE_TYPE_0,noWarehouseProductIds);
            }
        }
        return warehouseTypeMap;
    }
}
