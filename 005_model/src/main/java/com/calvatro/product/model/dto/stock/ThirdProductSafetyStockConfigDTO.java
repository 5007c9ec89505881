/*
 * Serializable bean for a safety stock setting identified by a third product code and a warehouse
 * id. It also carries a comment, a status, paging fields (current page and items per page) and a
 * list of warehouse ids. The nested Key holds only the warehouse id and product code pair. No
 * logic runs here, and every value is a nullable wrapper passed through its accessors unchanged.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ThirdProductSafetyStockConfigDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String comment;
    /**
     * Paging values are plain Integers with no defaults or bounds here, so a caller that leaves
     * them null or sets zero gets exactly that back.
     */
    private Integer currentPage;
    private Long id;
    private Integer itemsPerPage;
    /**
     * BigDecimal, so the amount can carry fractional digits. Compare amounts with compareTo,
     * because equals also checks scale: new BigDecimal("5") and new BigDecimal("5.0") are not
     * equal under equals, but compareTo returns 0.
     */
    private BigDecimal safetyStockNum;
    /**
     * The status is a BigDecimal rather than the Integer used by the status fields of the other
     * classes here, so the same scale caveat applies when testing it against a number.
     */
    private BigDecimal status;
    private String thirdProductCode;
    private Long warehouseId;
    /**
     * The setter stores the caller's list reference, so later changes to that list are visible
     * through this object. Both null and an empty list can be held, and they stay distinct.
     */
    private List<Long> warehouseIdList;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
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

    public static class Key implements Serializable {
        private static final long serialVersionUID = 1L;

        private String thirdProductCode;
        private Long warehouseId;

        /**
         * The arguments run warehouse id first, then product code, the reverse of the field order.
         * Swapping them does not compile, because the types differ (Long versus String).
         */
        public Key(Long warehouseId, String thirdProductCode) {
            this.warehouseId = warehouseId;
            this.thirdProductCode = thirdProductCode;
        }

        /**
         * Leaves both fields null so bean-style instantiation can create an empty key and fill it
         * through the setters.
         */
        public Key() {
        }

        public String getThirdProductCode() {
            return thirdProductCode;
        }

        public void setThirdProductCode(String thirdProductCode) {
            this.thirdProductCode = thirdProductCode;
        }

        public Long getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(Long warehouseId) {
            this.warehouseId = warehouseId;
        }
    }
}
