/*
 * Persistent model of a price sheet owned by a merchant, with a code, a name, a sort value, a
 * validity window from startDate to endDate and a status. Five scope fields (channelCodes,
 * storeCodes, customerCodes, orderTypes and areaCodes) each hold their codes in a single String.
 * The class only stores values and performs no validation, so rules such as the start preceding
 * the end, or the format of the scope strings, are left to callers.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.product.model.common.BasePO;

import java.util.Date;

public class PriceSheetPO extends BasePO {

    /**
     * Id of the owning merchant, a boxed Long that is null until set.
     */
    private Long merchantId;
    /**
     * 价格单编码
     */
    private String priceSheetCode;
    /**
     * 价格单名称
     */
    private String priceSheetName;

    /**
     * 排序
     */
    private Long sort;
    /**
     * 开始时间
     */
    private Date startDate;
    /**
     * 结束时间
     */
    private Date endDate;
    /**
     * 状态
     */
    private Integer status;

    /**
     * 渠道
     */
    private String channelCodes;
    /**
     * 所属店铺
     */
    private String storeCodes;
    /**
     * 所属用户
     */
    private String customerCodes;
    /**
     * 订单类型
     */
    private String orderTypes;
    /**
     * 销售区域
     */
    private String areaCodes;
    /**
     * 备注
     */
    private String remarks;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getPriceSheetCode() {
        return priceSheetCode;
    }

    public void setPriceSheetCode(String priceSheetCode) {
        this.priceSheetCode = priceSheetCode;
    }

    public String getPriceSheetName() {
        return priceSheetName;
    }

    public void setPriceSheetName(String priceSheetName) {
        this.priceSheetName = priceSheetName;
    }

    public Long getSort() {
        return sort;
    }

    /**
     * Sort is a Long, and this class never orders sheets by it itself.
     */
    public void setSort(Long sort) {
        this.sort = sort;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * Stores the caller's Date object rather than a copy, so a later change to that Date also
     * changes this sheet's start. The same holds for endDate and both getters.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Status is a raw Integer with no enum link in this class, and null means it was never set.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Scope strings come back exactly as stored. Splitting them into single codes is up to
     * callers.
     */
    public String getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(String channelCodes) {
        this.channelCodes = channelCodes;
    }

    public String getStoreCodes() {
        return storeCodes;
    }

    public void setStoreCodes(String storeCodes) {
        this.storeCodes = storeCodes;
    }

    public String getCustomerCodes() {
        return customerCodes;
    }

    public void setCustomerCodes(String customerCodes) {
        this.customerCodes = customerCodes;
    }

    public String getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(String orderTypes) {
        this.orderTypes = orderTypes;
    }

    public String getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(String areaCodes) {
        this.areaCodes = areaCodes;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
