/*
 * Response row for one self-operated store product's sales: product identity and listing fields,
 * then sales count and amount for the current and previous statistics periods, with their
 * period-over-period changes as numbers and as text. The period length comes from periodType,
 * which is the only field carrying a validation constraint. The class computes nothing, so derived
 * fields keep whatever was set when their inputs change.
 */
package com.calvatro.product.model.dto.selection;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel("自营商品销量返回")
public class SelfProductSalesDTO {

    /**
     * Primary key of the sales statistics row, separate from storeProductId, which identifies the
     * store's product listing.
     */
    @ApiModelProperty("自营商品销量统计主键")
    private Long id;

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
    private Long storeProductId;

    /**
     * typeOfProduct and medicalType are Integer codes with no API description and no value list in
     * this class, so null and unrecognised codes pass through unchanged.
     */
    private Integer typeOfProduct;

    private Integer medicalType;

    @ApiModelProperty("发货码")
    private String deliveryCode;

    /**
     * Integer rather than boolean, so besides 0 and 1 it can be null when never set.
     */
    @ApiModelProperty("上下架状态 0-下架 1-上架")
    private Integer canSale;

    /**
     * NotNull is checked only when a Bean Validation validator runs on the object, for example on
     * a validated request body; a plain setPeriodType(null) is accepted.
     */
    @ApiModelProperty("周期类型1-天 2-周 3-月 4-季度 5-半年 6-年")
    @NotNull(message = "不能为空")
    private Integer periodType;

    /**
     * Declared as a list of strings, so Jackson writes it as a JSON array of strings.
     */
    private List<String> statisticsDateJson;

    /**
     * Counts are Integer and amounts BigDecimal, so a null count is distinct from zero and amounts
     * keep exact decimal scale.
     */
    @ApiModelProperty("当前统计周期销量")
    private Integer currentPeriodSalesNum;

    @ApiModelProperty("当前统计周期销售额")
    private BigDecimal currentPeriodSalesAmount;

    @ApiModelProperty("上个统计周期销量")
    private Integer lastPeriodSalesNum;

    @ApiModelProperty("上个统计周期销售额")
    private BigDecimal lastPeriodSalesAmount;

    /**
     * Despite the month wording, these compare the current statistics period with the previous
     * one, whose length follows periodType: with periodType 2 it is this week against last week.
     */
    @ApiModelProperty("销量环比")
    private BigDecimal monthOnMonthSalesNum;

    /**
     * Text form of monthOnMonthSalesNum; the two are set separately, so changing the number
     * without this string leaves the string stale.
     */
    @ApiModelProperty("销量环比百分比字符串")
    private String monthOnMonthSalesNumStr;

    @ApiModelProperty("销售额环比")
    private BigDecimal monthOnMonthSalesAmount;

    /**
     * Paired with monthOnMonthSalesAmount the same way the sales-count change and its string are
     * paired.
     */
    @ApiModelProperty("销售额环比字符串")
    private String monthOnMonthSalesAmountStr;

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

    /**
     * Setting a current-period figure does not update the change fields, so they must be refreshed
     * together.
     */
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

    public Integer getPeriodType() {
        return periodType;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public List<String> getStatisticsDateJson() {
        return statisticsDateJson;
    }

    public void setStatisticsDateJson(List<String> statisticsDateJson) {
        this.statisticsDateJson = statisticsDateJson;
    }

    public String getMonthOnMonthSalesNumStr() {
        return monthOnMonthSalesNumStr;
    }

    public void setMonthOnMonthSalesNumStr(String monthOnMonthSalesNumStr) {
        this.monthOnMonthSalesNumStr = monthOnMonthSalesNumStr;
    }

    public String getMonthOnMonthSalesAmountStr() {
        return monthOnMonthSalesAmountStr;
    }

    public void setMonthOnMonthSalesAmountStr(String monthOnMonthSalesAmountStr) {
        this.monthOnMonthSalesAmountStr = monthOnMonthSalesAmountStr;
    }

	/**
	 * These accessors return the stored Integer unchanged, so callers must handle null before
	 * unboxing.
	 */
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
}
