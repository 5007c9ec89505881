/*
 * Describes one self-operated product's sales row as a mutable bean. It holds product identity and
 * listing data (picture, title, barcode, code, approval number, manufacturer, store product id,
 * delivery code, sale status), then sales count and amount for the current and previous period,
 * then two ratio fields. Each private field has a getter and a setter that assign or return it
 * directly, with no validation, copying or derived values, so the ratios are never computed here
 * and must be set explicitly. The Swagger annotations only describe the fields in the generated
 * API docs.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("自营商品销量返回")
public class SelfProductSalesDTO {

    @ApiModelProperty("自营商品销量统计主键")
    private Long id ;

    @ApiModelProperty("主图")
    private String mainPictureUrl;
    @ApiModelProperty("商品标题")
    private String chineseName;
    @ApiModelProperty("条形码")
    private String barcode;
    @ApiModelProperty("标品CODE")
    private String code;
    @ApiModelProperty("医药批准文号")
    private String medicalApprovalNumber;
    @ApiModelProperty("医药生产厂家")
    private String medicalManufacturer;
    @ApiModelProperty("医药生产厂家简称")
    private String medicalManufacturerAbbv;
    @ApiModelProperty("店铺商品id")
    private Long storeProductId ;
    @ApiModelProperty("发货码")
    private String deliveryCode;


    @ApiModelProperty("上下架状态 0-下架 1-上架")
    private Integer canSale;

    @ApiModelProperty("当前统计周期销量")
    private Integer currentPeriodSalesNum;
    @ApiModelProperty("当前统计周期销售额")
    private BigDecimal currentPeriodSalesAmount;
    @ApiModelProperty("上个统计周期销量")
    private Integer lastPeriodSalesNum;
    @ApiModelProperty("上个统计周期销售额")
    private BigDecimal lastPeriodSalesAmount;
    @ApiModelProperty("销售额环比")
    private BigDecimal monthOnMonthSalesNum;
    @ApiModelProperty("销量环比")
    private BigDecimal monthOnMonthSalesAmount;

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalManufacturerAbbv() {
        return medicalManufacturerAbbv;
    }

    public void setMedicalManufacturerAbbv(String medicalManufacturerAbbv) {
        this.medicalManufacturerAbbv = medicalManufacturerAbbv;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }


    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getCurrentPeriodSalesNum() {
        return currentPeriodSalesNum;
    }

    public void setCurrentPeriodSalesNum(Integer currentPeriodSalesNum) {
        this.currentPeriodSalesNum = currentPeriodSalesNum;
    }

    public BigDecimal getCurrentPeriodSalesAmount() {
        return currentPeriodSalesAmount;
    }

    public void setCurrentPeriodSalesAmount(BigDecimal currentPeriodSalesAmount) {
        this.currentPeriodSalesAmount = currentPeriodSalesAmount;
    }

    public Integer getLastPeriodSalesNum() {
        return lastPeriodSalesNum;
    }

    public void setLastPeriodSalesNum(Integer lastPeriodSalesNum) {
        this.lastPeriodSalesNum = lastPeriodSalesNum;
    }

    public BigDecimal getLastPeriodSalesAmount() {
        return lastPeriodSalesAmount;
    }

    public void setLastPeriodSalesAmount(BigDecimal lastPeriodSalesAmount) {
        this.lastPeriodSalesAmount = lastPeriodSalesAmount;
    }

    public BigDecimal getMonthOnMonthSalesNum() {
        return monthOnMonthSalesNum;
    }

    public void setMonthOnMonthSalesNum(BigDecimal monthOnMonthSalesNum) {
        this.monthOnMonthSalesNum = monthOnMonthSalesNum;
    }

    public BigDecimal getMonthOnMonthSalesAmount() {
        return monthOnMonthSalesAmount;
    }

    public void setMonthOnMonthSalesAmount(BigDecimal monthOnMonthSalesAmount) {
        this.monthOnMonthSalesAmount = monthOnMonthSalesAmount;
    }

    /**
     * The id and store product id accessors sit after the others but work the same way, returning
     * the stored Long, which may be null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }
}
