/*
 * Gathers a product's sales across third-party channels into one bean. It holds product identity
 * fields, a missing-product flag, average sales and prices, price ranges, and a list with one
 * ChannelProductSalesDTO per channel for the breakdown. Each private field has a getter and a
 * setter that read or write it directly. No value is computed here, so averages, minimums and
 * maximums must be set by whoever fills the bean, and nothing keeps them consistent with the
 * channel list.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel("三方商品销售情况")
public class ThirdProductSalesDTO {
    @ApiModelProperty("主图")
    private String mainPictureUrl;
    @ApiModelProperty("商品标题")
    private String chineseName;
    @ApiModelProperty("医药规格")
    private String medicalStandard;
    @ApiModelProperty("条形码")
    private String barcode;
    @ApiModelProperty("主数据id")
    private String code;
    @ApiModelProperty("品牌名称")
    private String brandName;
    @ApiModelProperty("医药批准文号")
    private String medicalApprovalNumber;
    @ApiModelProperty("医药生产厂家")
    private String medicalManufacturer;
    @ApiModelProperty("医药生产厂家简称")
    private String medicalManufacturerAbbv;
    @ApiModelProperty("是否缺失品 0-否 1-是")
    private Integer deletion;
    @ApiModelProperty("平均总销量")
    private Integer averageTotalSales;
    @ApiModelProperty("最近30天销量")
    private Integer last30DaysSales;
    @ApiModelProperty("平均零售价")
    private BigDecimal averageSalePrice;
    @ApiModelProperty("平均成本价")
    private BigDecimal averageCostPrice;
    @ApiModelProperty("平均毛利率")
    private BigDecimal average_grossProfitRate;

    @ApiModelProperty("最小售价")
    private BigDecimal minSalePrice;
    @ApiModelProperty("最大售价")
    private BigDecimal maxSalePrice;
    @ApiModelProperty("最小成本价")
    private BigDecimal minCostPrice;
    @ApiModelProperty("最大成本价")
    private BigDecimal maxCostPrice;

    @ApiModelProperty("渠道商品销售详情")
    private List<ChannelProductSalesDTO> channelProductSalesDTOList;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    public Integer getDeletion() {
        return deletion;
    }

    public void setDeletion(Integer deletion) {
        this.deletion = deletion;
    }

    public Integer getAverageTotalSales() {
        return averageTotalSales;
    }

    public void setAverageTotalSales(Integer averageTotalSales) {
        this.averageTotalSales = averageTotalSales;
    }

    public Integer getLast30DaysSales() {
        return last30DaysSales;
    }

    public void setLast30DaysSales(Integer last30DaysSales) {
        this.last30DaysSales = last30DaysSales;
    }

    public BigDecimal getAverageSalePrice() {
        return averageSalePrice;
    }

    public void setAverageSalePrice(BigDecimal averageSalePrice) {
        this.averageSalePrice = averageSalePrice;
    }

    public BigDecimal getAverageCostPrice() {
        return averageCostPrice;
    }

    public void setAverageCostPrice(BigDecimal averageCostPrice) {
        this.averageCostPrice = averageCostPrice;
    }

    public BigDecimal getAverage_grossProfitRate() {
        return average_grossProfitRate;
    }

    public void setAverage_grossProfitRate(BigDecimal average_grossProfitRate) {
        this.average_grossProfitRate = average_grossProfitRate;
    }

    public BigDecimal getMinSalePrice() {
        return minSalePrice;
    }

    public void setMinSalePrice(BigDecimal minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    public BigDecimal getMaxSalePrice() {
        return maxSalePrice;
    }

    public void setMaxSalePrice(BigDecimal maxSalePrice) {
        this.maxSalePrice = maxSalePrice;
    }

    public BigDecimal getMinCostPrice() {
        return minCostPrice;
    }

    public void setMinCostPrice(BigDecimal minCostPrice) {
        this.minCostPrice = minCostPrice;
    }

    public BigDecimal getMaxCostPrice() {
        return maxCostPrice;
    }

    public void setMaxCostPrice(BigDecimal maxCostPrice) {
        this.maxCostPrice = maxCostPrice;
    }

    public List<ChannelProductSalesDTO> getChannelProductSalesDTOList() {
        return channelProductSalesDTOList;
    }

    public void setChannelProductSalesDTOList(List<ChannelProductSalesDTO> channelProductSalesDTOList) {
        this.channelProductSalesDTOList = channelProductSalesDTOList;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }
}
