package com.calvatro.product.model.po;

import com.calvatro.product.model.common.ProjectBasePO;

/**
 * Links a category (categoryId) to an attribute (attNameId), with an ordering value and a listing
 * state.
 */
public class CategoryAttributePO extends ProjectBasePO {
	

	

	/**品类id**/
	private Long categoryId;
	
	/**属性id**/
	private Long attNameId;	
	
	/**排序值**/
	private Integer sortValue;
	/**上下架状态（0-下架，1-上架）**/
	private Integer type;
	/**属性类别**/
	private Integer attType;
	
	

	/**
	 * set: 品类id <br>
	 * 
	 */
	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}
	/**
	 * get: 品类id <br>
	 * 
	 */
	public Long getCategoryId() {
		return categoryId;
	}

	/**
	 * set: 属性id <br>
	 * 
	 */
	public void setAttNameId(Long attNameId) {
		this.attNameId = attNameId;
	}
	/**
	 * get: 属性id <br>
	 * 
	 */
	public Long getAttNameId() {
		return attNameId;
	}

	/**
	 * set: 排序值 <br>
	 * 
	 */
	public void setSortValue(Integer sortValue) {
		// Ordering key among a category's attributes. Null is allowed and is not replaced.
		this.sortValue = sortValue;
	}
	/**
	 * get: 排序值 <br>
	 * 
	 */
	public Integer getSortValue() {
		return sortValue;
	}

	/**
	 * set: 上下架状态（0-下架，1-上架） <br>
	 * 
	 */
	public void setType(Integer type) {
		// 0 means off shelf and 1 means on shelf, despite the generic name "type".
		this.type = type;
	}
	/**
	 * get: 上下架状态（0-下架，1-上架） <br>
	 * 
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * set: 属性类别 <br>
	 * 
	 */
	public void setAttType(Integer attType) {
		this.attType = attType;
	}
	/**
	 * get: 属性类别 <br>
	 * 
	 */
	public Integer getAttType() {
		return attType;
	}

	
}
