/*
 * Mutable BasePO subclass holding one product's figures for a statistics date. These are averages
 * of cost price, sale price, gross profit rate and two indexes, plus descriptive fields such as
 * barcode, brand, category, names and medical fields, and a list of ChannelProductSalesDTO
 * entries. It computes none of the averages from that list. Each average is a separate field set
 * by the caller, so it can disagree with the list.
 */
package com.calvatro.product.model.po.selection;

import com.calvatro.product.model.dto.selection.ChannelProductSalesDTO;
import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ThirdProductDailySalesStatisticsPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private BigDecimal averageCostPrice;
    /**
     * averageGrossProfitRate is a BigDecimal, unlike the String rate on
     * NegativeGrossMarginRecordPO, so values compare directly with compareTo; with equals, 0.2 and
     * 0.20 differ because scale counts.
     */
    private BigDecimal averageGrossProfitRate;
    /**
     * Averages filled from several prices need an explicit scale when dividing. Averaging 10.00
     * and 10.01 as 20.01 / 2 gives exactly 10.005, but 10.00 / 3 throws ArithmeticException in
     * BigDecimal.divide without a rounding mode.
     */
    private BigDecimal averageSalePrice;
    private BigDecimal averageTransactionValueIndex;
    private BigDecimal averageTransactionVolumeIndex;
    private String barcode;
    /**
     * brandId and brandName are stored separately, and setting one leaves the other unchanged.
     */
    private Long brandId;
    private String brandName;
    private Long categoryId;
    /**
     * The setter keeps the caller's list and the getter returns it as is, so adding entries
     * through either reference changes this bean. It stays null until set, and an empty list is
     * kept as empty.
     */
    private List<ChannelProductSalesDTO> channelProductSales;
    private String chineseName;
    private String code;
    private String combineSpec;
    /**
     * deletion and isDeleted are two independent Integer fields, and setting one never changes the
     * other, so code that reads deletion state must pick which one it means.
     */
    private Integer deletion;
    /**
     * fullIdPath is a plain string, and nothing here splits it or checks it against categoryId.
     */
    private String fullIdPath;
    private Integer isDeleted;
    private String mainPictureUrl;
    private String medicalApprovalNumber;
    private String medicalManufacturer;
    private Integer medicalType;
    /**
     * statisticsDate is a mutable Date kept by reference, so mutating the passed object later also
     * changes this field.
     */
    private Date statisticsDate;
    /**
     * typeOfProduct and medicalType are Integer codes with no range check, and unboxing either
     * while it is null throws NullPointerException.
     */
    private Integer typeOfProduct;

    public BigDecimal getAverageCostPrice() {
        return averageCostPrice;
    }

    public void setAverageCostPrice(BigDecimal averageCostPrice) {
        this.averageCostPrice = averageCostPrice;
    }

    public BigDecimal getAverageGrossProfitRate() {
        return averageGrossProfitRate;
    }

    public void setAverageGrossProfitRate(BigDecimal averageGrossProfitRate) {
        this.averageGrossProfitRate = averageGrossProfitRate;
    }

    public BigDecimal getAverageSalePrice() {
        return averageSalePrice;
    }

    public void setAverageSalePrice(BigDecimal averageSalePrice) {
        this.averageSalePrice = averageSalePrice;
    }

    public BigDecimal getAverageTransactionValueIndex() {
        return averageTransactionValueIndex;
    }

    public void setAverageTransactionValueIndex(BigDecimal averageTransactionValueIndex) {
        this.averageTransactionValueIndex = averageTransactionValueIndex;
    }

    public BigDecimal getAverageTransactionVolumeIndex() {
        return averageTransactionVolumeIndex;
    }

    public void setAverageTransactionVolumeIndex(BigDecimal averageTransactionVolumeIndex) {
        this.averageTransactionVolumeIndex = averageTransactionVolumeIndex;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    public List<ChannelProductSalesDTO> getChannelProductSales() {
        return channelProductSales;
    }

    public void setChannelProductSales(List<ChannelProductSalesDTO> channelProductSales) {
        this.channelProductSales = channelProductSales;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCombineSpec() {
        return combineSpec;
    }

    public void setCombineSpec(String combineSpec) {
        this.combineSpec = combineSpec;
    }

    public Integer getDeletion() {
        return deletion;
    }

    public void setDeletion(Integer deletion) {
        this.deletion = deletion;
    }

    public String getFullIdPath() {
        return fullIdPath;
    }

    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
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

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }
}
