/*
 * Carries one third-party product's sales summary to API clients: identity and catalog fields,
 * averaged and min/max price and index figures, and a nested list of per-channel sales rows. It
 * holds no logic. Each getter returns its field exactly as the setter stored it, so every value,
 * including the averages and display strings, is computed and kept consistent by whoever fills the
 * object.
 */
package com.calvatro.product.model.dto.selection;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The ApiModel and ApiModelProperty labels feed Swagger documentation only; they do not change how
 * fastjson reads or writes the fields.
 */
@ApiModel("三方商品销售情况")
public class ThirdProductSalesDTO {

    /**
     * Has no ApiModelProperty, so generated API docs list it without a description; the same holds
     * for typeOfProduct and medicalType.
     */
    private Long id;

    @ApiModelProperty("主图")
    private String mainPictureUrl;

    @ApiModelProperty("商品标题")
    private String chineseName;

    @ApiModelProperty("条形码")
    private String barcode;

    /**
     * code is the master-data identifier kept as text, while brandId and categoryId are numeric;
     * nothing in this class links code to the Long id field.
     */
    @ApiModelProperty("主数据id")
    private String code;

    @ApiModelProperty("品牌id")
    private Long brandId;

    @ApiModelProperty("品牌名称")
    private String brandName;

    @ApiModelProperty("类目id")
    private Long categoryId;

    @ApiModelProperty("医药批准文号")
    private String medicalApprovalNumber;

    @ApiModelProperty("医药生产厂家")
    private String medicalManufacturer;

    /**
     * Numeric product type paired with typeOfProductStr, the single/combined label; the class
     * never derives one from the other, so a caller changing one must set the other too or the two
     * will disagree.
     */
    private Integer typeOfProduct;
    @ApiModelProperty("商品类型 单品/组合品")
    private String typeOfProductStr;
    /**
     * combineSpec is plain text with no tie to typeOfProduct here, so it may be set or null
     * whatever the product type is.
     */
    @ApiModelProperty("组合品规格")
    private String combineSpec;

    private Integer medicalType;

    /**
     * Documented as 0 for no and 1 for yes; being an Integer wrapper it can also be null, which is
     * distinct from 0.
     */
    @ApiModelProperty("是否缺失品 0-否 1-是")
    private Integer deletion;

    /**
     * The averaged indexes and prices are BigDecimal, so decimal amounts keep exact precision; no
     * scale or rounding is applied here, so the scale is whatever the producer set.
     */
    @ApiModelProperty("平均成交量指数")
    private BigDecimal averageTransactionVolumeIndex;

    @ApiModelProperty("平均成交额指数")
    private BigDecimal averageTransactionValueIndex;

    @ApiModelProperty("平均零售价")
    private BigDecimal averageSalePrice;

    @ApiModelProperty("平均成本价")
    private BigDecimal averageCostPrice;

    @ApiModelProperty("平均毛利率")
    private BigDecimal averageGrossProfitRate;

    /**
     * Text form of averageGrossProfitRate that shares its Swagger label; the two are stored
     * separately, so updating the number does not refresh this string.
     */
    @ApiModelProperty("平均毛利率")
    private String averageGrossProfitRateStr;

    /**
     * The min and max pairs are independent fields; nothing here checks that a min is not above
     * its max or that the averages fall inside the range.
     */
    @ApiModelProperty("最小售价")
    private BigDecimal minSalePrice;

    @ApiModelProperty("最大售价")
    private BigDecimal maxSalePrice;

    @ApiModelProperty("最小成本价")
    private BigDecimal minCostPrice;

    @ApiModelProperty("最大成本价")
    private BigDecimal maxCostPrice;

    /**
     * Per-channel breakdown nested in the summary; the setter keeps the caller's list reference
     * and the getter hands that same list back, so changes made to it through either side show up
     * in this object.
     */
    @ApiModelProperty("渠道商品销售详情")
    private List<ChannelProductSalesDTO> channelProductSales;

    /**
     * fastjson writes this date as year-month-day text, so any time of day in the Date is dropped
     * from the JSON output.
     */
    @JSONField(format = "yyyy-MM-dd")
    @ApiModelProperty("统计时间")
    private Date statisticsDate;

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

    public Integer getDeletion() {
        return deletion;
    }

    public void setDeletion(Integer deletion) {
        this.deletion = deletion;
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

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public List<ChannelProductSalesDTO> getChannelProductSales() {
        return channelProductSales;
    }

    public void setChannelProductSales(List<ChannelProductSalesDTO> channelProductSales) {
        this.channelProductSales = channelProductSales;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    /**
     * Stores the given Date object itself rather than a copy, so a later change to that Date by
     * the caller changes this field too.
     */
    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public BigDecimal getAverageTransactionVolumeIndex() {
        return averageTransactionVolumeIndex;
    }

    public void setAverageTransactionVolumeIndex(BigDecimal averageTransactionVolumeIndex) {
        this.averageTransactionVolumeIndex = averageTransactionVolumeIndex;
    }

    public BigDecimal getAverageTransactionValueIndex() {
        return averageTransactionValueIndex;
    }

    public void setAverageTransactionValueIndex(BigDecimal averageTransactionValueIndex) {
        this.averageTransactionValueIndex = averageTransactionValueIndex;
    }

    public BigDecimal getAverageGrossProfitRate() {
        return averageGrossProfitRate;
    }

    public void setAverageGrossProfitRate(BigDecimal averageGrossProfitRate) {
        this.averageGrossProfitRate = averageGrossProfitRate;
    }

    public String getAverageGrossProfitRateStr() {
        return averageGrossProfitRateStr;
    }

    public void setAverageGrossProfitRateStr(String averageGrossProfitRateStr) {
        this.averageGrossProfitRateStr = averageGrossProfitRateStr;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public String getCombineSpec() {
        return combineSpec;
    }

    public void setCombineSpec(String combineSpec) {
        this.combineSpec = combineSpec;
    }

    public String getTypeOfProductStr() {
        return typeOfProductStr;
    }

    public void setTypeOfProductStr(String typeOfProductStr) {
        this.typeOfProductStr = typeOfProductStr;
    }
}
