/*
 * Holds the filter, paging and display values for a paged listing of standard products, as a
 * serializable bean that adds these fields to whatever BasePO carries. Every field is a boxed type
 * or a String, so each one reads null until its setter is called. The class applies no defaults,
 * trimming or range checks, leaving those to whichever code builds the query from it. The Swagger
 * annotations only describe each field in the generated API documentation and do not change how
 * values are stored or returned.
 */
package com.calvatro.product.model.vo.mp.listbypage;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class ListByConStandardProductVO extends BasePO implements Serializable {
    @ApiModelProperty(value = "商家名称：必填项，下拉单选项，默认选中当前账号有数据权限的第一商家，支持切换选中")
    private Long merchantId;

    /**
     * The numeric type code and the String typeStr further down are separate fields; nothing in
     * this class converts one into the other, so setting type leaves typeStr untouched.
     */
    @ApiModelProperty(value = "商品类型：下拉选择，默认显示全部，选项包括所有中台商品类型")
    private Integer type;

    @ApiModelProperty(value = "商品名称：手工填入，支持模糊查询")
    private String chineseName;

    @ApiModelProperty(value = "生产厂家：手工填入，支持模糊查询")
    private String medicalManufacturer;

    @ApiModelProperty(value = "规格：手工填入，支持模糊查询")
    private String medicalStandard;

    @ApiModelProperty(value = "包装单位：手工填入，支持模糊查询")
    private String medicalPackage;

    @ApiModelProperty(value = "批准文号：手工填入，支持模糊查询")
    private String medicalApprovalNumber;

    /**
     * This field and chineseMedicinalPlaceOfOrigin carry the same annotation text but are
     * independent fields with their own accessors, so writing one never fills the other.
     */
    @ApiModelProperty(value = "中药产地：手工填入，支持模糊查询")
    private String placeOriginName;

    @ApiModelProperty(value = "注册证号：手工填入，支持模糊查询")
    private String registrationNo;

    @ApiModelProperty(value = "通用名：手工填入，支持模糊查询")
    private String medicalGeneralName;

    /**
     * The annotation marks this value for exact matching while most text filters are marked for
     * fuzzy matching; the distinction is only documented here, and the matching itself happens
     * wherever these values are consumed.
     */
    @ApiModelProperty(value = "SPU：手工填入，支持精准查询")
    private String code;

    @ApiModelProperty(value = "图片")
    private String pictureUrl;

    /**
     * Because page and pageSize are Integer, an unset page is null rather than 0, and no bounds
     * are enforced: a page of 0 or a pageSize of -1 is stored exactly as given.
     */
    @ApiModelProperty(value = "页码")
    private Integer page;

    @ApiModelProperty(value = "每页记录数")
    private Integer pageSize;

    /**
     * The annotation names 1 and 0 as the flag values, but any other int, or null, is accepted
     * unchanged.
     */
    @ApiModelProperty(value = "是否被引用1是 0 没有")
    private Integer isCreate;


    @ApiModelProperty(value = "商品类型")
    private String typeStr;

    @ApiModelProperty(value = "中药产地：手工填入，支持模糊查询")
    private String chineseMedicinalPlaceOfOrigin;

    /**
     * The typeStr accessors only store and return the text; they do not look at type.
     */
    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public Integer getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(Integer isCreate) {
        this.isCreate = isCreate;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseMedicinalPlaceOfOrigin() {
        return chineseMedicinalPlaceOfOrigin;
    }

    /**
     * Stores the origin text without copying it into placeOriginName.
     */
    public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
        this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
    }
}
