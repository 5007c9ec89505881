/*
 * Wraps a collection of product stock query keys together with a result switch object in a
 * serializable bean. The nested StoreProductStock holds a task id, a task-stock flag, a product id
 * and a third-party merchant product code. Its equality uses only the task id, product id and
 * code, so set-based collections drop keys that differ only in the flag.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

public class StoreProductStockDTO implements Serializable {

    /**
     * Declared as Collection, so a List keeps duplicates and order, while a Set removes entries
     * that are equal under StoreProductStock.equals.
     */
    private Collection<StoreProductStock> storeProductStockList;

    private StoreProductStockResultSwitch storeProductStockResultSwitch;

    public StoreProductStockResultSwitch getStoreProductStockResultSwitch() {
        return storeProductStockResultSwitch;
    }

    public void setStoreProductStockResultSwitch(StoreProductStockResultSwitch storeProductStockResultSwitch) {
        this.storeProductStockResultSwitch = storeProductStockResultSwitch;
    }

    public Collection<StoreProductStock> getStoreProductStockList() {
        return storeProductStockList;
    }

    public void setStoreProductStockList(Collection<StoreProductStock> storeProductStockList) {
        this.storeProductStockList = storeProductStockList;
    }

    public static class StoreProductStock implements Serializable {

        private Long taskId;

        /**
         * 是否查询任务库存
         */
        private Boolean isQueryTaskStock;

        private Long productId;

        private String thirdMerchantProductCode;

        public StoreProductStock() {
        }

        /**
         * The convenience constructors set only the arguments given, and every other field stays
         * null, including isQueryTaskStock in the one- and two-argument forms.
         */
        public StoreProductStock(Long productId) {
            this.productId = productId;
        }

        public StoreProductStock(Long productId, String thirdMerchantProductCode) {
            this.productId = productId;
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }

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
         * The accessors use get and set with the "is" prefix dropped, so JavaBeans-based tools see
         * the property as queryTaskStock rather than isQueryTaskStock.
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
         * isQueryTaskStock is left out: two keys with taskId 7, productId 100 and code "A" are
         * equal even if one flag is true and the other false, and their hashCodes match, so a
         * HashSet keeps only the first one added. The getClass check means a subclass instance
         * never equals a base instance.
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

        @Override
        public int hashCode() {
            return Objects.hash(taskId, productId, thirdMerchantProductCode);
        }
    }
}
