/*
 * Bundles filters for looking up receive-use bills: a creation date range as unparsed strings; ids
 * for bill, merchant, warehouse and brand; bill code, type, status and audit fields; a goods code
 * and Chinese name; and page settings. Every field is nullable. Nothing here decides how a null
 * filter or page value is treated; that rests with the query code that reads the bean.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class ImReceiveUseBillInVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * String rather than Date, so no format or ordering check happens when these bounds are set.
     */
    private String createBeginDate;
    private String createEndDate;
    private Long id;
    private Long merchantId;
    private Long warehouseId;
    private String billCode;
    private String billType;
    /**
     * Integer wrappers, so null is distinct from every numeric status; unboxing a null into int
     * throws NullPointerException.
     */
    private Integer billStatus;
    private Integer billAuditStatus;
    private String billAuditRemark;
    private String redRushRemark;
    private String code;
    private String chineseName;
    private Long brandId;
    /**
     * Page settings are stored as given; zero, negative or null values are not rejected here, so
     * the query side must handle them.
     */
    private Integer currentPage;
    private Integer itemsPerPage;

    public String getCreateBeginDate() {
        return createBeginDate;
    }

    public void setCreateBeginDate(String createBeginDate) {
        this.createBeginDate = createBeginDate;
    }

    public String getCreateEndDate() {
        return createEndDate;
    }

    public void setCreateEndDate(String createEndDate) {
        this.createEndDate = createEndDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Integer getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(Integer billStatus) {
        this.billStatus = billStatus;
    }

    public Integer getBillAuditStatus() {
        return billAuditStatus;
    }

    public void setBillAuditStatus(Integer billAuditStatus) {
        this.billAuditStatus = billAuditStatus;
    }

    public String getBillAuditRemark() {
        return billAuditRemark;
    }

    public void setBillAuditRemark(String billAuditRemark) {
        this.billAuditRemark = billAuditRemark;
    }

    public String getRedRushRemark() {
        return redRushRemark;
    }

    public void setRedRushRemark(String redRushRemark) {
        this.redRushRemark = redRushRemark;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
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
