/*
 * Carries one batch request: a list of warehouse ids and a list of per-store items, each pairing a
 * store id with a third product code, an assign value and a status flag. It is a plain data
 * holder. Setters store the given list references and getters return those same references, with
 * no copying or checks, so a null or empty list reaches the reader unchanged.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ThirdProductCodeRelationBatchAddVO implements Serializable {

    private List<Long> warehouseIdList;
    private List<ThirdProductCodeRelationItem> storeList;


    /**
     * One store row within the batch. No field ties it to a warehouse id, so any pairing with
     * warehouseIdList is left to the code that reads both lists.
     */
    public static class ThirdProductCodeRelationItem{
        private Long storeId;
        private String thirdProductCode;
        /**
         * BigDecimal keeps the value exact. No scale or range is enforced here.
         */
        private BigDecimal assignValue;

        /**
         * Boxed Boolean, so it may be null as well as true or false, and readers have to allow for
         * all three.
         */
        private Boolean status;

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

        public String getThirdProductCode() {
            return thirdProductCode;
        }

        public void setThirdProductCode(String thirdProductCode) {
            this.thirdProductCode = thirdProductCode;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }
    }
    public List<Long> getWarehouseIdList() {
        return warehouseIdList;
    }

    public void setWarehouseIdList(List<Long> warehouseIdList) {
        this.warehouseIdList = warehouseIdList;
    }

    public List<ThirdProductCodeRelationItem> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<ThirdProductCodeRelationItem> storeList) {
        this.storeList = storeList;
    }
}
