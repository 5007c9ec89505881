package com.calvatro.product.business.manage.cansale;

import java.util.Collection;
import java.util.Map;

/**
 * @description 采控能力
 */
public interface MpPurchaseControlService {

    /**
     * @param storeProductIds 店铺商品id
     * @return 店铺商品id与可售状态的映射
     */
    Map<Long, Integer> queryStoreProductCanSale(Collection<Long> storeProductIds);
}
