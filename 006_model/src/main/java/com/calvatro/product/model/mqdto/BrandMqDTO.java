/*
 * Serializable carrier of brand attributes with eleven fields, ten String and one Integer, each
 * with a plain getter and setter and a Swagger @ApiModelProperty label for generated API docs.
 * Only the implicit no-argument constructor exists, and no accessor validates or transforms, so a
 * new instance holds null in every field until its setters run.
 */
package com.calvatro.product.model.mqdto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @desc 品牌表
 **/
public class BrandMqDTO implements Serializable {

    @ApiModelProperty("品牌名")
    private String name;
    @ApiModelProperty("类目编码")
    private String code;
    @ApiModelProperty("品牌log地址")
    private String logUrl;
    /**
     * brandFactory and sourceCountry carry the same annotation text, so generated docs show one
     * label for both, and only the field names tell them apart.
     */
    @ApiModelProperty("发源国家")
    private String brandFactory;
    @ApiModelProperty("英文简码")
    private String englishCode;
    @ApiModelProperty("英文名称")
    private String englishName;
    @ApiModelProperty("品牌商标")
    private String brandTrademark;
    /**
     * The field is an Integer rather than an int, so null is possible when nothing was set, and
     * setIsEnable stores any value, not only those the annotation lists.
     */
    @ApiModelProperty("启用状态: 0=禁用; 1=启用'")
    private Integer isEnable;
    @ApiModelProperty("禁用原因")
    private String disableReason;
    @ApiModelProperty("发源国家")
    private String sourceCountry;
    @ApiModelProperty("品牌介绍")
    private String description;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the URL text exactly as stored, because setLogUrl runs no format check.
     */
    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getBrandFactory() {
        return brandFactory;
    }

    public void setBrandFactory(String brandFactory) {
        this.brandFactory = brandFactory;
    }

    public String getEnglishCode() {
        return englishCode;
    }

    public void setEnglishCode(String englishCode) {
        this.englishCode = englishCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getBrandTrademark() {
        return brandTrademark;
    }

    public void setBrandTrademark(String brandTrademark) {
        this.brandTrademark = brandTrademark;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public String getDisableReason() {
        return disableReason;
    }

    /**
     * disableReason is independent of isEnable, so changing isEnable neither clears nor requires a
     * reason.
     */
    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
    }

    public String getSourceCountry() {
        return sourceCountry;
    }

    public void setSourceCountry(String sourceCountry) {
        this.sourceCountry = sourceCountry;
    }

    /**
     * Description text is returned unchanged, and an empty string and null stay distinct.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
