/*
 * Describes one product entry with its identifiers, descriptive text, cost and stock figures, plus
 * flags for whether it can be created, whether it is a gift, and an authorization marker. It is a
 * serializable bean with plain getters and setters and no logic. Compared with
 * ProductErpCreateItemVO it adds an id, uses a single barCodes String instead of barcode, and has
 * no merchantId or price. Every field but authField starts as null.
 */
package com.calvatro.product.model.vo.mp.listbypage;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductErpCreateVO implements Serializable {

    /**
     * id has no Swagger annotation and is not set by anything in this class; it stays null until
     * setId is called.
     */
    private Long id;

    @ApiModelProperty(value = "标品ID")
    private String code;

    @ApiModelProperty(value = "发货码")
    private String goodsCode;

    @ApiModelProperty(value = "图片")
    private String pictureUrl;

    @ApiModelProperty(value = "商品名称")
    private String chineseName;

    /**
     * All barcodes share one String; this class neither splits nor joins them, so any separator is
     * up to the producer and consumer.
     */
    @ApiModelProperty(value = "条形码")
    private String barCodes;

    @ApiModelProperty(value = "规格")
    private String medicalStandard;

    @ApiModelProperty(value = "生产厂家")
    private String medicalManufacturer;

    @ApiModelProperty(value = "批准文号")
    private String medicalApprovalNumber;

    @ApiModelProperty(value = "成本价")
    private BigDecimal constPrice;

    @ApiModelProperty(value = "库存")
    private BigDecimal stockNum;

    /**
     * The annotation gives true and false as the values, but as a Boolean wrapper the field can
     * also be null when never set.
     */
    @ApiModelProperty(value = "是否可以创建  true 可以 false 不可以")
    private Boolean isCreate;

    @ApiModelProperty(value = "商品类型")
    private String typeStr;

    /**
     * isGift is an unannotated Integer whose values are not constrained here; any int or null is
     * kept.
     */
    private Integer isGift;

    /**
     * authField is the only field with an initializer, so each new instance reads true until
     * setAuthField is called; passing null stores null.
     */
    private Boolean authField = true;

    public Integer getIsGift() {
        return isGift;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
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

    public String getBarCodes() {
        return barCodes;
    }

    public void setBarCodes(String barCodes) {
        this.barCodes = barCodes;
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

    /**
     * Following JavaBeans naming, this getter and setter pair exposes the isCreate field as a
     * property called create, so bean-based tools see that name rather than isCreate.
     */
    public Boolean getCreate() {
        return isCreate;
    }

    public void setCreate(Boolean create) {
        isCreate = create;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public Boolean getAuthField() {
        return authField;
    }

    /**
     * Overwrites the default of true, including with null.
     */
    public void setAuthField(Boolean authField) {
        this.authField = authField;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
