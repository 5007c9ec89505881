/*
 * Declares three notifyByStoreProduct overloads, taking a type with a merchant id and product
 * codes, a type with product records, or ready-made notify DTOs.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.dto.mp.PopStoreProductNotifyDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.Collection;
import java.util.List;

/**
 * Description: POP通知门店商品信息接口
 *
 */
public interface PopStoreProductNotifyService {

    void notifyByStoreProduct(Integer type, Long merchantId, Collection<String> merchantProductCodes);

    void notifyByStoreProduct(Integer type, List<ProductPO> productPOS);

    void notifyByStoreProduct(Collection<PopStoreProductNotifyDTO> popStoreProducts);
}
