/*
 * Request to add store relations in one batch. It holds a list of warehouse ids and a list of
 * stores, each store paired with an assignValue. No field links a position in one list to a
 * position in the other, so the two lists are read independently.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StoreRelationBatchAddVO implements Serializable {

    private List<Long> warehouseIdList;

    private List<StoreRelationItem> storeList;

    /**
     * The nested class is static, so items can be created without an outer instance, for example
     * by a JSON parser building storeList.
     */
    public static class StoreRelationItem{
        private Long storeId;
        private BigDecimal assignValue;

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public BigDecimal getAssignValue() {
            return assignValue;
        }

        public void setAssignValue(BigDecimal assignValue) {
            this.assignValue = assignValue;
        }
    }

    public List<Long> getWarehouseIdList() {
        return warehouseIdList;
    }

    public void setWarehouseIdList(List<Long> warehouseIdList) {
        this.warehouseIdList = warehouseIdList;
    }

    public List<StoreRelationItem> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreRelationItem> storeList) {
        this.storeList = storeList;
    }
}
