/*
 * Carries one brand read from the import sheet: five text columns whose sheet titles are given by
 * the ApiModelProperty annotations, with plain getters and setters. Unlike the other sheet rows
 * here it does not implement ISheetRow, so it holds no row number.
 */
package com.calvatro.product.business.support.data.impt.model;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * The columns of the brand sheet, with their titles; models holds several models split by
 * semicolons.
 */
public class BrandImportDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("品牌名称")
    private String name;

    @ApiModelProperty("品牌名称(第二语言)")
    private String nameLan2;

    /**
     * The country is kept as free text; there is no id field here for a matched country.
     */
    @ApiModelProperty("所属国家")
    private String sourceCountry;

    @ApiModelProperty("品牌介绍")
    private String introduce;

    /**
     * Kept as one raw string; this class does no splitting of it.
     */
    @ApiModelProperty("品牌型号")
    private String models;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLan2() {
        return nameLan2;
    }

    public void setNameLan2(String nameLan2) {
        this.nameLan2 = nameLan2;
    }

    public String getSourceCountry() {
        return sourceCountry;
    }

    public void setSourceCountry(String sourceCountry) {
        this.sourceCountry = sourceCountry;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }
}
