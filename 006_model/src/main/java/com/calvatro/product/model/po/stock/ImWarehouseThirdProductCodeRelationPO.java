/*
 * Holds nine plain properties on top of BasePO. Each one is read and written through a getter and
 * setter pair that does no checking, defaulting or deriving, so later code reads back exactly what
 * a caller set.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ImWarehouseThirdProductCodeRelationPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps the exact decimal it was given, scale included. So 5 and 5.00 are unequal
     * under equals even though compareTo returns 0 for them.
     */
    private BigDecimal assignValue;
    private String channelCode;
    /**
     * Boxed Integer rather than int, so a field never set stays null. Auto-unboxing such a field
     * into an int throws NullPointerException.
     */
    private Integer isDeleted;
    private Integer isExclusive;
    private Long merchantId;
    private Integer status;
    private Long storeId;
    private String thirdProductCode;
    private Long warehouseId;

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(Integer isExclusive) {
        this.isExclusive = isExclusive;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    /**
     * Stores whatever it is given, null included; no range, sign or existence check is made here.
     */
    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
