/*
 * Data holder for one attribute on a category: a category key, an attribute name key, a sort
 * value, a kind code and an attribute input type, each behind a plain getter and setter.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.product.model.common.ProjectBasePO;

public class CategoryAttributePO extends ProjectBasePO {
	/**
	 * 类目ID
	 */
    private Long categoryId;
    /**
     * 属性ID
     */
    private Long attNameId;

    private Integer sortValue;

    /**
     * 1：key属性；2：销售属性
     */
    private Integer type;
    
    /**
     * The input type codes for attType are documented on setAttType below. As with type, nothing
     * here checks that a value is one of the listed codes, and null is accepted.
     */
    private Integer attType;
    
	public void setCategoryId(Long categoryId)
    {
        this.categoryId = categoryId;
    }
    
    public Long getCategoryId()
    {
        return categoryId;
    }
    
    public void setAttNameId(Long attNameId)
    {
        this.attNameId = attNameId;
    }
    
    public Long getAttNameId()
    {
        return attNameId;
    }    
    
    public void setSortValue(Integer sortValue)
    {
        this.sortValue = sortValue;
    }
    
    public Integer getSortValue()
    {
        return sortValue;
    }    
    
    public void setType(Integer type)
    {
        this.type = type;
    }
    
    public Integer getType()
    {
        return type;
    }

	/**
	 * 商品属性类型 1文本框输入，2下拉框选择，3其他类型值
	 */
	public void setAttType(Integer attType) {
		this.attType = attType;
	}
	
	public Integer getAttType() {
		return attType;
	}
}
