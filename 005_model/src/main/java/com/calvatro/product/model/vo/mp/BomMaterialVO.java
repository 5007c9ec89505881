/*
 * Describes one material line of a bill of materials for API exchange: the store item, its
 * merchant product, the quantity with its unit, the conversion rate and a wastage percentage.
 * Jackson ignores unknown JSON properties on reading, so extra fields from a sender do not fail
 * deserialization. The Swagger annotations document each field for the API description only.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable, but no serialVersionUID is declared. The JVM therefore computes one from the class
 * shape, and adding or changing a field alters it.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class BomMaterialVO implements Serializable {

    @ApiModelProperty("店铺商品id")
    private Long itemId;

    @ApiModelProperty("店铺商品名称")
    private String chineseName;

    @ApiModelProperty("店铺id")
    private Long storeId;

    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;

    /**
     * Only 0 and 1 are described. The Integer still accepts other numbers and null without
     * complaint.
     */
    @ApiModelProperty("入仓类型：0:有实体仓 1:无实体仓")
    private Integer warehouseType;

    @ApiModelProperty("商品数量")
    private BigDecimal mpNum;
    @ApiModelProperty("计量单位编码")
    private String unitCode;
    /**
     * A 0/1 flag held as an Integer rather than a boolean, so null is a third possible state.
     */
    @ApiModelProperty("是否主计量单位,0否,1是")
    private Integer isStandard;

    /**
     * Stored as given. Nothing here applies it to mpNum, so any conversion between units is left
     * to the caller.
     */
    @ApiModelProperty("转换率")
    private BigDecimal conversionRate;

    /**
     * A whole-number percentage, so 5 means five percent. An Integer cannot hold fractional rates
     * such as 2.5.
     */
    @ApiModelProperty("损耗率(单位:%)")
    private Integer wastageRate;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getMpNum() {
        return mpNum;
    }

    public void setMpNum(BigDecimal mpNum) {
        this.mpNum = mpNum;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public Integer getWastageRate() {
        return wastageRate;
    }

    public void setWastageRate(Integer wastageRate) {
        this.wastageRate = wastageRate;
    }
}
