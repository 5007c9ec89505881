/*
 * Carries inventory data and query filters in one object: single and batch ids; company, merchant,
 * warehouse and product ids; creator details; inventory code and status; two stock quantities; and
 * paging. Every field starts null, and setters store values without checks, so a reader must
 * null-check anything it reads back.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ImInventoryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * authWarehouseIds is a separate list from warehouseId, and nothing here requires the single
     * warehouse to be in it.
     */
    private List<Long> authWarehouseIds;
    private Long companyId;
    /**
     * createUserid and createUsername are set independently, and nothing keeps them matched.
     */
    private Long createUserid;
    private String createUsername;
    /**
     * id and inventoryId are separate fields, and ids holds a batch; none of them is derived from
     * another.
     */
    private Long id;
    private List<Long> ids;
    /**
     * inventorStatus and inventoryStatus are two distinct fields with near-identical names.
     * Setting one leaves the other unchanged, so a reader must pick the one its writer filled.
     */
    private Integer inventorStatus;
    private String inventoryCode;
    private Long inventoryId;
    private Integer inventoryStatus;
    /**
     * Both stock quantities are BigDecimal, so fractional amounts are kept exactly.
     */
    private BigDecimal inventoryStockNum;
    private Long merchantId;
    private Long mpId;
    private BigDecimal stockNum;
    private Long warehouseId;
    /**
     * currentPage and itemsPerPage are Integers with no defaults or bounds here, so null, zero or
     * negative paging values pass through unchanged.
     */
    private Integer currentPage;
    private Integer itemsPerPage;

    public List<Long> getAuthWarehouseIds() {
        return authWarehouseIds;
    }

    public void setAuthWarehouseIds(List<Long> authWarehouseIds) {
        this.authWarehouseIds = authWarehouseIds;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getInventorStatus() {
        return inventorStatus;
    }

    public void setInventorStatus(Integer inventorStatus) {
        this.inventorStatus = inventorStatus;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public Long getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(Long inventoryId) {
        this.inventoryId = inventoryId;
    }

    public Integer getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(Integer inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }

    public BigDecimal getInventoryStockNum() {
        return inventoryStockNum;
    }

    public void setInventoryStockNum(BigDecimal inventoryStockNum) {
        this.inventoryStockNum = inventoryStockNum;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}
