/*
 * Carries the fields a client sends to create a brand: name, alias, logo URL, owner, trademark
 * registration number, up to three certificate name and picture pairs, and the owning company's
 * names and introduction. Jackson fills it from a JSON request body through the setters, and
 * Swagger documents it from the annotations. The class holds no logic and checks nothing, so any
 * field may arrive null.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Unknown JSON keys are dropped rather than rejected, so a client sending extra properties still
 * binds; a misspelled key is silently lost too, leaving its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
public class BrandAddInVO {
    /** 品牌名称*/
    @ApiModelProperty(value = "品牌名称", required = true)
    private String name;
    /** 品牌别名*/
    @ApiModelProperty(value = "品牌别名")
    private String alias;
    /** 品牌Logo图片URL*/
    @ApiModelProperty(value = "品牌Logo图片URL")
    private String logUrl;
    /** 品牌拥有人*/
    @ApiModelProperty(value = "品牌拥有人")
    private String owner;
    /** 商标注册号*/
    @ApiModelProperty(value = "商标注册号")
    private String registrationNumber;
    /** 资质证书1名称*/
    @ApiModelProperty(value = "资质证书1名称")
    private String certificateName1;
    /** 资质证书1图片URL*/
    @ApiModelProperty(value = "资质证书1图片URL")
    private String certificatePicurl1;
    /** 资质证书2名称*/
    @ApiModelProperty(value = "资质证书2名称")
    private String certificateName2;
    /** 资质证书2图片URL*/
    @ApiModelProperty(value = "资质证书2图片URL")
    private String certificatePicurl2;
    /** 资质证书3名称*/
    @ApiModelProperty(value = "资质证书3名称")
    private String certificateName3;
    /** 资质证书3图片URL*/
    @ApiModelProperty(value = "资质证书3图片URL")
    private String certificatePicurl3;
    /** 品牌所属公司中文名称*/
    @ApiModelProperty(value = "品牌所属公司中文名称")
    private String ownedcompanyChineseName;
    /** 品牌所属公司英文名称*/
    @ApiModelProperty(value = "品牌所属公司英文名称")
    private String ownedcompanyEnglishName;
    /** 公司介绍*/
    @ApiModelProperty(value = "公司介绍")
    private String introduction;


    /**
     * Only name is marked required, and that mark shows only in the Swagger docs; nothing here
     * rejects a null or empty name, so any such check belongs to the code that receives this
     * object.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * The JSON property name comes from this accessor pair, so the key is logUrl; renaming the
     * getter or setter changes the key clients must send.
     */
    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    /**
     * Certificates come as three numbered name and picture pairs rather than a list; each pair is
     * independent, so slot 2 may be filled while slot 1 is empty, and a fourth certificate needs a
     * new field pair with its accessors.
     */
    public String getCertificateName1() {
        return certificateName1;
    }

    public void setCertificateName1(String certificateName1) {
        this.certificateName1 = certificateName1;
    }

    public String getCertificatePicurl1() {
        return certificatePicurl1;
    }

    public void setCertificatePicurl1(String certificatePicurl1) {
        this.certificatePicurl1 = certificatePicurl1;
    }

    public String getCertificateName2() {
        return certificateName2;
    }

    public void setCertificateName2(String certificateName2) {
        this.certificateName2 = certificateName2;
    }

    public String getCertificatePicurl2() {
        return certificatePicurl2;
    }

    public void setCertificatePicurl2(String certificatePicurl2) {
        this.certificatePicurl2 = certificatePicurl2;
    }

    public String getCertificateName3() {
        return certificateName3;
    }

    public void setCertificateName3(String certificateName3) {
        this.certificateName3 = certificateName3;
    }

    public String getCertificatePicurl3() {
        return certificatePicurl3;
    }

    public void setCertificatePicurl3(String certificatePicurl3) {
        this.certificatePicurl3 = certificatePicurl3;
    }

    /**
     * The lower-case c in ownedcompany is part of the JSON key these accessors define,
     * ownedcompanyChineseName.
     */
    public String getOwnedcompanyChineseName() {
        return ownedcompanyChineseName;
    }

    public void setOwnedcompanyChineseName(String ownedcompanyChineseName) {
        this.ownedcompanyChineseName = ownedcompanyChineseName;
    }

    public String getOwnedcompanyEnglishName() {
        return ownedcompanyEnglishName;
    }

    public void setOwnedcompanyEnglishName(String ownedcompanyEnglishName) {
        this.ownedcompanyEnglishName = ownedcompanyEnglishName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
