/*
 * Holds one merchant sku line: code, lsErpCode, price, cost price, stock, manual and system
 * dismount numbers, and a canSale flag. It also serves as a query object through merchantId,
 * merchantIds, currentPage and itemsPerPage. Prices, stock and dismount numbers are Strings, so
 * nothing is parsed or checked when they are set.
 */
package com.calvatro.product.model.po.sync;

import com.calvatro.project.support.base.model.BasePO;
import java.util.List;

public class JdqyMerchantSkuHair extends BasePO {
    private static final long serialVersionUID = 1L;

    private Integer canSale;
    private String code;
    /**
     * Stored as text rather than BigDecimal, so "12.50" and "12.5" are different values until
     * parsed; a non-numeric string is accepted here and fails only where it is converted.
     */
    private String costPrice;
    private Integer currentPage;
    private Integer itemsPerPage;
    private String lsErpCode;
    private String manualDismountNum;
    /**
     * A String here, unlike the Long merchantId in most other records; it is independent of
     * merchantIds, and setting one does not change the other.
     */
    private String merchantId;
    /**
     * The list is stored and returned by reference, so edits made through the caller's list show
     * up here; both null and an empty list are accepted.
     */
    private List<String> merchantIds;
    private String price;
    private String stock;
    private String systemDismountNum;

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

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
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

    public String getLsErpCode() {
        return lsErpCode;
    }

    public void setLsErpCode(String lsErpCode) {
        this.lsErpCode = lsErpCode;
    }

    public String getManualDismountNum() {
        return manualDismountNum;
    }

    public void setManualDismountNum(String manualDismountNum) {
        this.manualDismountNum = manualDismountNum;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public List<String> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<String> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSystemDismountNum() {
        return systemDismountNum;
    }

    public void setSystemDismountNum(String systemDismountNum) {
        this.systemDismountNum = systemDismountNum;
    }
}
