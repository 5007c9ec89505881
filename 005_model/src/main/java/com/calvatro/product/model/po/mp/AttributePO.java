/*
 * Mutable holder for one attribute's fields, extending ProjectBasePO. Every property is a private
 * field with a plain setter and getter that store and return it unchanged, with no checks,
 * defaults or derived values, so any field reads as null until it is set.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

public class AttributePO extends ProjectBasePO {
	
	private String name;
    /**
     * Second-language variant of name; it is set and read on its own, and nothing copies name into
     * it or falls back to name when it is null.
     */
    private String nameLan2;
	private String code;
	/**
	 * The Integer flags and type codes here are boxed, so a caller that unboxes them to int must
	 * handle null first or it gets a NullPointerException.
	 */
	private Integer attType;
	private Integer isMust;
	private Integer inputType;
	private Integer enableAdd;
	private Integer level;
	/**
	 * Kept as a Long reference, so an unset id reads back as null, not zero.
	 */
	private Long mpId;
	private String remark;
	
	/**
	 * Item values travel as a single string rather than a collection; this class neither splits
	 * nor parses it, so its format is whatever the caller that sets it chooses.
	 */
	private String itemValues;
	
	public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
    
    public void setNameLan2(String nameLan2) {
        this.nameLan2 = nameLan2;
    }

    public String getNameLan2() {
        return this.nameLan2;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setAttType(Integer attType) {
        this.attType = attType;
    }

    public Integer getAttType() {
        return this.attType;
    }

    public void setIsMust(Integer isMust) {
        this.isMust = isMust;
    }

    public Integer getIsMust() {
        return this.isMust;
    }

    public void setInputType(Integer inputType) {
        this.inputType = inputType;
    }

    public Integer getInputType() {
        return this.inputType;
    }

    public void setEnableAdd(Integer enableAdd) {
        this.enableAdd = enableAdd;
    }

    public Integer getEnableAdd() {
        return this.enableAdd;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getMpId() {
        return this.mpId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

	public void setItemValues(String itemValues) {
		this.itemValues = itemValues;
	}
	
	public String getItemValues() {
		return itemValues;
	}
}
