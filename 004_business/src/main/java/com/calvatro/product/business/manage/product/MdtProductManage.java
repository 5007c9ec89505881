/*
 * Declares the merchant-product and store-product operations behind the Mdt requests. These cover
 * stock updates, stock-strategy updates and can-sale updates, plus running store product tasks.
 * Several operations come in pairs: one takes a whole request and returns an
 * MdtProductInfoResponse, and the other takes an already split data list together with a FailData
 * list supplied by the caller. Each store-level method takes the store's
 * StoreQueryStoreOrgInfoByIdResponse as a parameter, and every method name ends in WithTx.
 */
package com.calvatro.product.business.manage.product;

import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.UpdateStockVO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.product.request.MdtUpdateMerchantProductStockRequest;
import ody.soa.product.request.MdtUpdateStoreProductCanSaleRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockStrategyRequest;
import ody.soa.product.response.MdtProductInfoResponse;

public interface MdtProductManage {
    /**
     * Returns a FailData list and also receives failList as an argument, so a caller holding both
     * should check which one it reads failures from.
     */
    List<MdtProductInfoResponse.FailData> updateMerchantProductCanSaleWithTx(List<MerchantProductVO> updateCanSaleList, List<String> allFailIds, Map<String, Object> idMap, String lang, List<MdtProductInfoResponse.FailData> failList, String merchantName);

    MdtProductInfoResponse updateMerchantProductStockWithTx(MdtUpdateMerchantProductStockRequest request, String lang);

    /**
     * List-based overload of the merchant stock update, driven by updateStockList and
     * merchantStockMap. It returns nothing, so apart from exceptions failList is its only channel
     * for reporting failed rows.
     */
    void updateMerchantProductStockWithTx(List<MdtProductInfoResponse.FailData> failList, List<SyncMerchantProductStockVO> updateStockList, Map<String, UpdateStockVO> merchantStockMap, String merchantName, String lang);

    MdtProductInfoResponse updateStoreProductStockWithTx(MdtUpdateStoreProductStockRequest request, StoreQueryStoreOrgInfoByIdResponse storeInfoResp);

    MdtProductInfoResponse updateStoreProductStockStrategyWithTx(MdtUpdateStoreProductStockStrategyRequest request, StoreQueryStoreOrgInfoByIdResponse storeInfoResp);

    /**
     * Same split as the merchant overload: a pre-split store data list, and a void return that
     * leaves failList as the only failure channel apart from exceptions.
     */
    void updateStoreProductStockWithTx(List<MdtUpdateStoreProductStockRequest.MdtProductDataDTO> dataList, List<MdtProductInfoResponse.FailData> failList, StoreQueryStoreOrgInfoByIdResponse storeInfoResp);

    void updateStoreProductCanSaleWithTx(List<MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO> canSaleList, StoreQueryStoreOrgInfoByIdResponse storeInfoResp, List<MdtProductInfoResponse.FailData> failList, Map<String, ProductInfoPO> codeMap, String merchantName);

    /**
     * Runs the store product tasks still waiting (0) or failed (3), only those of the serial number
     * when one is given.
     */
    void doStoreProductTaskWithTx(String serialNo);
}
