/*
 * A serializable output bean that pairs a store product id with refId and carries the product's
 * type, channel, series parent, names, image, order quantities, codes, brand, category, merchant,
 * weight and volume. Its accessors run in roughly reverse field order: the descriptive fields come
 * first and the identity fields come last. It shares most fields with ItemOutDTO, but it uses id
 * where that class uses itemId, adds refId and the order quantities, and stores updateTime as
 * java.util.Date instead of Timestamp, so a copy between the two must convert the time.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * mp id 与 cmp id 继承协议
 */
public class MpChangedCmpIdOutDTO implements Serializable {

    /**
     * The fixed value keeps serialized forms compatible across recompiles; change it only when
     * older serialized instances must be rejected.
     */
    private static final long serialVersionUID = 7778582155404901153L;

    /**
     *  id(店铺商品id)
     */
    private Long id;
    /**
     * 商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品
     */
    private Integer typeOfProduct;
    /**
     *   渠道Code
     */
    private String channelCode;
    /**
     *    id
     */
    private Long refId;
    /**
     *   系列虚品的ID
     */
    private Long parentId;
    /**
     *  最后修改时间
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date updateTime;

    /**
     * 中文名
     */
    private String chineseName;
    /**
     * 主图URL
     */
    private String picUrl;
    /**
     * 起订量
     */
    private Integer orderStartNum;
    /**
     * 起订量基数
     */
    private Integer orderMultipleNum;
    /**
     * 第三方商品编码
     */
    private String thirdMerchantProductCode;
    /**
     * 销售单位
     */
    private String measurementUnitCode;
    /**
     * 条码
     */
    private String barCode;
    /**
     * 副标题
     */
    private String subtitle;
    /**
     * 品牌表ID 外键
     */
    private Long brandId;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     *类目
     */
    private Long categoryId;
    /**
     *商家ID
     */
    private Long merchantId;
    /**
     *商品毛重
     */
    private BigDecimal grossWeight;
    /**
     *体积 cm^3
     */
    private BigDecimal merchantProdVolume;


    /**
     * 中文名
     */
    public String getChineseName() {
        // Like every accessor in this class, this one does no copying or defaulting, so null
        // passes straight through.
        return chineseName;
    }
    /**
     * 中文名
     */
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
    /**
     * 主图URL
     */
    public String getPicUrl() {
        return picUrl;
    }
    /**
     * 主图URL
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    /**
     * 起订量
     */
    public Integer getOrderStartNum() {
        // This may be null, and the value is stored exactly as given.
        return orderStartNum;
    }
    /**
     * 起订量
     */
    public void setOrderStartNum(Integer orderStartNum) {
        this.orderStartNum = orderStartNum;
    }
    /**
     * 起订量基数
     */
    public Integer getOrderMultipleNum() {
        // This is kept independently of orderStartNum, and nothing here checks that one fits the
        // other.
        return orderMultipleNum;
    }
    /**
     * 起订量基数
     */
    public void setOrderMultipleNum(Integer orderMultipleNum) {
        this.orderMultipleNum = orderMultipleNum;
    }
    /**
     * 第三方商品编码
     */
    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }
    /**
     * 第三方商品编码
     */
    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }
    /**
     * 销售单位
     */
    public String getMeasurementUnitCode() {
        return measurementUnitCode;
    }
    /**
     * 销售单位
     */
    public void setMeasurementUnitCode(String measurementUnitCode) {
        this.measurementUnitCode = measurementUnitCode;
    }
    /**
     * 条码
     */
    public String getBarCode() {
        return barCode;
    }
    /**
     * 条码
     */
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
    /**
     * 副标题
     */
    public String getSubtitle() {
        return subtitle;
    }
    /**
     * 副标题
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    /**
     * 品牌表ID 外键
     */
    public Long getBrandId() {
        return brandId;
    }
    /**
     * 品牌表ID 外键
     */
    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }
    /**
     * 品牌名称
     */
    public String getBrandName() {
        return brandName;
    }
    /**
     * 品牌名称
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    /**
     * 类目
     */
    public Long getCategoryId() {
        return categoryId;
    }
    /**
     * 类目
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
    /**
     * 商家ID
     */
    public Long getMerchantId() {
        return merchantId;
    }
    /**
     * 商家ID
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
    /**
     * 商品毛重
     */
    public BigDecimal getGrossWeight() {
        // Compare weights with compareTo, because equals treats 1.0 and 1.00 as different.
        return grossWeight;
    }
    /**
     * 商品毛重
     */
    public void setGrossWeight(BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }
    /**
     * 体积 cm^3
     */
    public BigDecimal getMerchantProdVolume() {
        // The same compareTo caveat as grossWeight applies to this volume.
        return merchantProdVolume;
    }
    /**
     * 体积 cm^3
     */
    public void setMerchantProdVolume(BigDecimal merchantProdVolume) {
        this.merchantProdVolume = merchantProdVolume;
    }

    /**
     * 最后修改时间
     */
    public Date getUpdateTime() {
        // This returns the same mutable Date instance that was set, so a caller that changes it
        // also changes this object.
        return updateTime;
    }

    /**
     * 最后修改时间
     */
    public void setUpdateTime(Date updateTime) {
        // Jackson writes this value as a GMT+8 string to whole seconds. For example, 02:30:15.789
        // UTC becomes a 10:30:15 time part, and the milliseconds are lost.
        this.updateTime = updateTime;
    }

    /**
     * id(店铺商品id)
     * @return
     */
    public Long getId() {
        // The identity accessors start here, after all the descriptive ones.
        return id;
    }

    /**
     * id(店铺商品id)
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品
     * @return
     */
    public Integer getTypeOfProduct() {
        // This is a plain Integer, so it may be null, and nothing here limits it to the five
        // listed codes.
        return typeOfProduct;
    }

    /**
     * 商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品
     * @param typeOfProduct
     */
    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    /**
     * 渠道code
     * @return
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * 渠道code
     * @param channelCode
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     *  id
     * @return
     */
    public Long getRefId() {
        // refId is set and read independently of id, and nothing in this class ties the two values
        // together.
        return refId;
    }

    /**
     *   id
     * @param refId
     */
    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     *  系列虚品的ID
     * @return
     */
    public Long getParentId() {
        // This may be null, and it is stored without any check against typeOfProduct.
        return parentId;
    }

    /**
     * 系列虚品的ID
     * @param parentId
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
