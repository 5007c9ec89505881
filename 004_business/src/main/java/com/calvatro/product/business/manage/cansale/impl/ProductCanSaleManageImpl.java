/*
 * Applies a can-sale flag (0 or 1) to products' purchase-control rows and, for store products, to
 * their display flag, choosing the path by a numeric data type. updateProductControlStatus
 * dispatches the work. Type 1 writes type-1 control rows. Type 2 writes type-2 control rows and
 * then cascades to the linked store products. Type 3 runs only that store-product cascade. Every
 * control write goes through updateMpPurchaseControlStatus, which loads existing rows, inserts
 * missing ones, updates only rows whose flag differs and returns the IDs it touched; the cascade
 * uses those IDs to limit the display-flag writes.
 */
package com.calvatro.product.business.manage.cansale.impl;

import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.cansale.ProductCanSaleMapper;
import com.calvatro.product.business.manage.cansale.ProductCanSaleManage;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.vo.cansale.MerchantProdCanSaleVO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import com.calvatro.project.base.BatchUpdateParamBuilder;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name productCanSaleManage; its only fields are the logger and the two
 * injected collaborators, so calls share no mutable state.
 */
@Service("productCanSaleManage")
public class ProductCanSaleManageImpl implements ProductCanSaleManage {

    private static final Logger log = LoggerFactory.getLogger(ProductCanSaleManageImpl.class);

    @Autowired
    private MpPurchaseControlManage purchaseControlManage;

    @Autowired
    private ProductCanSaleMapper productCanSaleMapper;

    /**
     * 处理控销或解控，逻辑复用
     * @param dataType 类型，1：开放平台，2：平台商品/运营中心 3：商家商品
     * @param productIds
     * @param cansale
     */
    @Override
    public void updateProductControlStatus(Integer dataType, Set<Long> productIds, Integer cansale) {
        // The switch unboxes dataType, so a null type throws NullPointerException instead of
        // reaching the default branch.
        switch (dataType) {
            case 1:
                updatePlatformProductControlStatus(productIds, cansale);
                break;
            case 2:
                updateMerchantProductControlStatus(productIds, cansale);
                break;
            case 3:
                // The caller's cansale is not passed here; each store product's target flag is
                // taken from the can-sale value of its linked record as returned by
                // listStoreProductControlStatus.
                updateStoreProductControlStatus(3, productIds);
                break;
            default:
                // Unknown types are only logged: nothing is written and no exception reaches the
                // caller.
                log.error("dataType:[{}]类型异常", dataType);
        }
    }

    /**
     * 更新开放平台的控销属性
     * @param productIds
     * @param canSale
     */
    private void updatePlatformProductControlStatus(Set<Long> productIds, Integer canSale) {
        // 结构与逻辑基本复用，区别在于数据类型
        updateMpPurchaseControlStatus( 1, productIds, canSale);
    }

    /**
     * 处理运营中心,门店通，采购平台的商品处理逻辑
     * @param productIds
     */

    private void updateMerchantProductControlStatus(Set<Long> productIds, Integer canSale) {
        // 1、更新商家控销状态
        updateMpPurchaseControlStatus(2, productIds, canSale);
        // 2、更新商家商品可售状态
        updateStoreProductControlStatus(2, productIds);
    }

    /**
     * 更新门店通商品的可售状态
     * @param dataType
     * @param productIds
     */
    private Set<Long> updateStoreProductControlStatus(Integer dataType, Set<Long> productIds) {
        // Collects store product IDs whose type-3 control row was created or changed, across both
        // flag groups.
        Set<Long> canSaleProductIds = new HashSet<>();
        // 1、得到商家商品的可售状态
        List<MerchantProdCanSaleVO> merchantProductControlList = productCanSaleMapper.listStoreProductControlStatus(dataType, productIds);
        // An empty or null result writes nothing, and the method returns the empty set.
        if (CollectionUtils.isNotEmpty(merchantProductControlList)) {

            // groupingBy throws NullPointerException if any row has a null canSale, because it
            // cannot use a null key.
            Map<Integer, Set<MerchantProdCanSaleVO>> merchantProductControlGroup = merchantProductControlList.stream()
                .collect(Collectors.groupingBy(MerchantProdCanSaleVO::getCanSale, Collectors.toSet()));
            // get returns null when no row carries that code, which the isNotEmpty checks treat as
            // empty; rows with any other code fall into groups that are never read.
            Set<MerchantProdCanSaleVO> lowerShelfSet = merchantProductControlGroup.get(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode());
            Set<MerchantProdCanSaleVO> upShelfSet = merchantProductControlGroup.get(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_1.getCode());

            // 2、更新门店商品控销状态及上下架
            if (CollectionUtils.isNotEmpty(lowerShelfSet)) {
                // Status rows map to store product IDs, and repeats collapse in the set; these
                // become type-3 control rows forced to the 0 code.
                Set<Long> lowerShelIds = lowerShelfSet.stream().map(MerchantProdCanSaleVO::getStoreProductId).collect(Collectors.toSet());
                Set<Long> lowerShelfProductIds = updateMpPurchaseControlStatus(3, lowerShelIds, MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode());
                canSaleProductIds.addAll(lowerShelfProductIds);
                // Only store products whose control row was inserted or actually changed get their
                // display flag rewritten. Example: for store products 11 and 12, where 11 already
                // has a control row at 0, only 12 is returned and updated.
                updateStoreProductIsShow(lowerShelfProductIds, MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode());
            }
            if (CollectionUtils.isNotEmpty(upShelfSet)) {
                Set<Long> upShelfIds = upShelfSet.stream().map(MerchantProdCanSaleVO::getStoreProductId).collect(Collectors.toSet());
                // Same steps as the 0 group, but targeting the 1 code; this runs after the 0
                // group.
                Set<Long> upShelfProductIds = updateMpPurchaseControlStatus(3, upShelfIds, MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_1.getCode());
                canSaleProductIds.addAll(upShelfProductIds);
                updateStoreProductIsShow(upShelfProductIds, MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_1.getCode());
            }
        }
        return canSaleProductIds;
    }

    /**
     * 更新门店商品表中的上下架字段
     * @param canSaleProductIds
     * @param canSale
     */
    private void  updateStoreProductIsShow(Set<Long> canSaleProductIds, Integer canSale) {
        // Skipping the mapper on an empty set means no update is sent with an empty ID set.
        if (CollectionUtils.isNotEmpty(canSaleProductIds)) {
            productCanSaleMapper.updateStoreProductIsShow(canSale, canSaleProductIds);
        }
    }

    /**
     * 更新控销表中的可售状态
     * @param dataType
     * @param productIds
     * @param canSale
     * @return 有变更的商品ID
     */
    private Set<Long> updateMpPurchaseControlStatus(int dataType, Set<Long> productIds, Integer canSale) {
        // Holds product IDs whose control row is inserted or updated; callers use it to decide
        // follow-up writes.
        Set<Long> modifyProductIds = new HashSet<>();
        // A null or empty input returns an empty set without querying.
        if (CollectionUtils.isEmpty(productIds)) {
            return modifyProductIds;
        }
        List<MpPurchaseControlVO> mpPurchaseControlList = new ArrayList<>();
        // Type 1 reads through a different mapper query than types 2 and 3. The loop below treats
        // a view with a null id as a product that has no control row yet.
        if (dataType == 1) {
            mpPurchaseControlList = productCanSaleMapper.listProductInfoControlInfo(dataType, productIds);
        } else {
            mpPurchaseControlList = productCanSaleMapper.listProductControlInfo(dataType, productIds);
        }
        // toMap throws IllegalStateException if the query returns two views with the same
        // merchantProductId.
        Map<Long, MpPurchaseControlVO> controlMap = mpPurchaseControlList
            .stream().collect(Collectors.toMap(MpPurchaseControlPO::getMerchantProductId, Function.identity()));
        List<MpPurchaseControlPO> updateList = Lists.newArrayList();
        List<MpPurchaseControlPO> addList = Lists.newArrayList();
        // Requested products missing from the query result are skipped entirely: no row is written
        // and the ID is not returned.
        for (Long productId : productIds) {
            MpPurchaseControlPO mpPurchaseControl = new MpPurchaseControlPO();
            MpPurchaseControlVO mpPurchaseControlVO = controlMap.get(productId);
            if (mpPurchaseControlVO != null) {
                // With no existing row, a new one is inserted whatever the requested flag. It gets
                // a generated UUID id and canPurchase 0, and -1 replaces a missing store id or
                // channel code.
                if (mpPurchaseControlVO.getId() == null) {
                    mpPurchaseControl.setId(UuidUtils.getUuid());
                    mpPurchaseControl.setMerchantId(mpPurchaseControlVO.getMerchantId());
                    mpPurchaseControl.setStoreId(Objects.isNull(mpPurchaseControlVO.getStoreId()) ? -1L : mpPurchaseControlVO.getStoreId().longValue());
                    mpPurchaseControl.setChannelCode(Objects.isNull(mpPurchaseControlVO.getChannelCode()) ? "-1" : mpPurchaseControlVO.getChannelCode());
                    mpPurchaseControl.setMerchantProductId(mpPurchaseControlVO.getMerchantProductId());
                    mpPurchaseControl.setDataType(dataType);
                    mpPurchaseControl.setCanPurchase(0);
                    mpPurchaseControl.setCanSale(canSale);
                    addList.add(mpPurchaseControl);
                    modifyProductIds.add(productId);
                } else {
                    // 只处理可售状态变更的数据
                    if (!Objects.equals(canSale, mpPurchaseControlVO.getCanSale())) {
                        mpPurchaseControl.setId(mpPurchaseControlVO.getId());
                        mpPurchaseControl.setMerchantProductId(productId);
                        mpPurchaseControl.setCanSale(canSale);
                        // updateTime is set because the batch update below writes exactly canSale
                        // and updateTime, matched on id.
                        mpPurchaseControl.setUpdateTime(new Date());
                        mpPurchaseControl.setDataType(dataType);
                        updateList.add(mpPurchaseControl);
                        modifyProductIds.add(productId);
                    }
                }
            }
        }
        // For type 2, rows are copied into MerchantProductControlPO before the batch calls, while
        // types 1 and 3 pass MpPurchaseControlPO unchanged. In both branches updates run before
        // inserts.
        if (dataType == 2) {
            //只更新可售
            if (CollectionUtils.isNotEmpty(updateList)) {
                List<MerchantProductControlPO> temp = BeanUtils.copyList(updateList, MerchantProductControlPO.class);
                BatchUpdateParamBuilder builder = new BatchUpdateParamBuilder();
                builder.updateFields(new String[] { "canSale", "updateTime" });
                // 根据ID更新
                builder.eqFields(new String[] { "id" });
                purchaseControlManage.batchUpdateWithTx(temp,builder);
            }
            //new addBatch
            if (CollectionUtils.isNotEmpty(addList)){
                List<MerchantProductControlPO> temp = BeanUtils.copyList(addList, MerchantProductControlPO.class);
                purchaseControlManage.batchAddWithTx(temp);
            }
        } else {
            if (CollectionUtils.isNotEmpty(updateList)) {
                BatchUpdateParamBuilder builder = new BatchUpdateParamBuilder();
                builder.updateFields(new String[] { "canSale", "updateTime" });
                // 根据ID更新
                builder.eqFields(new String[] { "id" });
                purchaseControlManage.batchUpdateWithTx(updateList, builder);
            }
            if (CollectionUtils.isNotEmpty(addList)){
                purchaseControlManage.batchAddWithTx(addList);
            }
        }
        // Inserted and updated IDs are returned together, so callers cannot tell them apart.
        return modifyProductIds;
    }


}
