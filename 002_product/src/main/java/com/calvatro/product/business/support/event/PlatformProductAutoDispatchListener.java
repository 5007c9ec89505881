/*
 * Dispatches platform products to merchants asynchronously once a PlatformProductAutoDispatchEvent
 * is published, after the publishing transaction commits or at once when there is none. The event
 * gives the product ids (as its source) and the merchant ids. The listener loads those products,
 * then loads each merchant's brand records and its category records with status 2. For each
 * merchant it keeps only the products that pass the brand and category checks. Each merchant's set
 * then goes through dealPlatformAutoDispatch, which adds combination-product ids from
 * ProductManage and logs the dispatch through MpDispatchManage, one merchant per call.
 */
package com.calvatro.product.business.support.event;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.base.BrandQualificationManage;
import com.calvatro.product.business.manage.mp.base.CategoryApplyManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantBrandPO;
import com.calvatro.product.model.po.mp.base.CategoryApplyPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.MerchantBrandVO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;
import com.calvatro.project.support.base.db.EQ;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class PlatformProductAutoDispatchListener {

    @Autowired
    private ProductInfoMapper productInfoMapper;
    @Resource
    private BrandQualificationManage brandQualificationManage;
    @Resource
    private MpDispatchManage mpDispatchManage;
    @Resource
    private ProductManage productManage;

    @Autowired
    private CategoryApplyManage categoryApplyManage;

    @Async
    @TransactionalEventListener(fallbackExecution = true , classes = PlatformProductAutoDispatchEvent.class)
    public Future<?> onApplicationEvent(PlatformProductAutoDispatchEvent event){
        // The event source must be a List<Long>; any other type fails this unchecked cast on use.
        List<Long> productIds = (List<Long>) event.getSource();
        List<Long> merchantIds = event.getMerchantIds();

        // Stops only when both lists are empty. If just the merchant list is empty, the loops
        // below add nothing and no dispatch is made.
        if (productIds.isEmpty()&&merchantIds.isEmpty()){
            return new AsyncResult<>(null);
        }

        //平台商品原始数据
        EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr").in("id", productIds);
        // Only these columns are loaded. The filter below reads brandId, useType and
        // categoryFullIdPath, and the dispatch step reads id and typeOfProduct.
        pr.selects("id", "code", "typeOfProduct",
            "categoryFullIdPath", "brandId", "categoryId", "useType");
        pr.withResultClass(ProductResultVO.class);
        List<ProductResultVO> allProductList = productInfoMapper.listForEntity(pr);
        // Both maps are keyed by merchant id. A merchant with no records is absent from its map,
        // which the checks below treat differently for brand and category.
        Map<Long, List<Long>> merchantBrandMap = getMerchantBrandList(merchantIds);
        Map<Long, List<Long>> merchantCategoryMap = getMerchantCategoryList(merchantIds);

        Map<Long, Set<Long>> merchantProductMap = Maps.newHashMap();
        for (ProductResultVO productResultVO : allProductList) {
            for (Long merchantId : merchantIds) {
                // A merchant whose id equals the product's merchant id gets nothing from this loop
                // for that product.
                if (!Objects.equals(merchantId, productResultVO.getMerchantId())) {
                    //品牌授权判断
                    if (productResultVO.getBrandId() != null
                        && CollectionUtils.isNotEmpty(merchantBrandMap.getOrDefault(merchantId, Collections.EMPTY_LIST))
                        && !merchantBrandMap.get(merchantId).contains(productResultVO.getBrandId())
                    ) {
                        // A branded product is skipped only when the merchant has brand records
                        // and none of them matches. A product with no brand, or a merchant with no
                        // brand records, passes. Example: a merchant with brands [10, 11] skips a
                        // product of brand 12, while a merchant with no brand rows keeps it.
                        continue;
                    }
                    //类目授权判断
                    if (Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_0.getCode(), productResultVO.getUseType())) {
                        // The category check runs only for products whose useType equals
                        // MERCHANT_PRODUCT_USE_TYPE_0. Unlike the brand check, a merchant with no
                        // category records rejects the product, and so does an empty category
                        // path.
                        if (StringUtils.isEmpty(productResultVO.getCategoryFullIdPath())
                            || !CollectionUtils.isNotEmpty(merchantCategoryMap.getOrDefault(merchantId, Collections.EMPTY_LIST))) {
                            continue;
                        }
                        // The path must hold at least one '>' so that split[1] exists. The second
                        // segment is the one matched against the merchant's category ids, e.g.
                        // "1>25>300" checks 25.
                        String[] split = productResultVO.getCategoryFullIdPath().split(">");
                        if (!merchantCategoryMap.get(merchantId).contains(Long.valueOf(split[1]))) {
                            continue;
                        }
                    }
                    //都符合
                    // Products are kept per merchant, so each merchant only receives the products
                    // that passed the checks for that merchant.
                    merchantProductMap.computeIfAbsent(merchantId, k -> Sets.newHashSet()).add(productResultVO.getId());
                }
            }
        }

        //整理数据
        for (Map.Entry<Long, Set<Long>> entry : merchantProductMap.entrySet()) {
            // Each merchant is sent on its own with a one-element merchant set. The map's product
            // set is passed as is and gets the combination ids added to it.
            dealPlatformAutoDispatch(allProductList, entry.getValue(), Sets.newHashSet(entry.getKey()));
        }

        // The returned Future completes with null, so a caller can wait for the dispatch but gets
        // no result.
        return new AsyncResult<>(null);
    }


    /**
     * 分发处理
     * @param productIdSet
     * @param merchantIdSet
     */
    private void dealPlatformAutoDispatch(List<ProductResultVO> allProductList, Set<Long> productIdSet, Set<Long> merchantIdSet){
        //是否有组合商品，有的话需要计算出子商品，一起进行分发
        Set<Long> combineSet = Sets.newHashSet();
        // Collects the ids in this merchant's set whose typeOfProduct is 4. Products outside the
        // set are ignored even though the whole list is scanned.
        for (ProductResultVO productInfo : allProductList) {
            if (productIdSet.contains(productInfo.getId())
                    && Objects.equals(productInfo.getTypeOfProduct(), 4)) {
                combineSet.add(productInfo.getId());
            }
        }
        if(CollectionUtils.isNotEmpty(combineSet)){
            //若组合商品包含该组合商品则需要添加对应的商家组合商品
            combineSet = productManage.dealCombineMerchantProductDispatch(combineSet);
        }

        // Being a set, ids already present collapse, so a product is never dispatched twice to the
        // same merchant in one call.
        productIdSet.addAll(combineSet);

        // Guards the dispatch call against an empty product list.
        if(CollectionUtils.isEmpty(productIdSet)){
            return;
        }

        MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
        merchantProductDispatchDTO.setMpIdList(new ArrayList(productIdSet));
        merchantProductDispatchDTO.setMerchantIdList(new ArrayList(merchantIdSet));
        // Both sets are copied into new lists for the DTO, and the whole batch for this merchant
        // is logged in one call.
        mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 0,false);
    }

    /**
     * 获取商家品牌授权信息
     * @param merchantIdList
     * @return
     */
    private Map<Long,List<Long>> getMerchantBrandList(List<Long> merchantIdList){
        // Returns an empty map when no merchant ids are given or no brand records come back.
        // Otherwise the brand ids are grouped per merchant, and duplicates are kept in each list.
        Map<Long, List<Long>> merchantBrandMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(merchantIdList)){
            MerchantBrandVO merchantBrandVO = new MerchantBrandVO();
            merchantBrandVO.setAuthMerchantIds(merchantIdList);
            List<MerchantBrandVO> merchantBrandList = brandQualificationManage.listMerchantBrandInfo(merchantBrandVO);

            if(CollectionUtils.isNotEmpty(merchantBrandList)){
                merchantBrandMap = merchantBrandList.stream().collect(
                        Collectors.groupingBy(MerchantBrandPO::getMerchantId,Collectors.mapping(MerchantBrandPO::getBrandId, Collectors.toList()))
                );
            }
        }

        return merchantBrandMap;
    }

    /**
     * 获取商家类目授权信息
     * @param merchantIdList
     * @return
     */
    private Map<Long,List<Long>> getMerchantCategoryList(List<Long> merchantIdList){
        // Works like getMerchantBrandList but returns category ids, and the query is limited to
        // records with status 2.
        Map<Long, List<Long>> merchantCategoryMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(merchantIdList)){
            CategoryApplyVO categoryApplyVO = new CategoryApplyVO();
            categoryApplyVO.setAuthMerchantIds(merchantIdList);
            categoryApplyVO.setStatus(2);
            List<CategoryApplyVO> merchantCategoryList = categoryApplyManage.listCategoryApply(categoryApplyVO);

            if(CollectionUtils.isNotEmpty(merchantCategoryList)){
                merchantCategoryMap = merchantCategoryList.stream().collect(
                        Collectors.groupingBy(CategoryApplyPO::getMerchantId,Collectors.mapping(CategoryApplyPO::getCategoryId, Collectors.toList()))
                );
            }
        }

        return merchantCategoryMap;
    }


}
