/*
 * Carries one category node for reading, with its id, code, parent id, level, sort order,
 * visibility and highlight flags, names in two languages, and the full id and name paths. JSON
 * fields not declared here are skipped on reading because ignoreUnknown is set. No field is
 * computed from another, so the paths, level, parentId and firstCategoryId agree only if the
 * producer sets them to agree.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * CategoryVO
 * 扩展名称用
 * 
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class RootCategoryVO implements Serializable {
    /**
     * Fixed serialization id: Java-serialized copies stay readable across recompiles while this
     * value is unchanged, and a new value makes older copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6622752867062107417L;

    /**
	 * 主键ID
	 */
	private Long id;

	/**
	 * 类目编码
	 */
	private String categoryCode;

	/**
	 * 所有的父节点
	 */
	private String fullIdPath;

	/**
	 * 父子名称
	 */
	private String fullNamePath;

	/**
	 * 以英文分号隔开的二语言名称
	 */
	private String fullNamePathLan2;

	/**
	 * 1高亮,0不高亮
	 */
	private Integer isHighlight;

	/**
	 * 是否为叶子节点: 1叶子节点 0非叶子节点 2仅供开放平台值
	 */
	private Integer isLeaves;

	/**
	 * 是否可见: 1可见 0不可见
	 */
	private Integer isVisible;

	/**
	 * 等级
	 */
	private Integer level;

	/**
	 * 排序
	 */
	private Integer listSort;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 二语言名称
	 */
	private String nameLan2;

	/**
	 * 父ID
	 */
	private Long parentId;

	/**
	 * 图片地址
	 */
	private String pictureUrl;

	/**
	 * 第三方编码
	 */
	private String thirdCode;

	/**
	 * 1商家、10保留
	 */
	private Integer type;
	
	/**
	 * 第一级分类id
	 */
	private Long firstCategoryId;

	public String getFullNamePathLan2() {
		return fullNamePathLan2;
	}

	public void setFullNamePathLan2(String fullNamePathLan2) {
		this.fullNamePathLan2 = fullNamePathLan2;
	}

	public String getNameLan2() {
		return nameLan2;
	}

	public void setNameLan2(String nameLan2) {
		this.nameLan2 = nameLan2;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCategoryCode() {
		return this.categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	/**
	 * Returned as stored; it is not read off fullIdPath, so the two can disagree if they are set
	 * separately.
	 */
	public Long getFirstCategoryId() {
		return firstCategoryId;
	}

	public void setFirstCategoryId(Long firstCategoryId) {
		this.firstCategoryId = firstCategoryId;
	}

	public String getFullIdPath() {
		return this.fullIdPath;
	}

	public void setFullIdPath(String fullIdPath) {
		this.fullIdPath = fullIdPath;
	}

	public String getFullNamePath() {
		return this.fullNamePath;
	}

	public void setFullNamePath(String fullNamePath) {
		this.fullNamePath = fullNamePath;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Boxed flag with three documented values. A test such as getIsLeaves() == 1 throws
	 * NullPointerException when the field was never set, so check for null first or use
	 * Integer.valueOf(1).equals(...).
	 */
	public Integer getIsLeaves() {
		return this.isLeaves;
	}

	public void setIsLeaves(Integer isLeaves) {
		this.isLeaves = isLeaves;
	}

	public Integer getIsVisible() {
		return this.isVisible;
	}

	public void setIsVisible(Integer isVisible) {
		this.isVisible = isVisible;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getListSort() {
		return this.listSort;
	}

	public void setListSort(Integer listSort) {
		this.listSort = listSort;
	}

	/**
	 * A null parentId is only an unset value here; nothing in this class uses it to mark a root.
	 */
	public Long getParentId() {
		return this.parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getPictureUrl() {
		return this.pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getThirdCode() {
		return this.thirdCode;
	}

	public void setThirdCode(String thirdCode) {
		this.thirdCode = thirdCode;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getIsHighlight() {
		return this.isHighlight;
	}

	public void setIsHighlight(Integer isHighlight) {
		this.isHighlight = isHighlight;
	}


}
