/*
 * Base class for persistent model objects. It adds an availability flag and a version number to
 * the inherited fields, and the BeforePolicy annotation selects SeqIdInsertPolicy. On insert it
 * fills the update fields from the create fields and sets starting values.
 */
package com.calvatro.product.model.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.calvatro.project.support.base.model.BeforePolicy;
import com.calvatro.project.support.db.SeqIdInsertPolicy;

import io.swagger.annotations.ApiModelProperty;

/**
 * model持久对象的基类
 */
@BeforePolicy(idInsertPolicy = SeqIdInsertPolicy.class)
public class ProjectBasePO extends com.calvatro.project.support.base.model.BasePO {

	private Integer isAvailable;

	@ApiModelProperty("版本")
	@JsonIgnore
	private Integer versionNo;

	public Integer getIsAvailable() {
		return isAvailable;
	}

	public void setIsAvailable(Integer isAvailable) {
		this.isAvailable = isAvailable;
	}

	public Integer getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	@Override
	protected void setBaseFieldValueOnInsert() {
		super.setBaseFieldValueOnInsert();
		// This runs after the base call, so the update time, user id and user name copy whatever
		// create values that call leaves. A new row starts with equal create and update stamps.
		super.setUpdateTime(super.getCreateTime());
		super.setUpdateUserid(super.getCreateUserid());
        super.setUpdateUsername(super.getCreateUsername());

        // New rows start at version 0 and available (1), overwriting any values set before the
        // insert.
        this.versionNo = 0;
		this.isAvailable = 1;
	}

}
