/*
 * Carries a product id with a serial number, an Integer type and status, a failure count, two sync
 * flags, an availability flag, a Long deletion marker and a version number. The public constants
 * are named for the type, status and isSyncMdt fields. The accessors do not check that stored
 * values match those constants, and every boxed field starts null.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class ThirdMpSyncPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * IS_SYNC_MDT_0, THIRD_MP_SYNC_STATUS_READY and THIRD_MP_SYNC_TYPE_BASE all equal 0, so a raw
     * 0 has meaning only together with its field; compare through a constant, as in
     * THIRD_MP_SYNC_TYPE_PRICE.equals(type), which also gives false for a null type.
     */
    public static final Integer IS_SYNC_MDT_0 = 0;
    public static final Integer IS_SYNC_MDT_NO = -1;
    public static final Integer THIRD_MP_SYNC_STATUS_READY = 0;
    public static final Integer THIRD_MP_SYNC_STATUS_SUCCESS = 1;
    public static final Integer THIRD_MP_SYNC_TYPE_BASE = 0;
    public static final Integer THIRD_MP_SYNC_TYPE_PRICE = 1;
    public static final Integer THIRD_MP_SYNC_TYPE_STOCK = 2;

    /**
     * failedNum is boxed and starts null, so arithmetic on it throws NullPointerException until a
     * value is set.
     */
    private Integer failedNum;
    private Integer isAvailable;
    private Long isDeleted;
    private Integer isSyncMdt;
    /**
     * isSyncProduct has no matching constants in this class, unlike isSyncMdt.
     */
    private Integer isSyncProduct;
    private Long productId;
    private Long serialNo;
    private Integer status;
    private Integer type;
    private Integer versionNo;

    public Integer getFailedNum() {
        return failedNum;
    }

    public void setFailedNum(Integer failedNum) {
        this.failedNum = failedNum;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getIsSyncMdt() {
        return isSyncMdt;
    }

    public void setIsSyncMdt(Integer isSyncMdt) {
        this.isSyncMdt = isSyncMdt;
    }

    public Integer getIsSyncProduct() {
        return isSyncProduct;
    }

    public void setIsSyncProduct(Integer isSyncProduct) {
        this.isSyncProduct = isSyncProduct;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Long serialNo) {
        this.serialNo = serialNo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
