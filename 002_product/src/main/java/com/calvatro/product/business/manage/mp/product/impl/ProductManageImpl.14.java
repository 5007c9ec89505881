package com.calvatro.product.business.manage.mp.product.impl;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.UpdateProductCanSaleReq;
import com.calvatro.product.model.mqdto.OffSaleStoreProductInfoDTO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.OffSaleStoreProductInfoErrorVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.message.Messages;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Store-level product operations on rows with dataType 3, covering on-sale state and freight
 * templates.
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);


    @Resource
    PruductCacheService pruductCacheService;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private ApplicationEventPublisher publisher;


    @Override
    public List<Long> platformUpdateStoreMpCanSaleWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList) {
        List<Long> allStoreMpIdList = Lists.newArrayList();
        List<Long> merchantProductIdList = Lists.newArrayList();

        //0 查询要调整上下架状态的商品列表，分为单品和套餐
        List<ProductPO> productList = listProductList(dispatchProductDTO, authStoreIdList, 1);
        List<Long> multiplyProductIdList = Lists.newArrayList();
        getProductInfo(productList, allStoreMpIdList, merchantProductIdList, multiplyProductIdList);

        // Children of combos are added so they change state together with the combo.
        List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
        if (CollectionUtils.isNotEmpty(childProductIdList)) {
            for (ProductPO childPO : childProductIdList) {
                allStoreMpIdList.add(childPO.getId());
                merchantProductIdList.add(childPO.getMerchantProductId());
            }
        }
        //1 批量修改商品上下架状态
        List<ProductPO> updateList = new ArrayList<>();
        Date ctime = new Date();
        // Collectors.toMap without a merge function throws IllegalStateException if productList
        // holds the same id twice. Child rows added from combos are not keys here, so when putting
        // on sale they always receive ctime.
        Map<Long, Date> productFirstShelfTimeMap = productList.stream().filter(p -> p.getFirstShelfTime() != null)
                .collect(Collectors.toMap(BaseEntity::getId, ProductPO::getFirstShelfTime));
        for (Long storeMpId : allStoreMpIdList) {
            ProductPO productPO = new ProductPO();
            productPO.setId(storeMpId);
            productPO.setCanSale(dispatchProductDTO.getCanSale());
            if (productFirstShelfTimeMap != null) {
                // For example, canSale 1 and no stored firstShelfTime gives ctime, which sends the
                // row to firstShelfIds below. canSale 0, or a row that already has a time, leaves
                // it null.
                if (null != dispatchProductDTO.getCanSale() && dispatchProductDTO.getCanSale() == 1 && null == productFirstShelfTimeMap.get(storeMpId)) {
                    productPO.setFirstShelfTime(ctime);
                }
            }
            if (dispatchProductDTO.getCanSaleType() != null) {
                productPO.setCanSaleType(dispatchProductDTO.getCanSaleType());
            }

            productPO.setUpdateTime(new Date());
            updateList.add(productPO);
        }
        //查询出vos
        List<ProductResultVO> vos = listProductResult(dispatchProductDTO, authStoreIdList);
        List<AuthStoreDTO> storeInfoList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(authStoreDTOList)) {
            for (AuthStoreDTO authStoreDTO : authStoreDTOList) {
                Long storeId = authStoreDTO.getStoreId();
                // Only authorised stores that the request also names are checked, so a request
                // without storeIdList skips the prescription check entirely.
                if (dispatchProductDTO != null && CollectionUtils.isNotEmpty(dispatchProductDTO.getStoreIdList())) {
                    if (dispatchProductDTO.getStoreIdList().contains(storeId)) {
                        storeInfoList.add(authStoreDTO);
                    }
                }
            }
            //上架处方使用限制
            List<Long> miStoreId = storeInfoList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
            if (miStoreId.size() > 0) {
                //判断是不是处方药
                Boolean aBoolean = isPrescription(vos);
                if (aBoolean) {
                    StoreQueryStoreStatusByOrgIdRequest request=new StoreQueryStoreStatusByOrgIdRequest();
                    request.setOrgId(miStoreId);
                    List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(request);

                    //门店处方开通情况
                    List<Integer> status = invoke.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                    //获取处方开通数据  获取未开通处方药服务名称
                    List<Long> notEffectStoreId = invoke.stream().filter(a -> 0 == a.getPrescriptionStatus().intValue()).map(StoreQueryStoreStatusByOrgIdResponse::getOrgId).collect(Collectors.toList());
                    List<String> storeName = storeInfoList.stream().filter(a -> notEffectStoreId.contains(a.getStoreId())).map(AuthStoreDTO::getStoreName).collect(Collectors.toList());
                    // Filtering starts only when at least one requested store reports prescription
                    // status 0. If every store reports 1, updateList stays whole. If some stores
                    // report 1, only rows in those stores stay. If none report 1, the call fails
                    // with 100306, listing the names of the stores without the service.
                    if (status.contains(0)) {
                        //开通处方
                        List<Long> effectStoreId = invoke.stream().filter(a -> 1 == a.getPrescriptionStatus().intValue()).map(StoreQueryStoreStatusByOrgIdResponse::getOrgId).collect(Collectors.toList());
                        if (CollectionUtils.isNotEmpty(effectStoreId)) {
                            logger.info("开通处方服务药店 {}", com.alibaba.fastjson.JSONObject.toJSONString(effectStoreId));
                            List<Long> mpList = updateList.stream().map(BaseEntity::getId).collect(Collectors.toList());
                            Q queryParam = new Q();
                            queryParam.selects("id").in("id", mpList).eq("dataType", 3).in("storeId", effectStoreId);
                            List<Long> tempList = this.productMapper.listForLong(queryParam);
                            // Rows outside prescription-enabled stores leave updateList here. They
                            // are neither written nor put in the event, but their merchant product
                            // ids still reach the returned list.
                            updateList = updateList.stream().filter(a -> tempList.contains(a.getId())).collect(Collectors.toList());
                            logger.info("开通处方服务药店商品 {}", com.alibaba.fastjson.JSONObject.toJSONString(updateList));
                        } else if (CollectionUtils.isEmpty(effectStoreId)) {
                            //未开通处方服务
                            if (storeName.size() > 0) {
                                logger.info("暂未开通处方服务，暂不可上架处方药商品。请先联系平台商务人员，开通处方服务 {}",
                                        com.alibaba.fastjson.JSONObject.toJSONString(storeName));
                                OdyBusinessException odyBusinessException = OdyExceptionFactory.businessException("100306",
                                        new Object[]{storeName});
                                odyBusinessException.setObjs(new Object[]{storeName});
                                throw odyBusinessException;
                            }
                        }
                    }
                }
            }
        }

        if (CollectionUtils.isNotEmpty(updateList)) {
            logger.info("批量更新店铺商品上下架状态 {}", com.alibaba.fastjson.JSONObject.toJSONString(updateList));
            List<Long> firstShelfIds = new ArrayList<>();
            List<Long> noFirstShelfIds = new ArrayList<>();
            // Rows given a first shelf time go through the request carrying the extra Date, and
            // every other row uses the three-argument form. Both write the same canSale from the
            // request.
            updateList.forEach(item -> {
                if (item.getCanSale() == 1 && item.getFirstShelfTime() != null)
                    firstShelfIds.add(item.getId());
                else
                    noFirstShelfIds.add(item.getId());
            });
            logger.info("offSaleStoreMpWithTx {} -> {}", 8, System.currentTimeMillis());
            if (CollectionUtils.isNotEmpty(firstShelfIds)) {
                Collections.sort(firstShelfIds);
                productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(firstShelfIds, dispatchProductDTO.getCanSale(), new Date(), new Date()));
            }
            if (CollectionUtils.isNotEmpty(noFirstShelfIds)) {
                Collections.sort(noFirstShelfIds);
                productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(noFirstShelfIds, dispatchProductDTO.getCanSale(), new Date()));
            }
        }

        valueCombine(updateList, MpCommonConstant.DATA_TYPE_STORE);
        Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
                .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
                .collect(Collectors.toSet());
        // The event is published even when updateList is empty, and then carries an empty set.
        publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));




        // Combos, their children and repeated rows can share merchant product ids, so the result
        // is deduplicated.
        return merchantProductIdList.stream().distinct().collect(Collectors.toList());
    }


    /**
     * Produces one error per code and store pair, so 2 codes and 3 stores give 6 entries.
     */
    private void wapperOffSaleStoreProductInfoErrorMessage(List<String> codes, List<Long> authStoreIdList, List<OffSaleStoreProductInfoErrorVO> errorMessages) {
        for (String code : codes) {
            for (Long storeId : authStoreIdList) {
                OffSaleStoreProductInfoErrorVO error = new OffSaleStoreProductInfoErrorVO();
                error.setStoreId(storeId);
                error.setCode(code);
                error.setErrorMessage("商品已下架或根据商品编码未查询到要下架的店铺商品");
                errorMessages.add(error);
            }
        }
    }


    /**
     * Collects the on-sale store products to take off sale, first by code and then by explicit
     * store entries. Apart from too many codes, problems are added to errorMessages instead of
     * thrown, so the caller gets a partial list plus the reasons.
     */
    private List<ProductPO> listOffSaleProductList(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList, Integer type, List<OffSaleStoreProductInfoErrorVO> errorMessages) {
        List<ProductPO> productList = Lists.newArrayList();
        Set<Long> authStoreIdSet = new HashSet<>(authStoreIdList);
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            if (dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
                throw OdyExceptionFactory.businessException("100154");
            }
            List<Long> storeIds = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(dispatchProductDTO.getStoreIdList())) {
                // Requested stores are narrowed to the authorised ones, and with no request list
                // every authorised store is used.
                storeIds = dispatchProductDTO.getStoreIdList().stream().filter(authStoreIdSet::contains).collect(Collectors.toList());
            } else {
                storeIds = authStoreIdList;
            }
            Q query = new Q();
            query.selects("id", "code", "canSale", "merchantProductId", "canSaleType", "typeOfProduct", "channelCode", "refId", "storeId", "firstShelfTime").in("code", dispatchProductDTO.getMpCodeList()).eq("dataType", 3).in("storeId", storeIds);
            productList = this.productMapper.list(query);
            if (CollectionUtils.isEmpty(productList)) {
                // With no match at all, every code is reported once per store.
                wapperOffSaleStoreProductInfoErrorMessage(dispatchProductDTO.getMpCodeList(), storeIds, errorMessages);
                return Lists.newArrayList();
            }
            Set<String> codeSet = productList.stream().map(ProductPO::getCode).collect(Collectors.toSet());
            for (String code : dispatchProductDTO.getMpCodeList()) {
                if (!codeSet.contains(code)) {
                    wapperOffSaleStoreProductInfoErrorMessage(Lists.newArrayList(code), storeIds, errorMessages);
                }
            }
            List<ProductPO> canSaleProductList = Lists.newArrayList();
            for (ProductPO productPO : productList) {
                // A null canSale counts as off sale, so the row is reported instead of returned.
                if (Integer.valueOf(1).equals(productPO.getCanSale())) {
                    canSaleProductList.add(productPO);
                } else {
                    OffSaleStoreProductInfoErrorVO error = new OffSaleStoreProductInfoErrorVO();
                    error.setStoreId(productPO.getStoreId());
                    error.setCode(productPO.getCode());
                    error.setErrorMessage("商品已下架或根据商品编码未查询到要下架的店铺商品");
                    errorMessages.add(error);
                }
            }
            productList = canSaleProductList;
        }
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getOffSaleStoreProducts())) {
            List<Long> storeIds = dispatchProductDTO.getOffSaleStoreProducts().stream().filter(x -> authStoreIdSet.contains(x.getStoreId())).map(x -> x.getStoreId()).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(storeIds)) {
                Q queryParam = new Q();
                queryParam.selects("id", "code", "merchantProductId", "canSaleType", "typeOfProduct", "channelCode", "refId", "storeId", "firstShelfTime")
                        .in("id", dispatchProductDTO.getMpIdList()).eq("dataType", 3).in("storeId", storeIds);
                //不查询下架的商品
                queryParam.eq("canSale", Integer.valueOf(1));
                // This replaces the list from the code branch rather than merging with it. When no
                // entry has an authorised store, the earlier list is kept and used for the id
                // check below.
                productList = this.productMapper.list(queryParam);
            }
            Set<Long> productIdSet = new HashSet<>();
            if (CollectionUtils.isNotEmpty(productList)) {
                productIdSet = productList.stream().map(x -> x.getId()).collect(Collectors.toSet());
            }
            // Each entry gets at most one error. A missing store permission is reported first and
            // skips the product check.
            for (OffSaleStoreProductInfoDTO dto : dispatchProductDTO.getOffSaleStoreProducts()) {
                if (!authStoreIdSet.contains(dto.getStoreId())) {
                    OffSaleStoreProductInfoErrorVO error = new OffSaleStoreProductInfoErrorVO();
                    error.setStoreId(dto.getStoreId());
                    error.setCode(dto.getCode());
                    error.setErrorMessage("没有该店铺的操作权限");
                    errorMessages.add(error);
                    continue;
                }
                if (!productIdSet.contains(dto.getId())) {
                    OffSaleStoreProductInfoErrorVO error = new OffSaleStoreProductInfoErrorVO();
                    error.setStoreId(dto.getStoreId());
                    error.setCode(dto.getCode());
                    error.setErrorMessage("商品已下架或根据商品编码未查询到要下架的店铺商品");
                    errorMessages.add(error);
                }
            }
            if (CollectionUtils.isEmpty(productList)) {
                return Lists.newArrayList();
            }
        }
        return productList;
    }


    private List<ProductPO> listProductList(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList, Integer type) {
        List<ProductPO> productList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            // More codes than MAX_SPUCODE_SIZE are rejected with 100154 before any query runs.
            if (dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
                throw OdyExceptionFactory.businessException("100154");
            }
            EntityQueryParam p = new EQ(ProductPO.class, "p");
            p.selects("id", "code", "merchantProductId", "canSaleType", "typeOfProduct", "channelCode","refId" ,"storeId", "firstShelfTime", "thirdMerchantProductCode")
                    .in("code", dispatchProductDTO.getMpCodeList()).eq("dataType", 3).in("storeId", authStoreIdList);

            EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
            mpc.eq("dataType", 3);
            //上架ID的
            if (Objects.equals(1, dispatchProductDTO.getCanSale())) {
                mpc.eq("canSale", 0);
            } else {
                mpc.eq("canSale", 1);
            }
            p.join(mpc).on("id", "merchantProductId");
            productList = this.productMapper.list(p);
        }
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam p = new EQ(ProductPO.class, "p");
            p.selects("id", "code", "merchantId", "merchantProductId", "canSaleType", "typeOfProduct", "channelCode","refId" ,"storeId", "firstShelfTime", "thirdMerchantProductCode")
                    .in("id", dispatchProductDTO.getMpIdList()).eq("dataType", 3).in("storeId", authStoreIdList);

            EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
            mpc.eq("dataType", 3);
            p.join(mpc).on("id", "merchantProductId");
            // The id branch has no canSale filter. When both codes and ids are given, it replaces
            // the list built from codes.
            productList = this.productMapper.list(p);
        }
        // An empty result fails with 100164 when taking off sale and with 100165 otherwise,
        // including when canSale is null.
        if (CollectionUtils.isEmpty(productList)) {
            if (Objects.equals(dispatchProductDTO.getCanSale(), 0)) {
                throw OdyExceptionFactory.businessException("100164");
            } else {
                throw OdyExceptionFactory.businessException("100165");
            }
        }
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            Set<String> codeSet = productList.stream().map(ProductPO::getCode).collect(Collectors.toSet());
            for (String code : dispatchProductDTO.getMpCodeList()) {
                if (!codeSet.contains(code)) {
                    throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.code.is.not.exists", code));
                }
            }
        }
        // Putting on sale also requires checkProductBriefCodeMatched to accept the whole list,
        // else the call fails with 791016.
        if (dispatchProductDTO.getCanSale().intValue() == 1 && !checkProductBriefCodeMatched(productList)) {
            throw OdyExceptionFactory.businessException("791016");
        }
        return productList;
    }


    /**
     * Fills the three lists in place, one entry per product, so ids may repeat. typeOfProduct 3
     * marks a combo, and the caller adds its children afterwards.
     */
    private void getProductInfo(List<ProductPO> productList, List<Long> allStoreMpIdList, List<Long> merchantProductIdList, List<Long> multiplyProductIdList) {
        for (ProductPO productPO : productList) {
            allStoreMpIdList.add(productPO.getId());
            //套餐
            if (Objects.equals(productPO.getTypeOfProduct(), 3)) {
                multiplyProductIdList.add(productPO.getId());
            }
            merchantProductIdList.add(productPO.getMerchantProductId());
        }
    }

    /**
     * Only mpIdList is honoured. With an empty list nothing is updated and an empty list is
     * returned.
     */
    @Override
    public List<Long> batchUpdateFreightTemplateWithTx(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList) {
        List<Long> merchantProductIdList = Lists.newArrayList();
        List<Long> allStoreMpIdList = Lists.newArrayList();
        //1 查询要修改运费模板的商品列表，分为单品和套餐
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp").in("id", dispatchProductDTO.getMpIdList()).eq("dataType", 3).in("storeId", authStoreIdList);
            sp.selects("id", "typeOfProduct", "status", "refId", "merchantId", "merchantProductId");
            List<ProductResultVO> allProductList = productMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(allProductList)) {
                throw OdyExceptionFactory.businessException("100166");
            }
            // All selected rows must belong to one merchant, else the call fails with 100157. A
            // null merchantId counts as its own value.
            Set<Long> merchantIdSet = allProductList.stream().map(ProductResultVO::getMerchantId).collect(Collectors.toSet());
            if (merchantIdSet.size() > 1) {
                throw OdyExceptionFactory.businessException("100157");
            }
            List<Long> multiplyProductIdList = Lists.newArrayList();
            setStoreProductInfo(allProductList, allStoreMpIdList, merchantProductIdList, multiplyProductIdList);
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                for (ProductPO childPO : childProductIdList) {
                    allStoreMpIdList.add(childPO.getId());
                    merchantProductIdList.add(childPO.getMerchantProductId());
                }
            }
            //2 批量更新商品运费模板ID
            List<ProductPO> updateList = Lists.newArrayList();
            for (ProductResultVO productResultVO : allProductList) {
                merchantProductIdList.add(productResultVO.getMerchantProductId());
                ProductPO product = new ProductPO();
                product.setId(productResultVO.getId());
                product.setUpdateTime(new Date());
                product.setFreightTemplateId(dispatchProductDTO.getFreightTemplateId());
                updateList.add(product);
            }
            // Only freightTemplateId and updateTime are written, matched by id.
            this.productMapper.batchUpdateByJdbc(new BU(updateList).withUpdateFields("freightTemplateId", "updateTime").eqField("id"));

            // The cache is cleared after the write so that a reload sees the new template.
            pruductCacheService.clearProductCacheProduct(updateList);
        }
        return merchantProductIdList;
    }

}
