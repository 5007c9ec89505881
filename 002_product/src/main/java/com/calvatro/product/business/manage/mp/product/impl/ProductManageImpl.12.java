package com.calvatro.product.business.manage.mp.product.impl;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.UpdateProductCanSaleReq;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.OffSaleStoreProductInfoErrorVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.message.Messages;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.constant.ProductConstant;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    @Resource
    PruductCacheService pruductCacheService;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ApplicationEventPublisher publisher;
    @Resource
    private OptLogManage optLogManage;

    /**
     * Sets store-level (dataType 3) products on or off sale for the given merchant products.
     * Codes, if given, replace mpIdList. Only rows whose purchase-control canSale is the opposite
     * of the target are picked. Combination children are updated with their parents. Returns all
     * updated store product ids, or an empty list when no ids are given.
     */
    @Override
    public List<Long> updateStoreMpCanSaleByMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList, List<Long> storeIdList) {
        List<Long> allProductIdList = Lists.newArrayList();

        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            // The size limit is checked before any query, so an oversized request never reaches
            // the database.
            if (dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
                throw OdyExceptionFactory.businessException("100154");
            }
            List<MerchantProductPO> productList = newMerchantProductMapper.list(new Q()
                    .selects("id", "code")
                    .in("code", dispatchProductDTO.getMpCodeList())
            );
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100155");
            }
            Set<String> codeSet = productList.stream()
                    .map(MerchantProductPO::getCode)
                    .collect(Collectors.toSet());
            // Every requested code must resolve. Duplicate codes in the request pass because
            // lookup goes through a set.
            for (String code : dispatchProductDTO.getMpCodeList()) {
                if (!codeSet.contains(code)) {
                    throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.code.is.not.exists", code));
                }
            }

            // This overwrites any mpIdList the caller supplied, so codes take precedence over ids.
            dispatchProductDTO.setMpIdList(productList.stream()
                    .map(MerchantProductPO::getId)
                    .collect(Collectors.toList())
            );
        }

        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp").eq("dataType", 3);
            if (CollectionUtils.isNotEmpty(storeIdList)) {
                sp.in("storeId", storeIdList);
            }

            EntityQueryParam pr = new EQ(MerchantProductPO.class, "pr")
                    .in("id", dispatchProductDTO.getMpIdList());
            EntityQueryParam info = new EQ(ProductInfoPO.class, "info");
            sp.selects("id", "refId", "code", "storeId", "dataType", "typeOfProduct", "merchantId", "canSale"
                    , "canSaleType", "channelCode", "firstShelfTime");
            info.selects("medicalType", "forbidSaleFlag");
            sp.join(pr).on("merchantProductId", "id");
            sp.join(info).on("refId", "id");

            EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
            mpc.eq("dataType", 3);
            sp.join(mpc).on("id", "merchantProductId");
            // Rows are selected by the opposite purchase-control state. Products already in the
            // target state are left out rather than rewritten.
            if (Objects.equals(1, dispatchProductDTO.getCanSale())) {
                mpc.eq("canSale", 0);
            } else {
                mpc.eq("canSale", 1);
            }
            List<ProductResultVO> productList = productMapper.listForEntity(sp);

            // An empty result fails the whole call. canSale 0 gives 100162; any other value, null
            // included, gives 100163.
            if (CollectionUtils.isEmpty(productList)) {
                if (Objects.equals(dispatchProductDTO.getCanSale(), 0)) {
                    throw OdyExceptionFactory.businessException("100162");
                } else {
                    throw OdyExceptionFactory.businessException("100163");
                }
            }

            List<Long> pStoreIdList = productList.stream().map(t -> t.getStoreId()).distinct().collect(Collectors.toList());
            // A final copy is needed because productList is reassigned below and the lambda can
            // only capture an effectively final variable.
            List<ProductResultVO> finalProductList = productList;
            productList = this.filterDisabledStores(pStoreIdList, disableStoreIdList -> finalProductList.stream()
                    .filter(p -> !disableStoreIdList.contains(p.getStoreId())).collect(Collectors.toList()));

            // Products that sat only in disabled stores count as "nothing to update" and raise the
            // same errors as above.
            if (CollectionUtils.isEmpty(productList)) {
                if (Objects.equals(dispatchProductDTO.getCanSale(), 0)) {
                    throw OdyExceptionFactory.businessException("100162");
                } else {
                    throw OdyExceptionFactory.businessException("100163");
                }
            }

            // These checks run only when putting products on sale. The first force-downed or
            // network-forbidden product aborts the whole batch.
            if (Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
                for (ProductResultVO productResultVO : productList) {
                    if (Objects.equals(productResultVO.getCanSaleType()
                            , MpCommonConstant.MERCHANT_PRODUCT_CAN_SALE_TYPE_FORCE)) {
                        throw OdyExceptionFactory.businessException(
                                "100132",
                                Messages.getMsg("product.is.force.down", productResultVO.getCode())
                        );
                    }
                    if (Objects.equals(productResultVO.getForbidSaleFlag(), ProductConstant.YES)) {
                        throw OdyExceptionFactory.businessException(
                                "100132",
                                "商品属于网络禁售商品无法操作上架"
                        );
                    }
                }
                //校验价格
                Map<Long, String> codeMap = productList.stream().collect(Collectors.toMap(ProductInfoVO::getId, ProductResultVO::getCode, (a, b) -> b));
                List<Long> productIdList = productList.stream().map(ProductInfoVO::getId).distinct().collect(Collectors.toList());
                checkPrice(productIdList, codeMap);

            }

            List<Long> multiplyProductIdList = Lists.newArrayList();

            for (ProductResultVO productResultVO : productList) {
                allProductIdList.add(productResultVO.getId());

                // typeOfProduct 3 marks a combination product. Its children are collected below
                // and updated together with it.
                if (Objects.equals(productResultVO.getTypeOfProduct(), 3)) {
                    multiplyProductIdList.add(productResultVO.getId());
                }
            }

            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                allProductIdList.addAll(childProductIdList.stream()
                        .map(BaseEntity::getId)
                        .collect(Collectors.toList())
                );
            }
            List<Long> miStoreId = productList.stream().map(ProductResultVO::getStoreId).collect(Collectors.toList());
            // getCanSale() is unboxed here, so it must not be null at this point. The prescription
            // store check applies only when going on sale and the list holds a prescription
            // product.
            if (dispatchProductDTO.getCanSale() == 1 && miStoreId.size() > 0 && isPrescription(productList)) {
                StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
                request.setOrgId(miStoreId);
                List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(request);
                List<Integer> status = invoke.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                // Any store reporting prescription status 0, or an empty response, rejects the
                // whole batch.
                if (Objects.equals(status, null) || Objects.equals(status.size(), 0) || status.contains(0)) {
                    throw OdyExceptionFactory.businessException("100304");
                }
            }
            // Only products that already have a first shelf time go into the map. Child ids are
            // never in it, so on sale they always receive the current time.
            Map<Long, Date> productFirstShelfTimeMap = productList.stream().filter(p -> p.getFirstShelfTime() != null)
                    .collect(Collectors.toMap(ProductInfoVO::getId, ProductResultVO::getFirstShelfTime, (a, b) -> b));
            List<ProductPO> updateList = getUpdateList(allProductIdList, dispatchProductDTO, productFirstShelfTimeMap);
            productMapper.batchUpdateByJdbc(new BU(updateList)
                    .withUpdateFields("canSale", "updateTime", "firstShelfTime")
                    .eqField("id")
            );
            // This runs after the main update and only when going on sale. It covers children too,
            // since it uses the full update list.
            if (Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
                productMapper.batchUpdateCanSaleTypeByPrescription(updateList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
            }
            // The cache is cleared only after the database writes and before the event is
            // published.
            pruductCacheService.clearProductCacheProduct(updateList);
            Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
                    .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
                    .collect(Collectors.toSet());

            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
            // A logged-in user must be present in EmployeeContainer, since its username is read
            // here.
            saveOptLog(allProductIdList, dispatchProductDTO.getCanSale(), EmployeeContainer.getUserInfo().getUsername(), SubOptTypeEnum.WEB_MERCHANT_PAGE_STORE_PRODUCT_BATCH_CANSALE.getOptType());
        }


        return allProductIdList;
    }


    private void saveOptLog(List<Long> productIdList, Integer canSale, String username, Integer SubOptType) {
        // Nothing is logged for an empty id list or a null canSale.
        if (CollectionUtils.isEmpty(productIdList) || canSale == null) {
            return;
        }
        OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
        optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_STORE_PRODUCT_CANSALE.getOptType());
        optLogInfoDTO.setSubOptType(SubOptType);
        optLogInfoDTO.setDataType(3);
        optLogInfoDTO.setProductIdList(productIdList);
        optLogInfoDTO.setOptValue(canSale.toString());
        optLogInfoDTO.setOperator(username);
        optLogManage.saveCanSaleOptLogWithNewTx(optLogInfoDTO);
    }

    /**
     * Builds one update row per id with the target canSale. firstShelfTime is set only when going
     * on sale and the id has no earlier time in the map. All such rows share one timestamp. A null
     * or empty id list yields an empty list.
     */
    private List<ProductPO> getUpdateList(List<Long> allProductIdList, DispatchProductDTO dispatchProductDTO, Map<Long, Date> productFirstShelfTimeMap) {
        List<ProductPO> updateList = new ArrayList<>();
        Date ctime = new Date();
        if (CollectionUtils.isNotEmpty(allProductIdList)) {
            for (Long productId : allProductIdList) {
                ProductPO productPO = new ProductPO();
                if (productFirstShelfTimeMap != null && null != dispatchProductDTO.getCanSale()) {
                    if (dispatchProductDTO.getCanSale() == 1 && null == productFirstShelfTimeMap.get(productId)) {
                        productPO.setFirstShelfTime(ctime);
                    }
                }
                productPO.setId(productId);
                productPO.setUpdateTime(new Date());
                productPO.setCanSale(dispatchProductDTO.getCanSale());
                updateList.add(productPO);
            }
        }
        return updateList;
    }

    /**
     * Takes store products off sale in the authorized stores and reports skipped items through
     * errorMessages. Returns merchant product ids, children's included, not store product ids. The
     * numbered info logs time each step.
     */
    @Override
    public List<Long> offSaleStoreMpWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList, List<OffSaleStoreProductInfoErrorVO> errorMessages) {
        // 筛选出符合条件的商品下架列表
        logger.info("offSaleStoreMpWithTx {} -> {}", 1, System.currentTimeMillis());
        // Returns early when nothing matches, so no update, event or log is produced.
        List<ProductPO> productList = this.listOffSaleProductList(dispatchProductDTO, authStoreIdList, 2, errorMessages);
        if (CollectionUtils.isEmpty(productList)) {
            return Lists.newArrayList();
        }
        logger.info("offSaleStoreMpWithTx {} -> {}", 2, System.currentTimeMillis());
        // 筛选出可售门店商品
        List<ProductPO> finalProductList = new ArrayList<>();
        List<Long> storeIdList = productList.stream().map(ProductPO::getStoreId).distinct().collect(Collectors.toList());
        finalProductList = this.filterDisabledStores(storeIdList, productList, errorMessages);

        logger.info("offSaleStoreMpWithTx {} -> {}", 3, System.currentTimeMillis());
        // 定义存储通用商品ID列表（与productList对应）
        List<Long> allStoreMpIdList = Lists.newArrayList();
        // 存储商品ID列表
        List<Long> merchantProductIdList = Lists.newArrayList();
        // 定义组合id集合
        List<Long> multiplyProductIdList = Lists.newArrayList();
        getProductInfo(finalProductList, allStoreMpIdList, merchantProductIdList, multiplyProductIdList);
        logger.info("offSaleStoreMpWithTx {} -> {}", 4, System.currentTimeMillis());
        // 如果存在组合商品则获取子商品
        List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
        if (CollectionUtils.isNotEmpty(childProductIdList)) {
            for (ProductPO childPO : childProductIdList) {
                allStoreMpIdList.add(childPO.getId());
                merchantProductIdList.add(childPO.getMerchantProductId());
            }
        }
        // 已有首次上架时间的商品
        Map<Long, Date> productFirstShelfTimeMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(finalProductList)) {
            productFirstShelfTimeMap = finalProductList
                    .stream().filter(p -> p.getFirstShelfTime() != null)
                    .collect(Collectors.toMap(BaseEntity::getId, ProductPO::getFirstShelfTime));
        }
        logger.info("offSaleStoreMpWithTx {} -> {}", 5, System.currentTimeMillis());
        List<ProductPO> updateList = getUpdateList(allStoreMpIdList, dispatchProductDTO, productFirstShelfTimeMap);
        logger.info("offSaleStoreMpWithTx {} -> {}", 6, System.currentTimeMillis());
        this.valueCombine(updateList, MpCommonConstant.DATA_TYPE_STORE);
        logger.info("offSaleStoreMpWithTx {} -> {}", 7, System.currentTimeMillis());

        // 如果updateList不为空才需要更新
        if (CollectionUtils.isNotEmpty(updateList)) {
            // Rows that gain a first shelf time go through the update variant that also carries a
            // date. All other rows only get canSale and updateTime.
            List<Long> firstShelfIds = new ArrayList<>();
            List<Long> noFirstShelfIds = new ArrayList<>();
            updateList.forEach(item -> {
                // getCanSale() is unboxed here. A row with a null canSale would throw.
                if (item.getCanSale() == 1 && item.getFirstShelfTime() != null) {
                    firstShelfIds.add(item.getId());
                } else {
                    noFirstShelfIds.add(item.getId());
                }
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
            Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
                    .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
                    .collect(Collectors.toSet());
            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
            // The log records allStoreMpIdList, combination children included.
            saveOptLog(allStoreMpIdList, dispatchProductDTO.getCanSale(), EmployeeContainer.getUserInfo().getUsername(), SubOptTypeEnum.WEB_STORE_PRODUCT_BATCH_CANSALE.getOptType());
        }
        logger.info("offSaleStoreMpWithTx {} -> {}", 13, System.currentTimeMillis());
        return merchantProductIdList;
    }

    /**
     * Shows or hides on-sale store products in the authorized stores. Only rows whose isShow is
     * the opposite of the target and whose purchase control is on sale are touched. Returns the
     * updated ids, or an empty list when mpIdList is empty.
     */
    @Override
    public List<Long> updateStoreMpIsShowByStoreMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList) {
        List<ProductPO> productList = null;
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            if (dispatchProductDTO.getMpIdList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
                throw OdyExceptionFactory.businessException("100154");
            }
            EntityQueryParam p = new EQ(ProductPO.class, "p")
                    .selects("id", "code", "merchantId", "merchantProductId", "canSaleType"
                            , "typeOfProduct", "channelCode", "refId", "storeId", "firstShelfTime","isShow")
                    .in("id", dispatchProductDTO.getMpIdList())
                    .eq("dataType", 3)
                    .in("storeId", authStoreIdList);

            EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
            mpc.eq("dataType", 3);
            mpc.eq("canSale", 1);
            // getIsShow() is unboxed, so it must be non-null whenever mpIdList is non-empty.
            if (dispatchProductDTO.getIsShow() == 1) {
                p.eq("isShow", 0);
            } else {
                p.eq("isShow", 1);
            }
            p.join(mpc).on("id", "merchantProductId");
            productList = productMapper.list(p);
        }

        List<Long> idList = Lists.newArrayList();
        if (CollectionUtils.isEmpty(productList)) {
            return idList;
        }

        productList.forEach(item -> {
            item.setIsShow(dispatchProductDTO.getIsShow());
            item.setUpdateTime(new Date());
        });

        productMapper.batchUpdateByJdbc(new BatchUpdateParam(productList)
                .withUpdateFields("isShow", "updateTime")
                .eqField("id")
        );
        idList = productList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
        optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_STORE_PRODUCT_IS_SHOW.getOptType());
        optLogInfoDTO.setDataType(3);
        // The log gets distinct ids, while the returned list and the event keep the query's order
        // and repeats.
        optLogInfoDTO.setProductIdList(productList.stream().map(BaseEntity::getId).distinct().collect(Collectors.toList()));
        optLogInfoDTO.setOptValue(dispatchProductDTO.getIsShow().toString());
        optLogInfoDTO.setSubOptType(SubOptTypeEnum.MIDDLE_WEB_STORE_PRODUCT_IS_SHOW.getOptType());
        optLogManage.saveIsShowOptLogWithNewTx(optLogInfoDTO);
        // The event is sent only after the update and the operation log have been written.
        EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(idList));

        return idList;
    }


}
