/*
 * Holds one result row in sixteen fields: bom identifiers and a name, material item, product,
 * store and unit fields, an itemId and a merchantId, a warehouseType, and the numeric fields
 * conversionRate, mpNum and wastageRate. Every field is a boxed or reference type that starts
 * null, so a reader must check for null before unboxing or doing arithmetic. The class only stores
 * values; it computes nothing and keeps no rule that ties one field to another.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.math.BigDecimal;

public class BomOutDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * bomCode, bomName and the Long bomId are independent of each other, and nothing here fills
     * one from another.
     */
    private String bomCode;
    private Long bomId;
    private String bomMaterialChineseName;
    private Long bomMaterialItemId;
    private Long bomMaterialProductId;
    private Long bomMaterialStoreId;
    /**
     * bomMaterialUnitCode and materialProductAuxiliaryUnitCode are separate strings, and nothing
     * here relates either one to the other or to conversionRate.
     */
    private String bomMaterialUnitCode;
    private String bomName;
    private Long bomProductId;
    /**
     * A BigDecimal keeps exact decimal digits. BigDecimal.equals also compares scale, so 1.0 and
     * 1.00 are unequal under equals, while compareTo treats them as equal.
     */
    private BigDecimal conversionRate;
    private Long itemId;
    private String materialProductAuxiliaryUnitCode;
    private Long merchantId;
    /**
     * Also a BigDecimal, so arithmetic on it needs BigDecimal methods. multiply adds the scales of
     * its two operands: for example, 2.5 times 1.20 gives 3.000.
     */
    private BigDecimal mpNum;
    private Integer warehouseType;
    /**
     * An Integer, unlike the two BigDecimal fields, so it holds whole numbers only, and int
     * division truncates: 5 / 2 yields 2.
     */
    private Integer wastageRate;

    public String getBomCode() {
        return bomCode;
    }

    public void setBomCode(String bomCode) {
        this.bomCode = bomCode;
    }

    public Long getBomId() {
        return bomId;
    }

    public void setBomId(Long bomId) {
        this.bomId = bomId;
    }

    public String getBomMaterialChineseName() {
        return bomMaterialChineseName;
    }

    public void setBomMaterialChineseName(String bomMaterialChineseName) {
        this.bomMaterialChineseName = bomMaterialChineseName;
    }

    public Long getBomMaterialItemId() {
        return bomMaterialItemId;
    }

    public void setBomMaterialItemId(Long bomMaterialItemId) {
        this.bomMaterialItemId = bomMaterialItemId;
    }

    public Long getBomMaterialProductId() {
        return bomMaterialProductId;
    }

    public void setBomMaterialProductId(Long bomMaterialProductId) {
        this.bomMaterialProductId = bomMaterialProductId;
    }

    public Long getBomMaterialStoreId() {
        return bomMaterialStoreId;
    }

    public void setBomMaterialStoreId(Long bomMaterialStoreId) {
        this.bomMaterialStoreId = bomMaterialStoreId;
    }

    public String getBomMaterialUnitCode() {
        return bomMaterialUnitCode;
    }

    public void setBomMaterialUnitCode(String bomMaterialUnitCode) {
        this.bomMaterialUnitCode = bomMaterialUnitCode;
    }

    public String getBomName() {
        return bomName;
    }

    public void setBomName(String bomName) {
        this.bomName = bomName;
    }

    public Long getBomProductId() {
        return bomProductId;
    }

    public void setBomProductId(Long bomProductId) {
        this.bomProductId = bomProductId;
    }

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getMaterialProductAuxiliaryUnitCode() {
        return materialProductAuxiliaryUnitCode;
    }

    public void setMaterialProductAuxiliaryUnitCode(String materialProductAuxiliaryUnitCode) {
        this.materialProductAuxiliaryUnitCode = materialProductAuxiliaryUnitCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public BigDecimal getMpNum() {
        return mpNum;
    }

    public void setMpNum(BigDecimal mpNum) {
        this.mpNum = mpNum;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Integer getWastageRate() {
        return wastageRate;
    }

    public void setWastageRate(Integer wastageRate) {
        this.wastageRate = wastageRate;
    }
}
