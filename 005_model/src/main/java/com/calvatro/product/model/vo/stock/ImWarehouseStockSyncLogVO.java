/*
 * Extends ImWarehouseStockSyncLogPO with extra mutable fields, so an instance carries the parent's
 * properties plus these. Each setter stores its argument as given and each getter returns it, with
 * no checks.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockSyncLogPO;
import java.util.List;

public class ImWarehouseStockSyncLogVO extends ImWarehouseStockSyncLogPO {
    private static final long serialVersionUID = 1L;

    private String billType;
    /**
     * The list passed in is stored by reference, not copied, so later changes made by the caller
     * show through getIds.
     */
    private List<Long> ids;
    private Long stockId;
    private String syncMessage;
    private String syncStatus;
    /**
     * Holds several status strings beside the single syncStatus; the two are independent and may
     * both be null at once.
     */
    private List<String> syncStatuses;

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Long getStockId() {
        return stockId;
    }

    public void setStockId(Long stockId) {
        this.stockId = stockId;
    }

    public String getSyncMessage() {
        return syncMessage;
    }

    public void setSyncMessage(String syncMessage) {
        this.syncMessage = syncMessage;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public List<String> getSyncStatuses() {
        return syncStatuses;
    }

    public void setSyncStatuses(List<String> syncStatuses) {
        this.syncStatuses = syncStatuses;
    }
}
