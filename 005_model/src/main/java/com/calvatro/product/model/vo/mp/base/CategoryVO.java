/*
 * Extends CategoryPO with fields used when querying or changing category nodes: an id named norId,
 * lists of parent ids, store ids and node types for filtering, old and new full name paths in two
 * languages, and a nested list of checked nodes. Nothing here is computed; callers set the fields
 * and read them back through plain accessors.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.base.CategoryPO;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryVO extends CategoryPO {

	private Long norId;

	/**
	 * 父节点ID列表
	 */
	private List<Long> parentIds;

	/**
	 * 店铺ID
	 */
	private List<Long> storeIds;

	/** 原路径名称 */
	private String oldFullNamePath;

	/** 原路径名称（第二语言） */
	private String oldFullNamePathLan2;

	/** 新路径名称 */
	private String newFullNamePath;

	/** 新路径名称（第二语言） */
	private String newFullNamePathLan2;

	/**
	 * 选中节点
	 */
	private List<CategoryVO> checkedNodes;

	public String getOldFullNamePathLan2() {
		return oldFullNamePathLan2;
	}

	public void setOldFullNamePathLan2(String oldFullNamePathLan2) {
		this.oldFullNamePathLan2 = oldFullNamePathLan2;
	}

	public String getNewFullNamePathLan2() {
		return newFullNamePathLan2;
	}

	public void setNewFullNamePathLan2(String newFullNamePathLan2) {
		this.newFullNamePathLan2 = newFullNamePathLan2;
	}

	/**
	 * checkedNodes holds CategoryVO objects, so JSON can nest nodes to any depth, each nested node
	 * carrying its own lists again.
	 */
	public List<CategoryVO> getCheckedNodes() {
		return checkedNodes;
	}

	public void setCheckedNodes(List<CategoryVO> checkedNodes) {
		this.checkedNodes = checkedNodes;
	}

	public Long getNorId() {
		return norId;
	}

	/**
	 * The parameter is named notId but is stored in norId, the field that getNorId and toString
	 * read.
	 */
	public void setNorId(Long notId) {
		this.norId = notId;
	}

	@Override
	public String toString() {
		// Prints only norId followed by CategoryPO's own toString; the list and path fields added
		// in this class never appear in the output.
		return "CategoryVO{" +
			    "norId=" + norId + "} " + super.toString();
	}

	public List<Long> getParentIds() {
		return parentIds;
	}

	public void setParentIds(List<Long> parentIds) {
		this.parentIds = parentIds;
	}

	public List<Long> getStoreIds() {
		return storeIds;
	}

	public void setStoreIds(List<Long> storeIds) {
		this.storeIds = storeIds;
	}

	/**
	 * 树节点类型：1-后台类目；2：前台类目
	 */
	private List<Integer> types;

	public List<Integer> getTypes() {
		return types;
	}

	public void setTypes(List<Integer> types) {
		this.types = types;
	}

	public void setOldFullNamePath(String oldFullNamePath) {
		this.oldFullNamePath = oldFullNamePath;
	}

	public String getOldFullNamePath() {
		return oldFullNamePath;
	}

	public void setNewFullNamePath(String newFullNamePath) {
		this.newFullNamePath = newFullNamePath;
	}

	public String getNewFullNamePath() {
		return newFullNamePath;
	}
}
