/*
 * A single write operation for dispatched store products, taking every row to insert and the
 * lookups it needs together, so callers build all the lists first.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;

/**
 * Writes the store products dispatched from merchant products to several stores at once.
 */
public interface ProductOnDispatchService {

    /**
     * Six lists carry new rows for different tables: products, product ext, purchase control,
     * price, virtual channel stock and dispatch logs. The id list and the two maps, keyed by Long
     * and by String code, are passed in as ready-made lookups.
     */
    void addStoreProductWithTx(List<ProductPO> addProductList, List<ProductExtPO> productExtPOList, List<MpPurchaseControlPO> addMpPurchaseControlList, List<MerchantProductPricePO> addMpPricelList, List<ImVirtualChannelStockPO> addMpStockList, List<MpMerchantDispatchLogPO> logs, List<Long> mpIdList, Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeMap, Map<String, ProductInfoPO> codeProductInfoMap);
}
