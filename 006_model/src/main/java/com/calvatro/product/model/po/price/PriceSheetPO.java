/*
 * Describes one merchant's price sheet: its code and name, a priority, a validity window, an
 * enabled or disabled status, and the conditions that decide where it applies. Each condition
 * (channels, stores, customers, order types, sales areas) is held as a single String, so a whole
 * set of codes is packed into one text value. The accessors only read and write fields. No check
 * keeps startDate before endDate or limits status to its two codes.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class PriceSheetPO extends BasePO {

    @ApiModelProperty("商家Id")
    private Long merchantId;

    @ApiModelProperty("价目表编码")
    private String priceSheetCode;

    @ApiModelProperty("价目表名称")
    private String priceSheetName;

    /**
     * A priority, per its annotation; this class does not say whether a lower or a higher number
     * wins.
     */
    @ApiModelProperty("优先级")
    private Long sort;

    @ApiModelProperty("有效开始时间")
    private java.util.Date startDate;

    @ApiModelProperty("有效截止时间")
    private java.util.Date endDate;

    /**
     * 1 means enabled and 2 disabled; setStatus also accepts other integers and null.
     */
    @ApiModelProperty("状态 启用1,禁用2")
    private Integer status;

    /**
     * Each of the five condition fields holds a set of codes in one String; the separator, and
     * what an empty or null value means, are not defined in this class.
     */
    @ApiModelProperty("渠道条件集合")
    private String channelCodes;

    @ApiModelProperty("店铺条件集合")
    private String storeCodes;

    @ApiModelProperty("客户编码渠道编码集合")
    private String customerCodes;

    @ApiModelProperty("订单类条件集合")
    private String orderTypes;

    @ApiModelProperty("销售区域条件集合")
    private String areaCodes;

    @ApiModelProperty("备注")
    private String remarks;

    public java.lang.Long getMerchantId() {
        return merchantId;
    }

    /**
     * The leading underscore on setter parameters only keeps them apart from the field names;
     * every setter here assigns directly, without checks.
     */
    public void setMerchantId(java.lang.Long _merchantId) {
        this.merchantId = _merchantId;
    }

    public java.lang.String getPriceSheetCode() {
        return priceSheetCode;
    }

    public void setPriceSheetCode(java.lang.String _priceSheetCode) {
        this.priceSheetCode = _priceSheetCode;
    }

    public java.lang.String getPriceSheetName() {
        return priceSheetName;
    }

    public void setPriceSheetName(java.lang.String _priceSheetName) {
        this.priceSheetName = _priceSheetName;
    }

    public java.lang.Long getSort() {
        return sort;
    }

    public void setSort(java.lang.Long _sort) {
        this.sort = _sort;
    }

    public java.util.Date getStartDate() {
        return startDate;
    }

    public void setStartDate(java.util.Date _startDate) {
        this.startDate = _startDate;
    }

    public java.util.Date getEndDate() {
        return endDate;
    }

    public void setEndDate(java.util.Date _endDate) {
        this.endDate = _endDate;
    }

    public java.lang.Integer getStatus() {
        return status;
    }

    public void setStatus(java.lang.Integer _status) {
        this.status = _status;
    }

    public java.lang.String getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(java.lang.String _channelCodes) {
        this.channelCodes = _channelCodes;
    }

    public java.lang.String getStoreCodes() {
        return storeCodes;
    }

    public void setStoreCodes(java.lang.String _storeCodes) {
        this.storeCodes = _storeCodes;
    }

    public java.lang.String getCustomerCodes() {
        return customerCodes;
    }

    public void setCustomerCodes(java.lang.String _customerCodes) {
        this.customerCodes = _customerCodes;
    }

    public java.lang.String getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(java.lang.String _orderTypes) {
        this.orderTypes = _orderTypes;
    }

    public java.lang.String getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(java.lang.String _areaCodes) {
        this.areaCodes = _areaCodes;
    }

    public java.lang.String getRemarks() {
        return remarks;
    }

    public void setRemarks(java.lang.String _remarks) {
        this.remarks = _remarks;
    }

}
