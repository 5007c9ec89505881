/*
 * Carries one sku's sync state for a merchant store. It holds price, stock and a canSale flag,
 * grouping by groupId and serialNo, a status and a pushStatus, a reason, the client IP, sysSource
 * and type. Values set through the setters come back unchanged from the getters, and any field
 * that is never set stays null.
 */
package com.calvatro.product.model.po.product;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ThirdProductSyncPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * An Integer flag rather than a boolean, so values other than 0 and 1 are accepted; a caller
     * testing it should handle null as well.
     */
    private Integer canSale;
    private String clientIp;
    private Long groupId;
    private Long merchantId;
    /**
     * BigDecimal price and stock allow fractional amounts and keep their scale; compare them with
     * compareTo, since equals treats 1.0 and 1.00 as different.
     */
    private BigDecimal price;
    /**
     * pushStatus and status are separate fields and neither setter updates the other, so code that
     * should change both must set both.
     */
    private Integer pushStatus;
    /**
     * Free text kept as given and independent of status; changing status does not clear it.
     */
    private String reason;
    private Long serialNo;
    private String skuId;
    private Integer status;
    private BigDecimal stock;
    private Long storeId;
    private Integer sysSource;
    private Integer type;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(Integer pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Long serialNo) {
        this.serialNo = serialNo;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getSysSource() {
        return sysSource;
    }

    public void setSysSource(Integer sysSource) {
        this.sysSource = sysSource;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
