/*
 * Carries one store product record: ids for the item, merchant, store, brand, category and parent
 * product, plus codes, names, barcode, unit, sale state, weight and volume, and the category id
 * and name paths. Jackson skips unknown JSON fields on reading and writes updateTime as text in a
 * fixed pattern and zone. Each field is set and read on its own; the class computes nothing and
 * checks no value against its documented codes.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * <p>
 * B端商品信息
 * </p>
 *
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreMpPosDTO implements Serializable {
    /**
     * 店铺商品ID
     */
    @ApiModelProperty("店铺商品ID")
    private Long itemId;
    /**
     * 商品编码
     */
    @ApiModelProperty("商品编码")
    private String code;
    /**
     * 第三方商品编码
     */
    @ApiModelProperty("第三方商品编码")
    private String thirdMerchantProductCode;
    /**
     * 商家ID
     */
    @ApiModelProperty("商家ID")
    private Long merchantId;
    /**
     * 店铺ID
     */
    @ApiModelProperty("店铺ID")
    private Long storeId;
    /**
     * 渠道编码
     */
    @ApiModelProperty("渠道编码")
    private String channelCode;
    /**
     * 商品形式：0普通商品2系列子品
     */
    @ApiModelProperty("商品形式：0普通商品2系列子品")
    private Integer typeOfProduct;
    /**
     * 商品类型：1实体商品31称重商品
     */
    @ApiModelProperty("商品类型：1实体商品31称重商品")
    private Integer type;
    /**
     * 虚品ID
     */
    @ApiModelProperty("虚品ID")
    private Long parentId;
    /**
     * 更新时间
     */
    @ApiModelProperty("更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
    private Timestamp updateTime;
    /**
     * 商品名称
     */
    @ApiModelProperty("商品名称")
    private String chineseName;
    /**
     * 销售单位编码
     */
    @ApiModelProperty("销售单位编码")
    private String measurementUnitCode;
    /**
     * 条码
     */
    @ApiModelProperty("条码")
    private String barcode;
    /**
     * 副标题
     */
    @ApiModelProperty("副标题")
    private String subtitle;
    /**
     * 品牌ID
     */
    @ApiModelProperty("品牌ID")
    private Long brandId;
    /**
     * 品牌名称
     */
    @ApiModelProperty("品牌名称")
    private String brandName;
    /**
     * 类目ID
     */
    @ApiModelProperty("类目ID")
    private Long categoryId;
    /**
     * 店铺商品销售状态
     */
    @ApiModelProperty("店铺商品销售状态")
    private Integer canSale;
    /**
     * 类目全路径名
     */
    @ApiModelProperty("类目全路径名")
    private String fullNamePath;
    /**
     * 毛重
     */
    @ApiModelProperty("毛重")
    private BigDecimal grossWeight;
    /**
     * 体积
     */
    @ApiModelProperty("体积")
    private BigDecimal merchantProdVolume;

    /**
     * Holds the category id path as one string. The class never splits it, and it is separate from
     * categoryId and fullNamePath, so keeping the three in step is up to whoever fills them.
     */
    @ApiModelProperty("类目id全路径(根类目-一级类目-...)")
    private String categoryFullIdPath;

    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * storeId, merchantId and channelCode are independent fields; nothing here checks that the
     * store belongs to the merchant.
     */
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * The annotation lists only 0 and 2, but any other Integer, or null, is stored just the same.
     */
    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    /**
     * type and typeOfProduct are separate codes: type splits physical goods from weighed goods,
     * typeOfProduct splits ordinary products from series sub-products, and setting one does not
     * set the other.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * parentId and itemId are separate Long ids; no code here looks one up from the other.
     */
    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    /**
     * Keeps the Timestamp passed in, which is mutable, so later changes the caller makes to it
     * alter this record too.
     */
    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMeasurementUnitCode() {
        return measurementUnitCode;
    }

    public void setMeasurementUnitCode(String measurementUnitCode) {
        this.measurementUnitCode = measurementUnitCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    /**
     * The sale state codes are not listed in this class, and the boxed value reads null when the
     * source left it out.
     */
    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    /**
     * grossWeight and merchantProdVolume are BigDecimal with no unit or scale fixed here. Compare
     * them with compareTo, because equals treats 2.0 and 2.00 as different.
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
