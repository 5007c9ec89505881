/*
 * Extends ImVirtualStockSyncLogPO with a bill type, a sync message and status, a virtual stock id,
 * and two lists, ids and syncStatuses, that each hold several values where a single field holds
 * one.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImVirtualStockSyncLogPO;
import java.util.List;

public class ImVirtualStockSyncLogVO extends ImVirtualStockSyncLogPO {
    private static final long serialVersionUID = 1L;

    private String billType;
    private List<Long> ids;
    private String syncMessage;
    private String syncStatus;
    /**
     * syncStatus and syncStatuses are separate fields: setting one does not fill or clear the
     * other, and the list is stored by reference.
     */
    private List<String> syncStatuses;
    private Long virtualStockId;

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

    public Long getVirtualStockId() {
        return virtualStockId;
    }

    public void setVirtualStockId(Long virtualStockId) {
        this.virtualStockId = virtualStockId;
    }
}
