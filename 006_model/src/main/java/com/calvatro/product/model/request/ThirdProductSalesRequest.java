/*
 * Carries the filter, date-range and ordering inputs of a paged query over third-party product
 * sales, and adds them to whatever PageRequest declares. Jackson binds it from request JSON and
 * Swagger describes each field. The class holds no logic, so any filter may arrive null, and what
 * null means is left to the code that reads it.
 */
package com.calvatro.product.model.request;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import com.calvatro.product.model.dto.PageRequest;

/**
 * 三方商品销售列表查询
*/
@ApiModel("三方商品销售列表查询条件")
public class ThirdProductSalesRequest extends PageRequest {

    /**
     * categoryId and fullIdPath are separate fields, and nothing here keeps them consistent with
     * each other.
     */
    @ApiModelProperty("类目id")
    private Long categoryId;

    @ApiModelProperty("全路径ID拼接")
    private String fullIdPath;

    @ApiModelProperty("商品标题")
    private String chineseName;

    @ApiModelProperty("条形码")
    private String barcode;

    @ApiModelProperty("主数据id")
    private String code;

    @ApiModelProperty("品牌Id")
    private Long brandId;

    @ApiModelProperty("医药批准文号")
    private String medicalApprovalNumber;

    @ApiModelProperty("医药生产厂家")
    private String medicalManufacturer;

    /**
     * This is a boxed Integer, so null is distinct from 0. The annotation lists 0 and 1, but other
     * values are not rejected here.
     */
    @ApiModelProperty("是否缺失品 0-否 1-是")
    private Integer deletion;

    /**
     * With the day-only pattern and GMT+8, an input in "yyyy-MM-dd" form is read as midnight at
     * the start of that day in GMT+8, which is 16:00 UTC on the previous day. Any time of day is
     * dropped when the value is written out.
     */
    @ApiModelProperty(value = "统计开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date statisticsBeginDate;

    /**
     * This date is parsed the same way as the begin date, so it also lands at midnight at the
     * start of its day. Whether that day is included depends on how the query compares against it.
     */
    @ApiModelProperty(value = "统计结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date statisticsEndDate;

    /**
     * orderBy is free text and is not checked against a set of columns here. sort is likewise not
     * limited to asc or desc.
     */
    @ApiModelProperty(value = "排序字段")
    private String orderBy;

    @ApiModelProperty(value = "升序:asc 降序:desc")
    private String sort;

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

    public Integer getDeletion() {
        return deletion;
    }

    public void setDeletion(Integer deletion) {
        this.deletion = deletion;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Date getStatisticsBeginDate() {
        return statisticsBeginDate;
    }

    public void setStatisticsBeginDate(Date statisticsBeginDate) {
        this.statisticsBeginDate = statisticsBeginDate;
    }

    public Date getStatisticsEndDate() {
        return statisticsEndDate;
    }

    public void setStatisticsEndDate(Date statisticsEndDate) {
        this.statisticsEndDate = statisticsEndDate;
    }

    public String getFullIdPath() {
        return fullIdPath;
    }

    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
