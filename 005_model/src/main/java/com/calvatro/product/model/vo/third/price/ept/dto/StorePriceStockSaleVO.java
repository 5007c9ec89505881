/*
 * Gathers what one pass of price, stock and can-sale updates for a merchant's store works with:
 * the store's org info, three ProductPO lists, and lookup maps keyed by Long for Chinese names,
 * product media, merchant prices and stock. It also holds a serial number, failures returned by
 * the store product sync, and sync request items keyed by String. It contains no logic, and each
 * setter keeps the very reference it receives, so lists and maps are shared with the caller and
 * later changes on either side show through.
 */
package com.calvatro.product.model.vo.third.price.ept.dto;

import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.product.backend.request.ProductMediaDTO;
import ody.soa.product.request.SyncProductInfoAddStoreProductRequest;
import ody.soa.product.response.SyncProductInfoAddStoreProductResponse;

public class StorePriceStockSaleVO{

    private Long merchantId;
    private StoreQueryStoreOrgInfoByIdResponse storeInfo;
    /**
     * The three ProductPO lists are separate fields with no check between them, so nothing stops
     * one product from appearing in more than one list or in none.
     */
    private List<ProductPO> updateCansaleList;
    private List<ProductPO> updateStockList;
    private List<ProductPO> updateProudctList;
    /**
     * Every map and list starts as null until it is set, so a reader must handle null before
     * iterating or calling get.
     */
    private Map<Long,String> chineseNameMap;
    private Map<Long,List<ProductMediaDTO>> productMediaMap;
    private String serialNo;
    /**
     * Holds the FailData type nested in the sync response itself, so failed items keep that
     * response's shape rather than a local one.
     */
    private List<SyncProductInfoAddStoreProductResponse.FailData> storeFailDataList;
    /**
     * This map is keyed by String rather than Long, so it cannot be searched with the keys of
     * merchantPricePOMap or stockMap without converting them; a Long passed to get simply finds
     * nothing.
     */
    private Map<String, SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> updatePricePrepareProcessMap;
    /**
     * This map and stockMap hold one PO per Long key, so a second put for the same key replaces
     * the first.
     */
    private Map<Long, MerchantProductPricesPO> merchantPricePOMap;
    private Map<Long, MerchantProductStockPO> stockMap;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public StoreQueryStoreOrgInfoByIdResponse getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreQueryStoreOrgInfoByIdResponse storeInfo) {
        this.storeInfo = storeInfo;
    }

    public List<ProductPO> getUpdateCansaleList() {
        return updateCansaleList;
    }

    public void setUpdateCansaleList(List<ProductPO> updateCansaleList) {
        this.updateCansaleList = updateCansaleList;
    }

    public List<ProductPO> getUpdateStockList() {
        return updateStockList;
    }

    public void setUpdateStockList(List<ProductPO> updateStockList) {
        this.updateStockList = updateStockList;
    }

    public List<ProductPO> getUpdateProudctList() {
        return updateProudctList;
    }

    public void setUpdateProudctList(List<ProductPO> updateProudctList) {
        this.updateProudctList = updateProudctList;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public List<SyncProductInfoAddStoreProductResponse.FailData> getStoreFailDataList() {
        return storeFailDataList;
    }

    public void setStoreFailDataList(List<SyncProductInfoAddStoreProductResponse.FailData> storeFailDataList) {
        this.storeFailDataList = storeFailDataList;
    }

    public Map<String, SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> getUpdatePricePrepareProcessMap() {
        return updatePricePrepareProcessMap;
    }

    public void setUpdatePricePrepareProcessMap(Map<String, SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> updatePricePrepareProcessMap) {
        this.updatePricePrepareProcessMap = updatePricePrepareProcessMap;
    }

    public Map<Long, MerchantProductPricesPO> getMerchantPricePOMap() {
        return merchantPricePOMap;
    }

    public void setMerchantPricePOMap(Map<Long, MerchantProductPricesPO> merchantPricePOMap) {
        this.merchantPricePOMap = merchantPricePOMap;
    }

    public Map<Long, MerchantProductStockPO> getStockMap() {
        return stockMap;
    }

    public void setStockMap(Map<Long, MerchantProductStockPO> stockMap) {
        this.stockMap = stockMap;
    }

    public Map<Long, String> getChineseNameMap() {
        return chineseNameMap;
    }

    public void setChineseNameMap(Map<Long, String> chineseNameMap) {
        this.chineseNameMap = chineseNameMap;
    }

    public Map<Long, List<ProductMediaDTO>> getProductMediaMap() {
        return productMediaMap;
    }

    public void setProductMediaMap(Map<Long, List<ProductMediaDTO>> productMediaMap) {
        this.productMediaMap = productMediaMap;
    }
}
