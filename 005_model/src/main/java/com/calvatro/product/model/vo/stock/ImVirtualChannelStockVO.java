/*
 * Extends ImVirtualChannelStockPO with extra values for display and lookup. These are an actual
 * available quantity, a chain code, lists of item and merchant product ids, a third-party product
 * code and a product type. There is also an auto-update block made of an id, a quantity, a
 * validity start and end, and a status. None of these fields is computed here; each getter returns
 * whatever was last set.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ImVirtualChannelStockVO extends ImVirtualChannelStockPO {
    private static final long serialVersionUID = 1L;

    /**
     * Held as given and not recomputed when the inherited fields change.
     */
    private BigDecimal actualAvailableStockNum;
    private String chainCode;
    /**
     * Lists are kept by reference with no copy, so changes to the caller's list after setItemIds
     * show through getItemIds; null and empty stay distinct.
     */
    private List<Long> itemIds;
    private List<Long> merchantProductIds;
    private String thirdMerchantProductCode;
    private Integer typeOfProduct;
    private Long autoUpdateId;
    private BigDecimal autoUpdateStockNum;
    /**
     * The validity window is two independent mutable Dates; nothing checks that start comes before
     * end, or that either one is set.
     */
    private Date autoUpdateValidityTimeStart;
    private Date autoUpdateValidityTimeEnd;
    /**
     * Status is a free String, so any value, including null, is accepted.
     */
    private String autoUpdateStatus;

    public BigDecimal getActualAvailableStockNum() {
        return actualAvailableStockNum;
    }

    public void setActualAvailableStockNum(BigDecimal actualAvailableStockNum) {
        this.actualAvailableStockNum = actualAvailableStockNum;
    }

    public String getChainCode() {
        return chainCode;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public List<Long> getMerchantProductIds() {
        return merchantProductIds;
    }

    public void setMerchantProductIds(List<Long> merchantProductIds) {
        this.merchantProductIds = merchantProductIds;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getAutoUpdateId() {
        return autoUpdateId;
    }

    public void setAutoUpdateId(Long autoUpdateId) {
        this.autoUpdateId = autoUpdateId;
    }

    public BigDecimal getAutoUpdateStockNum() {
        return autoUpdateStockNum;
    }

    public void setAutoUpdateStockNum(BigDecimal autoUpdateStockNum) {
        this.autoUpdateStockNum = autoUpdateStockNum;
    }

    public Date getAutoUpdateValidityTimeStart() {
        return autoUpdateValidityTimeStart;
    }

    public void setAutoUpdateValidityTimeStart(Date autoUpdateValidityTimeStart) {
        this.autoUpdateValidityTimeStart = autoUpdateValidityTimeStart;
    }

    public Date getAutoUpdateValidityTimeEnd() {
        return autoUpdateValidityTimeEnd;
    }

    public void setAutoUpdateValidityTimeEnd(Date autoUpdateValidityTimeEnd) {
        this.autoUpdateValidityTimeEnd = autoUpdateValidityTimeEnd;
    }

    public String getAutoUpdateStatus() {
        return autoUpdateStatus;
    }

    public void setAutoUpdateStatus(String autoUpdateStatus) {
        this.autoUpdateStatus = autoUpdateStatus;
    }
}
