/*
 * An output bean for one store item. It holds identity and channel, the product type with a series
 * parent link, names and images, codes, sale state, brand, category, merchant and store, and
 * weight and volume as BigDecimal values. Fields are declared in two groups, some after the
 * accessors that use them; Java allows this because declaration order does not affect access from
 * methods. updateTime is a java.sql.Timestamp that Jackson writes as a GMT+8 string to whole
 * seconds, so any fraction of a second is dropped in JSON.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

@ApiModel
public class ItemOutDTO implements Serializable {

    /**
     * The fixed value keeps serialized forms compatible across recompiles.
     */
    private static final long serialVersionUID = -5398016758345362439L;

    @ApiModelProperty("店铺商品ID")
    private Long itemId;

    /**
     * This is a plain Integer, so it may be null, and nothing here limits it to the five listed
     * codes.
     */
    @ApiModelProperty("商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品")
    private Integer typeOfProduct;

    @ApiModelProperty("渠道Code")
    private String channelCode;

    @ApiModelProperty("系列虚品的ID")
    private Long parentId;

    /**
     * For example, a time of 02:30:15.789 UTC is written with 10:30:15 as its time part: it is
     * shifted eight hours and the .789 is lost. Parsing expects the same pattern and zone.
     */
    @ApiModelProperty("最后修改时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Timestamp updateTime;


    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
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

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * This returns the stored Timestamp itself, a mutable object, so a caller that changes it also
     * changes this bean.
     */
    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * This reads a field that is declared further down, after this first block of accessors.
     */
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

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getMeasurementUnitCode() {
        return measurementUnitCode;
    }

    public void setMeasurementUnitCode(String measurementUnitCode) {
        this.measurementUnitCode = measurementUnitCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * The fields from here to fullNamePath come after the first accessor block. Accessors for
     * chineseName through barCode sit above, and those for canSale onward sit below.
     */
    @ApiModelProperty("中文名")
    private String chineseName;
    @ApiModelProperty("主图URL")
    private String picUrl;
    @ApiModelProperty("第三方商品编码")
    private String thirdMerchantProductCode;
    @ApiModelProperty("销售单位")
    private String measurementUnitCode;
    @ApiModelProperty("条码")
    private String barCode;

    /**
     * This is an Integer, so null is possible and nothing restricts the value to 0 or 1.
     */
    @ApiModelProperty("上下架状态 0-下架 1-上架")
    private Integer canSale;

    /**
     * 品牌名称
     */
    @ApiModelProperty("品牌名称")
    private String brandName;
    /**
     * 副标题
     */
    @ApiModelProperty("副标题")
    private String subtitle;

    @ApiModelProperty(value = "类目节点Id")
    private Long categoryId;

    @ApiModelProperty("店铺商品编码")
    private String code;

    @ApiModelProperty(value = "品牌表ID 外键")
    private Long brandId;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    /**
     * BigDecimal keeps decimal weights exact. Compare values with compareTo, because equals also
     * checks scale: 1.0 and 1.00 are not equal under equals.
     */
    @ApiModelProperty("商品毛重")
    private BigDecimal grossWeight;

    /**
     * The same equals-versus-compareTo caveat as grossWeight applies to this volume.
     */
    @ApiModelProperty("体积单位CM^3")
    private BigDecimal merchantProdVolume;

    @ApiModelProperty(value = "店铺ID")
    private Long storeId;

    @ApiModelProperty(value = "类目全路径名")
    private String fullNamePath;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    /**
     * The accessors for code come last, apart from where the field is declared.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
