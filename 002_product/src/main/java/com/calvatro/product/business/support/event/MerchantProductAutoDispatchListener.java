/*
 * Puts merchant products on sale in that merchant's stores when they pass the store's brand and
 * category qualifications. On each MerchantProductAutoDispatchEvent, handled asynchronously after
 * commit or at once without a transaction, it loads the products joined with their product info,
 * groups them by merchant, and fetches every store of those merchants for the current company. It
 * then loads brand and category qualifications for all those stores. For each merchant it matches
 * products to stores and hands the result to dealAutoDispatch, which makes one dispatch per store.
 */
package com.calvatro.product.business.support.event;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.base.BrandQualificationManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.StoreBrandQualificationDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

/**
 * 商户商品按门店资质自动上架
 */
@Component
public class MerchantProductAutoDispatchListener {

    @Autowired
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    private MerchantRpcService merchantRpcService;
    @Resource
    private BrandQualificationManage brandQualificationManage;
    @Resource
    private MpDispatchManage mpDispatchManage;
    @Resource
    private ProductManage productManage;

    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = MerchantProductAutoDispatchEvent.class)
    public Future<?> onApplicationEvent(MerchantProductAutoDispatchEvent event) {
        List<Long> productIds = (List<Long>) event.getSource();
        if (productIds.isEmpty()){
            return new AsyncResult<>(null);
        }

        //1.查询商品信息
        EntityQueryParam sp = new EQ<ProductResultVO>(ProductResultVO.class, "sp")
                .in("id", productIds);

        // Merchant product rows (alias sp) are joined to product info rows (alias pr) on sp.refId
        // = pr.id, so each result carries brand, category path, category id and use type next to
        // the product's own fields.
        EntityQueryParam pr = new EQ<ProductInfoPO>(ProductInfoPO.class, "pr");
        sp.selects("id", "code", "dataType", "typeOfProduct", "status", "refId", "merchantId", "parentId","sourceType");
        pr.selects("categoryFullIdPath", "brandId", "type", "categoryId", "useType");
        sp.join(pr).on("refId", "id");

        List<ProductResultVO> allProductList = newMerchantProductMapper.listForEntity(sp);
        // The merchant keys found here become the only merchants whose stores are looked up.
        Map<Long, List<ProductResultVO>> productMap = allProductList.stream().collect(Collectors.groupingBy(ProductResultVO::getMerchantId));
        // 全部商户
        List<Long> merchantIds = new ArrayList<>(productMap.keySet());
        // 所有商户的所有组织
        List<StoreOrgInfoOutDTO> storeOrgInfoOutList = merchantRpcService.queryStoreOrgPageByParams(merchantIds, SystemContext.getCompanyId());
        // With no stores at all nothing can be dispatched, so the method ends before loading any
        // qualifications.
        if (CollectionUtils.isEmpty(storeOrgInfoOutList)) {
            return new AsyncResult<>(null);
        }

        // Store ids of all merchants are gathered so that brand and category qualifications are
        // each fetched in a single call rather than once per store.
        List<Long> storeIdList = storeOrgInfoOutList.stream().map(StoreOrgInfoOutDTO::getStoreId).collect(Collectors.toList());
        Map<Long, List<StoreOrgInfoOutDTO>> storeMap = storeOrgInfoOutList.stream().collect(Collectors.groupingBy(StoreOrgInfoOutDTO::getMerchantId));
        //组织商标资质
        Map<Long, List<Long>> existStoreBrandMap = getExistStoreBrandList(storeIdList);
        //组织类目资质
        Map<Long, List<Long>> existStoreCategoryMap = getExistStoreCategoryList(storeIdList);

        // Each merchant is dispatched separately, once all of its stores have been matched.
        for (Long merchantId : productMap.keySet()) {
            //商户的mp列表
            List<ProductResultVO> productResultVOList = productMap.get(merchantId);

            // A merchant with no stores gets an empty list, leaving the dispatch map empty, which
            // dealAutoDispatch ignores.
            List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOList = storeMap.getOrDefault(merchantId, Collections.emptyList());
            //需要上架的店铺及商品
            Map<AuthStoreDTO, Set<ProductResultVO>> dispatchProductAndStoreMap = Maps.newHashMap();
            if (CollectionUtils.isNotEmpty(storeOrgInfoOutDTOList) && CollectionUtils.isNotEmpty(productResultVOList)) {
                //遍历门店
                for (StoreOrgInfoOutDTO storeOrgInfoOutDTO : storeOrgInfoOutDTOList) {
                    Set<ProductResultVO> productSet = Sets.newHashSet();
                    //authStore
                    AuthStoreDTO authStoreDTO = new AuthStoreDTO();
                    authStoreDTO.setStoreId(storeOrgInfoOutDTO.getStoreId());
                    authStoreDTO.setMerchantId(storeOrgInfoOutDTO.getMerchantId());
                    // Only the first channel's code is used, so each store org must carry at least
                    // one channel entry or get(0) throws.
                    authStoreDTO.setChannelCodes(Lists.newArrayList(storeOrgInfoOutDTO.getChannelInfoList().get(0).getChannelCode()));
                    //组织mpList
                    for (ProductResultVO productResultVO : productResultVOList) {
                        //判断资质
                        if (productResultVO.getBrandId() != null && CollectionUtils.isNotEmpty(existStoreBrandMap.getOrDefault(storeOrgInfoOutDTO.getStoreId(), Collections.emptyList())) &&
                                !existStoreBrandMap.get(storeOrgInfoOutDTO.getStoreId()).contains(productResultVO.getBrandId())) {
                            // Reached when the product has a brand and the store has brand
                            // qualifications that do not include it; a product with no brand, or a
                            // store with no brand qualifications, passes this check.
                            continue;
                        }
                        //自营商品类目不限制
                        if (!MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(productResultVO.getUseType())) {
                            //商品的categoryId不可以null
                            if (productResultVO.getCategoryId() == null) {
                                // Products whose useType differs from the
                                // MERCHANT_PRODUCT_USE_TYPE_1 code need a categoryId, and without
                                // one they go to no store, even a store with no category
                                // qualifications; products of that use type skip both category
                                // checks.
                                continue;
                            }
                            //判断类目
                            if (CollectionUtils.isNotEmpty(existStoreCategoryMap.getOrDefault(storeOrgInfoOutDTO.getStoreId(), Collections.emptyList()))) {
                                // Only the second segment of the category path is compared:
                                // "10>25>301" splits to [10, 25, 301], so 25 must be in the
                                // store's category list. The path must have at least two segments,
                                // and a store with no category qualifications accepts any
                                // category.
                                String[] categoryIds = productResultVO.getCategoryFullIdPath().split(">");
                                if (!existStoreCategoryMap.get(storeOrgInfoOutDTO.getStoreId()).contains(Long.valueOf(categoryIds[1]))) {
                                    continue;
                                }
                            }
                        }
                        // The product passed every check that applies to it and is queued for this
                        // store.
                        productSet.add(productResultVO);
                    }
                    // Stores that matched no product are left out, so no empty dispatch is made
                    // for them.
                    if (CollectionUtils.isNotEmpty(productSet)) {
                        dispatchProductAndStoreMap.put(authStoreDTO, productSet);
                    }
                }
            }
            //自动上架商品
            dealAutoDispatch(dispatchProductAndStoreMap);
        }
        return new AsyncResult<>(null);
    }

    /**
     * 2.1	调用内部接口自动上架
     *
     * @param dispatchProductMap
     */
    private void dealAutoDispatch(Map<AuthStoreDTO, Set<ProductResultVO>> dispatchProductMap) {
        if (!dispatchProductMap.isEmpty()) {
            // Each store is handled on its own: dealMpDispatch receives that store's product set
            // and a one-element store list, the result is marked SHELF_TYPE_3, and
            // logDispatchProductsWithTx records it with the arguments 1 and false.
            for (AuthStoreDTO storeInfo : dispatchProductMap.keySet()) {
                Set<ProductResultVO> mpList = dispatchProductMap.get(storeInfo);
                List<AuthStoreDTO> storeInfoList = Lists.newArrayList(storeInfo);
                MerchantProductDispatchDTO normalDispatchInfo = productManage.dealMpDispatch(mpList, storeInfoList);
                normalDispatchInfo.setShelfType(MpTypeConstant.SHELF_TYPE_3);
                //自动上架
                mpDispatchManage.logDispatchProductsWithTx(normalDispatchInfo, 1, false);
            }
        }
    }

    /**
     * 获取上架门店列表
     *
     * @param storeOrgInfoList 商户下的所有组织
     * @param storeIdSet       已通过资质的门店
     * @return
     */
    private List<AuthStoreDTO> getDispatchStoreList(List<StoreOrgInfoOutDTO> storeOrgInfoList, Set<Long> storeIdSet) {
        // Turns the store orgs whose storeId is in storeIdSet into AuthStoreDTOs in the same way
        // as the event handler, including the first-channel rule; if either input is empty it
        // returns an empty list.
        List<AuthStoreDTO> storeInfoList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(storeOrgInfoList) && CollectionUtils.isNotEmpty(storeIdSet)) {
            //组织自动上下架输入参数
            for (StoreOrgInfoOutDTO storeOrgInfoOutDTO : storeOrgInfoList) {
                if (storeIdSet.contains(storeOrgInfoOutDTO.getStoreId())) {
                    AuthStoreDTO authStoreDTO = new AuthStoreDTO();
                    authStoreDTO.setStoreId(storeOrgInfoOutDTO.getStoreId());
                    authStoreDTO.setMerchantId(storeOrgInfoOutDTO.getMerchantId());
                    authStoreDTO.setChannelCodes(Lists.newArrayList(storeOrgInfoOutDTO.getChannelInfoList().get(0).getChannelCode()));
                    storeInfoList.add(authStoreDTO);
                }
            }
        }
        return storeInfoList;
    }

    /**
     * Builds a map from storeId to brandId list out of the brand qualifications of the given
     * stores. An empty id list or an empty query result gives an empty map, which the brand check
     * treats as no restriction.
     */
    private Map<Long, List<Long>> getExistStoreBrandList(List<Long> storeIdList) {
        Map<Long, List<Long>> existStoreBrandMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeIdList)) {
            StoreBrandQualificationDTO storeBrandQualificationDTO = new StoreBrandQualificationDTO();
            storeBrandQualificationDTO.setStoreIdList(storeIdList);
            List<StoreBrandQualificationDTO> storeBrandQualificationDTOList = brandQualificationManage.listStoreBrandQualificationByMerchantIdAndStoreId(storeBrandQualificationDTO);
            if (CollectionUtils.isNotEmpty(storeBrandQualificationDTOList)) {
                existStoreBrandMap = storeBrandQualificationDTOList.stream().collect(Collectors.groupingBy(StoreBrandQualificationDTO::getStoreId, Collectors.mapping(StoreBrandQualificationDTO::getBrandId, Collectors.toList())));
            }
        }
        return existStoreBrandMap;
    }

    /**
     * Works like getExistStoreBrandList but takes rows from the category qualification query and
     * maps storeId to categoryId; a store missing from the map has no category limit.
     */
    private Map<Long, List<Long>> getExistStoreCategoryList(List<Long> storeIdList) {
        Map<Long, List<Long>> existStoreCategoryMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeIdList)) {
            StoreBrandQualificationDTO storeCategoryQualificationDTO = new StoreBrandQualificationDTO();
            storeCategoryQualificationDTO.setStoreIdList(storeIdList);
            List<StoreBrandQualificationDTO> storeCategoryQualificationDTOList = brandQualificationManage.listStoreCategoryQualificationByMerchantIdAndStoreId(storeCategoryQualificationDTO);
            if (CollectionUtils.isNotEmpty(storeCategoryQualificationDTOList)) {
                existStoreCategoryMap = storeCategoryQualificationDTOList.stream().collect(Collectors.groupingBy(StoreBrandQualificationDTO::getStoreId, Collectors.mapping(StoreBrandQualificationDTO::getCategoryId, Collectors.toList())));
            }
        }
        return existStoreCategoryMap;
    }
}
