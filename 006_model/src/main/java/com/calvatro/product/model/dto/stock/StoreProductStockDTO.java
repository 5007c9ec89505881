/*
 * Wraps a list of StoreProductStock query entries together with a StoreProductStockResultSwitch
 * value. Each entry identifies a product by productId and can also carry a third-party code, a
 * taskId and the isQueryTaskStock flag. The constructors fill increasing subsets of these fields
 * and leave the rest null. Entries define equality on taskId, productId and the code only, which
 * decides how duplicates collapse in hash-based collections.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class StoreProductStockDTO implements Serializable {
    /**
     * The list is stored and returned by reference, so changes made through the getter's result
     * change this DTO.
     */
    private List<StoreProductStock> storeProductStockList;
    private StoreProductStockResultSwitch storeProductStockResultSwitch;

    public StoreProductStockResultSwitch getStoreProductStockResultSwitch() {
        return storeProductStockResultSwitch;
    }

    public void setStoreProductStockResultSwitch(StoreProductStockResultSwitch storeProductStockResultSwitch) {
        this.storeProductStockResultSwitch = storeProductStockResultSwitch;
    }

    public List<StoreProductStock> getStoreProductStockList() {
        return storeProductStockList;
    }

    public void setStoreProductStockList(List<StoreProductStock> storeProductStockList) {
        this.storeProductStockList = storeProductStockList;
    }

    public static class StoreProductStock implements Serializable {
        private Long taskId;
        private Boolean isQueryTaskStock;
        private Long productId;
        private String thirdMerchantProductCode;

        public StoreProductStock() {
        }

        public StoreProductStock(Long productId) {
            this.productId = productId;
        }

        public StoreProductStock(Long productId, String thirdMerchantProductCode) {
            this.productId = productId;
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }

        /**
         * Full constructor. The shorter constructors leave taskId and isQueryTaskStock null, so
         * code that reads the flag must handle null before unboxing.
         */
        public StoreProductStock(Long taskId, Boolean isQueryTaskStock, Long productId, String thirdMerchantProductCode) {
            this.taskId = taskId;
            this.isQueryTaskStock = isQueryTaskStock;
            this.productId = productId;
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }

        public Long getTaskId() {
            return taskId;
        }

        public void setTaskId(Long taskId) {
            this.taskId = taskId;
        }

        /**
         * Under JavaBeans naming these accessors expose the property as queryTaskStock, not
         * isQueryTaskStock.
         */
        public Boolean getQueryTaskStock() {
            return isQueryTaskStock;
        }

        public void setQueryTaskStock(Boolean queryTaskStock) {
            isQueryTaskStock = queryTaskStock;
        }

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public String getThirdMerchantProductCode() {
            return thirdMerchantProductCode;
        }

        public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }

        /**
         * isQueryTaskStock is left out of equality, so StoreProductStock(1L, true, 7L, "X") equals
         * StoreProductStock(1L, false, 7L, "X"), and a HashSet keeps only the first of the two.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            StoreProductStock that = (StoreProductStock) o;
            return Objects.equals(taskId, that.taskId) &&
                    Objects.equals(productId, that.productId) &&
                    Objects.equals(thirdMerchantProductCode, that.thirdMerchantProductCode);
        }

        /**
         * Uses the same three fields as equals, so equal entries always produce the same hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(taskId, productId, thirdMerchantProductCode);
        }
    }
}
