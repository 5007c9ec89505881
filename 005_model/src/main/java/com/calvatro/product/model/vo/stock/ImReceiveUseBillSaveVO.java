/*
 * Carries a receive-use bill to save. It holds header fields for merchant, warehouse, bill code,
 * type and remark, plus a list of ImReceiveUseBillDetailSaveVO detail entries.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.util.List;

public class ImReceiveUseBillSaveVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Long warehouseId;
    private String billCode;
    private String billType;
    private String remark;
    /**
     * The setter stores the caller's list itself, not a copy, so adding to or clearing that list
     * afterwards changes the details this bean returns; null and an empty list are both kept as
     * given.
     */
    private List<ImReceiveUseBillDetailSaveVO> billDetailSaveVOList;

    public List<ImReceiveUseBillDetailSaveVO> getBillDetailSaveVOList() {
        return billDetailSaveVOList;
    }

    public void setBillDetailSaveVOList(List<ImReceiveUseBillDetailSaveVO> billDetailSaveVOList) {
        this.billDetailSaveVOList = billDetailSaveVOList;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
