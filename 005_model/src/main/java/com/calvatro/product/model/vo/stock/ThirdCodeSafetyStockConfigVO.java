/*
 * Serializable bean for a safety stock setting of a third product code: the amount, a status, a
 * deleted flag, the warehouse id, code and name, a list of warehouse ids, a comment, and who
 * updated it and when. Accessors store and return values unchanged.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ThirdCodeSafetyStockConfigVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String comment;
    private Long id;
    /**
     * isDeleted is a boxed Long; test it with equals, since == on Long compares references once
     * values leave the cached range of -128 to 127.
     */
    private Long isDeleted;
    private BigDecimal safetyStockNum;
    /**
     * status is a BigDecimal, so equals also compares scale: 1 and 1.00 differ under equals, but
     * compareTo gives 0.
     */
    private BigDecimal status;
    private String thirdProductCode;
    /**
     * updateTime is a mutable Date kept by reference, so changing that Date object later also
     * changes what the getter returns.
     */
    private Date updateTime;
    private Long updateUserid;
    private String updateUsername;
    private String warehouseCode;
    private Long warehouseId;
    /**
     * warehouseIdList sits beside the single warehouseId; neither is derived from the other, and
     * both may be set at once.
     */
    private List<Long> warehouseIdList;
    private String warehouseName;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    public BigDecimal getStatus() {
        return status;
    }

    public void setStatus(BigDecimal status) {
        this.status = status;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUserid() {
        return updateUserid;
    }

    public void setUpdateUserid(Long updateUserid) {
        this.updateUserid = updateUserid;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public List<Long> getWarehouseIdList() {
        return warehouseIdList;
    }

    public void setWarehouseIdList(List<Long> warehouseIdList) {
        this.warehouseIdList = warehouseIdList;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
