/*
 * Carries one link between a category and an attribute name, plus display fields for that
 * attribute, as a mutable bean with a getter and setter for each field. The Swagger annotations
 * only describe fields in generated API docs. The @NotNull marks on categoryId, attNameId, type
 * and versionNo take effect only when a Bean Validation validator checks an instance, and the
 * setters store any value, null included.
 */
package com.calvatro.product.model.dto;

import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * Titles the model in the generated API docs and has no effect on how an instance is built or
 * checked.
 */
@ApiModel(value = "类目属性名DTO")
public class CategoryAttributeDTO implements IEntity {

    @ApiModelProperty
    private Long id;

    /**
     * 类目外键
     */
    @NotNull
    @ApiModelProperty(value = "类目外键", notes = "最大长度：19")
    private Long categoryId;

    /**
     * 属性名外键
     */
    @NotNull
    @ApiModelProperty(value = "属性名外键", notes = "最大长度：19")
    private Long attNameId;

    /**
     * 排序
     */
    @ApiModelProperty(value = "排序", notes = "最大长度：10")
    private Integer sortValue;

    /**
     * 用途:1:基本, 2:系列, 4:导购
     */
    @NotNull
    @ApiModelProperty(value = "用途:1:基本, 2:系列, 4:导购", notes = "最大长度：10")
    private Integer type;

    /**
     * 属性类型：0-商品属性；2-销售属性
     */
    @ApiModelProperty(value = "属性类型：0-商品属性；2-销售属性", notes = "最大长度：10")
    private Integer attType;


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

    /**
     * The five String fields from here on carry neither Swagger nor validation annotations, so
     * they get no documented description and no length or null check.
     */
    private String name;
    
    private String nameLan2;
    
    private String code;
    
    private String itemValues;
    
    private String attributeValuesStr;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getItemValues() {
		return itemValues;
	}

	public void setItemValues(String itemVales) {
		this.itemValues = itemVales;
	}

	public String getAttributeValuesStr() {
		return attributeValuesStr;
	}

	public void setAttributeValuesStr(String attributeValuesStr) {
		this.attributeValuesStr = attributeValuesStr;
	}

	public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getCategoryId() {
        return this.categoryId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public Long getAttNameId() {
        return this.attNameId;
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
