/*
 * Carries one product record of master data for a changed company id, combining identifiers,
 * merchant and brand references, naming, category, order quantity settings, and weight and volume
 * figures. It has no logic: each field is read and written only through a plain getter and setter,
 * with no validation, defaults or derived values, so every field starts as null. Being
 * Serializable, its field set and serialVersionUID decide whether serialized copies can be read
 * back.
 */
package com.calvatro.product.model.vo.mp.listchangedcmpid;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 获取变化的公司主数据id
 */
public class MpChangedCmpIdVO implements Serializable {

    /**
     * Fixed so serialized instances stay readable after recompiling; changing it makes older
     * serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7778582155404901153L;
    // 主键
    private Long id;

    //mpid
    private Long refId;

    // 父ID
    private Long parentId;

    //更新时间
    private Date updateTime;

    //公司主数据id，pc公司id
    private Long merchantId;

    // 存货编码（物理id)
    private String thirdMerchantProductCode;

    //中文名称
    private String chineseName;

    //产品关联编码 类型
    private Integer typeOfProduct;

    //产品关联编码
    private String channelCode;

    //本公司系统编码
    private String barCode;

    //品牌id
    private Long brandId;

    //品牌
    private String brandName;

    //商品图片地址
    private String picUrl;


    //虚拟分类id (mp id)
    private Long categoryId;

    //商品副标题
    private String subtitle;

    //中台起订量 ，对应PC介绍页面起订量
    private Integer orderStartNum;

    //中台增订量，对应PC商家的增订量。和起订量对应（PC倍数）。
    private Integer orderMultipleNum;

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Keeps the caller's Date reference, not a copy, so later changes to that Date object also
     * change this value.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Integer getOrderStartNum() {
        return orderStartNum;
    }

    /**
     * No check is made here: null, zero or negative values pass through unchanged.
     */
    public void setOrderStartNum(Integer orderStartNum) {
        this.orderStartNum = orderStartNum;
    }

    public Integer getOrderMultipleNum() {
        return orderMultipleNum;
    }

    /**
     * Nothing ties this value to orderStartNum; any pairing, for example a start of 10 with a
     * multiple of 3, is stored as given.
     */
    public void setOrderMultipleNum(Integer orderMultipleNum) {
        this.orderMultipleNum = orderMultipleNum;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    /**
     * The backing field is declared further down; Java lets methods use a field declared later in
     * the class.
     */
    public String getMeasurementUnitCode() {
        return measurementUnitCode;
    }

    public void setMeasurementUnitCode(String measurementUnitCode) {
        this.measurementUnitCode = measurementUnitCode;
    }

    //计量单位编码 (mp_basic_info)
    private String measurementUnitCode;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Both are BigDecimal and keep the scale the caller gave; no rounding or unit conversion
     * happens in this class.
     */
    private BigDecimal grossWeight;//商家商品毛重
    private BigDecimal merchantProdVolume;//商家商品体积

    /**
     * Compare with compareTo rather than equals: 1.0 and 1.00 are equal by compareTo but not by
     * equals, since equals also compares scale.
     */
    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }

    public BigDecimal getMerchantProdVolume() {
        return merchantProdVolume;
    }

    public void setMerchantProdVolume(BigDecimal merchantProdVolume) {
        this.merchantProdVolume = merchantProdVolume;
    }
}
