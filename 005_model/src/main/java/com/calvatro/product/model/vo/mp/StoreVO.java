/*
 * Describes one store for API responses: its identity, name, channel model and type, logo, contact
 * numbers, business hours, current time, expected delivery time, status and a list of
 * business-hour items. Accessors store and return values unchanged. The @ApiModelProperty texts
 * document each field in the Swagger output.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * This class has no ignore-unknown annotation, so how unknown JSON keys are handled depends on the
 * Jackson mapper's configuration.
 */
@ApiModel
public class StoreVO {

    @ApiModelProperty(value = "药店id")
    private Long storeId;
    @ApiModelProperty(value = "药店名称")
    private String storeName;
    @ApiModelProperty(value = "当前是否正在营业 0=否; 1=是")
    private Integer isBusiness;
    @ApiModelProperty(value = "药店类型: b2cSelf=b2c自营; b2cThird=b2c三方;to2oSelf=o2o自营; o2oThird=o2o三方")
    private String storeChannelModel;
    @ApiModelProperty(value = "药店类型")
    private String storeType;
    @ApiModelProperty(value = "药店LOGO")
    private String pharmacyLogo;
    @ApiModelProperty(value = "商家客服电话")
    private String contactInformation;
    /**
     * The business start time, business end time and current time are kept as String, not Date, so
     * any comparison between them needs parsing by the caller; only deliveryTime is a Date.
     */
    @ApiModelProperty(value = "年月日动态的，时分秒维护的")
    private String businessStartTime;
    @ApiModelProperty(value = "营业结束时间(年月日动态的，时分秒维护的)")
    private String businessEndTime;
    @ApiModelProperty(value = "当前时间")
    private String nowTime;
    @ApiModelProperty(value = "预计送达时间")
    private Date deliveryTime;

    @ApiModelProperty(value = "客服联系方式")
    private String contactsMobile;

    /**
     * storeStatus is a Long while isBusiness is an Integer, so compare each with a value of its
     * own type; for example, Long.valueOf(1).equals(1) is false.
     */
    @ApiModelProperty(value = "店铺状态 0停用，1启用")
    private Long storeStatus;

    /**
     * The raw List type holds its elements as Object, so readers must cast them and the compiler
     * cannot check what is added.
     */
    @ApiModelProperty(value = "营业时间列表")
    private List businessItemsList;

    public Long getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(Long storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(Integer isBusiness) {
        this.isBusiness = isBusiness;
    }

    public String getStoreChannelModel() {
        return storeChannelModel;
    }

    public void setStoreChannelModel(String storeChannelModel) {
        this.storeChannelModel = storeChannelModel;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getPharmacyLogo() {
        return pharmacyLogo;
    }

    public void setPharmacyLogo(String pharmacyLogo) {
        this.pharmacyLogo = pharmacyLogo;
    }

    /**
     * Date is mutable and this returns the same instance, so calling setTime on the result changes
     * this object's delivery time.
     */
    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public List getBusinessItemsList() {
        return businessItemsList;
    }

    public void setBusinessItemsList(List businessItemsList) {
        this.businessItemsList = businessItemsList;
    }
}
