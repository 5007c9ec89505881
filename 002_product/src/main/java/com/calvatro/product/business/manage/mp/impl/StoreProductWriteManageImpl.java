/*
 * Creates store-level copies of merchant products and applies later changes to them. Both public
 * entry points take a dispatch request and a list of per-item process DTOs, and they report items
 * into success and fail lists supplied by the caller. The create path runs checks that remove
 * rejected items from the mutable DTO list. For each remaining item it builds a product,
 * extension, price, purchase control, channel stock, category link and dispatch record,
 * batch-inserts each group and publishes notification events. The update path compares new DTO
 * values with their origin values and sends price changes either to a direct update or to a
 * pending audit, based on a remote abnormal-price check. Assemblers write values back into the
 * DTOs so that later steps and result rows can read them: the new id and levels on create, and the
 * prepare and origin prices on update.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MpPriceAuditDetailMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryTreeNodeProductMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.MerchantProductDispatchRecordMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.price.MpPriceAuditMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.ThirdMpSyncManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.SpecialChannelConfigManage;
import com.calvatro.product.business.manage.mp.StoreProductWriteManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.combine.CombineCheckManage;
import com.calvatro.product.business.manage.price.StorePriceCheckManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductAntNotifyEvent;
import com.calvatro.product.business.newCache.event.StoreProductPopNotifyEvent;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.newCache.event.StoreProductStockUpdateEvent;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuConditionQueryReq;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductCombineGroupDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductDispatchProcessDTO;
import com.calvatro.product.model.dto.price.PriceCheckDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.mp.MayiStandardProductNotifyEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.product.model.enums.mp.ProductDispatchExceptionEnum;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.enums.price.PriceStatusEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductDispatchRecord;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.price.MpPriceAuditDetailPO;
import com.calvatro.product.model.po.price.MpPriceAuditPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.merchant.response.StoreBriefCodeResponse;
import ody.soa.product.MerchantPriceMonitorAbnormalService;
import ody.soa.product.backend.response.StandardMpCombineResponse;
import ody.soa.product.common.request.ProductMediaDTO;
import ody.soa.product.common.request.StoreProductDispatchRequest;
import ody.soa.product.common.response.FailData;
import ody.soa.product.common.response.SuccessData;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.enums.CanSaleExceptionEnum;
import ody.soa.product.enums.PriceLevelEnum;
import ody.soa.product.enums.ProductTypeEnum;
import ody.soa.product.enums.StockLevelEnum;
import ody.soa.product.enums.TypeOfProductEnum;
import ody.soa.product.request.MerchantPriceAbnormalRequest;
import ody.soa.product.request.model.MerchantPriceAbnormalDTO;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.product.response.MerchantPriceAbnormalResponse;
import ody.soa.util.CommonConstant;
import com.calvatro.product.model.constant.common.MpCommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service
public class StoreProductWriteManageImpl implements StoreProductWriteManage {

    private final Logger logger = LoggerFactory.getLogger(StoreProductWriteManageImpl.class);
    private final ProductMapper productMapper;
    private final ProductExtMapper productExtMapper;
    private final ThirdSkuMapper thirdSkuMapper;
    private final MerchantProductStockMapper merchantProductStockMapper;
    private final MerchantProductPriceMapper merchantProductPriceMapper;
    private final MerchantProductPricesMapper merchantProductPricesMapper;
    private final MpPurchaseControlMapper mpPurchaseControlMapper;
    private final ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    private final ApplicationEventPublisher publisher;
    private final ThirdMpSyncManage thirdMpSyncManage;
    private final MerchantProdMediaMapper merchantProdMediaMapper;
    private final MerchantProductDispatchRecordMapper dispatchRecordMapper;
    private final MpPriceAuditMapper mpPriceAuditMapper;
    private final CategoryTreeNodeProductMapper categoryTreeNodeProductMapper;
    private final SyncThirdProductManage syncThirdProductManage;
    private final MerchantPriceMonitorAbnormalService priceMonitorAbnormalService;
    private final SpecialChannelConfigManage specialChannelConfigManage;
    /**
     * These collaborators are injected into fields rather than through the constructor. They are
     * only populated after construction, so nothing in the constructor may use them.
     */
    @Resource
    private StorePriceCheckManage storePriceCheckManage;
    @Resource
    private OptLogManage optLogManage;
    @Resource
    private StoreInfoReadService storeInfoReadService;
    @Resource
    private ProductSoaMapper productSoaMapper;
    @Resource
    private CombineCheckManage combineCheckManage;
    @Resource
    private MpPriceAuditDetailMapper mpPriceAuditDetailMapper;

    /**
     * Spring supplies every final dependency through this constructor, and the constructor only
     * stores them. A new final collaborator therefore needs both a field and a matching parameter
     * here.
     */
    @Autowired
    public StoreProductWriteManageImpl(ProductMapper productMapper, ProductExtMapper productExtMapper, ThirdSkuMapper thirdSkuMapper, MerchantProductStockMapper merchantProductStockMapper, MerchantProductPriceMapper merchantProductPriceMapper, MerchantProductPricesMapper merchantProductPricesMapper, MpPurchaseControlMapper mpPurchaseControlMapper, ImVirtualChannelStockMapper imVirtualChannelStockMapper, ApplicationEventPublisher publisher, ThirdMpSyncManage thirdMpSyncManage, MerchantProdMediaMapper merchantProdMediaMapper, MerchantProductDispatchRecordMapper dispatchRecordMapper,
                                       MpPriceAuditMapper mpPriceAuditMapper, SyncThirdProductManage syncThirdProductManage,
                                       CategoryTreeNodeProductMapper categoryTreeNodeProductMapper,
                                       MerchantPriceMonitorAbnormalService priceMonitorAbnormalService,
                                       SpecialChannelConfigManage specialChannelConfigManage) {
        this.productMapper = productMapper;
        this.productExtMapper = productExtMapper;
        this.thirdSkuMapper = thirdSkuMapper;
        this.merchantProductStockMapper = merchantProductStockMapper;
        this.merchantProductPriceMapper = merchantProductPriceMapper;
        this.merchantProductPricesMapper = merchantProductPricesMapper;
        this.mpPurchaseControlMapper = mpPurchaseControlMapper;
        this.imVirtualChannelStockMapper = imVirtualChannelStockMapper;
        this.publisher = publisher;
        this.thirdMpSyncManage = thirdMpSyncManage;
        this.merchantProdMediaMapper = merchantProdMediaMapper;
        this.dispatchRecordMapper = dispatchRecordMapper;
        this.mpPriceAuditMapper = mpPriceAuditMapper;
        this.syncThirdProductManage = syncThirdProductManage;
        this.categoryTreeNodeProductMapper = categoryTreeNodeProductMapper;
        this.priceMonitorAbnormalService = priceMonitorAbnormalService;
        this.specialChannelConfigManage = specialChannelConfigManage;
    }

    /**
     * Creates store products for the items in addProcessDTOList, and mutates that list. Each check
     * removes rejected items and appends a FailData for them, so afterwards the list holds only
     * the items to insert. If none remain, the method returns before any write. Success rows are
     * built at the end from the surviving list. Request fields are copied first and item fields
     * second, so item values win where property names clash.
     */
    @Override
    public void createStoreProductWithNewTx(StoreProductDispatchRequest data, List<MerchantProductPO> merchantProductPOList,
                                            List<SuccessData> successDataList, List<FailData> failDataList,
                                            List<StoreProductDispatchProcessDTO> addProcessDTOList) {
        // Merchant prices are loaded before the checks because thirdSkuAndPrescriptionCheck falls
        // back to them when an item has no sale price of its own. The same map is reused for price
        // assembly, and items removed by the checks are simply never looked up in it.
        Map<Long, MerchantProductPricesPO> merchantProductPricesPOMap = getMerchantProductPricesMap(addProcessDTOList);

        // This check must run before setDefaultStoreCategory. It sets needThirdSku on every item
        // it keeps, and the later filter unboxes that Boolean.
        thirdSkuAndPrescriptionCheck(data, addProcessDTOList, failDataList, merchantProductPricesPOMap);
        briefCodeCheck(data, addProcessDTOList, failDataList);
        // 校验是否禁售，非禁售下发
        forbidSaleCheck(data, addProcessDTOList, failDataList);
        // 校验后无可下发的商品则结束
        if (CollectionUtils.isEmpty(addProcessDTOList)) {
            return;
        }
        // Channel configuration and merchant stock are fetched only after the early return, so a
        // batch that is rejected in full makes no further remote or database calls. The stock map
        // is keyed by merchant product id and holds only rows whose warehouseId is -1.
        Map<String, List<String>> channelConfigResponseConfigMap = getStockCalculateFlagByChannelCode();
        Map<Long, MerchantProductStockPO> merchantProductStockMap = getMerchantProductStockMap(addProcessDTOList);
        // Merchant products are keyed by id, and the first one is kept when ids repeat.
        // assemblyStoreProduct dereferences the map entry without a null check, so every surviving
        // item's merchantProductId must be present in merchantProductPOList.
        Map<Long, MerchantProductPO> merchantProductPOMap = merchantProductPOList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));
        // 根据三方规格商品赋值店铺类目 ID
        setDefaultStoreCategory(addProcessDTOList);
        List<ProductPO> productPOList = Lists.newArrayList();
        List<ProductExtPO> productExtPOList = Lists.newArrayList();
        List<MerchantProductPricePO> merchantProductPricePOList = Lists.newArrayList();
        List<MpPurchaseControlPO> mpPurchaseControlPOList = Lists.newArrayList();
        List<ImVirtualChannelStockPO> imVirtualChannelStockPOList = Lists.newArrayList();
        List<CategoryTreeNodeProductPO> categoryTreeNodeProductList = Lists.newArrayList();

        List<MerchantProductDispatchRecord> merchantProductDispatchRecordList = Lists.newArrayList();
        // The order of assembly matters. assemblyStoreProduct generates the store product id that
        // every later assembler copies. assemblyMerchantProductPrice may then force canSale to NO
        // on that same ProductPO before assemblyStoreControl reads it, so a product without a
        // usable price gets a not-for-sale control row. productPOList holds the same object, so
        // the forced value also reaches the product insert.
        for (StoreProductDispatchProcessDTO processDTO : addProcessDTOList) {
            // 组装店铺商品入参
            ProductPO storeProductPO = assemblyStoreProduct(processDTO, merchantProductPOMap, productPOList);
            // 组装店铺扩展表
            assemblyProductExt(storeProductPO, processDTO, productExtPOList);
            assemblyMerchantProductPrice(processDTO, storeProductPO, merchantProductPricesPOMap, merchantProductPricePOList);
            // 商品管控
            assemblyStoreControl(storeProductPO, merchantProductPOMap, mpPurchaseControlPOList);
            assemblyStoreProductStock(processDTO, storeProductPO, merchantProductStockMap, channelConfigResponseConfigMap, imVirtualChannelStockPOList);
            // 商家商品品类关联表
            assemblyCategoryTreeNodeProduct(processDTO, storeProductPO, categoryTreeNodeProductList);
            assemblyMerchantProductDispatchRecord(processDTO, storeProductPO, merchantProductDispatchRecordList);
        }

        if (CollectionUtils.isNotEmpty(productPOList)) {
            productMapper.batchAdd(new BatchInsertParam<>(productPOList));
            // 有商家编码，则锁定第三方商家码
            List<Long> ids = productPOList.stream().filter(item -> Objects.equals(item.getIsLockThirdCode(), 1)).map(BaseEntity::getId).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(ids)){
                productMapper.updateField(new UpdateFieldParam().update("isLockThirdCode",1).in("id",ids));
            }
        }

        if (CollectionUtils.isNotEmpty(productExtPOList)) {
            productExtMapper.batchAdd(new BatchInsertParam<>(productExtPOList));
        }

        if (CollectionUtils.isNotEmpty(mpPurchaseControlPOList)) {
            mpPurchaseControlMapper.batchAdd(new BatchInsertParam<>(mpPurchaseControlPOList));
        }
        if (CollectionUtils.isNotEmpty(merchantProductPricePOList)) {
            merchantProductPriceMapper.batchAdd(new BatchInsertParam<>(merchantProductPricePOList));
        }
        if (CollectionUtils.isNotEmpty(imVirtualChannelStockPOList)) {
            imVirtualChannelStockMapper.batchAdd(new BatchInsertParam<>(imVirtualChannelStockPOList));
        }
        if (CollectionUtils.isNotEmpty(categoryTreeNodeProductList)) {
            categoryTreeNodeProductMapper.batchAdd(new BatchInsertParam<>(categoryTreeNodeProductList));
        }
        if (CollectionUtils.isNotEmpty(merchantProductDispatchRecordList)) {
            dispatchRecordMapper.batchAdd(new BatchInsertParam<>(merchantProductDispatchRecordList));
        }
        // 通知三方平台
        notifyThirdPlatform(productPOList, data.getTaskId());
        // 同步三方码的店铺商品发布库存更新事件
        List<Long> syncThirdCodeStoreIds = addProcessDTOList.stream().filter(item -> StoreTypeEnum.isSyncThirdCode(item.getSysSource())).map(StoreProductDispatchProcessDTO::getStoreId).collect(Collectors.toList());
        List<ProductPO> syncThirdCodeProductList = productPOList.stream().filter(item -> syncThirdCodeStoreIds.contains(item.getStoreId())).collect(Collectors.toList());
        publisher.publishEvent(new StoreProductStockUpdateEvent(syncThirdCodeProductList, 2));
        // 蚂蚁新零售 商品同步
        publisher.publishEvent(new StoreProductAntNotifyEvent(productPOList, MayiStandardProductNotifyEnum.UP));
        // 同步POP商品新增上架
        publisher.publishEvent(new StoreProductPopNotifyEvent(productPOList, PopNotifyEnum.ADD));
        // 设置successDataList
        if (CollectionUtils.isNotEmpty(addProcessDTOList)) {
            addProcessDTOList.forEach(e -> {
                SuccessData successData = new SuccessData();
                BeanUtils.copyProperties(data, successData);
                BeanUtils.copyProperties(e, successData);
                successDataList.add(successData);
            });
        }
    }

    /**
     * Applies changes to existing store products. Each assembler reads processDTOList on its own
     * and fills its own output list. Only the price and can-sale assemblers add FailData, and they
     * do so one item at a time without stopping the others. Writes then run group by group, and
     * each group runs only when its list is non-empty.
     */
    @Override
    public void updateStoreProductWithNewTx(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> processDTOList,
                                            List<MerchantProductPO> merchantProductPOList, List<SuccessData> successDataList,
                                            List<FailData> failDataList) {
        List<ProductPO> updateProductPOList = Lists.newArrayList();
        List<MerchantProductPricePO> updatePricePOList = Lists.newArrayList();
        List<MpPriceAuditPO> mpPriceAuditPOList = Lists.newArrayList();
        //需要修改审核状态
        List<MpPriceAuditPO> updatePriceAuditPOList = Lists.newArrayList();
        List<MpPriceAuditDetailPO> mpPriceAuditDetailPOList = Lists.newArrayList();
        List<ImVirtualChannelStockPO> updateStockPOList = Lists.newArrayList();
        List<MpPurchaseControlPO> updateCanSalePOList = Lists.newArrayList();
        List<ProductExtPO> productExtPOList = Lists.newArrayList();
        List<MerchantProdMediaPO> deletedMediaPOList = Lists.newArrayList();
        List<MerchantProdMediaPO> merchantProdMediaPOList = Lists.newArrayList();
        // The price assembler also stores preparePrice and originPrice on each priced DTO. The
        // abnormal-price request and the audit detail rows read those values.
        assemblyUpdateProduct(processDTOList, updateProductPOList);
        assemblyUpdatePrice(data, processDTOList, updatePricePOList, mpPriceAuditPOList, updatePriceAuditPOList, mpPriceAuditDetailPOList, failDataList);
        assemblyUpdateStock(processDTOList, updateStockPOList);
        assemblyUpdateCanSale(data, processDTOList, merchantProductPOList, updateCanSalePOList, failDataList);
        assemblyUpdateMedia(processDTOList, deletedMediaPOList, merchantProdMediaPOList);
        assemblyUpdateProductExt(processDTOList, productExtPOList);
        // Only the listed columns are written, matched by id, and each PO carries only the fields
        // that changed. After the product rows are updated, the delivery-code lock is updated from
        // the same POs.
        if (CollectionUtils.isNotEmpty(updateProductPOList)) {
            productMapper.batchUpdate(new BatchUpdateParam<>(updateProductPOList, true)
                    .withUpdateFields("priceLevel", "stockLevel", "canSale", "thirdMerchantProductCode", "isLockThirdCode")
                    .eqField("id"));
            //修改供货编码锁定标记
            specialChannelConfigManage.batchUpdateDeliveryCodeLockWithTx(updateProductPOList);
        }
        // Existing media are soft-deleted by merchantProdId before the new rows are inserted. The
        // update matches every row with that merchantProdId, so inserting first would mark the
        // fresh media as deleted as well.
        if (CollectionUtils.isNotEmpty(deletedMediaPOList)) {
            merchantProdMediaMapper.batchUpdate(new BatchUpdateParam<>(deletedMediaPOList)
                    .withUpdateFields("isDeleted")
                    .eqField("merchantProdId"));
        }
        if (CollectionUtils.isNotEmpty(merchantProdMediaPOList)) {
            merchantProdMediaMapper.batchAdd(new BatchInsertParam<>(merchantProdMediaPOList));
        }
        // Extension rows are matched by productId, which holds the store product id. Each PO
        // carries only the changed name or code fields.
        if (CollectionUtils.isNotEmpty(productExtPOList)) {
            productExtMapper.batchUpdate(new BatchUpdateParam<>(productExtPOList, true)
                    .withUpdateFields("chineseName", "chineseNameExt", "chineseSyncFlag", "thirdProductCode", "isDeleted")
                    .eqField("productId"));
        }
        // Can-sale changes are published as a ProductCanSaleEvent that pairs each store product id
        // with its merged canSale value, and they are then written to the operation log. The
        // control table itself is not updated in this method.
        if (CollectionUtils.isNotEmpty(updateCanSalePOList)) {
            Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateCanSalePOList.stream()
                    .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getMerchantProductId(), item.getCanSale())).collect(Collectors.toSet());
            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
            // 保存操作记录
            saveOptLog(updateCanSalePOList,data.getOperator(),data.getSubOptType());
        }
        // Stock rows are matched by their own id. versionNo has already been raised by one in
        // assemblyUpdateStock.
        if (CollectionUtils.isNotEmpty(updateStockPOList)) {
            imVirtualChannelStockMapper.batchUpdate(new BatchUpdateParam<>(updateStockPOList, true)
                    .withUpdateFields("virtualAvailableStockNum", "virtualStockNum", "wholesaleStockNum", "versionNo", "updateTime")
                    .eqField("id"));
        }
        // The merchantProductId of a price row holds the store product id, as
        // assemblyMerchantProductPrice set it when the row was created. Those ids therefore drive
        // both the StoreProductPriceEvent and the third-party price sync.
        if (CollectionUtils.isNotEmpty(updatePricePOList)) {
            merchantProductPriceMapper.batchUpdate(new BatchUpdateParam<>(updatePricePOList, true)
                    .withUpdateFields("salePriceWithTax", "grossProfitRate", "versionNo", "updateTime","thirdUpdateTime")
                    .eqField("id"));
            List<Long> productIds = updatePricePOList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
            EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(productIds));
           //三方价格同步
            syncThirdProductManage.syncThirdMp(Lists.newArrayList(productIds), 3, 1);
        }
        // New pending audits and their detail rows are inserted together. Both lists are filled in
        // step, one detail per audit, and each detail points to its audit through priceAuditId.
        if (CollectionUtils.isNotEmpty(mpPriceAuditPOList)) {
            mpPriceAuditMapper.batchAdd(new BatchInsertParam<>(mpPriceAuditPOList));
            mpPriceAuditDetailMapper.batchAdd(new BatchInsertParam<>(mpPriceAuditDetailPOList));
        }
        // Older pending audits of each priced product are marked as passed. This happens whether
        // the new price was applied directly or sent to a new audit.
        if (CollectionUtils.isNotEmpty(updatePriceAuditPOList)) {
            mpPriceAuditMapper.batchUpdate(new BatchUpdateParam<>(updatePriceAuditPOList, true)
                    .withUpdateFields("status", "auditTime", "auditId", "auditName")
                    .eqField("id"));
        }
        // The stock event and the third-party stock sync use the ids of products whose level, sale
        // state or third code changed, not the rows in updateStockPOList.
        if (CollectionUtils.isNotEmpty(updateProductPOList)) {
            List<Long> productIds = updateProductPOList.stream().map(BaseEntity::getId).collect(Collectors.toList());
            EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(productIds));
            //三方库存同步
            syncThirdProductManage.syncThirdMp(Lists.newArrayList(productIds), 3, 2);

        }

        // 构造success数据
        if (CollectionUtils.isNotEmpty(processDTOList)) {
            processDTOList.forEach(e -> {
                SuccessData successData = new SuccessData();
                BeanUtils.copyProperties(data, successData);
                BeanUtils.copyProperties(e, successData);
                successDataList.add(successData);
            });
        }

    }

    /**
     * 保存操作日志
     * @param mpPurchaseControlPOList
     * @param operator
     * @param subOptType
     */
    private void saveOptLog(List<MpPurchaseControlPO> mpPurchaseControlPOList,String operator,Integer subOptType){
        // Nothing is logged when there are no control rows or no subOptType. Rows with a null
        // canSale are skipped. If two rows share a product id, the id appears twice in
        // productIdList and canSaleMap keeps the later value.
        if(CollectionUtils.isEmpty(mpPurchaseControlPOList) || subOptType==null){
            return;
        }
        // 商品id 集合
        List<Long> productIdList = Lists.newArrayList();
        // 商品id -> 可售状态映射
        Map<Long, Integer> canSaleMap = new HashMap<>();
        for (MpPurchaseControlPO controlPO : mpPurchaseControlPOList) {
            if (controlPO.getCanSale() == null) {continue;}
            productIdList.add(controlPO.getMerchantProductId());
            canSaleMap.put(controlPO.getMerchantProductId(),controlPO.getCanSale());
        }
        if(CollectionUtils.isEmpty(productIdList)){return;}

        OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
        optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_STORE_PRODUCT_CANSALE.getOptType());
        optLogInfoDTO.setSubOptType(subOptType);
        optLogInfoDTO.setDataType(3);
        optLogInfoDTO.setProductIdList(productIdList);
        // When no operator is given and the sub-operation is the batch type, a fixed label is
        // recorded as the operator. In every other case the given operator is kept, even if it is
        // null.
        optLogInfoDTO.setOperator(
                operator == null && subOptType.equals(SubOptTypeEnum.MDT_STORE_PRODUCT_BATCH_OPT.getOptType())
                        ? "幂店通"
                        : operator
        );
        optLogInfoDTO.setCanSaleMap(canSaleMap);
        optLogManage.saveCanSaleOptLogWithNewTx(optLogInfoDTO);
    }


    /**
     * Upserts third-party sync entries for the new store product ids, attributed to the user from
     * the session. The whole product list is logged as JSON before the empty check, so an empty
     * batch is logged too.
     */
    private void notifyThirdPlatform(List<ProductPO> productPOList, Long taskId) {
        logger.info("taskId:{} 创建店铺商品开始同步三方:{}", taskId, JSON.toJSONString(productPOList));
        if (CollectionUtils.isNotEmpty(productPOList)) {
            try {
                List<Long> storeProductIds = productPOList.stream().map(BaseEntity::getId).collect(Collectors.toList());
                ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(new ArrayList<>(storeProductIds),
                        3, 0);
                thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId(), Boolean.TRUE);
            } catch (Exception e) {
                // The exception is logged and swallowed, so a failing sync call never propagates
                // to createStoreProductWithNewTx.
                logger.error("调用upsertThirdMpSyncWithTx异常,{}", e);
            }
        }


    }

    /**
     * Copies matching fields from the DTO, which by now carries the new store product id and
     * levels, and then links the record to the store product. The media list is stored as a JSON
     * array, or as null when the item has no media. Status is fixed at 2.
     */
    private void assemblyMerchantProductDispatchRecord(StoreProductDispatchProcessDTO processDTO, ProductPO storeProductPO, List<MerchantProductDispatchRecord> recordList) {
        MerchantProductDispatchRecord record = new MerchantProductDispatchRecord();
        BeanUtils.copyProperties(processDTO, record);
        record.setStoreProductId(storeProductPO.getId());
        record.setMedia(CollectionUtils.isNotEmpty(processDTO.getProductMediaDTOList()) ? JSONArray.toJSONString(processDTO.getProductMediaDTOList()) : null);
        record.setStatus(2);
        recordList.add(record);
    }

    private void assemblyCategoryTreeNodeProduct(StoreProductDispatchProcessDTO processDTO, ProductPO productPO,
                                                 List<CategoryTreeNodeProductPO> categoryTreeNodeProductList) {
        // An item gets a category link only when it has a store category id. That id either came
        // with the item or was filled in by setDefaultStoreCategory from the item's third SKU.
        if (Objects.nonNull(processDTO.getStoreCategoryId())) {
            CategoryTreeNodeProductPO categoryTreeNodeProduct = new CategoryTreeNodeProductPO();
            categoryTreeNodeProduct.setMerchantProductId(productPO.getId());
            categoryTreeNodeProduct.setCategoryTreeNodeRelationId(processDTO.getStoreCategoryId());
            categoryTreeNodeProduct.setDataType(3);
            categoryTreeNodeProductList.add(categoryTreeNodeProduct);
        }
    }


    /**
     * The system can-sale value is the merchant value AND the store value. For 0/1 values,
     * merchant 1 with store 1 gives 1 and merchant 1 with store 0 gives 0. If either value is
     * null, the store value is used. A missing merchant product becomes an empty PO, so it also
     * falls back to the store value.
     */
    private void assemblyStoreControl(ProductPO storeProductPO, Map<Long, MerchantProductPO> merchantProductPOMap, List<MpPurchaseControlPO> mpPurchaseControlPOList) {
        MerchantProductPO merchantProductPO = merchantProductPOMap.getOrDefault(storeProductPO.getMerchantProductId(), new MerchantProductPO());
        // 商家级可售+门店级可售=）系统预设可售状态
        Integer canSale = !Objects.isNull(merchantProductPO.getCanSale()) && !Objects.isNull(storeProductPO.getCanSale())
                ? merchantProductPO.getCanSale() & storeProductPO.getCanSale()
                : storeProductPO.getCanSale();

        // Each control row gets its own generated id, canPurchase 0 and dataType 3. It is tied to
        // the new store product id, not to the merchant product.
        MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
        controlPO.setId(UuidUtils.getUuid());
        controlPO.setMerchantId(storeProductPO.getMerchantId());
        controlPO.setMerchantProductId(storeProductPO.getId());
        controlPO.setDataType(3);
        controlPO.setCanPurchase(0);
        controlPO.setStoreId(storeProductPO.getStoreId());
        controlPO.setCanSale(canSale);
        controlPO.setChannelCode(storeProductPO.getChannelCode());
        mpPurchaseControlPOList.add(controlPO);
    }

    /**
     * Computes the initial store sale and purchase prices. canSale is read from the DTO before any
     * branch can overwrite it, so the service-product rule below sees the value the item arrived
     * with.
     */
    private void assemblyMerchantProductPrice(StoreProductDispatchProcessDTO dto, ProductPO storeProductPO, Map<Long, MerchantProductPricesPO> merchantProductPricesPOMap, List<MerchantProductPricePO> merchantProductPricePOList) {
        Integer canSale = dto.getCanSale();
        MerchantProductPricesPO merchantProductPricesPO = Optional.ofNullable(merchantProductPricesPOMap.get(dto.getMerchantProductId())).orElse(new MerchantProductPricesPO());

        BigDecimal salePriceWithTax;
        // With priceLevel 2, an explicit item price wins, then a non-zero merchant price. With
        // neither, the price is 0 and the product, its visibility and the DTO are all set to
        // not-for-sale.
        if (Objects.equals(storeProductPO.getPriceLevel(), 2)) {
            if (Objects.nonNull(dto.getSalePriceWithTax())) {
                salePriceWithTax = dto.getSalePriceWithTax();
            } else {
                if (Objects.nonNull(merchantProductPricesPO.getSalePriceWithTax()) && merchantProductPricesPO.getSalePriceWithTax().compareTo(BigDecimal.ZERO) != 0) {
                    salePriceWithTax = merchantProductPricesPO.getSalePriceWithTax();
                } else {
                    salePriceWithTax = BigDecimal.ZERO;
                    storeProductPO.setCanSale(MpCommonConstant.NO);
                    storeProductPO.setIsShow(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode());
                    dto.setCanSale(MpCommonConstant.NO);
                }
            }
        } else {
            // Any other price level multiplies the merchant price by priceCoefficient and ignores
            // any price on the item. For example, 10.00 × 1.2 gives 12.000, because BigDecimal
            // multiplication adds the scales. priceCoefficient must be non-null on this path. A
            // null or zero merchant price forces not-for-sale, as in the branch above.
            if (Objects.nonNull(merchantProductPricesPO.getSalePriceWithTax()) && merchantProductPricesPO.getSalePriceWithTax().compareTo(BigDecimal.ZERO) != 0) {
                salePriceWithTax = merchantProductPricesPO.getSalePriceWithTax().multiply(dto.getPriceCoefficient());
            } else {
                salePriceWithTax = BigDecimal.ZERO;
                storeProductPO.setCanSale(MpCommonConstant.NO);
                storeProductPO.setIsShow(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode());
                dto.setCanSale(MpCommonConstant.NO);
            }
        }
        //服务商品价格为0且原可售状态不为下架时，将可售状态和上架状态改为1
        if (salePriceWithTax.compareTo(BigDecimal.ZERO) == 0 && Objects.equals(dto.getType(), 40) && (!ObjectUtil.equals(canSale, MpCommonConstant.NO))) {
            storeProductPO.setCanSale(MpCommonConstant.YES);
            storeProductPO.setIsShow(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_1.getCode());
        }


        // An explicit purchase price wins. Otherwise service products get 0 and all other products
        // get the merchant purchase price, which may be null when no merchant price row exists.
        BigDecimal purchasePriceWithTax = dto.getPurchasePriceWithTax();
        if (Objects.isNull(purchasePriceWithTax)) {
            // 服务商品采购价为0，非服务直接取商家商品的采购价
            purchasePriceWithTax = Objects.equals(dto.getType(), 40) ? BigDecimal.ZERO : merchantProductPricesPO.getPurchasePriceWithTax();
        }

        MerchantProductPricePO storePricePo = new MerchantProductPricePO();
        storePricePo.setId(UuidUtils.getUuid());
        storePricePo.setDataType(3);
        storePricePo.setStoreId(storeProductPO.getStoreId());
        storePricePo.setMerchantProductId(storeProductPO.getId());
        storePricePo.setMerchantId(storeProductPO.getMerchantId());
        storePricePo.setChannelCode(storeProductPO.getChannelCode());
        storePricePo.setSalePriceWithTax(salePriceWithTax);
        storePricePo.setReferenceSettlementPrice(merchantProductPricesPO.getReferenceSettlementPrice());
        storePricePo.setPurchasePriceWithTax(purchasePriceWithTax);
        // The gross profit rate is computed by CalcUtil from the final sale and purchase prices.
        // It therefore reflects the coefficient and any zero fallback applied above.
        storePricePo.setGrossProfitRate(CalcUtil.calcGrossProfileRate(storePricePo.getSalePriceWithTax(), storePricePo.getPurchasePriceWithTax()));
        merchantProductPricePOList.add(storePricePo);

    }


    /**
     * The extension name defaults to the standard product's Chinese name. Only a service product
     * with a non-blank own name uses that name instead.
     */
    private void assemblyProductExt(ProductPO storeProductPO, StoreProductDispatchProcessDTO processDTO, List<ProductExtPO> productExtPOList) {
        String chineseName = processDTO.getStandardProductChineseName();
        //服务产品优先赋值商品名称
        if (Objects.equals(processDTO.getType(), ProductTypeEnum.SERVICE_40.getType()) && StringUtils.isNotBlank(processDTO.getChineseName())) {
            chineseName = processDTO.getChineseName();
        }
        productExtPOList.add(ProductExtPO.init(chineseName, processDTO.getThirdProductCode(), storeProductPO.getId(), storeProductPO.getDataType(), processDTO.getOdtsMappingCode(),processDTO.getIsExistMainImage()));
    }

    /**
     * Builds the store product row. Levels given on the item win. Otherwise channelMode "O+O"
     * gives the MERCHANT price level and SHARE stock level, and any other mode, null included,
     * gives STORE and INDEPENDENT. The merchant product must be present in the map, because its
     * merchant id is read directly.
     */
    private ProductPO assemblyStoreProduct(StoreProductDispatchProcessDTO dto, Map<Long, MerchantProductPO> merchantProductPOMap, List<ProductPO> productPOList) {
        MerchantProductPO merchantProductPO = merchantProductPOMap.get(dto.getMerchantProductId());
        ProductPO storeProductPO = new ProductPO();
        Date now = new Date();
        Long uuid = UuidUtils.getUuid();
        Integer priceLevel = Objects.nonNull(dto.getPriceLevel()) ? dto.getPriceLevel() :
                Objects.equals(dto.getChannelMode(), "O+O") ? PriceLevelEnum.MERCHANT.getLevel() : PriceLevelEnum.STORE.getLevel();
        Integer stockLevel = Objects.nonNull(dto.getStockLevel()) ? dto.getStockLevel() :
                Objects.equals(dto.getChannelMode(), "O+O") ? StockLevelEnum.SHARE.getLevel() : StockLevelEnum.INDEPENDENT.getLevel();
        // Every merchant product property is copied first and then selectively overwritten, so any
        // field not set below keeps its merchant value. id and parentId both receive the same
        // fresh id.
        BeanUtils.copyProperties(merchantProductPO, storeProductPO);
        storeProductPO.setId(uuid);
        storeProductPO.setParentId(uuid);
        storeProductPO.setMerchantId(merchantProductPO.getMerchantId());
        storeProductPO.setChannelCode(dto.getChannelCode());

        // 商家商品编码存在的话自动赋值到店铺商品
        Optional.ofNullable(dto.getThirdMerchantProductCode()).ifPresent(x->{
            storeProductPO.setThirdMerchantProductCode(dto.getThirdMerchantProductCode());
            storeProductPO.setIsLockThirdCode(MpCommonConstant.YES);
        });
        storeProductPO.setPriceLevel(priceLevel);
        storeProductPO.setStockLevel(stockLevel);
        storeProductPO.setCustomMediaFlag(MpCommonConstant.NO);
        storeProductPO.setDataType(3);
        storeProductPO.setStoreId(dto.getStoreId());
        // 上下架逻辑处理
        storeProductPO.setCanSale(dto.getCanSale());
        // firstShelfTime is set only for items that arrive on sale. isShow copies canSale at this
        // point, but price assembly may later change both of them.
        if (Objects.equals(storeProductPO.getCanSale(), 1)) {
            storeProductPO.setFirstShelfTime(now);
        }
        storeProductPO.setIsShow(storeProductPO.getCanSale());
        storeProductPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        storeProductPO.setWarehouseType(dto.getWarehouseType());
        storeProductPO.setCreateTime(now);
        storeProductPO.setUpdateTime(now);
        productPOList.add(storeProductPO);
        // The new id and the resolved levels are written back to the DTO. The dispatch record
        // copies them from the DTO, and so do the final SuccessData rows.
        dto.setId(storeProductPO.getId());
        dto.setPriceLevel(storeProductPO.getPriceLevel());
        dto.setStockLevel(storeProductPO.getStockLevel());
        return storeProductPO;
    }

    /**
     * Builds the store's channel stock row from the item and the merchant stock.
     */
    private void assemblyStoreProductStock(StoreProductDispatchProcessDTO dto,
                                           ProductPO storeProductPO,
                                           Map<Long, MerchantProductStockPO> merchantProductStockMap,
                                           Map<String, List<String>> channelConfigResponseConfigMap,
                                           List<ImVirtualChannelStockPO> imVirtualChannelStockPOList) {
        // A channel code listed under the ERP_SYNC_SCOPE config key gets stockCalculateFlag YES. A
        // missing key counts as an empty list, and the flag is then NO.
        int stockCalculateFlag = channelConfigResponseConfigMap.getOrDefault("ERP_SYNC_SCOPE", Collections.emptyList()).contains(dto.getChannelCode()) ?
                MpCommonConstant.YES : MpCommonConstant.NO;
        MerchantProductStockPO stockPO = merchantProductStockMap.get(storeProductPO.getMerchantProductId());
        BigDecimal virtualStockNum;
        // Stock level 1 takes the item's own stock and otherwise the merchant's virtualStockNum.
        // Other levels take the merchant's virtualAvailableStockNum. A missing row or value counts
        // as 0.
        if (Objects.equals(storeProductPO.getStockLevel(), 1)) {
            if (Objects.nonNull(dto.getStock())) {
                virtualStockNum = dto.getStock();
            } else {
                virtualStockNum = Objects.nonNull(stockPO) && Objects.nonNull(stockPO.getVirtualStockNum()) ? stockPO.getVirtualStockNum() : BigDecimal.ZERO;

            }
        } else {
            virtualStockNum = Objects.nonNull(stockPO) && Objects.nonNull(stockPO.getVirtualAvailableStockNum()) ? stockPO.getVirtualAvailableStockNum() : BigDecimal.ZERO;
        }
        BigDecimal wholesaleStockNum = !Objects.isNull(stockPO) && !Objects.isNull(stockPO.getWholesaleStockNum())
                ? stockPO.getWholesaleStockNum()
                : BigDecimal.ZERO;
        // Wholesale stock is added only when the flag equals 1; for example, virtual 20 and
        // wholesale 5 give 25. The result is written to both virtual and available stock. Freeze
        // starts at 0, and warehouseId is -1, the value the stock lookups filter on.
        BigDecimal stockNum = Objects.equals(stockCalculateFlag, 1)
                ? virtualStockNum.add(wholesaleStockNum)
                : virtualStockNum;
        ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
        po.setId(UuidUtils.getUuid());
        po.setMerchantId(storeProductPO.getMerchantId());
        po.setStoreId(storeProductPO.getStoreId());
        po.setStoreName(dto.getStoreName());
        po.setStoreCode(dto.getStoreCode());
        po.setMerchantProductId(storeProductPO.getMerchantProductId());
        po.setItemId(storeProductPO.getId());
        po.setChannelCode(dto.getChannelCode());
        po.setVirtualStockNum(stockNum);
        po.setVirtualAvailableStockNum(stockNum);
        po.setFreezeStockNum(BigDecimal.ZERO);
        po.setWarehouseId(-1L);
        imVirtualChannelStockPOList.add(po);
    }

    /**
     * Fills storeCategoryId from the third SKU table for items that need a third SKU. It must run
     * after thirdSkuAndPrescriptionCheck, which sets needThirdSku.
     */
    private void setDefaultStoreCategory(List<StoreProductDispatchProcessDTO> processDTOList){
        if(CollectionUtils.isEmpty(processDTOList)){
            return;
        }
        // The filter unboxes needThirdSku, so the field must be set on every item.
        // thirdSkuAndPrescriptionCheck sets it for each item it keeps.
        List<StoreProductDispatchProcessDTO> needThirdSkuList = processDTOList.stream()
                .filter(StoreProductDispatchProcessDTO::getNeedThirdSku).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(needThirdSkuList)){
            return;
        }
        List<ThirdSkuConditionQueryReq> reqList = new ArrayList<>();
        List<ThirdSkuDTO> thirdSkuDTOList = Lists.newArrayList();
        needThirdSkuList.stream().forEach(e -> reqList.add(new ThirdSkuConditionQueryReq(e.getCode(), e.getStoreId())));
        // Codes are grouped by store id, so the mapper is queried once per distinct store with all
        // codes of that store.
        Map<Long, List<String>> reqMap = needThirdSkuList.stream().collect(Collectors.groupingBy(StoreProductDispatchProcessDTO::getStoreId,
                Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(StoreProductDispatchProcessDTO::getCode).collect(Collectors.toList()))));
        for(Map.Entry<Long,List<String>> entry : reqMap.entrySet()){
            thirdSkuDTOList.addAll(thirdSkuMapper.getByStoreIdAndSkuIds(entry.getKey(),entry.getValue()));
        }
        if (CollectionUtils.isNotEmpty(thirdSkuDTOList)) {
            // 第三方规格商品映射 前置参数商品进行赋值
            Map<String, Long> categoryMap = thirdSkuDTOList.stream()
                    .collect(Collectors.toMap(e -> e.getStoreId() + "-" + e.getSkuId(),
                            ThirdSkuDTO::getCategoryId,
                            (k1, k2) -> k1));

            // Every item is scanned, not only the needThirdSku ones. Only items with a matching
            // store-and-code key get a category; the others keep whatever storeCategoryId they
            // already had.
            for (StoreProductDispatchProcessDTO processDTO : processDTOList) {
                Optional.ofNullable(categoryMap.get(processDTO.getStoreId() + "-" + processDTO.getCode()))
                        .ifPresent(x -> processDTO.setStoreCategoryId(x));
            }
        }
    }


    /**
     * Loads merchant prices for the distinct merchant product ids of the items and keys them by
     * merchant product id, keeping the first row when ids repeat.
     */
    private Map<Long, MerchantProductPricesPO> getMerchantProductPricesMap(List<StoreProductDispatchProcessDTO> data) {
        Set<Long> merchantProductIds = data.stream().map(StoreProductDispatchProcessDTO::getMerchantProductId).collect(Collectors.toSet());
        List<MerchantProductPricesPO> merchantProductPricesPOList = merchantProductPricesMapper.list(new Q().in("merchantProductId", merchantProductIds));
        return merchantProductPricesPOList.stream().collect(Collectors.toMap(MerchantProductPricesPO::getMerchantProductId, Function.identity(), (k1, k2) -> k1));
    }


    /**
     * 校验禁售商品
     *
     * @param data
     * @param processDTOList
     * @param failDataList
     */
    private void forbidSaleCheck(StoreProductDispatchRequest data,
                                 List<StoreProductDispatchProcessDTO> processDTOList,
                                 List<FailData> failDataList) {
        // Items flagged as forbidden for sale are removed through the iterator, which avoids
        // ConcurrentModificationException. The caller's list shrinks in place.
        if (CollectionUtils.isEmpty(processDTOList)) {
            return;
        }

        Iterator<StoreProductDispatchProcessDTO> iterator = processDTOList.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO next = iterator.next();
            if (Objects.equals(next.getForbidSaleFlag(), ProductConstant.YES)) {
                failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.FORBID_SALE_FLAG_YES));
                iterator.remove();
            }
        }
    }

    /**
     * Rejects items whose store requires a brief code that the item lacks or does not hold. Brief
     * codes for all items' stores are fetched in one call.
     */
    private void briefCodeCheck(StoreProductDispatchRequest data,
                                List<StoreProductDispatchProcessDTO> processDTOList,
                                List<FailData> failDataList) {
        if (CollectionUtils.isEmpty(processDTOList)) {
            return;
        }


        List<Long> storeIds = processDTOList.stream().map(StoreProductDispatchProcessDTO::getStoreId).collect(Collectors.toList());
        Map<Long, StoreBriefCodeResponse> storeBriefCodesMap = storeInfoReadService.getStoreBriefCodesMap(storeIds);

        Iterator<StoreProductDispatchProcessDTO> iterator = processDTOList.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO next = iterator.next();

            StoreBriefCodeResponse briefCodeResponse = storeBriefCodesMap.get(next.getStoreId());

            // A store missing from the response counts as requiring a brief code with an empty
            // allowed list, so its items always fail. A blank prodscopenoId gives
            // BRIEF_CODE_NOT_EXISTS, and any other value gives BRIEF_CODE_BAN. When the store's
            // flag is false, neither check runs.
            boolean briefCodeFlag = Objects.nonNull(briefCodeResponse) ? briefCodeResponse.isFlag() : Boolean.TRUE;
            List<String> briefCodeList = (Objects.nonNull(briefCodeResponse) && CollectionUtils.isNotEmpty(briefCodeResponse.getBriefCodeList())) ? briefCodeResponse.getBriefCodeList() : Lists.newArrayList();

            if (briefCodeFlag && StringUtils.isBlank(next.getProdscopenoId())) {
                failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.BRIEF_CODE_NOT_EXISTS));
                iterator.remove();
                continue;
            }

            if (briefCodeFlag && !briefCodeList.contains(next.getProdscopenoId())) {
                failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.BRIEF_CODE_BAN));
                iterator.remove();
            }
        }
    }


    /**
     * 校验三方规格商品、处方药上架及零价格
     *
     * @param data
     * @param processDTOList
     * @param failDataList
     */
    private void thirdSkuAndPrescriptionCheck(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> processDTOList, List<FailData> failDataList, Map<Long, MerchantProductPricesPO> merchantProductPricesPOMap) {
        // Third SKUs for all item codes are loaded in one query. THIRD_SKU_CHANNEL lists the
        // channels in which medical-type items must have one.
        List<String> channelCodes = ConfigReadUtil.getStringValues("THIRD_SKU_CHANNEL");
        List<String> codes = processDTOList.stream().map(StoreProductDispatchProcessDTO::getCode).collect(Collectors.toList());
        List<ThirdSkuDTO> thirdSkuDTOList = thirdSkuMapper.getBySkuId(codes);

        // Each SKU id maps to the channel codes it has rows for; for example, rows (A1, c1) and
        // (A1, c2) give A1 → [c1, c2]. A code without rows maps to an empty list.
        Map<String, List<String>> thirdSkuMap = thirdSkuDTOList.stream().collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId, Collectors.mapping(ThirdSkuDTO::getChannelCode, Collectors.toList())));
        Iterator<StoreProductDispatchProcessDTO> iterator = processDTOList.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO next = iterator.next();
            List<String> thirdSkus = thirdSkuMap.getOrDefault(next.getCode(), Collections.EMPTY_LIST);

            // Only medical-type items in a configured channel need a third SKU for that exact
            // channel. If there is none, they fail with THIRD_SKU_ERR; otherwise they are marked
            // needThirdSku. All other items are marked false.
            if (channelCodes.contains(next.getChannelCode()) && Objects.equals(next.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode())) {
                if (!thirdSkus.contains(next.getChannelCode())) {
                    failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.THIRD_SKU_ERR));
                    iterator.remove();
                    continue;
                } else {
                    next.setNeedThirdSku(Boolean.TRUE);
                }
            } else {
                next.setNeedThirdSku(Boolean.FALSE);
            }

            // An item that arrives on sale with medicalType 1 and prescriptionStatus 0 is
            // rejected. Items not going on sale pass this check whatever their prescription state.
            if (Objects.equals(next.getCanSale(), 1) && Objects.equals(next.getMedicalType(), 1) && Objects.equals(next.getPrescriptionStatus(), 0)) {
                failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.PRODUCT_INFO_PRESCRIPTION_ERR));
                iterator.remove();
                continue;
            }

            // The zero-price check uses the item's own price and falls back to the merchant price
            // without any coefficient. A null or zero price passes only if storePriceCheckManage
            // accepts the item's gift flag, type, channel and medical product type. Accepted zero
            // prices are handled later in assemblyMerchantProductPrice.
            BigDecimal price = Objects.nonNull(next.getSalePriceWithTax()) ? next.getSalePriceWithTax() : merchantProductPricesPOMap.getOrDefault(next.getMerchantProductId(), new MerchantProductPricesPO()).getSalePriceWithTax();
            if (Objects.isNull(price) || price.compareTo(BigDecimal.ZERO) == 0) {
                PriceCheckDTO priceCheckDTO = new PriceCheckDTO();
                priceCheckDTO.setIsGift(next.getIsGift());
                priceCheckDTO.setType(next.getType());
                priceCheckDTO.setChannelCode(next.getChannelCode());
                priceCheckDTO.setMedicalProductType(next.getMedicalProductType());
                boolean allowZeroFlag = storePriceCheckManage.allowZeroCheck(priceCheckDTO);
                if (!allowZeroFlag) {
                    failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.PRICE_NOT_ALLOW_ZERO));
                    iterator.remove();
                }
            }
        }
    }


    /**
     * 组装库存更新
     *
     * @param processDTOList
     * @param updateStockPOList
     */
    private void assemblyUpdateStock(List<StoreProductDispatchProcessDTO> processDTOList, List<ImVirtualChannelStockPO> updateStockPOList) {
        // Only items that carry a stock level or a stock value are considered. Both the store and
        // the merchant stock rows are loaded once for those items.
        List<StoreProductDispatchProcessDTO> stockUpdateList = processDTOList.stream()
                .filter(e -> Objects.nonNull(e.getStockLevel()) || Objects.nonNull(e.getStock()))
                .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(stockUpdateList)) {
            Map<Long, ImVirtualChannelStockPO> storeProductStockMap = getStoreProductStockMap(stockUpdateList);
            Map<Long, MerchantProductStockPO> merchantProductStockMap = getMerchantProductStockMap(stockUpdateList);
            for (StoreProductDispatchProcessDTO dto : stockUpdateList) {
                // When the item does not change the stock level, its origin level decides which
                // stored stock serves as the baseline.
                Integer stockLevel = Objects.isNull(dto.getStockLevel()) ? dto.getOriginStockLevel() : dto.getStockLevel();
                ImVirtualChannelStockPO channelStockPO = storeProductStockMap.get(dto.getId());
                MerchantProductStockPO merchantProductStockPO = merchantProductStockMap.get(dto.getMerchantProductId());
                // Level 1 compares against the store channel row's virtual stock, and other levels
                // against the merchant's virtual stock. A missing row gives 0.
                BigDecimal stock = Objects.equals(stockLevel, 1) ?
                        Objects.nonNull(channelStockPO) ? channelStockPO.getVirtualStockNum() : BigDecimal.ZERO :
                        Objects.nonNull(merchantProductStockPO) ? merchantProductStockPO.getVirtualStockNum() : BigDecimal.ZERO;
                BigDecimal freezeStockNum = Objects.nonNull(channelStockPO) ? channelStockPO.getFreezeStockNum() : BigDecimal.ZERO;
                // 非CKERP、HJERP来源的店铺且库存有变化时才更新
                if (!StringUtils.equals(dto.getSysSource(), StoreTypeEnum.STORE_TYPE_CKERP.getCode())
                        && !StringUtils.equals(dto.getSysSource(), StoreTypeEnum.STORE_TYPE_HJERP.getCode())
                        && Objects.nonNull(dto.getStock()) && dto.getStock().compareTo(stock) != 0
                        && Objects.nonNull(channelStockPO)) {
                    // The update needs the existing channel row, and it keeps that row's id and
                    // frozen quantity. With new stock 50 and 5 frozen, available stock becomes 45
                    // and versionNo goes up by one.
                    ImVirtualChannelStockPO imVirtualChannelStockPO = new ImVirtualChannelStockPO();
                    imVirtualChannelStockPO.setId(channelStockPO.getId());
                    imVirtualChannelStockPO.setItemId(dto.getMerchantProductId());
                    imVirtualChannelStockPO.setVirtualStockNum(dto.getStock());
                    imVirtualChannelStockPO.setVirtualAvailableStockNum(dto.getStock().subtract(freezeStockNum));
                    imVirtualChannelStockPO.setUpdateTime(new Date());
                    imVirtualChannelStockPO.setVersionNo(channelStockPO.getVersionNo() + 1);
                    updateStockPOList.add(imVirtualChannelStockPO);
                }
            }
        }
    }

    /**
     * A name or third product code counts as changed only when it is non-blank and differs from
     * its origin value, so a blank value never clears a stored one. Each product with a change
     * gets one PO that carries only the changed fields.
     */
    private static void assemblyUpdateProductExt(List<StoreProductDispatchProcessDTO> processDTOList, List<ProductExtPO> productExtPOList) {
        for (StoreProductDispatchProcessDTO dto : processDTOList) {
            boolean chineseUFlag = StringUtils.isNotBlank(dto.getChineseName()) && !Objects.equals(dto.getChineseName(), dto.getOriginChineseName());
            boolean thirdProductCodeUFlag = StringUtils.isNotBlank(dto.getThirdProductCode()) && !Objects.equals(dto.getThirdProductCode(), dto.getOriginThirdProductCode());
            if (chineseUFlag || thirdProductCodeUFlag) {
                ProductExtPO productExtPO = new ProductExtPO();
                productExtPO.setProductId(dto.getId());
                if(chineseUFlag){
                    productExtPO.setChineseName(dto.getChineseName());
                    // chineseNameExt is the name without spaces; for example, "Vitamin C 100"
                    // becomes "VitaminC100". Only the ASCII space character is removed.
                    productExtPO.setChineseNameExt(dto.getChineseName().replaceAll(" ", ""));
                    productExtPO.setChineseSyncFlag(MpCommonConstant.YES);
                    productExtPO.setIsDeleted(MpCommonConstant.IS_DELETED_NO);
                }

                if(thirdProductCodeUFlag){
                    productExtPO.setThirdProductCode(dto.getThirdProductCode());
                }
                productExtPOList.add(productExtPO);
            }
        }
    }

    /**
     * Only items that carry media are processed, and their whole media set is replaced.
     */
    private void assemblyUpdateMedia(List<StoreProductDispatchProcessDTO> processDTOList,
                                     List<MerchantProdMediaPO> deletedMediaPOList,
                                     List<MerchantProdMediaPO> merchantProdMediaPOList) {
        List<StoreProductDispatchProcessDTO> mediaUpdateList = processDTOList.stream()
                .filter(e -> CollectionUtils.isNotEmpty(e.getProductMediaDTOList()))
                .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(mediaUpdateList)) {
            // The map is keyed by store product id, and the first media list is kept if an id
            // repeats. The same map drives both the soft-delete rows and the new rows, so both
            // cover exactly the same products.
            Map<Long, List<ProductMediaDTO>> productMediaMap = mediaUpdateList.stream()
                    .collect(Collectors.toMap(StoreProductDispatchProcessDTO::getId,
                            StoreProductDispatchProcessDTO::getProductMediaDTOList,
                            (k1, k2) -> k1));
            deletedMediaPOList.addAll(getDeletedMerchantProdMediaPO(productMediaMap));
            merchantProdMediaPOList.addAll(assemblyMerchantProdMedia(productMediaMap));
        }

    }

    /**
     * Loads purchase control rows for the items' store product ids and keys them by
     * merchantProductId, keeping the first row when ids repeat. An empty input or result gives an
     * empty map.
     */
    private Map<Long, MpPurchaseControlPO> getMpPurchaseControlMap(List<StoreProductDispatchProcessDTO> processDTOList) {
        if(CollectionUtils.isEmpty(processDTOList)){
            return Maps.newHashMap();
        }
        List<Long> productIds = processDTOList.stream().map(StoreProductDispatchProcessDTO::getId).collect(Collectors.toList());
        List<MpPurchaseControlPO> mpPurchaseControlPOList = mpPurchaseControlMapper.list(new Q().in("merchantProductId", productIds));
        return CollectionUtils.isEmpty(mpPurchaseControlPOList) ? Maps.newHashMap() :
                mpPurchaseControlPOList.stream()
                        .collect(Collectors.toMap(MpPurchaseControlPO::getMerchantProductId, Function.identity(), (k1, k2) -> k1));
    }

    /**
     * Sends each product's store id, preparePrice and originPrice to the price monitor service in
     * one batch. The result maps product ids to the service's abnormal flag.
     */
    private Map<Long, Boolean> getPriceAbnormal(List<StoreProductDispatchProcessDTO> priceUpdateList) {
        InputDTO<MerchantPriceAbnormalRequest> inputDTO = new InputDTO<>();
        MerchantPriceAbnormalRequest in = new MerchantPriceAbnormalRequest();
        List<MerchantPriceAbnormalDTO> data = priceUpdateList.stream()
                .map(dto -> MerchantPriceAbnormalDTO.build(dto.getId(), dto.getPreparePrice(), dto.getOriginPrice()))
                .collect(Collectors.toList());
        in.setDataList(data);
        inputDTO.setData(in);
        OutputDTO<MerchantPriceAbnormalResponse> response = priceMonitorAbnormalService.batchCheckPriceAbnormal(inputDTO);
        // A null data part or an empty list gives an empty map, which the caller reads as true for
        // every product. A repeated product id, or a null abnormal value, makes Collectors.toMap
        // throw.
        return Objects.isNull(response.getData()) || CollectionUtils.isEmpty(response.getData().getDataList()) ? Maps.newHashMap() :
                response.getData().getDataList().stream().collect(Collectors.toMap(MerchantPriceAbnormalDTO::getProductId,
                        MerchantPriceAbnormalDTO::getAbnormal));
    }

    /**
     * Turns each product's media DTOs into new media rows. Each row gets a fresh id and the store
     * product id as merchantProdId, with the other fields copied from its DTO.
     */
    private List<MerchantProdMediaPO> assemblyMerchantProdMedia(Map<Long, List<ProductMediaDTO>> productMediaDTOMap) {
        List<MerchantProdMediaPO> merchantProdMediaPOList = Lists.newArrayList();
        productMediaDTOMap.entrySet().stream().forEach(x -> {
            x.getValue().stream().forEach(e -> {
                MerchantProdMediaPO merchantProdMediaPO = new MerchantProdMediaPO();
                com.calvatro.util.BeanUtils.copyProperties(e, merchantProdMediaPO);
                merchantProdMediaPO.setId(UuidUtils.getUuid());
                merchantProdMediaPO.setMerchantProdId(x.getKey());
                merchantProdMediaPOList.add(merchantProdMediaPO);
            });
        });
        return merchantProdMediaPOList;

    }

    /**
     * Builds one match row per product, holding only merchantProdId and isDeleted YES. The batch
     * update uses these rows to soft-delete all of that product's existing media.
     */
    private static List<MerchantProdMediaPO> getDeletedMerchantProdMediaPO(Map<Long, List<ProductMediaDTO>> productMediaMap) {
        List<MerchantProdMediaPO> updateMediaList = Lists.newArrayList();
        for (Long productId : productMediaMap.keySet()) {
            MerchantProdMediaPO merchantProdMediaPO = new MerchantProdMediaPO();
            merchantProdMediaPO.setMerchantProdId(productId);
            merchantProdMediaPO.setIsDeleted(MpCommonConstant.YES);
            updateMediaList.add(merchantProdMediaPO);
        }
        return updateMediaList;
    }

    /**
     * Loads the store price rows for the items' store product ids. Two rows with the same
     * merchantProductId make Collectors.toMap throw IllegalStateException, because no merge
     * function is given.
     */
    private Map<Long, MerchantProductPricePO> getStoreProductPriceMap(List<StoreProductDispatchProcessDTO> processDTOList) {
        if(CollectionUtils.isEmpty(processDTOList)){
            return Maps.newHashMap();
        }
        List<Long> storeProductIds = processDTOList.stream().map(StoreProductDispatchProcessDTO::getId).collect(Collectors.toList());

        List<MerchantProductPricePO> merchantProductPricePOList = merchantProductPriceMapper.list(new Q().in("merchantProductId", storeProductIds));
        return CollectionUtils.isEmpty(merchantProductPricePOList) ? Maps.newHashMap() :
                merchantProductPricePOList.stream()
                        .collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity()));
    }

    /**
     * Queues purchase control updates for items with a non-null canSale, after running the on-sale
     * checks for items that would go up. Failed items get a FailData and no control update. The
     * merchant product of each item must be present in merchantProductPOList, because its canSale
     * is read directly.
     */
    private void assemblyUpdateCanSale(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> processDTOList,
                                       List<MerchantProductPO> merchantProductPOList,
                                       List<MpPurchaseControlPO> updateCanSalePOList,
                                       List<FailData> failDataList) {
        List<StoreProductDispatchProcessDTO> canSaleUpdateList = processDTOList.stream()
                .filter(dto -> Objects.nonNull(dto.getCanSale()))
                .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(canSaleUpdateList)) {
            Map<Long, MpPurchaseControlPO> mpPurchaseControlMap = getMpPurchaseControlMap(canSaleUpdateList);
            Map<Long, MerchantProductPO> merchantProductPOMap = merchantProductPOList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));

            // Brief codes are fetched only for the stores of items that arrive with UP, and
            // combine data only for combine items that arrive with UP. The lookups are skipped
            // entirely when no item qualifies.
            List<Long> storeIdList = canSaleUpdateList.stream().filter(x -> Objects.equals(CanSaleEnum.UP.getCanSale(), x.getCanSale())).map(StoreProductDispatchProcessDTO::getStoreId).collect(Collectors.toList());
            Map<Long, StoreBriefCodeResponse> storeBriefCodesMap = CollectionUtils.isNotEmpty(storeIdList) ? storeInfoReadService.getStoreBriefCodesMap(storeIdList) : Maps.newHashMap();
            List<Long> productIdList = canSaleUpdateList.stream().filter(x -> Objects.equals(CanSaleEnum.UP.getCanSale(), x.getCanSale()) && ObjectUtil.equal(x.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType())).map(StoreProductDispatchProcessDTO::getId).collect(Collectors.toList());
            Map<Long, StoreProductCombineGroupDTO> combineProductMap = Maps.newHashMap();
            Map<Long, MerchantProductPricePO> priceMap = Maps.newHashMap();
            // 存在组合品 判断置0
            if (CollectionUtils.isNotEmpty(productIdList)) {
                // Combine groups are keyed by store product id, and the last group is kept when
                // ids repeat. Sub-product ids from all groups are collected so their store prices
                // can be loaded in one query.
                List<StoreProductCombineGroupDTO> combineList = productSoaMapper.listCombineByProductIds(productIdList);

                combineProductMap = combineList.stream().collect(Collectors.toMap(StoreProductCombineGroupDTO::getProductId, Function.identity(), (a, b) -> b));
                // 子品 id
                Set<Long> subIds = combineList.stream().map(StoreProductCombineGroupDTO::getCombineResponses).flatMap(Collection::stream).map(StandardMpCombineResponse::getSubMpId).collect(Collectors.toSet());
                if (CollectionUtils.isNotEmpty(subIds)) {
                    priceMap = merchantProductPriceMapper.listStorePriceByProductId(subIds).stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (a, b) -> b));

                }
            }
            for (StoreProductDispatchProcessDTO dto : canSaleUpdateList) {
                MerchantProductPO merchantProductPO = merchantProductPOMap.get(dto.getMerchantProductId());
                MpPurchaseControlPO purchaseControlPO = mpPurchaseControlMap.get(dto.getId());
                MpPurchaseControlPO mpPurchaseControlPO = new MpPurchaseControlPO();
                // The merged value is merchant canSale AND item canSale. With merchant 0 and item
                // 1 it becomes 0, so the item skips the on-sale checks and is stored as
                // not-for-sale.
                Integer canSale = !Objects.isNull(merchantProductPO.getCanSale()) && !Objects.isNull(dto.getCanSale())
                        ? merchantProductPO.getCanSale() & dto.getCanSale()
                        : dto.getCanSale();

                // Items going up are checked for prescription, brief code, forbid flag and combine
                // rate, in that order. The first failure adds a FailData and skips the item. Items
                // going down skip every check.
                if (Objects.equals(CanSaleEnum.UP.getCanSale(), canSale)) {
                    if (Objects.equals(dto.getMedicalType(), 1)
                            && Objects.equals(dto.getPrescriptionStatus(), 0)) {
                        failDataList.add(getFailData(data, dto, ProductDispatchExceptionEnum.PRODUCT_INFO_PRESCRIPTION_ERR));
                        continue;
                    }

                    StoreBriefCodeResponse briefCodeResponse = storeBriefCodesMap.get(dto.getStoreId());
                    boolean briefCodeFlag = Objects.nonNull(briefCodeResponse) ? briefCodeResponse.isFlag() : Boolean.TRUE;
                    List<String> briefCodeList = (Objects.nonNull(briefCodeResponse) && CollectionUtils.isNotEmpty(briefCodeResponse.getBriefCodeList())) ? briefCodeResponse.getBriefCodeList() : Lists.newArrayList();
                    if (briefCodeFlag && StringUtils.isBlank(dto.getProdscopenoId())) {
                        failDataList.add(getFailData(data, dto, ProductDispatchExceptionEnum.BRIEF_CODE_NOT_EXISTS));
                        continue;
                    }

                    if (briefCodeFlag && !briefCodeList.contains(dto.getProdscopenoId())) {
                        failDataList.add(getFailData(data, dto, ProductDispatchExceptionEnum.BRIEF_CODE_BAN));
                        continue;
                    }

                    if (Objects.equals(dto.getForbidSaleFlag(), ProductConstant.YES)) {
                        failDataList.add(getFailData(data, dto, ProductDispatchExceptionEnum.FORBID_SALE_FLAG_YES));
                        continue;
                    }
                    // 判断是否含有 0 费率，含有则失败
                    if (ObjectUtil.equal(dto.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType())) {
                        StoreProductCombineGroupDTO storeProductCombineGroupDTO = combineProductMap.getOrDefault(dto.getId(), new StoreProductCombineGroupDTO());
                        List<StandardMpCombineResponse> combineResponseList = CollectionUtils.isEmpty(storeProductCombineGroupDTO.getCombineResponses()) ? Lists.newArrayList() : storeProductCombineGroupDTO.getCombineResponses();
                        Set<Long> zeroRateSubId = new LinkedHashSet<>();
                        for (StandardMpCombineResponse subCombine : combineResponseList) {
                            // 子品价格
                            MerchantProductPricePO pricePO = priceMap.getOrDefault(subCombine.getSubMpId(), new MerchantProductPricePO());
                            boolean rateZeroCheckFlag = combineCheckManage.subProductRateZeroCheck(
                                    subCombine.getMedicalProductType(),//子品医药商品类型
                                    storeProductCombineGroupDTO.getShareType(),//分润类型
                                    subCombine.getShareRate(),//分润比例
                                    pricePO.getSalePriceWithTax(), pricePO.getPurchasePriceWithTax(), subCombine.getIsFree());//校验费率是否异常
                            if (!rateZeroCheckFlag) {
                                zeroRateSubId.add(subCombine.getSubMpId());
                            }
                        }
                        if (CollectionUtils.isNotEmpty(zeroRateSubId)) {
                            failDataList.add(getFailData(data, dto, ProductDispatchExceptionEnum.COMBINE_ZERO_RATE,
                                    CanSaleExceptionEnum.COMBINE_ZERO_RATE.getErrorMessage(zeroRateSubId)));
                            continue;
                        }
                    }
                }
                // Only products that already have a control row get an update with that row's id,
                // the merged canSale and the current time. Any other product is only logged.
                if (Objects.nonNull(purchaseControlPO) && Objects.nonNull(purchaseControlPO.getId())) {
                    mpPurchaseControlPO.setId(purchaseControlPO.getId());
                    mpPurchaseControlPO.setCanSale(canSale);
                    mpPurchaseControlPO.setUpdateTime(new Date());
                    mpPurchaseControlPO.setMerchantProductId(purchaseControlPO.getMerchantProductId());
                    updateCanSalePOList.add(mpPurchaseControlPO);
                } else {
                    logger.info("管控表更新异常店铺商品:" + JSON.toJSONString(dto));
                }
            }
        }
    }

    /**
     * Builds one update PO per product whose price level, stock level or canSale differs from its
     * origin value, or that carries a third merchant product code.
     */
    private void assemblyUpdateProduct(List<StoreProductDispatchProcessDTO> processDTOList, List<ProductPO> updateProductPOList) {
        List<StoreProductDispatchProcessDTO> productUpdateList = processDTOList.stream()
                .filter(dto -> (Objects.nonNull(dto.getPriceLevel()) && !Objects.equals(dto.getPriceLevel(), dto.getOriginPriceLevel()))
                        || (Objects.nonNull(dto.getStockLevel()) && !Objects.equals(dto.getStockLevel(), dto.getOriginStockLevel()))
                        || Objects.nonNull(dto.getCanSale()) && !Objects.equals(dto.getCanSale(), dto.getOriginCanSale())
                        || Objects.nonNull(dto.getThirdMerchantProductCode())
                )
                .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(productUpdateList)) {
            productUpdateList.forEach(dto -> {
                ProductPO productPO = new ProductPO();
                productPO.setId(dto.getId());
                // Each field is set only when it changed. With origin levels 1/1 and new values
                // 2/1, only priceLevel is set, and the batch update writes it for that id.
                if (Objects.nonNull(dto.getPriceLevel()) && !Objects.equals(dto.getPriceLevel(), dto.getOriginPriceLevel())) {
                    productPO.setPriceLevel(dto.getPriceLevel());
                }
                if (Objects.nonNull(dto.getStockLevel()) && !Objects.equals(dto.getStockLevel(), dto.getOriginStockLevel())) {
                    productPO.setStockLevel(dto.getStockLevel());
                }
                if (Objects.nonNull(dto.getCanSale()) && !Objects.equals(dto.getCanSale(), dto.getOriginCanSale())) {
                    productPO.setCanSale(dto.getCanSale());
                }
                // 商家编码存在 则锁定商家编码
                if(StringUtils.isNotBlank(dto.getThirdMerchantProductCode())){
                    productPO.setThirdMerchantProductCode(dto.getThirdMerchantProductCode());
                    productPO.setIsLockThirdCode(MpCommonConstant.YES);
                }

                updateProductPOList.add(productPO);
            });
        }
    }

    /**
     * 组装价格更新
     *
     * @param data
     * @param processDTOList
     * @param updatePricePOList
     * @param mpPriceAuditPOList
     * @param updatePriceAuditPOList
     * @param mpPriceAuditDetailPOList
     * @param failDataList
     */
    private void assemblyUpdatePrice(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> processDTOList,
                                     List<MerchantProductPricePO> updatePricePOList, List<MpPriceAuditPO> mpPriceAuditPOList,
                                     List<MpPriceAuditPO> updatePriceAuditPOList, List<MpPriceAuditDetailPO> mpPriceAuditDetailPOList,
                                     List<FailData> failDataList) {
        // Items with a new price level or sale price are checked and then either updated directly
        // or sent to audit. Store prices, merchant prices and pending audits are loaded once for
        // all of them.
        List<StoreProductDispatchProcessDTO> priceUpdateList = processDTOList.stream()
                .filter(e -> Objects.nonNull(e.getPriceLevel()) || Objects.nonNull(e.getSalePriceWithTax()))
                .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(priceUpdateList)) {
            Map<Long, MerchantProductPricePO> storeProductPriceMap = getStoreProductPriceMap(priceUpdateList);
            Map<Long, MerchantProductPricesPO> merchantProductPricesMap = getMerchantProductPricesMap(priceUpdateList);
            Map<Long, List<Long>> priceAuditMap = getPriceAuditMap(priceUpdateList);
            priceUpdateList.forEach(dto -> {
                Integer priceLevel = Objects.isNull(dto.getPriceLevel()) ? dto.getOriginPriceLevel() : dto.getPriceLevel();
                MerchantProductPricePO merchantProductPricePO = storeProductPriceMap.get(dto.getId());
                MerchantProductPricesPO merchantProductPricesPO = merchantProductPricesMap.get(dto.getMerchantProductId());
                // originPrice is the stored store price, then the merchant price, then 0.
                // preparePrice is originPrice under level 2 and the merchant price otherwise. For
                // example, store 10 and merchant 12 give prepare 10 at level 2 and 12 at level 1.
                BigDecimal originPrice = Objects.isNull(merchantProductPricePO) ?
                        (Objects.isNull(merchantProductPricesPO) || Objects.isNull(merchantProductPricesPO.getSalePriceWithTax()) ? BigDecimal.ZERO : merchantProductPricesPO.getSalePriceWithTax())
                        : merchantProductPricePO.getSalePriceWithTax();
                BigDecimal merchantProductPrice = Objects.isNull(merchantProductPricesPO) ? BigDecimal.ZERO : merchantProductPricesPO.getSalePriceWithTax();
                BigDecimal preparePrice = Objects.equals(priceLevel, 2) ? originPrice : merchantProductPrice;

                dto.setPreparePrice(preparePrice);
                dto.setOriginPrice(originPrice);
            });
            Map<Long, Boolean> priceAbnormalMap = getPriceAbnormal(priceUpdateList);
            for (StoreProductDispatchProcessDTO dto : priceUpdateList) {
                // A product with the value true, or missing from the map, is updated directly. A
                // product with false gets a new pending audit and a STORE_PRODUCT_PRICE_AUDIT_ERR
                // failure. In both cases its older pending audits are passed.
                if (priceAbnormalMap.getOrDefault(dto.getId(), true)) {
                    assemblyUpdatePrice(dto, storeProductPriceMap, updatePricePOList);
                    if (CollectionUtils.isNotEmpty(priceAuditMap.get(dto.getId()))) {
                        updatePriceAuditPOList.addAll(getAuditPassPO(priceAuditMap.get(dto.getId())));
                    }
                } else {
                    MpPriceAuditPO mpPriceAudit = assemblyMpPriceAuditPO(dto);
                    MpPriceAuditDetailPO auditDetail = assemblyPriceAuditDetailPO(dto, mpPriceAudit);
                    mpPriceAuditPOList.add(mpPriceAudit);
                    mpPriceAuditDetailPOList.add(auditDetail);
                    if (CollectionUtils.isNotEmpty(priceAuditMap.get(dto.getId()))) {
                        updatePriceAuditPOList.addAll(getAuditPassPO(priceAuditMap.get(dto.getId())));
                    }
                    failDataList.add(getFailData(data, dto, ProductDispatchExceptionEnum.STORE_PRODUCT_PRICE_AUDIT_ERR));
                }
            }

        }
    }

    /**
     * 组装价格更新数据
     *
     * @param dto
     * @param storeProductPriceMap
     * @param updatePricePOList
     */
    private void assemblyUpdatePrice(StoreProductDispatchProcessDTO dto,
                                     Map<Long, MerchantProductPricePO> storeProductPriceMap,
                                     List<MerchantProductPricePO> updatePricePOList) {
        // Only products with an existing store price row are updated. versionNo becomes the stored
        // value plus one, and the gross profit rate combines the new sale price with the stored
        // purchase price.
        MerchantProductPricePO productPricePO = storeProductPriceMap.get(dto.getId());
        Optional.ofNullable(productPricePO).ifPresent(x -> {
            MerchantProductPricePO po = new MerchantProductPricePO();
            po.setId(productPricePO.getId());
            po.setMerchantProductId(productPricePO.getMerchantProductId());
            po.setSalePriceWithTax(dto.getSalePriceWithTax());
            po.setUpdateTime(new Date());
            po.setVersionNo(productPricePO.getVersionNo() + 1);
            po.setThirdUpdateTime(new Date());
            //组装毛利率
            po.setGrossProfitRate(CalcUtil.calcGrossProfileRate(po.getSalePriceWithTax(), productPricePO.getPurchasePriceWithTax()));
            updatePricePOList.add(po);
        });
    }

    /**
     * 组装价格审核明细（变价记录）
     *
     * @param dto
     * @param mpPriceAudit
     * @return
     */
    private MpPriceAuditDetailPO assemblyPriceAuditDetailPO(StoreProductDispatchProcessDTO dto, MpPriceAuditPO mpPriceAudit) {
        // Records the change from originPrice to the requested sale price as strings, under modify
        // type 1, linked to its audit by priceAuditId.
        MpPriceAuditDetailPO auditDetail = new MpPriceAuditDetailPO();
        auditDetail.setPriceAuditId(mpPriceAudit.getId());
        auditDetail.setModifyType(1);
        auditDetail.setBeforeValue(String.valueOf(dto.getOriginPrice()));
        auditDetail.setAfterValue(String.valueOf(dto.getSalePriceWithTax()));
        auditDetail.setId(UuidUtils.getUuid());
        auditDetail.setIsAvailable(1);
        auditDetail.setIsDeleted(0);
        auditDetail.setVersionNo(0);
        auditDetail.setCompanyId(CommonConstant.COMPANY_ID);
        return auditDetail;
    }

    /**
     * 组装待审核的价格审核单
     *
     * @param dto
     * @return
     */
    private MpPriceAuditPO assemblyMpPriceAuditPO(StoreProductDispatchProcessDTO dto) {
        // Both merchantProductId and productId hold the store product id, the same key
        // getPriceAuditMap queries by. The applicant is taken from the session, and the audit
        // starts in waiting status.
        MpPriceAuditPO mpPriceAudit = new MpPriceAuditPO();
        mpPriceAudit.setId(UuidUtils.getUuid());
        mpPriceAudit.setStatus(PriceStatusEnum.AUDIT_STATUS_WAIT.getCode());
        mpPriceAudit.setApplicationTime(new Date());
        mpPriceAudit.setStoreId(dto.getStoreId());
        mpPriceAudit.setChannelCode(dto.getChannelCode());
        mpPriceAudit.setUserId(SessionHelper.getUserId());
        mpPriceAudit.setUserName(SessionHelper.getUsername());
        mpPriceAudit.setMerchantProductId(dto.getId());
        mpPriceAudit.setProductId(dto.getId());
        mpPriceAudit.setMerchantId(dto.getMerchantId());
        mpPriceAudit.setIsAvailable(1);
        mpPriceAudit.setIsDeleted(0);
        mpPriceAudit.setVersionNo(0);
        mpPriceAudit.setCompanyId(CommonConstant.COMPANY_ID);
        mpPriceAudit.setCreateTime(new Date());
        return mpPriceAudit;
    }


    /**
     * Builds one pass update per audit id, with the current time as audit time and the fixed
     * auditor name "AUTO" and id 9999.
     */
    private List<MpPriceAuditPO> getAuditPassPO(List<Long> ids) {
        List<MpPriceAuditPO> auditPOList = new ArrayList<>();
        ids.stream().forEach(e -> {
            MpPriceAuditPO mpPriceAuditPO = new MpPriceAuditPO();
            mpPriceAuditPO.setAuditTime(new Date());
            mpPriceAuditPO.setId(e);
            mpPriceAuditPO.setStatus(PriceStatusEnum.AUDIT_STATUS_PASS.getCode());
            mpPriceAuditPO.setAuditName("AUTO");
            mpPriceAuditPO.setAuditId(9999L);
            auditPOList.add(mpPriceAuditPO);
        });
        return auditPOList;
    }

    /**
     * Groups the ids of pending audits (status 0) by store product id. For example, audits 5 and 7
     * for product 100 give 100 → [5, 7]. The mutable list from Lists.newArrayList lets the merge
     * function append to it.
     */
    private Map<Long, List<Long>> getPriceAuditMap(List<StoreProductDispatchProcessDTO> updateProductList) {
        if(CollectionUtils.isEmpty(updateProductList)){
            return Maps.newHashMap();
        }
        List<Long> productIds = updateProductList.stream().map(StoreProductDispatchProcessDTO::getId).collect(Collectors.toList());
        List<MpPriceAuditPO> productPriceAudits = mpPriceAuditMapper.list(new Q().eq("status", 0).in("merchantProductId", productIds));
        if (CollectionUtils.isEmpty(productPriceAudits)) {
            return Maps.newHashMap();
        }
        return productPriceAudits.stream().collect(
                Collectors.toMap(MpPriceAuditPO::getMerchantProductId,
                        value -> Lists.newArrayList(value.getId()),
                        (oldList, newList) -> {
                            oldList.addAll(newList);
                            return oldList;
                        }));
    }


    /**
     * Loads the merchant stock rows with warehouseId -1 for the distinct merchant product ids,
     * keyed by itemId, keeping the first row when ids repeat.
     */
    private Map<Long, MerchantProductStockPO> getMerchantProductStockMap(List<StoreProductDispatchProcessDTO> data) {
        Set<Long> merchantProductIds = data.stream().map(StoreProductDispatchProcessDTO::getMerchantProductId).collect(Collectors.toSet());
        List<MerchantProductStockPO> merchantProductStockPOList = merchantProductStockMapper.list(new Q().in("itemId", merchantProductIds).eq("warehouseId", -1));
        return merchantProductStockPOList.stream().collect(
                Collectors.toMap(MerchantProductStockPO::getItemId, Function.identity(), (k1, k2) -> k1));
    }

    /**
     * Loads the store channel stock rows with warehouseId -1 for the items' store product ids,
     * keyed by itemId, keeping the first row when ids repeat.
     */
    private Map<Long, ImVirtualChannelStockPO> getStoreProductStockMap(List<StoreProductDispatchProcessDTO> processDTOList) {
        if(CollectionUtils.isEmpty(processDTOList)){
            return Maps.newHashMap();
        }
        List<Long> storeProductIds = processDTOList.stream().map(StoreProductDispatchProcessDTO::getId).collect(Collectors.toList());
        List<ImVirtualChannelStockPO> stockPOList = imVirtualChannelStockMapper.list(
                new Q().in("itemId", storeProductIds).eq("warehouseId", -1));
        return CollectionUtils.isEmpty(storeProductIds) ? Maps.newHashMap() :
                stockPOList.stream()
                        .collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity(), (k1, k2) -> k1));
    }

    /**
     * Calls the channel config service once. A null response or a null config map gives an empty
     * map, so every channel then counts as outside ERP_SYNC_SCOPE.
     */
    private Map<String, List<String>> getStockCalculateFlagByChannelCode() {
        ChannelQueryChannelConfigResponse channelConfigResponse = Optional.ofNullable(
                SoaSdk.invoke(new ChannelQueryChannelConfigRequest())).orElseGet(ChannelQueryChannelConfigResponse::new);
        return Objects.isNull(channelConfigResponse.getConfigMap()) ? Maps.newHashMap() : channelConfigResponse.getConfigMap();
    }

    /**
     * Request fields are copied first and item fields second, so item values win where names
     * clash. The error code and message come from the enum.
     */
    private static FailData getFailData(StoreProductDispatchRequest data, StoreProductDispatchProcessDTO dto,
                                        ProductDispatchExceptionEnum exceptionEnum) {
        FailData failData = new FailData();
        BeanUtils.copyProperties(data, failData);
        BeanUtils.copyProperties(dto, failData);
        failData.setErrorCode(exceptionEnum.getErrorCode());
        failData.setErrorMessage(exceptionEnum.getErrorMessage());
        return failData;
    }

    /**
     * Same as the overload above, but the error message is supplied by the caller while the error
     * code still comes from the enum.
     */
    private static FailData getFailData(StoreProductDispatchRequest data, StoreProductDispatchProcessDTO dto,
                                        ProductDispatchExceptionEnum exceptionEnum,String errorMsg) {
        FailData failData = new FailData();
        BeanUtils.copyProperties(data, failData);
        BeanUtils.copyProperties(dto, failData);
        failData.setErrorCode(exceptionEnum.getErrorCode());
        failData.setErrorMessage(errorMsg);
        return failData;
    }

    /**
     * Builds one FailData per item with the same copy order and enum code and message as
     * getFailData.
     */
    private static List<FailData> getFailDataList(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> dtos,
                                                  ProductDispatchExceptionEnum exceptionEnum) {
        List<FailData> failDataList = Lists.newArrayList();
        for (StoreProductDispatchProcessDTO dto : dtos) {
            FailData failData = new FailData();
            BeanUtils.copyProperties(data, failData);
            BeanUtils.copyProperties(dto, failData);
            failData.setErrorCode(exceptionEnum.getErrorCode());
            failData.setErrorMessage(exceptionEnum.getErrorMessage());
            failDataList.add(failData);
        }
        return failDataList;
    }

}
