package com.calvatro.product.business.manage.mp.product.impl;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.exception.product.CanSaleException;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.mp.combine.CombineCheckManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.UpdateProductCanSaleReq;
import com.calvatro.product.model.dto.mp.soa.StoreProductCombineGroupDTO;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.client.api.EmployeeContainer;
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
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.StoreBriefCodeResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.backend.response.StandardMpCombineResponse;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.enums.CanSaleExceptionEnum;
import ody.soa.product.enums.ProductTypeEnum;
import ody.soa.product.enums.TypeOfProductEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Store-level product service. The main entry changes the can-sale state of store products in one
 * batch: it validates every selected row, updates the rows, publishes a can-sale event and writes
 * an operation log.
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper>
        implements ProductManage, IProductDispatchItem, IProductClone {

    @Resource
    private ProductMapper productMapper;

    @Autowired
    private StoreInfoReadService storeInfoReadService;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Autowired
    private ProductSoaMapper productSoaMapper;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private CombineCheckManage combineCheckManage;

    @Resource
    private MerchantProductPriceMapper productPriceMapper;

    @Resource
    private ApplicationEventPublisher publisher;

    /**
     * All-or-nothing batch. Any failing check throws CanSaleException before a row is written, so
     * one bad product or store blocks every product in the request. Only canSale 1 runs the
     * putting-on-sale checks. A null canSale fails at the unboxing in the == 0 test further down.
     */
    @Override
    public List<Long> updateStoreMpCanSaleByStoreMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList) {
        // 查询待修改列表
        List<ProductPO> productList = listProductList(dispatchProductDTO, authStoreIdList, 2);
        if (CollectionUtils.isEmpty(productList)) {
            throw new CanSaleException(CanSaleExceptionEnum.STORE_PRODUCT_NOT_EXISTS);
        }
        List<Long> storeIds = productList.stream().map(ProductPO::getStoreId).collect(Collectors.toList());
        Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoBasicMap = storeInfoReadService.getStoreInfoBasicMap(storeIds);
        if (MapUtils.isEmpty(storeInfoBasicMap)) {
            throw new CanSaleException(CanSaleExceptionEnum.STORE_NOT_EXISTS);
        }
        // Any store whose status is not exactly 1, including a null status, bans the whole batch.
        List<StoreQueryStoreOrgPageByParamsCacheResponse> filter = storeInfoBasicMap.values().stream().filter(e -> !Objects.equals(e.getStoreStatus(), 1L)).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(filter)) {
            throw new CanSaleException(CanSaleExceptionEnum.STORE_BAN);
        }
        if (Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
            List<Long> merchantProductIds = productList.stream().map(ProductPO::getMerchantProductId).collect(Collectors.toList());
            List<MerchantProductPO> merchantProductList = newMerchantProductMapper
                    .list(new Q().in("id", merchantProductIds)).stream()
                    .filter(e -> Objects.equals(e.getCanSale(), CanSaleEnum.DOWN.getCanSale())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(merchantProductList)) {
                throw new CanSaleException(CanSaleExceptionEnum.MERCHANT_PRODUCT_CAN_SALE_NO);
            }
            //判断是否是集团禁售
            List<Long> productInfoIds = productList.stream().map(ProductPO::getRefId).collect(Collectors.toList());
            List<ProductInfoPO> infoPOList = productInfoMapper.list(new Q().in("id", productInfoIds));
            List<ProductInfoPO> productInfoPOList =  infoPOList.stream().filter(e -> Objects.equals(e.getForbidSaleFlag(), ProductConstant.YES)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(productInfoPOList)) {
                throw new CanSaleException(CanSaleExceptionEnum.PRODUCT_FORBID_SALE);
            }
            // Store products are matched to their info by code, not by refId. Two info rows
            // sharing a code make toMap throw IllegalStateException.
            Map<String, ProductInfoPO> productInfoPOMap = infoPOList.stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
            Map<Long, StoreBriefCodeResponse> storeBriefCodesMap = storeInfoReadService.getStoreBriefCodesMap(storeIds);
            for (ProductPO productPO : productList) {
                ProductInfoPO productInfoPO = productInfoPOMap.get(productPO.getCode());
                StoreBriefCodeResponse briefCodeResponse = storeBriefCodesMap.get(productPO.getStoreId());
                // With no brief-code response for a store, the check stays on and the allowed list
                // is empty. A normal product in that store then always fails: blank scope gives
                // BRIEF_CODE_NOT_EXISTS, otherwise BRIEF_CODE_BAN.
                boolean briefCodeFlag = Objects.nonNull(briefCodeResponse) ? briefCodeResponse.isFlag() : Boolean.TRUE;
                List<String> briefCodeList = Objects.nonNull(briefCodeResponse) && CollectionUtils.isNotEmpty(briefCodeResponse.getBriefCodeList()) ? briefCodeResponse.getBriefCodeList() : Lists.newArrayList();
                // Blank scope is tested first, so a missing code reports NOT_EXISTS rather than
                // BAN.
                if (briefCodeFlag && Objects.equals(productInfoPO.getTypeOfProduct(), TypeOfProductEnum.NORMAL.getType()) && StringUtils.isBlank(productInfoPO.getProdscopenoId())) {
                    throw new CanSaleException(CanSaleExceptionEnum.BRIEF_CODE_NOT_EXISTS);
                }
                if (briefCodeFlag && Objects.equals(productInfoPO.getTypeOfProduct(), TypeOfProductEnum.NORMAL.getType()) && !briefCodeList.contains(productInfoPO.getProdscopenoId())) {
                    throw new CanSaleException(CanSaleExceptionEnum.BRIEF_CODE_BAN);
                }
            }
            List<ProductPO> combineProductList = productList.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(combineProductList)) {
                Set<Long> combineProductIds = combineProductList.stream().map(ProductPO::getId).collect(Collectors.toSet());
                List<StoreProductCombineGroupDTO> combineGroupDTOList = productSoaMapper.listCombineByProductIds(combineProductIds);
                // Groups with no sub products are dropped before flattening. Sub ids from every
                // combine are pooled, so one forbidden sub blocks the whole batch.
                List<StandardMpCombineResponse> subProductList = combineGroupDTOList.stream().filter(e -> CollectionUtils.isNotEmpty(e.getCombineResponses())).collect(Collectors.toList())
                        .stream().map(StoreProductCombineGroupDTO::getCombineResponses).flatMap(Collection::stream).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(subProductList)) {
                    Set<Long> forbidProductIds = subProductList.stream().filter(e -> Objects.equals(e.getForbidSaleFlag(), ProductConstant.YES)).map(StandardMpCombineResponse::getSubMpId).collect(Collectors.toSet());
                    if (CollectionUtils.isNotEmpty(forbidProductIds)) {
                        throw new CanSaleException(CanSaleExceptionEnum.SUB_PRODUCT_FORBID_SALE,forbidProductIds);
                    }
                }
                for (StoreProductCombineGroupDTO combineGroupDTO : combineGroupDTOList) {
                    StoreBriefCodeResponse briefCodeResponse = storeBriefCodesMap.get(combineGroupDTO.getStoreId());
                    boolean briefCodeFlag = Objects.nonNull(briefCodeResponse) ? briefCodeResponse.isFlag() : Boolean.TRUE;
                    List<String> briefCodeList = Objects.nonNull(briefCodeResponse) && CollectionUtils.isNotEmpty(briefCodeResponse.getBriefCodeList()) ? briefCodeResponse.getBriefCodeList() : Lists.newArrayList();
                    // Maps each sub product id to all its scope codes in this group. Every one of
                    // them must be in the store's allowed list; otherwise the sub id is reported.
                    Map<Long, List<String>> subProductIdMap = combineGroupDTO.getCombineResponses().stream()
                            .collect(Collectors.groupingBy(StandardMpCombineResponse::getSubMpId,
                                    Collectors.mapping(StandardMpCombineResponse::getProdscopenoId, Collectors.toList())));
                    if (briefCodeFlag) {
                        Set<Long> banBriefCodeProductIds = subProductIdMap.keySet().parallelStream().filter(x -> !briefCodeList.containsAll(subProductIdMap.getOrDefault(x, Lists.newArrayList()))).collect(Collectors.toSet());
                        if (CollectionUtils.isNotEmpty(banBriefCodeProductIds)) {
                            throw new CanSaleException(CanSaleExceptionEnum.COMBINE_BRIEF_CODE_BAN,banBriefCodeProductIds);
                        }
                    }
                }
                // 批量校验子商品，百分比为零的组套只进行提示，不允许上架
                if (CollectionUtils.isNotEmpty(subProductList)) {
                    // Insertion-ordered, so the error lists sub ids in the order first met. All
                    // groups are scanned before throwing, so the message names every failing sub,
                    // not only the first.
                    Set<Long> zeroRateSubId = new LinkedHashSet<>();
                    Set<Long> subMpIds = subProductList.stream().map(StandardMpCombineResponse::getSubMpId).collect(Collectors.toSet());
                    // Several price rows for one merchant product keep the last one seen.
                    Map<Long, MerchantProductPricePO> priceMap = productPriceMapper.listStorePriceByProductId(subMpIds).stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (a, b) -> b));
                    for (StoreProductCombineGroupDTO combineGroupDTO : combineGroupDTOList) {
                        if (CollectionUtils.isNotEmpty(combineGroupDTO.getCombineResponses())) {
                            for (StandardMpCombineResponse subProduct : combineGroupDTO.getCombineResponses()) {
                                // A sub with no price row is checked with an empty price object,
                                // so both prices reach the rate check as null.
                                MerchantProductPricePO pricePO = priceMap.getOrDefault(subProduct.getSubMpId(), new MerchantProductPricePO());
                                boolean rateZeroCheckFlag = combineCheckManage.subProductRateZeroCheck(subProduct.getMedicalProductType(), combineGroupDTO.getShareType(),
                                        subProduct.getShareRate(), pricePO.getSalePriceWithTax(), pricePO.getPurchasePriceWithTax(), subProduct.getIsFree());
                                if (!rateZeroCheckFlag) {
                                    zeroRateSubId.add(subProduct.getSubMpId());
                                }
                            }
                        }
                    }
                    if (CollectionUtils.isNotEmpty(zeroRateSubId)) {
                        throw new CanSaleException(CanSaleExceptionEnum.COMBINE_ZERO_RATE, zeroRateSubId);
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(productList)) {
                for (ProductPO productPO : productList) {
                    // A product whose can-sale type is forced cannot be put on sale here. The
                    // first one found aborts, and its code is carried in the exception.
                    if (Objects.equals(productPO.getCanSaleType(), MpCommonConstant.MERCHANT_PRODUCT_CAN_SALE_TYPE_FORCE)) {
                        throw new CanSaleException(CanSaleExceptionEnum.STANDARD_PRODUCT_CAN_SALE_NO, productPO.getCode());
                    }
                }
            }
        }
        // 查询商家商品id
        List<Long> allStoreMpIdList = Lists.newArrayList();
        List<Long> merchantProductIdList = Lists.newArrayList();
        List<Long> multiplyProductIdList = Lists.newArrayList();

        // The three lists are passed empty and read afterwards, so this call fills them in place.
        getProductInfo(productList, allStoreMpIdList, merchantProductIdList, multiplyProductIdList);

        // 获取所有的子商品id
        List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
        // Child products count as changed rows too: their ids join the update and the log, and
        // their merchant ids join the result.
        if (CollectionUtils.isNotEmpty(childProductIdList)) {
            for (ProductPO childPO : childProductIdList) {
                allStoreMpIdList.add(childPO.getId());
                merchantProductIdList.add(childPO.getMerchantProductId());
            }
        }
        Map<Long, Date> productFirstShelfTimeMap = new HashMap<>();
        if (null != productList && !productList.isEmpty()) {
            // Products without a first shelf time are left out of the map. A product id repeated
            // in productList makes toMap throw IllegalStateException.
            productFirstShelfTimeMap = productList.stream().filter(p -> p.getFirstShelfTime() != null)
                    .collect(Collectors.toMap(ProductPO::getId, ProductPO::getFirstShelfTime));
        }
        List<ProductPO> updateList = getUpdateList(allStoreMpIdList, dispatchProductDTO, productFirstShelfTimeMap);
        // Taking down also takes down parent combine products of the changed rows (see
        // valueCombine). Those parents are appended to updateList only, so they get updated and
        // evented but are not in the operation log or the returned ids.
        if(dispatchProductDTO.getCanSale() == 0) {
            valueCombine(updateList,MpCommonConstant.DATA_TYPE_STORE);
        }else {
            List<ProductResultVO> vos = listProductResult(dispatchProductDTO, authStoreIdList);
            // Stores with ERP switch status 9 need a third-party merchant product code on each
            // product. Service type 40 and typeOfProduct 4 are exempt.
            List<Long> erpStoreIds = storeInfoBasicMap.values().stream().filter(e -> Objects.equals(e.getErpSwitchStatus(), 9)).map(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreId).collect(Collectors.toList());
            List<Long> hasNoDeliveryCodeStoreIds = vos.stream().filter(e -> StringUtils.isBlank(e.getThirdMerchantProductCode())
                    && !Objects.equals(e.getType(), ProductTypeEnum.SERVICE_40.getType())
                    && !Objects.equals(e.getTypeOfProduct(),4)).map(ProductResultVO::getStoreId).collect(Collectors.toList());
            List<Long> filterStoreIds = hasNoDeliveryCodeStoreIds.stream().filter(e ->erpStoreIds.contains(e)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(filterStoreIds)) {
                throw new CanSaleException(CanSaleExceptionEnum.DELIVERY_CODE_NOT_EXISTS);
            }
            if(isPrescription(vos)){
                StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
                request.setOrgId(storeIds);
                List<StoreQueryStoreStatusByOrgIdResponse> storeStatus = SoaSdk.invoke(request);
                List<Integer> status = storeStatus.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                List<Long> notEffectStoreId = storeStatus.stream().filter(a->0==a.getPrescriptionStatus()).map(StoreQueryStoreStatusByOrgIdResponse::getOrgId).collect(Collectors.toList());
                List<String> storeName = storeInfoBasicMap.values().stream().filter(a -> notEffectStoreId.contains(a.getStoreId()))
                        .map(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreName).collect(Collectors.toList());
                // Throws only when at least one queried store reports prescription status 0 and
                // that store's name is found in the store map. The names go into the exception.
                if ((Objects.equals(status,null) || Objects.equals(status.size(),0) || status.contains(0))&& storeName.size()>0){
                    throw new CanSaleException(CanSaleExceptionEnum.PRESCRIPTION_BAN,storeName);
                }
            }
            // Duplicate ids keep the last code; the id list is de-duplicated before the price
            // check.
            Map<Long, String> productMap = productList.stream().collect(Collectors.toMap(ProductPO::getId, ProductPO::getCode, (a,b)->b));
            List<Long> productIdList = productList.stream().map(ProductPO::getId).distinct().collect(Collectors.toList());
            checkPrice(productIdList, productMap);
        }
        List<Long> firstShelfIds = new ArrayList<>();
        List<Long> noFirstShelfIds = new ArrayList<>();
        // Rows going on sale that carry a first shelf time use the request built with two dates.
        // Every other row, including parents added with canSale 0, uses the single-date request.
        updateList.forEach(item -> {
            if (item.getCanSale() == 1 && item.getFirstShelfTime() != null) {
                firstShelfIds.add(item.getId());
            } else {
                noFirstShelfIds.add(item.getId());
            }
        });
        if (CollectionUtils.isNotEmpty(firstShelfIds)) {
            // Both batches are sorted, so each update always lists rows in ascending id order.
            Collections.sort(firstShelfIds);
            productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(firstShelfIds, dispatchProductDTO.getCanSale(),new Date(), new Date()));
        }
        if (CollectionUtils.isNotEmpty(noFirstShelfIds)) {
            Collections.sort(noFirstShelfIds);
            productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(noFirstShelfIds, dispatchProductDTO.getCanSale(),new Date()));
        }

        // 上架时按处方批量更新可售类型
        if (Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
            // Runs over every updated id, after the can-sale updates above.
            productMapper.batchUpdateCanSaleTypeByPrescription(updateList.stream().map(ProductPO::getId).collect(Collectors.toList()));
        }

        Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
                .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
                .collect(Collectors.toSet());
        // Published only after all database updates in this method have been issued.
        publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));

        // 保存操作日志
        saveOptLog(allStoreMpIdList, dispatchProductDTO.getCanSale(), EmployeeContainer.getUserInfo().getUsername(), SubOptTypeEnum.WEB_STORE_PRODUCT_BATCH_CANSALE.getOptType());
        // Merchant product ids of the selected rows plus their children. The list is not
        // de-duplicated.
        return merchantProductIdList;
    }

    /**
     * Appends the parent products of the given rows to productList itself, each set to canSale 0
     * with the current update time. The list must therefore be mutable. A null or empty list adds
     * nothing. Type 2 queries parentMerchantProduct; any other type queries parentProduct.
     */
    public void valueCombine(List<ProductPO> productList,Integer type) {
        List<ProductPO> parentProduct = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(productList)) {
            List<Long> queryList= productList != null ? productList.stream().map(x -> x.getId()).collect(Collectors.toList()) : new ArrayList<>();
            if(type == 2) {
                parentProduct = productMapper.parentMerchantProduct(queryList,type);
            }else {
                parentProduct = productMapper.parentProduct(queryList,type);
            }
            if(CollectionUtils.isNotEmpty(parentProduct)) {
                parentProduct.forEach(p -> {p.setCanSale(0);p.setUpdateTime(new Date());});
                productList.addAll(parentProduct);
            }
        }
    }

    /**
     * Rows come back only with data type 3 and only from the authorized stores, joined to product
     * info through refId for medicalType and type. When both the code list and the id list are
     * given, the id query replaces the code query's result. With neither given, the result is an
     * empty list.
     */
    private List<ProductResultVO> listProductResult(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList) {
        List<ProductResultVO> productList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            EntityQueryParam sp = new EQ(ProductPO.class, "sp");
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            sp.selects("id", "storeId", "code", "merchantProductId","typeOfProduct" ,"refId", "dataType", "thirdMerchantProductCode");
            sp.in("code", dispatchProductDTO.getMpCodeList()).eq("dataType", 3).in("storeId", authStoreIdList);
            pr.selects("medicalType", "type");
            sp.join(pr).on("refId", "id");
            sp.withResultClass(ProductResultVO.class);
            productList = productMapper.listForEntity(sp);
        }
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam sp = new EQ(ProductPO.class, "sp");
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            // Unlike the code query, this one also selects parentId.
            sp.selects("id", "storeId", "code","merchantProductId", "typeOfProduct","parentId", "refId", "dataType", "thirdMerchantProductCode");
            sp.in("id", dispatchProductDTO.getMpIdList()).eq("dataType", 3).in("storeId", authStoreIdList);
            pr.selects("medicalType", "type");
            sp.join(pr).on("refId", "id");
            sp.withResultClass(ProductResultVO.class);
            productList = productMapper.listForEntity(sp);
        }
        return productList;
    }

}
