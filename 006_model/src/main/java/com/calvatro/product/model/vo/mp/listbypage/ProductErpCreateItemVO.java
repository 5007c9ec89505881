/*
 * Carries one product row (identifiers, descriptive text, a picture reference, cost price, stock
 * and price) as a serializable bean with a getter and setter for each field. It holds no logic:
 * values go in and come out unchanged, and any field that is never set stays null. Numeric amounts
 * are BigDecimal, so they keep the exact decimal value and scale they were given.
 */
package com.calvatro.product.model.vo.mp.listbypage;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductErpCreateItemVO implements Serializable {

    /**
     * merchantId has no Swagger annotation, so it is left out of the generated field descriptions
     * while remaining an ordinary bean property.
     */
    private Long merchantId;

    @ApiModelProperty(value = "标品ID")
    private String code;

    /**
     * code and goodsCode are separate Strings; neither is derived from or checked against the
     * other.
     */
    @ApiModelProperty(value = "发货码")
    private String goodsCode;

    @ApiModelProperty(value = "图片")
    private String pictureUrl;

    @ApiModelProperty(value = "商品名称")
    private String chineseName;

    @ApiModelProperty(value = "条形码")
    private String barcode;

    @ApiModelProperty(value = "规格")
    private String medicalStandard;

    @ApiModelProperty(value = "生产厂家")
    private String medicalManufacturer;

    @ApiModelProperty(value = "批准文号")
    private String medicalApprovalNumber;

    /**
     * The BigDecimal is stored as passed with no rounding, so 12.50 and 12.5 remain distinct
     * scales when read back.
     */
    @ApiModelProperty(value = "成本价")
    private BigDecimal constPrice;

    /**
     * Stock is also a BigDecimal, so fractional quantities such as 2.5 can be held.
     */
    @ApiModelProperty(value = "库存")
    private BigDecimal stockNum;

    @ApiModelProperty(value = "商品类型")
    private String typeStr;

    /**
     * price carries no annotation and is independent of constPrice; setting one does not change or
     * compute the other.
     */
    private BigDecimal price;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public BigDecimal getConstPrice() {
        return constPrice;
    }

    public void setConstPrice(BigDecimal constPrice) {
        this.constPrice = constPrice;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Accepts null, which simply clears the price.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
