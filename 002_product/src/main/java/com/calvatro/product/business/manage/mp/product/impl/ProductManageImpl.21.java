package com.calvatro.product.business.manage.mp.product.impl;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.SpecialChannelConfigManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.support.event.MerchantProductNotifySearchEvent;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.enums.mp.MayiStandardProductNotifyEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * Store-side product service. This part turns merchant dispatch logs into store products (dataType
 * 3), together with their price, purchase control, virtual stock and category rows.
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem,IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    @Resource
    private ProductMapper productMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    private ProductInfoMapper productInfoMapper;
    @Resource
    private MerchantProductControlMapper merchantProductControlMapper;
    @Resource
    private MpPurchaseControlMapper controlMapper;
    @Resource
    private MerchantProductPriceMapper productPriceMapper;
    @Resource
    private MerchantProductPricesMapper merchantProductPricesMapper;
    @Resource
    private ApplicationEventPublisher publisher;
    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    @Resource
    private MerchantProductStockMapper merchantProductStockMapper;
    @Resource
    private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;
    @Resource
    private MayiStandardProductNotifyService mayiStandardProductNotifyService;
    @Resource
    private PopStoreProductNotifyService popStoreProductNotifyService;
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;
    @Autowired
    private ProductExtManage productExtManage;
    @Autowired
    private SpecialChannelConfigManage specialChannelConfigManage;

    /**
     * Creates store products for the given logs. Outcomes are written back onto the log objects:
     * dispatchStatus, dispatchMessage and storeMpId are set per log. Logs that already carry a
     * storeMpId are not rebuilt, but they still count toward the search push.
     */
    @Override
    public void onMerchantDispatch(List<MpMerchantDispatchLogPO> logs) {
        if (CollectionUtils.isEmpty(logs)) {
            return;
        }
        List<Long> mpIdList = Lists.newArrayList();
        List<Long> allMpIdList = Lists.newArrayList();//所有商品，用于触发搜索推送
        Map<Long, MpMerchantDispatchLogPO> storeMap = Maps.newHashMap();
        for (MpMerchantDispatchLogPO mpMerchantDispatchLogPO : logs) {
            logger.info("StoreMpId : {}",JSON.toJSONString(mpMerchantDispatchLogPO.getStoreMpId()));
            //只处理未生成过店铺商品的商家商品分销
            if (mpMerchantDispatchLogPO.getStoreMpId() == null) {
                mpIdList.add(mpMerchantDispatchLogPO.getMpId());
                // Keyed by store, so when several pending logs share a store, the last one wins.
                storeMap.put(mpMerchantDispatchLogPO.getStoreId(), mpMerchantDispatchLogPO);
            }
            // Every mpId goes into the final search push, whether or not it is processed here.
            allMpIdList.add(mpMerchantDispatchLogPO.getMpId());
        }
        // When every log already has a storeMpId, nothing is queried and no search event is
        // published.
        if (CollectionUtils.isEmpty(mpIdList)){
            return;
        }
        logger.info("mpIdList : {}",JSON.toJSONString(mpIdList));
        List<MerchantProductPO> productPOS = newMerchantProductMapper.list(new Q().excludeSelectFields("createTime", "updateTime").in("id", mpIdList));
        // If none of the merchant products exist, every log in the batch is marked with status 3,
        // including logs that already had a storeMpId.
        if (ObjectUtils.isEmpty(productPOS)) {
            for (MpMerchantDispatchLogPO mpMerchantDispatchLogPO : logs) {
                mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                mpMerchantDispatchLogPO.setDispatchMessage("商家商品不存在");
            }
            return;
        }
        // Only stock rows with warehouseId -1 are read. If an itemId has duplicate rows, the later
        // row is kept.
        List<MerchantProductStockPO> stockPOList = merchantProductStockMapper.list(new Q().in("itemId", mpIdList).eq("warehouseId", -1L));
        Map<Long, MerchantProductStockPO> stockPOMap = new HashMap<>();
        //将库存list转为Map
        if (CollectionUtils.isNotEmpty(stockPOList)) {
            stockPOMap = stockPOList.stream().collect(Collectors.toMap(data -> data.getItemId(), Function.identity(), (v1, v2) -> v2));
        }
        logger.info("productPOS : {}",JSON.toJSONString(productPOS));
        List<Long> refIdList = Lists.newArrayList();
        List<Long> merchantIdList = Lists.newArrayList();

        Map<Long, MerchantProductPO> productPOMap = Maps.newHashMap();
        for (MerchantProductPO productPO : productPOS) {
            refIdList.add(productPO.getRefId());
            productPOMap.put(productPO.getId(), productPO);
            merchantIdList.add(productPO.getMerchantId());
        }
        logger.info("productPOMap : {}",JSON.toJSONString(productPOMap));
        List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().selects("id", "type", "warehouseType", "medicalProductType", "typeOfProduct").in("id", refIdList));
        // A log whose refId has no row here is later rejected as a missing or soft-deleted
        // standard product.
        Map<Long, ProductInfoPO> productInfoPOMap = productInfoPOList.stream().collect(Collectors.toMap(data -> data.getId(), Function.identity(), (v1, v2) -> v2));

        //绑定商品
        Map<Long, MerchantProductVO> bindProductMap = Maps.newHashMap();
        List<Long> bindProductIdList = Lists.newArrayList();
        Set<String> bindProductDispatchSet = bindProductDispatchSet(bindProductIdList);

        List<MerchantProductControlPO> controlPOList = merchantProductControlMapper.list(new Q().selectAll().in("merchantProductId", productPOMap.keySet()));
        Map<Long, MerchantProductControlPO> controlPOMap = controlPOList.stream().collect(Collectors.toMap(k -> k.getMerchantProductId(), Function.identity(), (v1, v2) -> v2));
        List<Long> storeIdList = logs.stream().map(MpMerchantDispatchLogPO::getStoreId).collect(Collectors.toList());

        Map<Long, StoreOrgInfoOutDTO> storeInfoMap = getStoreInfo(storeIdList);
        //通道如果有配置计算库存,需要处理
        Map<String,Integer> stockCalculateFlagMap = getStockCalculateFlag(logs.stream().map(MpMerchantDispatchLogPO::getChannelCode).collect(Collectors.toSet()));

        // The two IN filters match any pairing of these products and stores. The per-log key
        // lookup below picks the row for each log.
        List<ProductPO> storePproductList = productMapper.list(new Q().selects("id", "storeId", "merchantProductId", "code", "refId").in("merchantProductId", mpIdList).in("storeId", storeIdList).eq("dataType", 3));

        Map<String, ProductPO> storeProductKeyMap = Maps.newHashMap();
        if (null != storePproductList && !storePproductList.isEmpty()) {
            // The key is the two ids concatenated as text, e.g. merchant product 12 in store 305
            // gives "12305". The loop builds the same key from each log.
            storeProductKeyMap = storePproductList.stream().collect(Collectors.toMap(po1 -> String.valueOf(po1.getMerchantProductId()) + String.valueOf(po1.getStoreId()), Function.identity(), (v1, v2) -> v2));
        }
        Map<String,Long> defaultCategoryMap = getDefaultStoreCategory(productPOMap,productInfoPOMap,logs);
        List<CategoryTreeNodeProductPO> categoryTreeNodeProductList = new ArrayList<>();
        List<ProductPO> addProductList = Lists.newArrayList();
        List<ProductPO> thirdProductList = Lists.newArrayList();
        List<MpPurchaseControlPO> addMpPurchaseControlList = Lists.newArrayList();
        List<MerchantProductPricePO> addMpPricelList = Lists.newArrayList();
        List<ImVirtualChannelStockPO> addMpStockList = Lists.newArrayList();
        Map<Long, Set<Long>> bindProdutDisapatchMap = Maps.newHashMap();
        List<String> skuIdList = new ArrayList<>();
        Map<Long,Long> productSerialNoMap = new HashMap<>();
        List<MerchantProductPricesPO> merchantPricePOList = merchantProductPricesMapper.list(new Q().in("merchantProductId", productPOMap.keySet()));
        // Rows are keyed by merchantProductId and looked up with calcPriceId below, so a missing
        // row yields a null pricePO.
        Map<Long, MerchantProductPricesPO> merchantPricePOMap = merchantPricePOList.stream().collect(Collectors.toMap(k -> k.getMerchantProductId(), Function.identity(), (v1, v2) -> v2));
        Date ctime = new Date();
        for (MpMerchantDispatchLogPO mpMerchantDispatchLogPO : logs) {
            String key = String.valueOf(mpMerchantDispatchLogPO.getMpId()) + String.valueOf(mpMerchantDispatchLogPO.getStoreId());
            // An existing store product is reported with status 2 and its id, and nothing new is
            // built for that log.
            if (null != storeProductKeyMap && !storeProductKeyMap.isEmpty() && storeProductKeyMap.containsKey(key)) {
                ProductPO po = storeProductKeyMap.get(key);
                mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
                mpMerchantDispatchLogPO.setStoreMpId(po.getId());
                mpMerchantDispatchLogPO.setDispatchMessage("店铺商品已存在");
            } else {
                //只处理从未分销到指定店铺的逻辑
                if (mpMerchantDispatchLogPO.getStoreMpId() == null) {
                    ProductPO productPO = new ProductPO();
                    MerchantProductPO po = productPOMap.get(mpMerchantDispatchLogPO.getMpId());
                    // Only some merchant products may have been found. A missing one fails only
                    // its own log.
                    if(null == po){
                        mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                        mpMerchantDispatchLogPO.setDispatchMessage("商家商品不存在");
                        continue;
                    }
                    if (!productInfoPOMap.containsKey(po.getRefId())){
                        mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                        mpMerchantDispatchLogPO.setDispatchMessage("标品不存在或已被软删");
                        continue;
                    }
                    // A typeOfProduct of 4 is refused with the combination-product message, and no
                    // single store product is created.
                    if (ObjectUtil.equals(productInfoPOMap.get(po.getRefId()).getTypeOfProduct(), 4)) {
                        mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                        mpMerchantDispatchLogPO.setDispatchMessage("组合品类型的标品无法创建店铺商品单品");
                        continue;
                    }
                    logger.info("po : {}",JSON.toJSONString(po));

                    BeanUtils.copyProperties(po, productPO);
                    // Computed right after the copy, before assemblyStoreProduct is applied to
                    // productPO.
                    Long priceId = productPO.calcPriceId();
                    logger.info("价格id为{}",priceId);
                    //店铺商品
                    assemblyStoreProduct(productPO, mpMerchantDispatchLogPO);
                    //处理价格
                    MerchantProductPricesPO pricePO = merchantPricePOMap.get(priceId);
                    logger.info("pricePO : {}",JSON.toJSONString(pricePO));
                    MerchantProductPricePO storePricePo = assemblyStorePrice(pricePO, productPO, mpMerchantDispatchLogPO, storeInfoMap);
                    addMpPricelList.add(storePricePo);

                    // productPO's id is read after assemblyStoreProduct. The same id keys
                    // productSerialNoMap below.
                    mpMerchantDispatchLogPO.setStoreMpId(productPO.getId());

                    //从通道过来的新增商品的价格维度填入通道的维度值
                    if (StringUtils.isNotEmpty(mpMerchantDispatchLogPO.getCode()) && mpMerchantDispatchLogPO.getTaskId() == null) {
                        // A log with a code but no taskId counts as coming from a channel. Its
                        // store product gets that channel code and price level 3.
                        productPO.setChannelCode(mpMerchantDispatchLogPO.getChannelCode());
                        productPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3.getCode());
                    }
                    //商家商品上下架状态 从通道过来的商家商品不可销售在店铺商品上体现为下架状态
                    if (MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode().equals(mpMerchantDispatchLogPO.getSyncSale())) {
                        // A syncSale of 0 or 1 overrides the copied canSale, here and just below.
                        // Any other value keeps the copied canSale.
                        productPO.setCanSale(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode());
                    }

                    //商家商品上下架状态
                    if (MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_1.getCode().equals(mpMerchantDispatchLogPO.getSyncSale())) {
                        productPO.setCanSale(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_1.getCode());
                    }
                    //控销
                    if (controlPOMap.get(mpMerchantDispatchLogPO.getMpId()) != null) {
                        MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
                        // Copied into a new object so the shared map entry is not changed when
                        // several stores receive the same merchant product.
                        BeanUtils.copyProperties(controlPOMap.get(mpMerchantDispatchLogPO.getMpId()), controlPO);
                        assemblyStoreControl(controlPO, productPO, mpMerchantDispatchLogPO, addMpPurchaseControlList);
                    } else {
                        assemblyStoreControl(null, productPO, mpMerchantDispatchLogPO, addMpPurchaseControlList);
                    }
                    // A missing virtual stock quantity defaults to zero before the stock row is
                    // assembled.
                    if (null == mpMerchantDispatchLogPO.getVirtualStockNum()) {
                        mpMerchantDispatchLogPO.setVirtualStockNum(BigDecimal.ZERO);
                    }
                    //虚仓库存
                    assemblyStoreStock(mpMerchantDispatchLogPO, addMpStockList, storeInfoMap, productPO,stockPOMap,stockCalculateFlagMap);
                    //价格为空或为0的商品不可销售
                    if (null == storePricePo || null == storePricePo.getSalePriceWithTax() || storePricePo.getSalePriceWithTax().compareTo(BigDecimal.ZERO) == 0) {
                        // This runs after the syncSale handling, so a missing or zero
                        // tax-inclusive sale price forces canSale 0 even when syncSale set 1.
                        productPO.setCanSale(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode());
                    }
                    logger.info("productPO CanSale : {}",productPO.getCanSale());

                    // First shelf time is set only for products that end up on sale, using the
                    // same batch time as updateTime.
                    if (null != productPO.getCanSale() && productPO.getCanSale() == 1) {
                        productPO.setFirstShelfTime(ctime);
                    }
                    productPO.setCustomMediaFlag(0);
                    //assemble category
                    assemblyCategoryTreeNodeProduct(defaultCategoryMap,productPO,productInfoPOMap.get(po.getRefId()),categoryTreeNodeProductList);
                    productPO.setUpdateTime(ctime);
                    // When store info is known, the store's warehouse type replaces the one copied
                    // from the merchant product.
                    if(storeInfoMap.containsKey(productPO.getStoreId())){
                        productPO.setWarehouseType(storeInfoMap.get(productPO.getStoreId()).getWarehouseType());
                    }
                    addProductList.add(productPO);
                    //添加绑定商品
                    assemblyBindProductDispatchList(bindProductMap, bindProductDispatchSet, productPO, mpMerchantDispatchLogPO, bindProdutDisapatchMap);

                    productSerialNoMap.put(productPO.getId(),mpMerchantDispatchLogPO.getSerialNo());
                    //第三方商家商品
                    if (Objects.equals(productPO.getMerchantId(), 2L)) {
                        skuIdList.add(productPO.getCode());
                        thirdProductList.add(productPO);
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(addProductList)) {
            // Store products are inserted before their ext records and delivery-code lock updates,
            // which work on the same list.
            productMapper.batchAddByJdbc(new BatchInsertParam(addProductList));
            //新增扩展信息
            productExtManage.batchAddMpExtRecord(addProductList);
            //更新渠道下首次创建的店铺商品的锁状态
            specialChannelConfigManage.batchUpdateDeliveryCodeLockWithTx(addProductList);
        }
        if (CollectionUtils.isNotEmpty(addMpPurchaseControlList)) {
            controlMapper.batchAddByJdbc(new BatchInsertParam(addMpPurchaseControlList));
            // Collected into a set so duplicate items produce a single entry in the can-sale
            // event.
            Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = addMpPurchaseControlList.stream()
                    .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getMerchantProductId(), item.getCanSale()))
                    .collect(Collectors.toSet());
            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
        }

        if (!bindProdutDisapatchMap.isEmpty()) {
            // storeMap holds one log per store and is used for the bound-product dispatch.
            dealMerchantBindProductDispatch(bindProdutDisapatchMap, storeMap);
        }

        if (CollectionUtils.isNotEmpty(addMpPricelList)) {
            productPriceMapper.batchAddByJdbc(new BatchInsertParam(addMpPricelList));
        }
        if (CollectionUtils.isNotEmpty(addMpStockList)) {
            imVirtualChannelStockMapper.batchAddByJdbc(new BatchInsertParam(addMpStockList));
        }
        if(CollectionUtils.isNotEmpty(categoryTreeNodeProductList)){
            categoryTreeNodeMerchantProductManage.batchSaveManyRelationMpWithTx(categoryTreeNodeProductList);
        }

        //触发商品变更事件
        if (CollectionUtils.isNotEmpty(allMpIdList)) {
            // Published for every mpId in the batch, including logs that were skipped or already
            // dispatched.
            publisher.publishEvent(new MerchantProductNotifySearchEvent(allMpIdList));
        }

        //蚂蚁标准品通知
        Set<String> codes = addProductList.stream()
                .filter(item -> InitializedMpCommonConstant.CHANNEL_CODE_MAYI.contains(item.getChannelCode())
                        || InitializedMpCommonConstant.CHANNEL_CODE_HJMY.contains(item.getChannelCode()))
                .map(ProductPO::getCode).collect(Collectors.toSet());
        // The codes are those of new store products in the two listed channel groups. This call
        // runs even when the set is empty.
        mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(codes, MayiStandardProductNotifyEnum.UP.getType());

        //pop店铺商品上架通知消息
        popStoreProductNotifyService.notifyByStoreProduct(PopNotifyEnum.ADD.getType(), addProductList);
        //缓存更新

        if(productSerialNoMap.size() > 0){

            // Only store products created in this call are in the map, so the cache event and the
            // third-party sync cover just those.
            EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(new ArrayList<>(productSerialNoMap.keySet())));

            syncThirdProductManage.syncThirdMp(new ArrayList<>(productSerialNoMap.keySet()),productSerialNoMap,3,0);
        }
    }
}
