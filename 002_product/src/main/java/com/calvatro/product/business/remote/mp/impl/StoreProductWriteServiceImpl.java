/*
 * Turns merchant products into store products for a batch of store dispatch requests, and is
 * exposed as a SOA service. doDispatch resolves product info and store info once, then runs
 * preCheck, the merchant-product lookup, and the duplicate, prescription and channel
 * standard-product checks in that order. Each check moves failing entries from the shared request
 * list into the response's fail list, and the call returns early once that list is empty.
 * addStoreProduct builds the store product, ext, price, purchase-control, channel-stock and
 * third-party-sync rows in memory for the survivors. It batch-inserts them in one transaction,
 * then publishes events, notifies downstream services and records each success in the same
 * response.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.ThirdMpSyncManage;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.support.event.CategoryAddByProductEvent;
import com.calvatro.product.business.support.event.MerchantProductNotifySearchEvent;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.mp.soa.MerchantProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.constant.CommonConstant;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsCacheRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.backend.StoreProductWriteService;
import ody.soa.product.backend.request.StoreProductDispatchDTO;
import ody.soa.product.backend.response.FailDataDTO;
import ody.soa.product.backend.response.StoreProductDispatchResponse;
import ody.soa.product.backend.response.SuccessDataDTO;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品分发:商家商品 -> 店铺商品
 */
@Service
@SoaServiceRegister(interfaceClass = StoreProductWriteService.class)
public class StoreProductWriteServiceImpl implements StoreProductWriteService {

    private static final Logger logger = LoggerFactory.getLogger(StoreProductWriteServiceImpl.class);

    /**
     * Configuration key read by getChannelConfig. Its value is a JSON array of channel codes whose
     * stores may hold several store products with one code, as long as their third product codes
     * differ.
     */
    private static final String supportRepeatDispatchChannel = "PRODUCT_MULTIPLE_DISPATCH_CHANNEL_CODE";

    private final ProductMapper productMapper;

    private final ProductSoaMapper productSoaMapper;

    private final ProductInfoMapper productInfoMapper;

    private final ProductExtMapper productExtMapper;

    private final ThirdSkuMapper thirdSkuMapper;

    private final MerchantProductStockMapper merchantProductStockMapper;

    private final NewMerchantProductMapper newMerchantProductMapper;

    private final MerchantProductPriceMapper merchantProductPriceMapper;

    private final MerchantProductPricesMapper merchantProductPricesMapper;

    private final MpPurchaseControlMapper mpPurchaseControlMapper;

    private final PageInfoManager pageInfoManager;

    private final ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    private final ApplicationEventPublisher publisher;

    private final MayiStandardProductNotifyService mayiStandardProductNotifyService;

    private final PopStoreProductNotifyService popStoreProductNotifyService;

    private final ThirdMpSyncManage thirdMpSyncManage;

    private final MpDispatchManage mpDispatchManage;

    private final ThirdMpSyncMapper thirdMpSyncMapper;

    /**
     * Constructor injection: each final field below is set once from the matching argument.
     */
    public StoreProductWriteServiceImpl(ProductMapper productMapper,
                                        ProductSoaMapper productSoaMapper,
                                        ProductInfoMapper productInfoMapper, ProductExtMapper productExtMapper,
                                        ThirdSkuMapper thirdSkuMapper, MerchantProductStockMapper merchantProductStockMapper,
                                        NewMerchantProductMapper newMerchantProductMapper, MerchantProductPriceMapper merchantProductPriceMapper,
                                        MerchantProductPricesMapper merchantProductPricesMapper, MpPurchaseControlMapper mpPurchaseControlMapper,
                                        PageInfoManager pageInfoManager, ImVirtualChannelStockMapper imVirtualChannelStockMapper, ApplicationEventPublisher publisher,
                                        MayiStandardProductNotifyService mayiStandardProductNotifyService, PopStoreProductNotifyService popStoreProductNotifyService,
                                        ThirdMpSyncManage thirdMpSyncManage, MpDispatchManage mpDispatchManage, ThirdMpSyncMapper thirdMpSyncMapper) {
        this.productMapper = productMapper;
        this.productSoaMapper = productSoaMapper;
        this.productInfoMapper = productInfoMapper;
        this.productExtMapper = productExtMapper;
        this.thirdSkuMapper = thirdSkuMapper;
        this.merchantProductStockMapper = merchantProductStockMapper;
        this.newMerchantProductMapper = newMerchantProductMapper;
        this.merchantProductPriceMapper = merchantProductPriceMapper;
        this.merchantProductPricesMapper = merchantProductPricesMapper;
        this.mpPurchaseControlMapper = mpPurchaseControlMapper;
        this.pageInfoManager = pageInfoManager;
        this.imVirtualChannelStockMapper = imVirtualChannelStockMapper;
        this.publisher = publisher;
        this.mayiStandardProductNotifyService = mayiStandardProductNotifyService;
        this.popStoreProductNotifyService = popStoreProductNotifyService;
        this.thirdMpSyncManage = thirdMpSyncManage;
        this.mpDispatchManage = mpDispatchManage;
        this.thirdMpSyncMapper = thirdMpSyncMapper;
    }


    /**
     * Runs the whole dispatch in one transaction that rolls back on any Exception, so a failed
     * batch insert also undoes the earlier inserts of the same call. An entry that fails a check
     * is not an error: it is reported in the response, and the call still succeeds for the others.
     */
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    @Override
    public OutputDTO<StoreProductDispatchResponse> doDispatch(InputDTO<List<StoreProductDispatchDTO>> inputDTO) {
        logger.info("StoreProductWriteServiceImpl doDispatch 参数:{}", JSON.toJSONString(inputDTO));
        // Fixes the company id in the system context before any lookup below runs.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // A missing or empty batch is a business error (791001). Every later check only reports
        // per-entry failures.
        if (Objects.isNull(inputDTO) || CollectionUtils.isEmpty(inputDTO.getData())) {
            throw OdyExceptionFactory.businessException("791001");
        }

        // Every check below removes failing entries from this list through its iterator, so later
        // steps see only the survivors. The list therefore has to support removal.
        final List<StoreProductDispatchDTO> data = inputDTO.getData();
        final StoreProductDispatchResponse response = StoreProductDispatchResponse.init();
        // Both maps are built before preCheck, so they cover the raw request. productInfoMap is
        // keyed by product code and, for optType 1 entries, uses codes resolved from merchant
        // product ids.
        final Map<String, ProductInfoPO> productInfoMap = getProductInfoMap(data);
        final Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap = getStoreInfoMap(data);
        // 参数校验
        preCheck(data, response, productInfoMap, storeInfoMap);
        // Each early return still carries the entries already moved to the fail list.
        if (CollectionUtils.isEmpty(data)) {
            // 提前返回结果
            return OutputUtil.success(response);
        }

        // Must run after preCheck, because optType 0 lookups use the merchantId that preCheck
        // copied from the store info. merchantProductCheck then writes the found id and code back
        // into each entry.
        final List<MerchantProductPO> merchantProductPOList = getMerchantProductPO(data);
        // 商家商品存在校验
        merchantProductCheck(data, merchantProductPOList, response);
        if (CollectionUtils.isEmpty(data)) {
            // 提前返回结果
            return OutputUtil.success(response);
        }

        // 店铺商品重复校验
        productCheck(data, response);
        if (CollectionUtils.isEmpty(data)) {
            return OutputUtil.success(response);
        }

        // 处方校验
        prescriptionCheck(data, productInfoMap, response);
        if (CollectionUtils.isEmpty(data)) {
            return OutputUtil.success(response);
        }

        // 渠道标品校验
        thirdSkuCheck(data, productInfoMap, response);
        if (CollectionUtils.isEmpty(data)) {
            return OutputUtil.success(response);
        }

        // Only entries that passed every check reach this call. addStoreProduct may still drop
        // entries whose required merchant price is missing, and it adds one success record per
        // store product created.
        addStoreProduct(data, storeInfoMap, productInfoMap, merchantProductPOList, response);

        // The response is wrapped as success whatever the split between its success and fail
        // lists.
        return OutputUtil.success(response);
    }

    /**
     * Builds one set of rows per surviving entry and then inserts each kind in one batch. Every id
     * comes from UuidUtils before the insert, so the ext, price, control, stock and sync rows can
     * already point at the new store product id while still in memory.
     */
    private void addStoreProduct(List<StoreProductDispatchDTO> data, Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap, Map<String, ProductInfoPO> productInfoMap, List<MerchantProductPO> merchantProductPOList, StoreProductDispatchResponse response) {
        // Channel config is read once per call. assemblyStoreProductStock uses its ERP_SYNC_SCOPE
        // list.
        Map<String, List<String>> channelConfigResponseConfigMap = getStockCalculateFlagByChannelCode();
        // The stock lookup runs before the price lookup, which may still remove entries from data.
        // A removed entry's stock row is then never used.
        final Map<Long, MerchantProductStockPO> merchantProductStockMap = getMerchantProductStockMap(data, response);
        // Besides returning prices, this removes entries with price level
        // MERCHANT_PRODUCT_PRICE_LEVEL_2 that have no merchant price row, so it has to run before
        // the loop over data.
        final Map<Long, MerchantProductPricesPO> merchantProductPricesPOMap = getMerchantProductPricesMap(data, response);
        // Keyed by merchant product id, which merchantProductCheck backfilled into every entry. On
        // duplicate ids the first row is kept.
        final Map<Long, MerchantProductPO> merchantProductPOMap = merchantProductPOList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (v1, v2) -> v1));
        final List<ProductPO> productPOList = Lists.newArrayList();
        final List<ProductExtPO> productExtPOList = Lists.newArrayList();
        final List<MerchantProductPricePO> merchantProductPricePOList = Lists.newArrayList();
        final List<MpPurchaseControlPO> mpPurchaseControlPOList = Lists.newArrayList();
        final List<ImVirtualChannelStockPO> imVirtualChannelStockPOList = Lists.newArrayList();
        final List<ThirdMpSyncPO> thirdMpSyncPOList = Lists.newArrayList();


        // Each entry adds exactly one row to each of the six lists, and all six rows belong to the
        // same store product.
        for (StoreProductDispatchDTO dto : data) {
            // 组装店铺商品
            final ProductPO storeProductPO = assemblyStoreProduct(dto, storeInfoMap, merchantProductPOMap, productPOList);
            // 组装mp_product_ext
            assemblyProductExt(storeProductPO, productInfoMap, dto.getChineseName(), dto.getThirdProductCode(), productExtPOList);
            // 店铺商品价格
            assemblyMerchantProductPrice(dto, storeProductPO, storeInfoMap, productInfoMap, merchantProductPricesPOMap, merchantProductPricePOList);
            // 组装管控信息
            assemblyStoreControl(storeProductPO, merchantProductPOMap, mpPurchaseControlPOList);
            // 组装库存
            assemblyStoreProductStock(dto, storeProductPO, storeInfoMap, merchantProductStockMap, channelConfigResponseConfigMap, imVirtualChannelStockPOList);
            // 组装第三方商品同步
            assemblyThirdMpSync(storeProductPO, dto.getThirdProductCode(), thirdMpSyncPOList);

        }
        // Store products are inserted first, and the rows inserted after them carry their ids. The
        // isNotEmpty guards avoid issuing a batch insert with no rows.
        if (CollectionUtils.isNotEmpty(productPOList)) {
            productMapper.batchAddByJdbc(new BatchInsertParam(productPOList));
        }
        if (CollectionUtils.isNotEmpty(productExtPOList)) {
            productExtMapper.batchAdd(new BatchInsertParam(productExtPOList));
        }

        if (CollectionUtils.isNotEmpty(mpPurchaseControlPOList)) {
            mpPurchaseControlMapper.batchAddByJdbc(new BatchInsertParam(mpPurchaseControlPOList));
        }
        if (CollectionUtils.isNotEmpty(merchantProductPricePOList)) {
            merchantProductPriceMapper.batchAddByJdbc(new BatchInsertParam(merchantProductPricePOList));
        }
        if (CollectionUtils.isNotEmpty(imVirtualChannelStockPOList)) {
            imVirtualChannelStockMapper.batchAddByJdbc(new BatchInsertParam(imVirtualChannelStockPOList));
        }

        if(CollectionUtils.isNotEmpty(thirdMpSyncPOList)){
            thirdMpSyncMapper.batchAddByJdbc(new BatchInsertParam(thirdMpSyncPOList));
        }

        // The search notification is keyed by merchant product ids, while the category event below
        // uses the new store product ids.
        if (CollectionUtils.isNotEmpty(productPOList)) {
            final List<Long> merchantProductIds = productPOList.stream().map(ProductPO::getMerchantProductId).collect(Collectors.toList());
            publisher.publishEvent(new MerchantProductNotifySearchEvent(merchantProductIds));
        }


        if (CollectionUtils.isNotEmpty(productPOList)) {
            publisher.publishEvent(new CategoryAddByProductEvent(productPOList.stream().map(BaseEntity::getId).collect(Collectors.toList())));
        }

        // 通知蚂蚁、POP
        notifyMayi(storeInfoMap, productPOList);
        // Unlike notifyMayi and notifyThirdPlatform, notifyPop has no empty-list guard at this
        // level.
        notifyPop(productPOList);
        // 推送第三方渠道
        notifyThirdPlatform(productPOList);
        // Success entries are appended to the list held by the response, so the caller sees them
        // next to the fail entries added by the checks.
        final List<SuccessDataDTO> successDataDTOList = response.getSuccessDataDTOList();
        if (CollectionUtils.isNotEmpty(productPOList)) {
            productPOList.forEach(e -> successDataDTOList.add(SuccessDataDTO.storeProductBuild(e.getId(), e.getCode(), e.getStoreId())));
        }
    }



    /**
     * Asks the store service for the prescription status of every store in the batch in one remote
     * call and indexes the answer by orgId. Store ids are sent as a list, duplicates included. A
     * null or empty answer yields an empty map, which lets every store pass prescriptionCheck.
     */
    private Map<Long, StoreQueryStoreStatusByOrgIdResponse> getStorePrescriptionStatus(List<StoreProductDispatchDTO> data) {
        final List<Long> storeIds = data.stream().map(StoreProductDispatchDTO::getStoreId).collect(Collectors.toList());
        final StoreQueryStoreStatusByOrgIdRequest req = new StoreQueryStoreStatusByOrgIdRequest();
        req.setOrgId(storeIds);
        final List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(req);
        // toMap has no merge function here, so two responses with the same orgId would throw
        // IllegalStateException.
        return CollectionUtils.isEmpty(invoke) ? Maps.newHashMap() : invoke.stream().collect(Collectors.toMap(StoreQueryStoreStatusByOrgIdResponse::getOrgId, Function.identity()));
    }

    /**
     * Rejects an entry only when all three conditions hold: it is dispatched on sale (canSale 1),
     * its product has medicalType 1, and its store reports prescriptionStatus 0. A store missing
     * from the status map gives a null status and passes. Example: canSale 0 with medicalType 1
     * passes, since only on-sale dispatches are checked.
     */
    private void prescriptionCheck(List<StoreProductDispatchDTO> data, Map<String, ProductInfoPO> productInfoPOMap, StoreProductDispatchResponse response) {
        final List<FailDataDTO> failDataDTOList = response.getFailDataDTOList();
        final Map<Long, StoreQueryStoreStatusByOrgIdResponse> storePrescriptionStatusMap = getStorePrescriptionStatus(data);
        for (Iterator<StoreProductDispatchDTO> iterator = data.iterator(); iterator.hasNext(); ) {
            StoreProductDispatchDTO next = iterator.next();
            // Looked up by the code that merchantProductCheck backfilled, so optType 1 entries are
            // found too.
            final ProductInfoPO productInfoPO = productInfoPOMap.get(next.getCode());
            final StoreQueryStoreStatusByOrgIdResponse storeInfo = storePrescriptionStatusMap.get(next.getStoreId());
            final Integer prescriptionStatus = Objects.isNull(storeInfo) ? null: storeInfo.getPrescriptionStatus();
            if (Objects.equals(next.getCanSale(),1) && Objects.equals(productInfoPO.getMedicalType(), 1) && Objects.equals(prescriptionStatus,0)) {
                failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "暂未开通处方服务，暂不可上架处方药商品。请先联系平台商务人员，开通处方服务！"));
                // Removing through the iterator lets the loop continue over the same list without
                // a ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /**
     * 渠道标品校验
     * @param data
     * @param productInfoPOMap
     * @param response
     */
    private void thirdSkuCheck(List<StoreProductDispatchDTO> data, Map<String, ProductInfoPO> productInfoPOMap, StoreProductDispatchResponse response) {
        // Rejects medical-type products dispatched to a configured channel for which the code has
        // no standard-product row. All codes are resolved in one query, and the matching channel
        // codes are grouped by sku id, which is the product code.
        final List<FailDataDTO> failDataDTOList = response.getFailDataDTOList();

        final Set<String> codes = data.stream().map(StoreProductDispatchDTO::getCode).collect(Collectors.toSet());

        final List<ThirdSkuDTO> thirdSkuDTOList = thirdSkuMapper.getBySkuId(codes);
        // Example: rows (A, X) and (A, Y) group into A -> [X, Y]. A code with no rows falls back
        // to an empty list below.
        Map<String, List<String>> thirdSkuMap = thirdSkuDTOList.stream().collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId, Collectors.mapping(ThirdSkuDTO::getChannelCode, Collectors.toList())));

        // 允许校验哪些渠道
        List<String> channelCodes = mpDispatchManage.getThirdSkuConfig();
        for (Iterator<StoreProductDispatchDTO> iterator = data.iterator(); iterator.hasNext(); ) {
            StoreProductDispatchDTO next = iterator.next();
            // Only the type matters here. The rule applies only to products whose type is
            // MERCHANT_PRODUCT_TYPE_MEDICAL.
            final Integer type = productInfoPOMap.get(next.getCode()).getType();

            final List<String> thirdSkus = thirdSkuMap.getOrDefault(next.getCode(), Collections.EMPTY_LIST);
            // Example: sku A is registered for channel X only, and the entry's channel Y is in the
            // configured list with a medical type, so the entry fails. If Y is not configured, the
            // entry passes whatever rows exist.
            if (channelCodes.contains(next.getChannelCode()) && Objects.equals(type, MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode()) && !thirdSkus.contains(next.getChannelCode())) {
                // 校验商品渠道标品
                failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx","该商品不在渠道标品库中，暂不支持分发到店铺"));
                iterator.remove();
            }
        }
    }

    /**
     * Passes the new store products to the POP notify service as an ADD notification.
     */
    private void notifyPop(List<ProductPO> productPOList) {
        popStoreProductNotifyService.notifyByStoreProduct(PopNotifyEnum.ADD.getType(), productPOList);
    }

    /**
     * Sends a store-product-info event for the new store product ids. It then upserts third-party
     * sync records through thirdMpSyncManage, using the current session user name and id.
     */
    private void notifyThirdPlatform(List<ProductPO> productPOList) {
        if (CollectionUtils.isNotEmpty(productPOList)) {
            // Any exception is caught and logged, so a failure here does not propagate out of
            // doDispatch and does not by itself trigger its rollback.
            try {
                List<Long> storeProductId = productPOList.stream().map(BaseEntity::getId).collect(Collectors.toList());
                EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(storeProductId));
                // new ArrayList copies the id list, so the DTO does not share the list sent in the
                // event. The values 3 and 0 are passed through as given.
                final ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(new ArrayList<>(storeProductId), 3, 0);
                thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(),
                        SessionHelper.getUserId(), Boolean.TRUE);
            } catch (Exception e) {
                logger.error("调用upsertThirdMpSyncWithTx异常,{}",e);
            }

        }
    }

    /**
     * Collects the codes of new store products whose store's channelCodesStr equals "210011" and
     * saves them with the mayi notify service, passing the value 4. A store missing from
     * storeInfoMap is replaced by an empty response object rather than null. The save is called
     * even when no code matched, with an empty list.
     */
    private void notifyMayi(Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap, List<ProductPO> productPOList) {
        if (CollectionUtils.isNotEmpty(productPOList)) {
            final List<String> codes = new ArrayList<>();
            for (ProductPO productPO : productPOList) {
                final StoreQueryStoreOrgPageByParamsCacheResponse storeInfo = storeInfoMap.getOrDefault(productPO.getStoreId(), new StoreQueryStoreOrgPageByParamsCacheResponse());
                if (Objects.equals(storeInfo.getChannelCodesStr(), "210011")) {
                    codes.add(productPO.getCode());
                }
            }
            mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(codes, 4);
        }
    }

    /**
     * Builds the third-party sync row for a new store product, with type 0 and zeroed counters and
     * version. The status is SUCCESS when the dispatch carried a non-blank third product code and
     * READY otherwise. Example: a thirdProductCode of only spaces is blank, so the row starts as
     * READY.
     */
    private void assemblyThirdMpSync(ProductPO productPO, String thirdProductCode, List<ThirdMpSyncPO> thirdMpSyncPOList){
        final ThirdMpSyncPO thirdMpSync = new ThirdMpSyncPO();
        thirdMpSync.setId(UuidUtils.getUuid());
        thirdMpSync.setProductId(productPO.getId());
        thirdMpSync.setType(0);
        thirdMpSync.setStatus(StringUtils.isNotBlank(thirdProductCode)? ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_SUCCESS: ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY);
        thirdMpSync.setIsSyncProduct(0);
        thirdMpSync.setFailedNum(0);
        thirdMpSync.setVersionNo(0);
        thirdMpSync.setIsAvailable(MpCommonConstant.YES);
        thirdMpSync.setCreateTime(new Timestamp(System.currentTimeMillis()));
        thirdMpSync.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        thirdMpSync.setCompanyId(CommonConstant.COMPANY_ID);
        thirdMpSync.setIsSyncMdt(ThirdMpSyncPO.IS_SYNC_MDT_0);
        thirdMpSyncPOList.add(thirdMpSync);
    }

    /**
     * Builds the virtual channel stock row for a new store product. The base is the virtual stock:
     * the dispatch's own stock for stock level 1, otherwise the merchant product's virtual stock,
     * and 0 when either is missing. Wholesale stock is added on top only when the store's channel
     * appears under ERP_SYNC_SCOPE.
     */
    private void assemblyStoreProductStock(StoreProductDispatchDTO dto, ProductPO storeProductPO, Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap, Map<Long, MerchantProductStockPO> merchantProductStockMap, Map<String, List<String>> channelConfigResponseConfigMap, List<ImVirtualChannelStockPO> imVirtualChannelStockPOList) {
        final StoreQueryStoreOrgPageByParamsCacheResponse storeInfo = storeInfoMap.get(dto.getStoreId());
        // A missing ERP_SYNC_SCOPE key counts as an empty list, which gives NO.
        int stockCalculateFlag = channelConfigResponseConfigMap.getOrDefault("ERP_SYNC_SCOPE", Collections.emptyList()).contains(dto.getChannelCode()) ?
                MpCommonConstant.YES : MpCommonConstant.NO;
        // The map holds only products dispatched with stock level 2. For a stock-level-1 entry
        // this is usually null, and wholesale stock then falls back to 0.
        MerchantProductStockPO merchantProductStockPO = merchantProductStockMap.get(storeProductPO.getMerchantProductId());
        final BigDecimal virtualStockNum = Objects.equals(storeProductPO.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode()) ?
                (Objects.isNull(dto.getStock()) ? BigDecimal.ZERO : dto.getStock()) :
                (Objects.isNull(merchantProductStockPO) || Objects.isNull(merchantProductStockPO.getVirtualStockNum()) ? BigDecimal.ZERO : merchantProductStockPO.getVirtualStockNum());
        final BigDecimal wholesaleStockNum = Objects.isNull(merchantProductStockPO) || Objects.isNull(merchantProductStockPO.getWholesaleStockNum()) ? BigDecimal.ZERO : merchantProductStockPO.getWholesaleStockNum();
        // Example: stock level 2 with merchant virtual stock 10 and wholesale 5 gives 15 when the
        // flag equals 1, and 10 otherwise. Stock level 1 with a null dispatch stock gives 0.
        final BigDecimal stockNum = Objects.equals(stockCalculateFlag, 1) ? virtualStockNum.add(wholesaleStockNum) : virtualStockNum;
        ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
        po.setId(UuidUtils.getUuid());
        po.setMerchantId(storeProductPO.getMerchantId());
        po.setStoreId(storeProductPO.getStoreId());
        // storeInfo is non-null here, because preCheck removed every entry whose store was not
        // found.
        po.setStoreName(storeInfo.getStoreName());
        po.setStoreCode(storeInfo.getStoreCode());
        po.setMerchantProductId(storeProductPO.getMerchantProductId());
        po.setItemId(storeProductPO.getId());
        po.setChannelCode(storeInfo.getChannelCodesStr());
        po.setVirtualStockNum(stockNum);
        // Available stock starts equal to the total and nothing is frozen. Warehouse id -1 is
        // stored as given.
        po.setVirtualAvailableStockNum(stockNum);
        po.setFreezeStockNum(BigDecimal.ZERO);
        po.setWarehouseId(-1L);
        imVirtualChannelStockPOList.add(po);
    }

    /**
     * Builds the purchase-control row for the new store product. canSale is the bitwise AND of the
     * merchant and store values, so with the 0/1 values preCheck accepts, the row is on sale only
     * if both are 1. If either value is null, the store value is used. Example: merchant 0 and
     * store 1 gives 0.
     */
    private void assemblyStoreControl(ProductPO storeProductPO, Map<Long, MerchantProductPO> merchantProductPOMap, List<MpPurchaseControlPO> mpPurchaseControlPOList) {
        final MerchantProductPO merchantProductPO = merchantProductPOMap.getOrDefault(storeProductPO.getMerchantProductId(), new MerchantProductPO());
        final Integer canSale = !Objects.isNull(merchantProductPO.getCanSale()) && !Objects.isNull(storeProductPO.getCanSale()) ? (merchantProductPO.getCanSale() & storeProductPO.getCanSale()) : storeProductPO.getCanSale();

        MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
        controlPO.setId(UuidUtils.getUuid());
        controlPO.setMerchantId(storeProductPO.getMerchantId());
        // The merchantProductId column receives the new store product id, the same as in the price
        // row built by assemblyMerchantProductPrice.
        controlPO.setMerchantProductId(storeProductPO.getId());
        controlPO.setDataType(3);
        controlPO.setCanPurchase(0);
        controlPO.setStoreId(storeProductPO.getStoreId());
        controlPO.setCanSale(canSale);
        controlPO.setChannelCode(storeProductPO.getChannelCode());
        mpPurchaseControlPOList.add(controlPO);
    }

    /**
     * Builds the store price row. At PRICE_LEVEL_STORE the dispatch's own sale and reference
     * settlement prices are used, and the sale price falls back to the merchant price row and then
     * to 0. At other levels both prices come from the merchant price row. The purchase price comes
     * only from the merchant row: for type 40 a missing value becomes 0, otherwise it stays null.
     */
    private void assemblyMerchantProductPrice(StoreProductDispatchDTO dto, ProductPO storeProductPO,
                                              Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap, Map<String, ProductInfoPO> productInfoMap,
                                              Map<Long, MerchantProductPricesPO> merchantProductPricesPOMap, List<MerchantProductPricePO> merchantProductPricePOList) {
        final MerchantProductPricesPO merchantProductPricesPO = merchantProductPricesPOMap.get(dto.getMerchantProductId());

        final StoreQueryStoreOrgPageByParamsCacheResponse storeInfo = storeInfoMap.get(dto.getStoreId());
        final BigDecimal priceCoefficient = Objects.isNull(storeInfo.getPriceCoefficient()) ? BigDecimal.ONE : storeInfo.getPriceCoefficient();

        BigDecimal salePriceWithTax = BigDecimal.ZERO;
        if (Objects.equals(storeProductPO.getPriceLevel(), MpCommonConstant.PRICE_LEVEL_STORE)) {
            // Example: at store level with a null dispatch sale price and a merchant sale price of
            // 12.5, the result is 12.5. With no merchant row the result is 0.
            salePriceWithTax = Objects.nonNull(dto.getSalePriceWithTax()) ? dto.getSalePriceWithTax() :( Objects.nonNull(merchantProductPricesPO)? merchantProductPricesPO.getSalePriceWithTax():salePriceWithTax);
        } else {
            salePriceWithTax = Objects.nonNull(merchantProductPricesPO)? merchantProductPricesPO.getSalePriceWithTax():salePriceWithTax;
        }

        // At store level a null dispatch reference price stays null and is not filled from the
        // merchant row.
        final BigDecimal referenceSettlementPrice = Objects.equals(storeProductPO.getPriceLevel(), MpCommonConstant.PRICE_LEVEL_STORE) ? dto.getReferenceSettlementPrice()
                : Optional.ofNullable(merchantProductPricesPO).orElseGet(MerchantProductPricesPO::new).getReferenceSettlementPrice();
        final Integer type = productInfoMap.getOrDefault(storeProductPO.getCode(), new ProductInfoPO()).getType();

        // Example: no merchant price row gives 0 for type 40 and null for any other type. A row
        // with purchase price 8 gives 8 for every type.
        final BigDecimal purchasePriceWithTax = Objects.isNull(merchantProductPricesPO) ? (Objects.equals(type, 40) ? BigDecimal.ZERO : null) :
                Objects.equals(type, 40) && Objects.isNull(merchantProductPricesPO.getPurchasePriceWithTax()) ? BigDecimal.ZERO : merchantProductPricesPO.getPurchasePriceWithTax();

        final MerchantProductPricePO storePricePo = new MerchantProductPricePO();
        storePricePo.setId(UuidUtils.getUuid());
        storePricePo.setDataType(3);
        storePricePo.setStoreId(storeProductPO.getStoreId());
        storePricePo.setMerchantProductId(storeProductPO.getId());
        storePricePo.setMerchantId(storeProductPO.getMerchantId());
        storePricePo.setChannelCode(storeProductPO.getChannelCode());
        storePricePo.setSalePriceWithTax(salePriceWithTax);
        storePricePo.setReferenceSettlementPrice(referenceSettlementPrice);
        storePricePo.setPurchasePriceWithTax(purchasePriceWithTax);
        // The gross profit rate is derived from the two prices just set, so any change to them has
        // to happen before this line.
        storePricePo.setGrossProfitRate(CalcUtil.calcGrossProfileRate(storePricePo.getSalePriceWithTax(), storePricePo.getPurchasePriceWithTax()));
        merchantProductPricePOList.add(storePricePo);
    }

    /**
     * Creates the ext row for the store product. It prefers the dispatch's Chinese name and falls
     * back to the product info name for the store product's code when that is blank. The third
     * product code is stored as given, blank included.
     */
    private void assemblyProductExt(ProductPO storeProductPO, Map<String, ProductInfoPO> productInfoMap, String chineseName, String thirdProductCode, List<ProductExtPO> productExtPOList) {
        chineseName = StringUtils.isNotBlank(chineseName) ? chineseName : productInfoMap.get(storeProductPO.getCode()).getChineseName();
        productExtPOList.add(ProductExtPO.init(chineseName, thirdProductCode, storeProductPO.getId(), storeProductPO.getDataType()));
    }

    /**
     * Creates the store product as a copy of its merchant product and then overrides the
     * store-specific fields, using the new id as its parentId as well. The dispatch's canSale also
     * drives isShow, and a canSale of 1 stamps firstShelfTime with the current time. The product
     * is added to productPOList and returned so the other assembly steps can link to its id.
     */
    private ProductPO assemblyStoreProduct(StoreProductDispatchDTO dto, Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap, Map<Long, MerchantProductPO> merchantProductPOMap, List<ProductPO> productPOList) {
        final StoreQueryStoreOrgPageByParamsCacheResponse storeInfo = storeInfoMap.get(dto.getStoreId());
        final MerchantProductPO merchantProductPO = merchantProductPOMap.get(dto.getMerchantProductId());

        ProductPO storeProductPO = new ProductPO();
        final Long uuid = UuidUtils.getUuid();

        // The copy runs first so that every set call below overrides the merchant values,
        // including the merchant product's own id.
        BeanUtils.copyProperties(merchantProductPO, storeProductPO);
        storeProductPO.setId(uuid);
        storeProductPO.setParentId(uuid);
        storeProductPO.setMerchantId(merchantProductPO.getMerchantId());
        // The entry's channelCode was set from the store info in preCheck.
        storeProductPO.setChannelCode(dto.getChannelCode());
        storeProductPO.setThirdMerchantProductCode(dto.getThirdMerchantProductCode());
        storeProductPO.setPriceLevel(dto.getPriceLevel());
        storeProductPO.setStockLevel(dto.getStockLevel());
        storeProductPO.setCustomMediaFlag(MpCommonConstant.NO);
        storeProductPO.setDataType(3);
        storeProductPO.setStoreId(dto.getStoreId());
        storeProductPO.setCanSale(dto.getCanSale());
        if (Objects.equals(storeProductPO.getCanSale(), 1)) {
            storeProductPO.setFirstShelfTime(new Date());
        }
        storeProductPO.setIsShow(storeProductPO.getCanSale());
        storeProductPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        storeProductPO.setUpdateTime(new Date());
        // storeInfo is non-null here, because preCheck dropped entries with unknown stores.
        storeProductPO.setWarehouseType(storeInfo.getWarehouseType());

        productPOList.add(storeProductPO);
        return storeProductPO;
    }

    /**
     * Fetches channel configuration remotely as a map from config key to channel codes. A null
     * response or a null map becomes an empty map, so callers can use getOrDefault without null
     * checks.
     */
    private Map<String, List<String>> getStockCalculateFlagByChannelCode() {
        final ChannelQueryChannelConfigResponse channelConfigResponse = Optional.ofNullable(SoaSdk.invoke(new ChannelQueryChannelConfigRequest())).orElseGet(ChannelQueryChannelConfigResponse::new);
        return Objects.isNull(channelConfigResponse.getConfigMap())? Maps.newHashMap(): channelConfigResponse.getConfigMap();
    }



    /**
     * 店铺商品重复校验
     * @param data
     * @param response
     */
    private void productCheck(List<StoreProductDispatchDTO> data, StoreProductDispatchResponse response) {
        // Rejects entries that would duplicate an existing store product. Existing rows are loaded
        // for every merchant product id in the batch; when none exist, every entry passes.
        final List<FailDataDTO> failDataDTOList = response.getFailDataDTOList();

        final Set<Long> merchantProductIds = data.stream().map(StoreProductDispatchDTO::getMerchantProductId).collect(Collectors.toSet());
        final List<StoreProductResultDTO> productResultDTOList = productSoaMapper.listByMerchantProductIds(merchantProductIds);
        if (CollectionUtils.isEmpty(productResultDTOList)) {
            return;
        }

        // Channels in this list compare storeId, code and third product code. All other channels
        // compare storeId and code only.
        final List<String> channelConfig = getChannelConfig();
        // Example: an existing row for store 7, code A, third code T gives the keys "7-A" and
        // "7-A-T". An entry for store 7, code A, third code U passes on a listed channel (key
        // "7-A-U") but fails elsewhere (key "7-A"). A blank third code becomes "", giving "7-A-".
        final Map<String, List<StoreProductResultDTO>> uniqNoSupportRepeatMap = productResultDTOList.stream().collect(Collectors.groupingBy(k -> String.join("-", k.getStoreId().toString(), k.getCode())));
        final Map<String, List<StoreProductResultDTO>> uniqSupportRepeatMap = productResultDTOList.stream().collect(Collectors.groupingBy(k -> String.join("-", k.getStoreId().toString(), k.getCode(), StringUtils.isBlank(k.getThirdProductCode()) ? "" : k.getThirdProductCode())));
        // Only stored rows are compared. Two entries in the same request are not compared with
        // each other here.
        for (Iterator<StoreProductDispatchDTO> iterator = data.iterator(); iterator.hasNext(); ) {
            StoreProductDispatchDTO next = iterator.next();
            String key = channelConfig.contains(next.getChannelCode()) ?
                    String.join("-", next.getStoreId().toString(), next.getCode(), StringUtils.isBlank(next.getThirdProductCode()) ? "" : next.getThirdProductCode()) :
                    String.join("-", next.getStoreId().toString(), next.getCode());
            // The two ifs have opposite channel conditions, so at most one of them removes the
            // entry and remove is called at most once per entry.
            if (channelConfig.contains(next.getChannelCode()) && uniqSupportRepeatMap.containsKey(key)) {
                failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "店铺商品重复"));
                iterator.remove();
            }
            if (!channelConfig.contains(next.getChannelCode()) && uniqNoSupportRepeatMap.containsKey(key)) {
                failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "店铺商品重复"));
                iterator.remove();
            }
        }
    }

    /**
     * Reads the multiple-dispatch channel list from page config by key, takes the first match and
     * parses its value as a JSON string array. A missing page, an empty list, a null first entry
     * or a blank value all give an empty list, which sends every channel through the storeId-code
     * comparison.
     */
    private List<String> getChannelConfig() {
        final PageVO<PageInfo> pageInfoPageVO = pageInfoManager.listPage((PageQueryArgs) new PageQueryArgs().with("key", supportRepeatDispatchChannel));
        if (Objects.isNull(pageInfoPageVO) || CollectionUtils.isEmpty(pageInfoPageVO.getList())) {
            return Lists.newArrayList();
        }
        final PageInfo pageInfo = pageInfoPageVO.getList().get(0);
        return (Objects.isNull(pageInfo) || StringUtils.isBlank(pageInfo.getValue())) ? Lists.newArrayList() : JSONArray.parseArray(pageInfo.getValue(), String.class);
    }

    /**
     * 获取商家商品价格是否存在
     * @param data
     * @return
     */
    private Map<Long, MerchantProductPricesPO> getMerchantProductPricesMap(List<StoreProductDispatchDTO> data, StoreProductDispatchResponse response) {
        // Returns merchant price rows keyed by merchant product id, and removes entries that need
        // such a row but have none.
        if (CollectionUtils.isEmpty(data)) {
            return Maps.newHashMap();
        }
        // 当商品价格追随为商家时、校验商品价格是否存在
        final Set<Long> merchantProductIds = data.stream().map(StoreProductDispatchDTO::getMerchantProductId).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(merchantProductIds)) {
            return Maps.newHashMap();
        }

        final List<MerchantProductPricesPO> merchantProductPricesPOList = merchantProductPricesMapper.list(new Q().in("merchantProductId", merchantProductIds));
        // When one merchant product has several rows, the first is kept.
        final Map<Long, MerchantProductPricesPO> merchantProductPricesPOMap = merchantProductPricesPOList.stream().collect(Collectors.toMap(MerchantProductPricesPO::getMerchantProductId, Function.identity(), (k1, k2) -> k1));

        List<FailDataDTO> failDataDTOList = response.getFailDataDTOList();
        for (Iterator<StoreProductDispatchDTO> iterator = data.iterator(); iterator.hasNext(); ) {
            StoreProductDispatchDTO next = iterator.next();
            // Only entries with price level MERCHANT_PRODUCT_PRICE_LEVEL_2 require a merchant
            // price row. Other levels proceed without one and get the fallbacks in
            // assemblyMerchantProductPrice.
            if (Objects.equals(next.getPriceLevel(), MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_2.getCode()) && !merchantProductPricesPOMap.containsKey(next.getMerchantProductId())) {
                // This failure is built with storeProductBuild from the code and store id, without
                // the merchant product id that the other failures carry.
                failDataDTOList.add(FailDataDTO.storeProductBuild(next.getCode(), next.getStoreId(), "xxx", "商家商品价格不存在"));
                iterator.remove();
            }
        }

        return merchantProductPricesPOMap;
    }


    /**
     * Loads merchant stock rows only for entries dispatched with stock level 2, keyed by itemId,
     * which holds the merchant product id. With no such entries the query is skipped and an empty
     * map is returned.
     */
    private Map<Long, MerchantProductStockPO> getMerchantProductStockMap(List<StoreProductDispatchDTO> data, StoreProductDispatchResponse response) {
        // 库存追随商家时查询商家商品库存
        final List<StoreProductDispatchDTO> stockLevelTwoList = data.stream().filter(e -> Objects.equals(e.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(stockLevelTwoList)) {
            return Maps.newHashMap();
        }
        final Set<Long> merchantProductIds = stockLevelTwoList.stream().map(StoreProductDispatchDTO::getMerchantProductId).collect(Collectors.toSet());
        final List<MerchantProductStockPO> merchantProductStockPOList = merchantProductStockMapper.list(new Q().in("itemId", merchantProductIds));
        // When one item has several stock rows, the first is kept.
        return merchantProductStockPOList.stream().collect(Collectors.toMap(MerchantProductStockPO::getItemId, Function.identity(), (k1, k2) -> k1));
    }

    /**
     * Resolves each entry to its merchant product: optType 0 by merchantId and code, optType 1 by
     * id. Any other optType, or a lookup miss, moves the entry to the fail list. A found entry
     * gets the merchant product's id and code written back, so later steps can key by either field
     * whatever the optType.
     */
    private static void merchantProductCheck(List<StoreProductDispatchDTO> data, List<MerchantProductPO> merchantProductPOList, StoreProductDispatchResponse response) {
        List<FailDataDTO> failDataDTOList = response.getFailDataDTOList();
        for (Iterator<StoreProductDispatchDTO> iterator = data.iterator(); iterator.hasNext(); ) {
            StoreProductDispatchDTO next = iterator.next();


            // Both lookup maps are rebuilt from the same list on each pass. On a duplicate
            // merchantId-code key the later row wins; on a duplicate id the earlier row wins.
            Map<String, MerchantProductPO> merchantProductPOMapOpt0 = merchantProductPOList.stream().collect(Collectors.toMap(k -> String.join("-", k.getMerchantId().toString(), k.getCode()), Function.identity(), (v1, v2) -> v2));
            Map<Long, MerchantProductPO> merchantProductPOMapOpt1 = merchantProductPOList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (v1, v2) -> v1));

            MerchantProductPO merchantProductPO = null;
            if (Objects.equals(next.getOptType(), 0)) {
                merchantProductPO = merchantProductPOMapOpt0.get(String.join("-", next.getMerchantId().toString(), next.getCode()));
            } else if (Objects.equals(next.getOptType(), 1)) {
                merchantProductPO = merchantProductPOMapOpt1.get(next.getMerchantProductId());
            }

            if (Objects.isNull(merchantProductPO)) {
                failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "商家商品不存在"));
                iterator.remove();
            } else {
                // 以查到的商家商品回填merchantProductId和code
                next.setMerchantProductId(merchantProductPO.getId());
                next.setCode(merchantProductPO.getCode());
            }
        }
    }

    /**
     * Loads the batch's merchant products with at most two queries: one by id for optType 1
     * entries, and one by merchantId-code pairs for optType 0 entries. The results are
     * concatenated without deduplication, and merchantProductCheck's maps settle any duplicates.
     */
    private List<MerchantProductPO> getMerchantProductPO(List<StoreProductDispatchDTO> storeProductDispatchDTOList) {
        final List<MerchantProductQueryDTO> merchantProductQueryDTOList = Lists.newArrayList();

        // storeProductDispatchOptType1 holds the entries with optType 0.
        final List<StoreProductDispatchDTO> storeProductDispatchOptType1 = storeProductDispatchDTOList.stream().filter(e -> Objects.equals(0, e.getOptType())).collect(Collectors.toList());
        final Set<Long> merchantProductIds = storeProductDispatchDTOList.stream().filter(e -> Objects.equals(1, e.getOptType())).map(StoreProductDispatchDTO::getMerchantProductId).collect(Collectors.toSet());

        List<MerchantProductPO> merchantProductPOList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(merchantProductIds)) {
            merchantProductPOList.addAll(newMerchantProductMapper.list(new Q().in("id", merchantProductIds)));
        }
        if (CollectionUtils.isNotEmpty(storeProductDispatchOptType1)) {
            for (StoreProductDispatchDTO dto : storeProductDispatchOptType1) {
                // Pairs lacking a merchantId or a non-blank code are left out of the query, and
                // those entries later fail in merchantProductCheck.
                if (Objects.nonNull(dto.getMerchantId()) && StringUtils.isNotBlank(dto.getCode())) {
                    MerchantProductQueryDTO queryDTO = new MerchantProductQueryDTO();
                    queryDTO.setMerchantId(dto.getMerchantId());
                    queryDTO.setCode(dto.getCode());
                    merchantProductQueryDTOList.add(queryDTO);
                }
            }
            if (CollectionUtils.isNotEmpty(merchantProductQueryDTOList)) {
                merchantProductPOList.addAll(newMerchantProductMapper.listByCondition(merchantProductQueryDTOList));
            }
        }

        return merchantProductPOList;
    }

    /**
     * Fetches store info for every distinct store id in the batch with one remote call and indexes
     * it by store id. This runs before preCheck, so preCheck's store-info failure means the id was
     * absent from this answer. Two responses for one store id would make toMap throw
     * IllegalStateException.
     */
    private static Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> getStoreInfoMap(List<StoreProductDispatchDTO> storeProductDispatchDTOList) {
        final Set<Long> storeIds = storeProductDispatchDTOList.stream().map(StoreProductDispatchDTO::getStoreId).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(storeIds)) {
            return Maps.newHashMap();
        }

        StoreQueryStoreOrgPageByParamsCacheRequest storeQueryStoreInfoByStoreIdsRequest = new StoreQueryStoreOrgPageByParamsCacheRequest();
        storeQueryStoreInfoByStoreIdsRequest.setStoreIds(new ArrayList<>(storeIds));
        List<StoreQueryStoreOrgPageByParamsCacheResponse> storeResponse = SoaSdk.invoke(storeQueryStoreInfoByStoreIdsRequest);

        return CollectionUtils.isEmpty(storeResponse) ? Maps.newHashMap() : storeResponse.stream().collect(Collectors.toMap(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreId, Function.identity()));
    }


    /**
     * Collects the batch's product codes: directly from optType 0 entries and, for optType 1
     * entries, from the merchant products found by id. Product info rows for those codes are
     * loaded in one query and keyed by code. No codes or no rows give an empty map, and two rows
     * with one code would make toMap throw IllegalStateException.
     */
    private Map<String, ProductInfoPO> getProductInfoMap(List<StoreProductDispatchDTO> storeProductDispatchDTOList) {
        if (CollectionUtils.isEmpty(storeProductDispatchDTOList)) {
            return Maps.newHashMap();
        }
        final Set<String> codes = storeProductDispatchDTOList.stream().filter(e -> Objects.equals(0, e.getOptType())).map(StoreProductDispatchDTO::getCode).collect(Collectors.toSet());
        final Set<Long> merchantProductIds = storeProductDispatchDTOList.stream().filter(e -> Objects.equals(1, e.getOptType())).map(StoreProductDispatchDTO::getMerchantProductId).collect(Collectors.toSet());
        if (CollectionUtils.isNotEmpty(merchantProductIds)) {
            // This query is needed because optType 1 entries may arrive without a code.
            final List<MerchantProductPO> merchantProductPOList = newMerchantProductMapper.list(new Q().in("id", merchantProductIds));
            codes.addAll(merchantProductPOList.stream().map(MerchantProductPO::getCode).collect(Collectors.toSet()));
        }
        if (CollectionUtils.isEmpty(codes)) {
            return Maps.newHashMap();
        }

        final List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().in("code", codes));
        return CollectionUtils.isEmpty(productInfoPOList) ? Maps.newHashMap() : productInfoPOList.stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
    }

    /**
     * Validates entries in order, and the first rule an entry breaks moves it to the fail list:
     * optType present, code for optType 0, merchantProductId for optType 1, storeId present, store
     * known. For a known store, channelCode and merchantId are then taken from the store, and
     * canSale in {0,1}, priceLevel in {2,3,4} and stockLevel in {1,2} are checked. Passing entries
     * for non-service products receive price defaults.
     */
    private void preCheck(List<StoreProductDispatchDTO> storeProductDispatchDTOList, StoreProductDispatchResponse response, Map<String, ProductInfoPO> productInfoMap, Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap) {
        final List<FailDataDTO> failDataDTOList = response.getFailDataDTOList();
        // 参数校验与默认值处理
        for (Iterator<StoreProductDispatchDTO> iterator = storeProductDispatchDTOList.iterator(); iterator.hasNext(); ) {
            // The size test runs at the top of each pass, so a batch of more than 500 entries
            // throws 791005 on the first pass, before any entry is removed. Example: 501 entries
            // fail as a whole, while 500 proceed.
            if (storeProductDispatchDTOList.size() > 500) {
                throw OdyExceptionFactory.businessException("791005");
            }
            StoreProductDispatchDTO next = iterator.next();
            // Found only when the entry already carries a code. An optType 1 entry without one
            // gets null here and skips both price defaults at the end.
            final ProductInfoPO productInfoPO = productInfoMap.get(next.getCode());
            if (Objects.isNull(next.getOptType())) {
                failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "optType不能为空"));
                iterator.remove();
            } else if (Objects.equals(next.getOptType(), 0) && Objects.isNull(next.getCode())) {
                failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "optType=0时code不能为空"));
                iterator.remove();
            } else if (Objects.equals(next.getOptType(), 1) && Objects.isNull(next.getMerchantProductId())) {
                failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "optType=1时merchantProductId不能为空"));
                iterator.remove();
            } else if (Objects.isNull(next.getStoreId())) {
                failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "店铺id不能为空"));
                iterator.remove();
            } else if (Objects.isNull(storeInfoMap.get(next.getStoreId()))) {
                failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "店铺信息错误"));
                iterator.remove();
            } else {
                // The request's channelCode and merchantId are replaced by the store's values.
                // getMerchantProductPO and the later checks rely on these values.
                next.setChannelCode(storeInfoMap.get(next.getStoreId()).getChannelCodesStr());
                next.setMerchantId(storeInfoMap.get(next.getStoreId()).getMerchantId());
                if (Objects.isNull(next.getCanSale()) || !(Arrays.asList(1, 0).contains(next.getCanSale()))) {
                    failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "上下架状态数据有误"));
                    iterator.remove();
                } else if (Objects.isNull(next.getPriceLevel()) || !(Arrays.asList(2, 3, 4).contains(next.getPriceLevel()))) {
                    failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "价格策略数据有误"));
                    iterator.remove();
                } else if (Objects.isNull(next.getStockLevel()) || !(Arrays.asList(1, 2).contains(next.getStockLevel()))) {
                    failDataDTOList.add(FailDataDTO.storeProductBuild1(next.getMerchantProductId(), next.getStoreId(), next.getCode(), "xxx", "库存策略数据有误"));
                    iterator.remove();
                } else {
                    // For a product whose type is not MERCHANT_PRODUCT_TYPE_SERVICE_40, an
                    // explicit sale price equal to zero forces canSale to 0, and compareTo makes
                    // 0.00 count as zero. Example: a price of 0.00 with canSale 1 is dispatched
                    // off shelf. A null price leaves canSale unchanged.
                    if (Objects.nonNull(productInfoPO) && !Objects.equals(productInfoPO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode()) &&Objects.nonNull(next.getSalePriceWithTax()) && next.getSalePriceWithTax().compareTo(BigDecimal.ZERO)==0){
                        next.setCanSale(0);
                    }
                    // On such a product a missing purchase price becomes 0.
                    if (Objects.nonNull(productInfoPO) && !Objects.equals(productInfoPO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode()) && Objects.isNull(next.getPurchasePriceWithTax())){
                        next.setPurchasePriceWithTax(BigDecimal.ZERO);
                    }
                }
            }
        }
    }
}
