/*
 * Declares price lookups for combined products: one reads combined-price details for a list of
 * ids, and the other reads store product prices and attaches the sub-product prices of each
 * combined product.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.dto.price.MerchantProductCombinePriceDTO;

import java.util.List;

import ody.soa.product.backend.response.StoreProductPriceDTO;

/**
 * @Description 商品组合价格
 */
public interface MpCombinePriceManage {

    /**
     * 批量查询商品组合价格详情
     * @param merchantProductCombinePriceDTO id 列表
     * @return
     */
    List<MerchantProductCombinePriceDTO> listItemCateringCombinePrice(MerchantProductCombinePriceDTO merchantProductCombinePriceDTO);

    List<StoreProductPriceDTO> listStoreProductPriceWithSubList(List<Long> productIdList);

}
