/*
 * Carries one attribute entry of a merchant product, linking a product id to an attribute name and
 * holding a typed-in value, chosen value codes, and sort, type and availability fields. The
 * getters and setters only store and return values. The @NotNull and @Size marks are checked only
 * when a Bean Validation validator runs, and the Swagger length notes are documentation, not
 * limits.
 */
package com.calvatro.product.model.dto;

import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel(value = "商品属性名DTO")
public class MpAttributeDTO implements IEntity {

    @ApiModelProperty
    private Long id;

    /**
     * 商家商品id
     */
    @NotNull
    @ApiModelProperty(value = "商家商品id", notes = "最大长度：19")
    private Long mpId;

    /**
     * 属性名外键id
     */
    @NotNull
    @ApiModelProperty(value = "属性名外键id", notes = "最大长度：19")
    private Long attNameId;

    /**
     * 输入型的属性值
     */
    @Size(min = 0, max = 200)
    @ApiModelProperty(value = "输入型的属性值", notes = "最大长度：200")
    private String attValue;

    /**
     * 选择的属性值code，以,分割
     */
    @Size(min = 0, max = 1000)
    @ApiModelProperty(value = "选择的属性值code，以,分割", notes = "最大长度：1000")
    private String attValues;

    /**
     * 排序值
     */
    @ApiModelProperty(value = "排序值", notes = "最大长度：10")
    private Integer sortValue;

    /**
     * 类型,1、文描 2、系列 4、导购
     */
    @NotNull
    @ApiModelProperty(value = "类型,1、文描 2、系列 4、导购", notes = "最大长度：10")
    private Integer type;

    /**
     * 属性类型：0-商品属性；1-销售属性
     */
    @ApiModelProperty(value = "属性类型：0-商品属性；1-销售属性", notes = "最大长度：10")
    private Integer attType;

    /**
     * 1-平台商品；2-商家商品
     */
    @ApiModelProperty(value = "1-平台商品；2-商家商品", notes = "最大长度：10")
    private Integer level;

    /**
     * 保存的时候，对应所选属性项记录+新增属性项
     */
    @Size(min = 0, max = 65535)
    @ApiModelProperty(value = "保存的时候，对应所选属性项记录+新增属性项", notes = "最大长度：65535")
    private String selectValues;

    /**
     * 新增的属性值集合
     */
    @Size(min = 0, max = 65535)
    @ApiModelProperty(value = "新增的属性值集合", notes = "最大长度：65535")
    private String addedValues;

    /**
     * 是否可用:默认0否;1是
     */
    @ApiModelProperty(value = "是否可用:默认0否;1是", notes = "最大长度：10")
    private Integer isAvailable;

    /**
     * 版本号:默认0, 每次更新+1
     */
    @NotNull
    @ApiModelProperty(value = "版本号:默认0, 每次更新+1", notes = "最大长度：10")
    private Integer versionNo;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getMpId() {
        return this.mpId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public Long getAttNameId() {
        return this.attNameId;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }

    public String getAttValue() {
        return this.attValue;
    }

    public void setAttValues(String attValues) {
        this.attValues = attValues;
    }

    public String getAttValues() {
        return this.attValues;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public Integer getSortValue() {
        return this.sortValue;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return this.type;
    }

    public void setAttType(Integer attType) {
        this.attType = attType;
    }

    public Integer getAttType() {
        return this.attType;
    }

    /**
     * level is optional, and the setter stores any Integer, including codes other than 1 and 2.
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setSelectValues(String selectValues) {
        this.selectValues = selectValues;
    }

    public String getSelectValues() {
        return this.selectValues;
    }

    public void setAddedValues(String addedValues) {
        this.addedValues = addedValues;
    }

    public String getAddedValues() {
        return this.addedValues;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsAvailable() {
        return this.isAvailable;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getVersionNo() {
        return this.versionNo;
    }
}
