/*
 * Reacts to an MdtProductCanSaleEvent by splitting its items by target flag and asking
 * ProductCanSaleManage to apply flag 0 and flag 1 separately. It then clears can-sale caches,
 * sends up/down notifications for store products and syncs third parties. Cache clearing depends
 * on the data type: for type 2, the IDs are treated as merchant product IDs and mapped through
 * ProductMapper to product IDs; for type 3, the IDs are cleared directly; for type 1, nothing is
 * cleared. The notification and sync steps each catch their own exceptions, while exceptions from
 * the status updates and cache clearing propagate to the publisher.
 */
package com.calvatro.product.business.manage.event;

import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.SyncThirdProductManage;
import com.calvatro.product.business.manage.cansale.ProductCanSaleManage;
import com.calvatro.product.business.manage.event.MdtProductCanSaleEvent.CanSaleItem;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.model.dto.mp.PopStoreProductNotifyDTO;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class MdtProductCanSaleListener implements ApplicationListener<MdtProductCanSaleEvent> {

    private static final Logger log = LoggerFactory.getLogger(MdtProductCanSaleListener.class);

    @Autowired
    private ProductCanSaleManage productCanSaleManage;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Autowired
    private PopStoreProductNotifyService popStoreProductNotifyService;

    @Autowired
    private ProductMapper productMapper;

    @Override
    public void onApplicationEvent(MdtProductCanSaleEvent event) {
        Integer dataType = event.getDataType();
        Set<CanSaleItem> canSaleItem = event.getCanSaleItem();
        // 1、根据类型，分别操作，数据更新，cansale为**二级**，具体逻辑在productCanSaleManage内部处理
        Map<Integer, Set<CanSaleItem>> canSaleGroup = canSaleItem.stream().collect(Collectors.groupingBy(CanSaleItem::getCanSale, Collectors.toSet()));
        Set<CanSaleItem> lowerShelfSet = canSaleGroup.get(0);
        Set<CanSaleItem> upShelfSet = canSaleGroup.get(1);
        if (CollectionUtils.isNotEmpty(lowerShelfSet)) {
            Set<Long> lowerShelIds = lowerShelfSet.stream().map(CanSaleItem::getProductId).collect(Collectors.toSet());
            // The 0 group is applied before the 1 group. Example: items (5,0) and (5,1) set
            // product 5 to 0 and then to 1.
            productCanSaleManage.updateProductControlStatus(dataType, lowerShelIds, 0);
        }
        if (CollectionUtils.isNotEmpty(upShelfSet)) {
            Set<Long> upShelfs = upShelfSet.stream().map(CanSaleItem::getProductId).collect(Collectors.toSet());
            productCanSaleManage.updateProductControlStatus(dataType, upShelfs, 1);
        }
        // Built from the item set, this list can hold the same product ID twice when it appears
        // with both flags.
        List<Long> productIds = canSaleItem.stream().map(CanSaleItem::getProductId).collect(Collectors.toList());

        if (Objects.equals(dataType, Integer.valueOf(2)) && CollectionUtils.isNotEmpty(productIds)) {
            // Finds products whose merchantProductId is in the list and clears the cache by their
            // own ids.
            List<Long> data = productMapper.list(new Q().in("merchantProductId", productIds)).stream().map(BaseEntity::getId).collect(Collectors.toList());
            for (Long productId : data) {
                ProductCacheUtils.cleanCanSaleCache(productId);
            }
        }
        if (Objects.equals(dataType, Integer.valueOf(3))) {
            for (Long productId : productIds) {
                ProductCacheUtils.cleanCanSaleCache(productId);
            }
        }

        try {
            List<PopStoreProductNotifyDTO> notifyDTOList = new ArrayList<>();
            canSaleItem.stream().forEach(x -> {
                PopStoreProductNotifyDTO popStoreProductNotifyDTO = new PopStoreProductNotifyDTO();
                // Any flag other than 1, including null, is sent as DOWN.
                popStoreProductNotifyDTO.setType(Objects.equals(x.getCanSale(), 1) ? PopNotifyEnum.UP.getType() : PopNotifyEnum.DOWN.getType());
                popStoreProductNotifyDTO.setProductId(x.getProductId());
                notifyDTOList.add(popStoreProductNotifyDTO);
            });
            popStoreProductNotifyService.notifyByStoreProduct(notifyDTOList);
        } catch (Exception e) {
            // Logged at info level, and processing continues to the third-party sync.
            log.info("上下架同步开放平台失败:" + e.getMessage(), e);
        }
       try {
            // A null dataType throws here, and the catch below logs it.
            syncThirdProductManage.syncThirdMp(productIds, dataType.intValue(), 3);
        } catch (Exception e) {
            log.error("调用syncThirdMp异常,{}", e);
        }
    }
}
