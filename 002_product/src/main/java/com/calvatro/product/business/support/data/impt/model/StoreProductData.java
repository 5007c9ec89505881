/*
 * Extends StoreProductImportDTO with store, merchant and audit details for one store product, plus
 * the store's channel list and a prescription flag. The identifiers storeId, storeProductId,
 * merchantId and merchantProductId are held as Strings. The store, merchant product and audit
 * statuses are Strings too. The type, medical type, cooperation and prescription codes are
 * Integers. Each accessor only stores or returns its own field, so no value is derived or checked
 * here, and every field is null until set.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class StoreProductData extends StoreProductImportDTO {
    /**
     * These fields are declared private here, so the accessors below read and write this class's
     * own copy of each value.
     */
    @ApiModelProperty("店铺ID")
    private String storeId;

    @ApiModelProperty("店铺名称")
    private String storeName;

    @ApiModelProperty("店铺状态")
    private String storeStatus;

    @ApiModelProperty("店铺商品ID")
    private String storeProductId;

    @ApiModelProperty("商家ID")
    private String merchantId;

    @ApiModelProperty("商家商品ID")
    private String merchantProductId;

    /**
     * Both audit statuses are free Strings, and nothing limits them to the documented 0, 1 and 2.
     * For example, "1" and "01" are kept as distinct values.
     */
    @ApiModelProperty("商家商品审核状态 0待审核,1通过,2不通过")
    private String merchantProductStatus;

    @ApiModelProperty("审核状态 0待审核,1通过,2不通过")
    private String auditStatus;

    @ApiModelProperty("医药药品类型")
    private Integer medicalType;

    /**
     * As an Integer, a null type means it was never set; the listed codes are not checked.
     */
    @ApiModelProperty("商品类型:1-常规商品;2卡券;3海购;4赠品;10实体卡;11虚拟卡;20券;5生鲜产品;6增值服务;7其他;21积分商品;31-称重商品;32-餐饮商品;)")
    private Integer type;

    @ApiModelProperty("合作状态 0有效,1无效")
    private Integer cooperationStatus;

    /**
     * setChannelInfoList keeps the caller's list reference, and getChannelInfoList hands back that
     * same list. Changes made through either side therefore show in the other, and null is stored
     * as is.
     */
    @ApiModelProperty("店铺渠道List")
    private List<ChannelInfoOutDTO> channelInfoList;

    /**
     * No accessor computes this value from the fields its label names; it holds whatever was set.
     */
    @ApiModelProperty("是否有处方权限,根据allowPrescription,ePrescriptionService等字段综合判断 0-无效,1-有效")
    private Integer prescriptionStatus;

    public Integer getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public void setPrescriptionStatus(Integer prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }

    public String getStoreId() {
        return storeId;

    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;

    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(String merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that modify it change this
     * object's state.
     */
    public List<ChannelInfoOutDTO> getChannelInfoList() {
        return channelInfoList;
    }

    public void setChannelInfoList(List<ChannelInfoOutDTO> channelInfoList) {
        this.channelInfoList = channelInfoList;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getMerchantProductStatus() {
        return merchantProductStatus;
    }

    public void setMerchantProductStatus(String merchantProductStatus) {
        this.merchantProductStatus = merchantProductStatus;
    }

    public String getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Integer getCooperationStatus() {
        return cooperationStatus;
    }

    public void setCooperationStatus(Integer cooperationStatus) {
        this.cooperationStatus = cooperationStatus;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
