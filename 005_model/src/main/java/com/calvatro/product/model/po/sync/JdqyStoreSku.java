/*
 * Holds one store sku line with code, price, stock, canSale, and separate price and stock strategy
 * codes. It also acts as a filter through merchantId, storeId, storeIds and the two paging fields.
 * Price and stock are Strings, so they are stored exactly as given.
 */
package com.calvatro.product.model.po.sync;

import com.calvatro.project.support.base.model.BasePO;
import java.util.List;

public class JdqyStoreSku extends BasePO {
    private static final long serialVersionUID = 1L;

    private Integer canSale;
    private String code;
    private Integer currentPage;
    private Integer itemsPerPage;
    private Long merchantId;
    private String price;
    /**
     * Integer codes with no allowed set defined here; a null strategy is simply unset.
     */
    private Integer priceStrategy;
    private String stock;
    private Integer stockStrategy;
    /**
     * storeId is a single String while storeIds is a list; the two are not kept in sync and may
     * name different stores.
     */
    private String storeId;
    /**
     * Stored by reference, so later changes to the caller's list are visible through getStoreIds.
     */
    private List<String> storeIds;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public Integer getStockStrategy() {
        return stockStrategy;
    }

    public void setStockStrategy(Integer stockStrategy) {
        this.stockStrategy = stockStrategy;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<String> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }
}
