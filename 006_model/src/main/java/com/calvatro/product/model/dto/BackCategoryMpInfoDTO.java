/*
 * Holds one row of platform product information linked to a back-end category, inside a paged
 * request or response. Paging state comes from the Pagination superclass, and the fields added
 * here describe the product itself: names, code, approval number, barcode, picture, package,
 * specification and manufacturer. The class has no validation annotations and no behaviour beyond
 * plain accessors, so every field starts as null.
 */
package com.calvatro.product.model.dto;

import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;

/**
 * Descriptions: 后台类目关联平台商品基本信息分页
 */
@ApiModel(value = "后台类目关联商品基本信息表DTO")
public class BackCategoryMpInfoDTO extends Pagination {

	/**
	 * A Byte wrapper, so an unset type reads as null rather than 0.
	 */
	private Byte type;

	/**
	 * A text form kept next to type. Setting type does not update this field, and setting this
	 * field does not update type, so the two are filled separately.
	 */
	private String typeStr;

	private String medicalGeneralName;
	
	private String code;
	
	private String chineseName;
	
	/**
	 * 
	 * Descriptions: 药品批准文号
	 */
	private String medicalApprovalNumber;
	
	/**
	 * The barcode is plain text, and nothing here checks its format or length.
	 */
	private String barcode;
	

	/**
	 * Descriptions: 商品图片
	 */
	private String pictureUrl;

	/**
	 * Descriptions: 中包装
	 */
	private String medicalPackage;

	/**
	 * Descriptions: 包装规格(注册规格)
	 */
	private String medicalStandard;

	/**
	 * Descriptions: 生产厂家
	 */
	 private String medicalManufacturer;

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getMedicalGeneralName() {
		return medicalGeneralName;
	}

	public void setMedicalGeneralName(String medicalGeneralName) {
		this.medicalGeneralName = medicalGeneralName;
	}

	public String getMedicalStandard() {
		return medicalStandard;
	}

	public void setMedicalStandard(String medicalStandard) {
		this.medicalStandard = medicalStandard;
	}

	public String getMedicalPackage() {
		return medicalPackage;
	}

	public void setMedicalPackage(String medicalPackage) {
		this.medicalPackage = medicalPackage;
	}

	public String getMedicalManufacturer() {
		return medicalManufacturer;
	}

	public void setMedicalManufacturer(String medicalManufacturer) {
		this.medicalManufacturer = medicalManufacturer;
	}

	/**
	 * This can return null, so callers must check before unboxing the value to a primitive byte.
	 */
	public Byte getType() {
		return type;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public String getMedicalApprovalNumber() {
		return medicalApprovalNumber;
	}

	public void setMedicalApprovalNumber(String medicalApprovalNumber) {
		this.medicalApprovalNumber = medicalApprovalNumber;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
}
