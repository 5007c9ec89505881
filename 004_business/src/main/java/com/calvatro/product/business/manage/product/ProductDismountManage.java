/*
 * Contract for product dismount data. It computes a system dismount, saves dismount records for a
 * merchant, and adjusts price update data and merchant stock maps per merchant.
 */
package com.calvatro.product.business.manage.product;

import com.calvatro.product.model.vo.mp.UpdateStockVO;
import com.calvatro.product.model.vo.product.ProductDismountVO;

import java.util.List;
import java.util.Map;

import ody.soa.product.request.model.PriceUpdateDataDTO;

public interface ProductDismountManage {

    ProductDismountVO calculateSystemDismount(ProductDismountVO productDismountVO);

    void addOrUpdateProductDismountWithTx(Long merchantId, List<ProductDismountVO> productDismountVOS, String auth);

    List<PriceUpdateDataDTO> updateProductDismountPrice(List<PriceUpdateDataDTO> priceUpdateDataDTOList, Long merchantId, String auth);

    /**
     * Returns a map with the same key and value types as merchantStockMap.
     */
    Map<String, UpdateStockVO> updateProductDismountStock(Map<String, UpdateStockVO> merchantStockMap, Long merchantId, String merchantName);
}
