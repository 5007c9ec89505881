/*
 * Output view of one category node: identity, code, full id and name paths, flags for highlight,
 * leaf and visibility, level, sort order, parent, picture, third-party code, top-level type and
 * root id. Jackson ignores unknown JSON properties when reading it, and it is Serializable.
 * Getters and setters copy nothing and enforce none of the value ranges written in the
 * annotations.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryOutDTO implements Serializable {

	/**
	 * Fixed serialVersionUID; changing it makes Java deserialization reject instances written with
	 * the old value.
	 */
	private static final long serialVersionUID = 6622752867062107417L;

	@ApiModelProperty("id")
	private Long id;

	@ApiModelProperty("类目编码")
	private String categoryCode;

	@ApiModelProperty("全路径ID")
	private String fullIdPath;

	@ApiModelProperty("全路径名称")
	private String fullNamePath;

	/**
	 * The flag fields isHighlight, isLeaves and isVisible use 1 for yes and 2 for no, not 0 and 1,
	 * and as Integer they are null when unset; a test like isVisible == 1 unboxes and throws
	 * NullPointerException on null.
	 */
	@ApiModelProperty("是否高亮显示1，高亮，2不高亮")
	private Integer isHighlight;

	@ApiModelProperty("是否叶子1,是，2不是")
	private Integer isLeaves;

	@ApiModelProperty("是否可见1，可见，2隐藏")
	private Integer isVisible;

	@ApiModelProperty("层级")
	private Integer level;

	@ApiModelProperty("排序字段")
	private Integer listSort;

	@ApiModelProperty("名称")
	private String name;

	@ApiModelProperty("父类目节点ID")
	private Long parentId;

	@ApiModelProperty("图片URL")
	private String pictureUrl;

	@ApiModelProperty("第三方编码")
	private String thirdCode;

	@ApiModelProperty("顶级类目的类型")
	private Integer type;

	/**
	 * Works alongside parentId: parentId names the direct parent, while this names the root of the
	 * tree the node belongs to.
	 */
	@ApiModelProperty("类目根节点ID")
	private Long firstCategoryId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public Long getFirstCategoryId() {
		return firstCategoryId;
	}

	public void setFirstCategoryId(Long firstCategoryId) {
		this.firstCategoryId = firstCategoryId;
	}

	public String getFullIdPath() {
		return fullIdPath;
	}

	public void setFullIdPath(String fullIdPath) {
		this.fullIdPath = fullIdPath;
	}

	public String getFullNamePath() {
		return fullNamePath;
	}

	public void setFullNamePath(String fullNamePath) {
		this.fullNamePath = fullNamePath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getIsLeaves() {
		return isLeaves;
	}

	public void setIsLeaves(Integer isLeaves) {
		this.isLeaves = isLeaves;
	}

	public Integer getIsVisible() {
		return isVisible;
	}

	public void setIsVisible(Integer isVisible) {
		this.isVisible = isVisible;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getListSort() {
		return listSort;
	}

	public void setListSort(Integer listSort) {
		this.listSort = listSort;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getThirdCode() {
		return thirdCode;
	}

	public void setThirdCode(String thirdCode) {
		this.thirdCode = thirdCode;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getIsHighlight() {
		return isHighlight;
	}

	public void setIsHighlight(Integer isHighlight) {
		this.isHighlight = isHighlight;
	}
}
