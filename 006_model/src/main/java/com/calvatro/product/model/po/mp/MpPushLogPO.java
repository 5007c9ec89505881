/*
 * Logs one push of a merchant product to a warehouse: the product's id and code, the warehouse's
 * id and code, an Integer push status and the message text. The ids and codes are stored side by
 * side and never checked against each other.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class MpPushLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String mpCode;
    private Long mpId;
    /**
     * No truncation or length limit is applied to the message in this class.
     */
    private String pushMessage;
    private Integer pushStatus;
    private String warehouseCode;
    private Long warehouseId;

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

    public Integer getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(Integer pushStatus) {
        this.pushStatus = pushStatus;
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
}
