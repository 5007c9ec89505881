/*
 * Carries a product attribute name as a view object. It inherits everything from ProductAttNamePO
 * and adds the display name, the category attribute id and a checked flag, and Jackson skips
 * unknown JSON properties when it reads one.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.base.ProductAttNamePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 商品属性
 *
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAttNameVO extends ProductAttNamePO {
	private static final long serialVersionUID = -6072517122038598571L;

	@ApiModelProperty(value = "属性项名称")
    private String attName;
    
    @ApiModelProperty(value = "类目属性Id")
    private Long categoryAttNameId;
    
    /**
     * A Boolean wrapper, so it can be null when the flag was never set, as well as true or false.
     */
    @ApiModelProperty(value = "是否已经被挂到产品上")
    private Boolean checked;
    
    public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public Long getCategoryAttNameId() {
		return categoryAttNameId;
	}

	public void setCategoryAttNameId(Long categoryAttNameId) {
		this.categoryAttNameId = categoryAttNameId;
	}

	public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

	/**
	 * Prints the three fields added here, then appends the parent's own toString.
	 */
	@Override
	public String toString() {
		return "ProductAttNameVO{" +
				"attName='" + attName + '\'' +
				", categoryAttNameId=" + categoryAttNameId +
				", checked=" + checked +
				"} " + super.toString();
	}
}
