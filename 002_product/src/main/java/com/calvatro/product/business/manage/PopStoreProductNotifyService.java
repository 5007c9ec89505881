package com.calvatro.product.business.manage;

import com.calvatro.product.model.dto.PopNotifyDTO;
import com.calvatro.product.model.dto.mp.PopStoreProductNotifyDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.Collection;
import java.util.List;

/**
 * Overloads differ by key type. Product ids are Long and product codes are String. The code-based
 * forms take a Long storeId, while notifyByStoreProduct by id takes an Integer storeId.
 */
public interface PopStoreProductNotifyService {

    /**
     * 适用于品牌商范围为标准库时
     * 根据标准库商品code触发门店推送
     * @param brandMerchantId
     * @param productCodeList
     */
    void notifyByStandardProduct(Integer brandMerchantId, Collection<String> productCodeList);

    /**
     * 根据商品id触发门店推送（供应商或品牌商修改商品后触发）
     * @param merchantId
     * @param merchantProductId
     */
    void notifyByMerchantProduct(Integer merchantId, Collection<Long> merchantProductId);

    /**
     * 根据商品编码触发门店推送（主要供标准库使用,用于绑定后门店推送）
     * @param merchantId
     * @param storeId
     * @param merchantProductCodes
     */
    void notifyByMerchantProduct(Integer merchantId, Long storeId, Collection<String> merchantProductCodes);

    /**
     * 根据门店商品id触发门店推送（用于门店新建价格变化后相关门店商品价格审核后）
     * @param storeId
     * @param merchantProductId
     */
    void notifyByStoreProduct(Integer storeId, Collection<Long> merchantProductId);

    /**
     * 根据门店商品编码触发门店推送（主要供标准库使用）
     * @param merchantId
     * @param storeId
     * @param merchantProductCodes
     */
    void notifyByStoreProduct(Integer merchantId, Long storeId, Collection<String> merchantProductCodes);

    /**
     * Variant taking ProductPO records instead of ids or codes.
     */
    void notifyByStoreProduct(Integer merchantId, List<ProductPO> relationList);

    /**
     * Takes prepared PopNotifyDTO entries directly.
     */
    void notify(Collection<PopNotifyDTO> notifyDtoList);

    /**
     * Takes prepared notifications of store products, each with its type and product id.
     */
    void notifyByStoreProduct(Collection<PopStoreProductNotifyDTO> popStoreProducts);
}
