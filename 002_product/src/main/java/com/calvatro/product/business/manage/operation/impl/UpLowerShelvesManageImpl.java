/*
 * Sets the can-sale (on-shelf or off-shelf) state of store-level products through two flows.
 * merchantUpLowerShelves turns SPU codes into merchant product ids and loads the matching store
 * products. It rejects the whole request on failed checks, writes through dealWithDB and publishes
 * a ProductCanSaleEvent right away. storeUpLowerShelvesWithTx works row by row on import rows:
 * when going on-shelf it fails single rows with status 0 and a reason, then updates the rows still
 * at status -1. It also writes change and operation logs and publishes the event only after the
 * transaction commits. Both flows build their update records with getUpdateList, which stamps a
 * first shelf time.
 */
package com.calvatro.product.business.manage.operation.impl;

import cn.hutool.core.util.ObjectUtil;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.combine.CombineCheckManage;
import com.calvatro.product.business.manage.mp.product.ProductAttributeService;
import com.calvatro.product.business.manage.operation.UpLowerShelvesManage;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.UpdateProductCanSaleReq;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.dto.mp.OptMetaDTO;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductCombineGroupDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.operation.MerchantUpLowerShelvesDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreBriefCodeResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.backend.response.StandardMpCombineResponse;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.enums.CanSaleExceptionEnum;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.ProductTypeEnum;
import ody.soa.product.enums.TypeOfProductEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class UpLowerShelvesManageImpl implements UpLowerShelvesManage {

    private static final Logger logger = LoggerFactory.getLogger(UpLowerShelvesManageImpl.class);

    @Resource
    private ApplicationEventPublisher publisher;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    private ProductAttributeService productAttributeService;
    @Resource
    private ProductSoaMapper productSoaMapper;
    @Resource
    private OrgService orgService;
    @Resource
    private PruductCacheService pruductCacheService;
    @Resource
    private MerchantProductPriceMapper merchantProductPriceMapper;
    @Resource
    private StoreInfoReadService storeInfoReadService;

    /**
     * Used only to publish the can-sale event from the after-commit callback in
     * storeUpLowerShelvesWithTx, so listeners run off the committing thread.
     */
    @Autowired
    private Executor threadPoolExecutor;
    @Resource
    private OptLogManage optLogManage;
    @Resource
    private CombineCheckManage combineCheckManage;

    /**
     * Returns the distinct store product ids that were updated. A null canSale fails the first
     * assertion. When no SPU codes and no merchant product ids are given, no query or update runs
     * and an empty list comes back.
     */
    @Override
    public List<Long> merchantUpLowerShelves(MerchantUpLowerShelvesDTO merchantUpLowerShelvesDto) {
        AssertUtil.notNull(merchantUpLowerShelvesDto.getCanSale(), "上下架标识不能为空");
        List<Long> allProductIdList = Lists.newArrayList();
        List<AuthStoreDTO> storeInfoList = merchantUpLowerShelvesDto.getStoreInfoList();
        //校验mpCodeList,转mpIdList
        checkAndTransferMpCode(merchantUpLowerShelvesDto);
        // mpIdList may have been replaced just before by ids resolved from mpCodeList, so codes
        // take precedence over ids given directly.
        if (CollectionUtils.isNotEmpty(merchantUpLowerShelvesDto.getMpIdList())) {
            ProductQueryDTO query = new ProductQueryDTO();
            // Limits the page query to store-level rows of the given merchant products in the
            // requested stores.
            query.setDataType(MpCommonConstant.DATA_TYPE_STORE);
            query.setMerchantProductIdList(merchantUpLowerShelvesDto.getMpIdList());
            query.setStoreIdList(storeInfoList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
            //要上下架的店铺下标准库商品集合
            List<ProductResultDTO> productList = productSoaMapper.productPage(query);
            // An empty result is rejected here for both directions, before any check or write.
            AssertUtil.notEmpty(productList, "查询不到要下架的店铺商品");
            //上架准入校验
            if (Objects.equals(merchantUpLowerShelvesDto.getCanSale(), 1)) {
                for (ProductResultDTO productResultDTO : productList) {
                    // Any one forced product fails the whole batch, unlike the import flow, which
                    // fails only the matching row.
                    AssertUtil.isTrue(!Objects.equals(productResultDTO.getCanSaleType(), MpCommonConstant.MERCHANT_PRODUCT_CAN_SALE_TYPE_FORCE),"该商品为强制上下架");
                }
                // 上架时判断商家处方资质是否满足
                filterStoreCanSale(merchantUpLowerShelvesDto.getCanSale(), productList);
            }
            // DB操作
            dealWithDB(merchantUpLowerShelvesDto.getCanSale(), productList);
            // The same product can appear more than once in the page result, so ids are
            // de-duplicated; for example [5, 5, 7] becomes [5, 7].
            allProductIdList.addAll(productList.stream().map(ProductResultDTO::getId).distinct().collect(Collectors.toList()));
        }

        return allProductIdList;
    }

    /**
     * Mutates and returns the same list. Null or empty input comes back untouched. Validation runs
     * only when canSale is UP. For other values, every row still at status -1 is updated without
     * checks. Rows keep status -1 until the update step turns them to 1; rows that fail a check
     * end with status 0 and a failReason.
     */
    @Override
    public List<ImportTaskDetailDTO> storeUpLowerShelvesWithTx(List<ImportTaskDetailDTO> data, Integer canSale, OptMetaDTO optMetaDTO, String pid) {

        if (!CollectionUtils.isEmpty(data)) {

            // 过滤掉非法的数据  剩下status为-1的数据
            if (Objects.equals(canSale, CanSaleEnum.UP.getCanSale())) {
                //校验门店的状态和门店简码
                List<Long> storeIds = data.stream().map(ImportTaskDetailDTO::getStoreId).collect(Collectors.toList());
                // Both maps are read per row in the loop below, keyed by storeId; a store missing
                // from the basic map fails its rows with STORE_BAN.
                Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoBasicMap = storeInfoReadService.getStoreInfoBasicMap(storeIds);
                Map<Long, StoreBriefCodeResponse> storeBriefCodesMap = storeInfoReadService.getStoreBriefCodesMap(storeIds);
                //处方药判断
                List<Long> miStoreId = data.stream().map(ImportTaskDetailDTO::getStoreId).distinct().collect(Collectors.toList());
                // Copies each store's prescription status onto its rows. Rows whose store is not
                // in the response get null, and a null status later fails medicalType 1 items with
                // PRESCRIPTION_BAN.
                if(!CollectionUtils.isEmpty(miStoreId)){
                    List<StoreQueryStoreStatusByOrgIdResponse> store = orgService.queryStoreStatusById(miStoreId);
                    // Collected with put, so a null prescription status is kept and a later
                    // response with the same orgId replaces the earlier one.
                    Map<Long,Integer> storeStatusMap = store.stream().collect(HashMap::new, (m, s) -> m.put(s.getOrgId(), s.getPrescriptionStatus()), HashMap::putAll);
                    for (ImportTaskDetailDTO item : data) {
                        item.setPrescriptionStatus(storeStatusMap.get(item.getStoreId()));
                    }
                }

                // Keyed by id, keeping the first entry on duplicates; it stays empty when no row
                // carries a merchant product id.
                Map<Long, MerchantProductPO> merchantProductPOMap = Maps.newHashMap();
                List<Long> merchantProductIds = data.stream().map(ImportTaskDetailDTO::getMerchantProductId).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(merchantProductIds)) {
                    merchantProductPOMap = newMerchantProductMapper.list(new Q().in("id", merchantProductIds)).stream()
                            .collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));
                }

                List<Long> productIds = data.stream().map(ImportTaskDetailDTO::getProductId).collect(Collectors.toList());
                List<StoreProductResultDTO> productPOList = productSoaMapper.listByIds(productIds);
                // A row whose productId is missing from this map fails first with
                // STORE_PRODUCT_NOT_EXISTS, before any other check.
                Map<Long, StoreProductResultDTO> productPOMap = productPOList.stream().collect(Collectors.toMap(StoreProductResultDTO::getId, Function.identity(), (k1, k2) -> k1));
                // Rows whose type equals 40 are left out of the zero-price lookup, so they can
                // never fail PRICE_ZERO_BAN.
                List<Long> noServiceProductIds = data.stream()
                        .filter(e -> !Objects.equals(e.getType(), 40))
                        .map(ImportTaskDetailDTO::getProductId).collect(Collectors.toList());
                List<Long> priceZeroIds = Lists.newArrayList();
                if (CollectionUtils.isNotEmpty(noServiceProductIds)) {
                    // Session filters are switched off for this one price query only and switched
                    // back on right after it.
                    SessionHelper.disableFilters();
                    // Collects the ids whose sale price with tax is exactly 0, matching the
                    // merchantProductId column against the rows' product ids; the loop then checks
                    // item.getProductId() against this list.
                    priceZeroIds = merchantProductPriceMapper.list(new Q("salePriceWithTax", "merchantProductId").eq("salePriceWithTax", 0)
                            .in("merchantProductId", noServiceProductIds))
                            .stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
                    SessionHelper.enableFilters();
                }
                // Only combine-type products need group data, so the group and sub-price queries
                // below run only when at least one is present.
                Set<Long> combineProductIds = productPOList.stream()
                        .filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType()))
                        .map(StoreProductResultDTO::getId).collect(Collectors.toSet());
                Map<Long, StoreProductCombineGroupDTO> combineProductMap = Maps.newHashMap();
                Map<Long, MerchantProductPricePO> priceMap = Maps.newHashMap();
                if (CollectionUtils.isNotEmpty(combineProductIds)) {
                    List<StoreProductCombineGroupDTO> combineList =  productSoaMapper.listCombineByProductIds(combineProductIds);
                    // Keyed by the combine product id, keeping the last group on duplicates.
                    combineProductMap = combineList.stream()
                            .collect(Collectors.toMap(StoreProductCombineGroupDTO::getProductId, Function.identity(), (a, b) -> b));
                    // Sub product ids across all groups; their prices feed the share-rate check
                    // and are keyed by merchantProductId, keeping the last entry on duplicates.
                    Set<Long> subIds = combineList.stream().map(StoreProductCombineGroupDTO::getCombineResponses)
                            .flatMap(Collection::stream).map(StandardMpCombineResponse::getSubMpId).collect(Collectors.toSet());
                    if(CollectionUtils.isNotEmpty(subIds)) {
                        priceMap = merchantProductPriceMapper.listStorePriceByProductId(subIds).stream()
                                .collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (a, b) -> b));
                    }
                }
                // The checks run in a fixed order and the first one that fails sets status 0 and
                // the reason, then skips the row, so each row reports one reason only. A row that
                // passes every check keeps its status, or becomes 1 if it is already at the target
                // state.
                for (ImportTaskDetailDTO item : data) {
                    StoreProductResultDTO productResultDTO = productPOMap.get(item.getProductId());
                    if (Objects.isNull(productResultDTO)) {
                        item.setFailReason(CanSaleExceptionEnum.STORE_PRODUCT_NOT_EXISTS.getErrorMessage());
                        item.setStatus(0);
                        continue;
                    }
                    //强制上下架商品标识
                    if (Objects.equals(item.getCanSaleType(), MpCommonConstant.MERCHANT_PRODUCT_CAN_SALE_TYPE_FORCE)) {
                        // The row's canSaleType is checked here, not the type stored on the
                        // product, and the message includes the store product code.
                        item.setFailReason(CanSaleExceptionEnum.STANDARD_PRODUCT_CAN_SALE_NO.getErrorMessage(productResultDTO.getCode()));
                        item.setStatus(0);
                        continue;
                    }
                    MerchantProductPO merchantProductPO = merchantProductPOMap.get(item.getMerchantProductId());
                    // Blocks only when the row names a merchant product that was found and is
                    // already off-shelf; a row without a merchant product id skips this check.
                    if (Objects.nonNull(item.getMerchantProductId()) && Objects.nonNull(merchantProductPO)
                            && Objects.equals(merchantProductPO.getCanSale(), CanSaleEnum.DOWN.getCanSale())) {
                        item.setFailReason(CanSaleExceptionEnum.MERCHANT_PRODUCT_CAN_SALE_NO.getErrorMessage());
                        item.setStatus(0);
                        continue;
                    }

                    StoreQueryStoreOrgPageByParamsCacheResponse storeBasicInfo = storeInfoBasicMap.get(item.getStoreId());
                    //验证门店必要信息
                    if (!Objects.isNull(storeBasicInfo) && Objects.equals(storeBasicInfo.getStoreStatus(), 1L)) {
                        StoreBriefCodeResponse briefCodeResponse = storeBriefCodesMap.get(item.getStoreId());
                        // A missing brief code response counts as flag true with an empty code
                        // list. For example, a normal product with scope code "X" and no response
                        // gives flag true, list [], and fails with BRIEF_CODE_BAN.
                        boolean briefCodeFlag = Objects.nonNull(briefCodeResponse) ? briefCodeResponse.isFlag() : Boolean.TRUE;
                        List<String> briefCodeList = Objects.nonNull(briefCodeResponse) && CollectionUtils.isNotEmpty(briefCodeResponse.getBriefCodeList()) ? briefCodeResponse.getBriefCodeList() : Lists.newArrayList();
                        //门店简码不匹配
                        if (briefCodeFlag && Objects.equals(productResultDTO.getTypeOfProduct(), TypeOfProductEnum.NORMAL.getType())
                                && StringUtils.isBlank(productResultDTO.getProdscopenoId())) {
                            item.setFailReason(CanSaleExceptionEnum.BRIEF_CODE_NOT_EXISTS.getErrorMessage());
                            item.setStatus(0);
                            continue;
                        }
                        // A blank scope code has already failed just above with
                        // BRIEF_CODE_NOT_EXISTS, so only a non-blank code that is not in the
                        // store's list reaches this branch.
                        if (briefCodeFlag && Objects.equals(productResultDTO.getTypeOfProduct(), TypeOfProductEnum.NORMAL.getType())
                                && !briefCodeList.contains(productResultDTO.getProdscopenoId())) {
                            item.setFailReason(CanSaleExceptionEnum.BRIEF_CODE_BAN.getErrorMessage());
                            item.setStatus(0);
                            continue;
                        }

                        //ERP模式，配送变动，还必须有商品三方码
                        {
                            // Applies only to stores with erpSwitchStatus 9, and skips products
                            // whose typeOfProduct is 4 and rows of the service type; every other
                            // product then needs a third-party merchant product code.
                            if (Objects.equals(storeBasicInfo.getErpSwitchStatus(), 9) &&
                                    !Objects.equals(productResultDTO.getTypeOfProduct(), 4) &&
                                    !Objects.equals(item.getType(), ProductTypeEnum.SERVICE_40.getType()) &&
                                    StringUtils.isBlank(productResultDTO.getThirdMerchantProductCode())) {
                                item.setFailReason(CanSaleExceptionEnum.DELIVERY_CODE_NOT_EXISTS.getErrorMessage());
                                item.setStatus(0);
                                continue;
                            }
                        }
                        //商家处方药，验证上下架权限
                        if (item.getMedicalType() != null && item.getMedicalType() == 1 && (item.getPrescriptionStatus() == null || item.getPrescriptionStatus() != 1)) {
                            // Reached when the row's medicalType is 1 and the prescription status
                            // copied from its store is anything but 1, null included.
                            item.setFailReason(CanSaleExceptionEnum.PRESCRIPTION_BAN.getErrorMessage(storeBasicInfo.getStoreName()));
                            item.setStatus(0);
                            continue;
                        }
                        //商家商品价格无效
                        if(priceZeroIds.contains(item.getProductId())){
                            // Matched on productId against the ids of zero-price records collected
                            // before the loop.
                            item.setFailReason(CanSaleExceptionEnum.PRICE_ZERO_BAN.getErrorMessage());
                            item.setStatus(0);
                            continue;
                        }
                        // ObjectUtil.equal is null-safe, so a null gift flag passes.
                        if (ObjectUtil.equal(1, item.getIsGift())) {
                            item.setFailReason(CanSaleExceptionEnum.GIFT_BAN.getErrorMessage());
                            item.setStatus(0);
                            continue;
                        }
                        //商品是否禁售
                        if (Objects.equals(item.getForbidSaleFlag(), ProductConstant.YES)) {
                            // Checks the forbid flag on the row itself; the next check covers the
                            // combine's sub products.
                            item.setFailReason(CanSaleExceptionEnum.PRODUCT_FORBID_SALE.getErrorMessage());
                            item.setStatus(0);
                            continue;
                        }
                        //商品是套餐
                        StoreProductCombineGroupDTO storeProductCombineGroupDTO = combineProductMap.getOrDefault(item.getProductId(), new StoreProductCombineGroupDTO());
                        // Products that are not combines get an empty group and an empty response
                        // list, so every combine check below passes for them without effect.
                        List<StandardMpCombineResponse> combineResponseList = CollectionUtils.isEmpty(storeProductCombineGroupDTO.getCombineResponses())
                                ? Lists.newArrayList() : storeProductCombineGroupDTO.getCombineResponses();
                        // Collects every sub product with the forbid flag set, so the message
                        // lists all of them, not just the first.
                        Set<Long> forbidProductIds = combineResponseList.stream()
                                .filter(e -> Objects.equals(e.getForbidSaleFlag(), ProductConstant.YES))
                                .map(StandardMpCombineResponse::getSubMpId).collect(Collectors.toSet());
                            if (CollectionUtils.isNotEmpty(forbidProductIds)) {
                                item.setFailReason(CanSaleExceptionEnum.SUB_PRODUCT_FORBID_SALE.getErrorMessage(forbidProductIds));
                                item.setStatus(0);
                                continue;
                            }
                        // Groups each sub product's scope codes by sub id; for example, responses
                        // (11, A), (11, B) and (12, C) give {11=[A, B], 12=[C]}.
                        Map<Long, List<String>> subProductIdMap = combineResponseList.stream()
                                .collect(Collectors.groupingBy(StandardMpCombineResponse::getSubMpId,
                                        Collectors.mapping(StandardMpCombineResponse::getProdscopenoId, Collectors.toList())));
                        //简码不存在在组合商品内
                        if(briefCodeFlag){
                            // Flags each sub whose codes are not all in the store's list. With
                            // store codes [A] and the map above, both 11 and 12 are flagged.
                            Set<Long> banBriefCodeProductIds = subProductIdMap.keySet().parallelStream()
                                    .filter(x -> ! briefCodeList.containsAll(subProductIdMap.getOrDefault(x, Lists.newArrayList())))
                                    .collect(Collectors.toSet());
                            if (CollectionUtils.isNotEmpty(banBriefCodeProductIds)) {
                                item.setFailReason(CanSaleExceptionEnum.COMBINE_BRIEF_CODE_BAN.getErrorMessage(banBriefCodeProductIds));
                                item.setStatus(0);
                                continue;
                            }
                        }
                        //商品分摊比例不合理
                        if(CollectionUtils.isNotEmpty(combineResponseList)){
                            // Insertion order keeps the failing sub ids in response order for the
                            // message.
                            Set<Long> zeroRateSubId = new LinkedHashSet<>();
                            for(StandardMpCombineResponse subCombine: combineResponseList){
                                // A sub with no price record is checked with an empty price
                                // object, so its sale and purchase prices reach the check as null.
                                MerchantProductPricePO pricePO = priceMap.getOrDefault(subCombine.getSubMpId(), new MerchantProductPricePO());
                                boolean rateZeroCheckFlag = combineCheckManage.subProductRateZeroCheck(
                                        subCombine.getMedicalProductType(),
                                        storeProductCombineGroupDTO.getShareType(),
                                        subCombine.getShareRate(),
                                        pricePO.getSalePriceWithTax(),
                                        pricePO.getPurchasePriceWithTax(),
                                        subCombine.getIsFree());
                                // A false result marks that sub's share rate as invalid for the
                                // combine's share type and prices.
                                if(!rateZeroCheckFlag){
                                    zeroRateSubId.add(subCombine.getSubMpId());
                                }
                            }
                            if (CollectionUtils.isNotEmpty(zeroRateSubId)) {
                                item.setFailReason(CanSaleExceptionEnum.COMBINE_ZERO_RATE.getErrorMessage(zeroRateSubId));
                                item.setStatus(0);
                                continue;
                            }
                        }
                        //如果商家要商家商品的上下架状态已经为目标状态
                        if (item.getCanSaleInDb() != null && item.getCanSaleInDb().equals(canSale)) {
                            // Set to 1 so the status -1 filter below leaves this row out of the
                            // write, yet it is still counted as a success and still goes into the
                            // after-commit event.
                            item.setStatus(1);
                        }
                    } else {
                        // The store name is passed as null when the store record is missing.
                        item.setFailReason(CanSaleExceptionEnum.STORE_BAN.getErrorMessage(Objects.isNull(storeBasicInfo) ? null : storeBasicInfo.getStoreName()));
                        item.setStatus(0);
                        continue;
                    }
                }
            }

            // 经过非法数据过滤 剩下所有的status -1 都是需要上下架的数据

            // 1.以下代码完成单品上下架
            // 单品上下架 只需要对ProductPO做更新
            List<Long> allStoreMpIdList = data.stream().filter(item -> item.getStatus().equals(-1)).map(ImportTaskDetailDTO::getProductId).collect(Collectors.toList());
            // Keyed by productId for rows that already have a first shelf time; getUpdateList
            // stamps a new time only for ids missing here. Collectors.toMap throws
            // IllegalStateException if two such rows share a productId.
            Map<Long, Date> productFirstShelfTimeMap = new HashMap<>();
            if(CollectionUtils.isNotEmpty(data)) {
                productFirstShelfTimeMap = data.stream().filter(p -> p.getFirstShelfTime() != null).collect(Collectors.toMap(ImportTaskDetailDTO::getProductId, ImportTaskDetailDTO::getFirstShelfTime));
            }
            // The update records cover only the rows left at status -1, whether or not the
            // validation block ran.
            List<ProductPO> updateList = getUpdateList(allStoreMpIdList, canSale, productFirstShelfTimeMap);

            List<Long> firstShelfIds = new ArrayList<>();
            List<Long> noFirstShelfIds = new ArrayList<>();
            // A record carries a first shelf time only when getUpdateList stamped one. For
            // example, with canSale 1, product 5 with no earlier time goes to firstShelfIds and
            // product 6 with an earlier time goes to noFirstShelfIds.
            updateList.forEach(item -> {
                if(item.getCanSale().intValue()==1 && item.getFirstShelfTime()!=null){
                    firstShelfIds.add(item.getId());
                }else{
                    noFirstShelfIds.add(item.getId());
                }
            });
            if(CollectionUtils.isNotEmpty(firstShelfIds)) {
                Collections.sort(firstShelfIds);
                // The first-shelf group is written with an extra date argument; the other group
                // gets only the update date.
                productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(firstShelfIds, canSale, new Date(), new Date()));
            }
            if(CollectionUtils.isNotEmpty(noFirstShelfIds)){
                Collections.sort(noFirstShelfIds);
                productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(noFirstShelfIds, canSale, new Date()));
            }

            // 记录变更日志
            addStoreProductCansaleChangLog(pid, productMapper.list(new Q().in("id", allStoreMpIdList)));

            // 任务状态统一改为成功
            data.forEach(item -> {
                // Runs after the writes and the change log, so the logs and the counts above see
                // the -1 rows as they were before.
                if (item.getStatus().equals(-1)) {
                    item.setStatus(1);
                }
            });

            // 注册事务完成后的监听
            if (TransactionSynchronizationManager.isSynchronizationActive()) {
                // Without an active transaction synchronization nothing is registered, so this
                // flow then publishes no can-sale event at all.
                TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                    @Override
                    public void afterCompletion(int status) {
                        // After a rollback no event goes out. Rows with status 1 include both the
                        // ones written here and the ones already at the target state.
                        if (status == STATUS_COMMITTED) {
                            Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = data.stream().filter(item -> Objects.equals(item.getStatus(), 1)).map(item -> new ProductCanSaleEvent.CanSaleItem(item.getProductId(), canSale)).collect(Collectors.toSet());
                            // Published on the executor rather than on the thread that finishes
                            // the transaction.
                            threadPoolExecutor.execute(() -> publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems)));
                        }
                    }
                });
            }
            // 操作日志（店铺商品上下架，和店铺商品id）
            saveOptLog(allStoreMpIdList, canSale, optMetaDTO);
        }

        // The same list that came in, with status and failReason filled in per row.
        return data;
    }

    /**
     * Groups the re-read products by merchant and writes one child log per merchant, listing the
     * codes, ids and per-product can-sale values. Any exception, including a null merchantId in
     * groupingBy, is only logged, so logging never undoes the update.
     */
    private void addStoreProductCansaleChangLog(String pid,  List<ProductPO> updateList) {
        try {
            //记录变更日志
            Map<Long, List<ProductPO>> merchantIdMap = updateList.stream().collect(Collectors.groupingBy(ProductPO::getMerchantId));
            for (Map.Entry<Long, List<ProductPO>> entry : merchantIdMap.entrySet()) {
                DoLogUtil.createChildOptLog(pid, NodeEnum.UPDATE_SP_CANSALE,
                        DoLogTagDTO.DoLogTagDTOBuilder.create()
                                .merchantId(entry.getKey())
                                .codeList(entry.getValue().stream().map(ProductPO::getCode).collect(Collectors.toList()))
                                .storeProductIdList(entry.getValue().stream().map(BaseEntity::getId).collect(Collectors.toList())).build(),
                        entry.getValue().stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create()
                                .merchantId(entry.getKey())
                                .code(item.getCode())
                                .spId(item.getMerchantProductId())
                                .canSale(item.getCanSale()).build()).collect(Collectors.toList()));
            }
        } catch (Exception e) {
            logger.error("记录dolog日志异常", e);
        }

    }

    /**
     * Writes nothing for an empty id list or a null meta, and nothing when the operator username
     * equals the fixed string checked below. Otherwise it saves one entry with data type 3 and the
     * target canSale as text.
     */
    private void saveOptLog(List<Long> productIdList, Integer canSale, OptMetaDTO optMetaDTO) {
        if(CollectionUtils.isEmpty(productIdList) || optMetaDTO == null){
            return;
        }
        if("标品网络禁售操作".equals(optMetaDTO.getUsername())){
            return;
        }
        // 操作日志入参
        OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
        optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_STORE_PRODUCT_CANSALE.getOptType());
        optLogInfoDTO.setSubOptType(optMetaDTO.getSubOptType());
        optLogInfoDTO.setDataType(3);
        optLogInfoDTO.setProductIdList(productIdList);
        optLogInfoDTO.setOptValue(canSale.toString());
        optLogInfoDTO.setOperator(optMetaDTO.getUsername());
        optLogManage.saveCanSaleOptLogWithNewTx(optLogInfoDTO);

    }


    /**
     * Loads the parent products of the given products: through parentMerchantProduct when type is
     * 2, otherwise through parentProduct. It sets each parent to canSale 0 with a fresh update
     * time and appends the parents to the caller's list in place. An empty or null list is left as
     * it is, and nothing is queried.
     */
    public void valueCombine(List<ProductPO> productList, Integer type)
    {
        List<ProductPO> parentProduct = new ArrayList();
        if (CollectionUtils.isNotEmpty(productList)) {

            List<Long> queryList = productList != null ? productList.stream().map(x -> x.getId()).collect(Collectors.toList()) : new ArrayList();
            if (type == 2) {
                parentProduct = this.productMapper.parentMerchantProduct(queryList, type);
            } else {
                parentProduct = this.productMapper.parentProduct(queryList, type);
            }

            if (CollectionUtils.isNotEmpty(parentProduct))
            {
                parentProduct.forEach(
                        p -> {
                            p.setCanSale(Integer.valueOf(0));
                            p.setUpdateTime(new Date());
                        }

                );
                productList.addAll(parentProduct);
            }
        }
    }

    /**
     * Returns the rows whose parentId is in the given list, loading only id, merchantProductId,
     * refId and firstShelfTime; an empty input skips the query and gives an empty list.
     */
    private List<ProductPO> getChildProductIdList(List<Long> multiplyProductIdList) {
        List<ProductPO> childList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(multiplyProductIdList)) {
            childList = productMapper.list(new Q().selects("id", "merchantProductId", "refId", "firstShelfTime").in("parentId", multiplyProductIdList));
        }
        return childList;
    }

    /**
     * Fills the three caller-supplied lists in place: every row's product id and merchant product
     * id, plus the product id again in multiplyProductIdList when typeOfProduct is 3.
     */
    private void getProductInfo(List<ImportTaskDetailDTO> productList, List<Long> allStoreMpIdList, List<Long> merchantProductIdList, List<Long> multiplyProductIdList) {
        // 获取待上下架的商品 信息
        for (ImportTaskDetailDTO productPO : productList) {
            allStoreMpIdList.add(productPO.getProductId());
            if (Objects.equals(productPO.getTypeOfProduct(), 3)) {
                multiplyProductIdList.add(productPO.getProductId());
            }
            merchantProductIdList.add(productPO.getMerchantProductId());
        }
    }

    /**
     * Writes canSale, updateTime and firstShelfTime by id in one batch. Going on-shelf then runs
     * the prescription-based can-sale type update; any other value clears the product cache.
     * Unlike the import flow, the event is published right away instead of after commit.
     */
    private void dealWithDB(Integer canSale, List<ProductResultDTO> productList) {

        Map<Long, Date> productFirstShelfTimeMap = productList.stream().filter(p -> p.getFirstShelfTime() != null).collect(Collectors.toMap(ProductResultDTO::getId, ProductResultDTO::getFirstShelfTime));
        List<Long> productIdList  = productList.stream().map(ProductResultDTO::getId).distinct().collect(Collectors.toList());
        List<ProductPO> updateList = getUpdateList(productIdList, canSale, productFirstShelfTimeMap);

        productMapper.batchUpdateByJdbc(new BU(updateList)
                .withUpdateFields("canSale", "updateTime", "firstShelfTime")
                .eqField("id"));

        if (Objects.equals(canSale, 1)) {
            productMapper.batchUpdateCanSaleTypeByPrescription(updateList.stream().map(ProductPO::getId).collect(Collectors.toList()));
        } else {
            pruductCacheService.clearProductCacheProduct(updateList);
        }

        // 发布更新商品是否可售属性变化的事件
        Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream().map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale())).collect(Collectors.toSet());
        publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
    }

    /**
     * Runs only for canSale 1 with at least one product, and only when isPrescription holds for
     * the list. It then fails when any store's prescription status equals 0. For example, statuses
     * [1, 0] fail, while [1, null] and an empty response pass.
     */
    private void filterStoreCanSale(Integer canSale, List<ProductResultDTO> productList) {
        List<Long> miStoreId = productList.stream().map(ProductResultDTO::getStoreId).collect(Collectors.toList());
        if (canSale == 1 && miStoreId.size() > 0) {
            if (productAttributeService.isPrescription(productList)) {
                List<StoreQueryStoreStatusByOrgIdResponse> storeStatusList = orgService.queryStoreStatusById(miStoreId);
                List<Integer> status = storeStatusList.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                AssertUtil.isTrue(Objects.equals(status,null) || Objects.equals(status.size(), 0) || !status.contains(0), "抱歉，您暂未开通处方服务，暂不可上架处方药商品。请先联系平台商务人员，开通处方服务！");
            }
        }
    }

    /**
     * Does nothing without codes. It accepts at most MAX_SPUCODE_SIZE codes, requires every code
     * to match a merchant product, and then overwrites mpIdList with the found ids, replacing any
     * ids the caller gave.
     */
    private void checkAndTransferMpCode(MerchantUpLowerShelvesDTO merchantUpLowerShelvesDto) {
        //校验mpCodeList,转mpIdList
        if (CollectionUtils.isNotEmpty(merchantUpLowerShelvesDto.getMpCodeList())) {
            AssertUtil.isTrue(merchantUpLowerShelvesDto.getMpCodeList().size() <= MpCommonConstant.MAX_SPUCODE_SIZE, "SPU编码数量大于1000");
            List<MerchantProductPO> productList = newMerchantProductMapper.list(new Q().selects("id", "code").in("code", merchantUpLowerShelvesDto.getMpCodeList()));
            AssertUtil.notEmpty(productList, "根据SPU编码未查询到商品信息");
            Set<String> codeSet = productList.stream().map(MerchantProductPO::getCode).collect(Collectors.toSet());
            for (String code : merchantUpLowerShelvesDto.getMpCodeList()) {
                AssertUtil.isTrue(codeSet.contains(code), String.format("code[%s]不存在对应的商家商品", code));
            }
            merchantUpLowerShelvesDto.setMpIdList(productList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
        }
    }

    /**
     * Builds one update record per id, in input order. The first shelf time is set to a single
     * shared instant only when canSale is 1, the map is not null, and the id has no earlier time.
     * Each record gets its own update time, and an empty id list gives an empty list.
     */
    private List<ProductPO> getUpdateList(List<Long> allProductIdList, Integer canSale, Map<Long, Date> productFirstShelfTimeMap) {
        List<ProductPO> updateList = new ArrayList<>();
        Date ctime = new Date();
        if (CollectionUtils.isNotEmpty(allProductIdList)) {
            for (Long productId : allProductIdList) {
                ProductPO productPO = new ProductPO();
                if (productFirstShelfTimeMap != null && null != canSale && canSale == 1 && null == productFirstShelfTimeMap.get(productId)) {
                    productPO.setFirstShelfTime(ctime);
                }
                productPO.setId(productId);
                productPO.setUpdateTime(new Date());
                productPO.setCanSale(canSale);
                updateList.add(productPO);
            }
        }
        return updateList;
    }


}
