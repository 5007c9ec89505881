/*
 * Holds one spreadsheet row of a multi-store combination product import. A row carries the main
 * product's descriptive fields, a main delivery code with its quantity, up to four child delivery
 * codes each with a quantity and a free-item flag, and the target store, channel and platform
 * codes. Almost every cell is kept as raw text, so numbers and flags reach this class unparsed.
 * The row position is kept twice, as the sheet row and an optional override, and getRowNum chooses
 * between them. An error-message field lets a row carry its own failure text.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

/**
 * There are no validation or Swagger annotations, so any cell may be null or empty when it is
 * read.
 */
public class MultiStoreCombineImportDTO implements IEntity, IBaseId<Long>, ISheetRow {


	/**
	 * id is null on a fresh row. Its accessors implement an inherited interface method.
	 */
	private Long id;

	/* sheet上的真实行号 */
	private int row;
	/**
	 * rowNum is an Integer, so null means no override. row is a primitive int and is therefore 0
	 * until setRow is called.
	 */
	private Integer rowNum;
	/**
	 * errorMsg is null on a row built with the no-argument constructor.
	 */
	private String errorMsg;

	private String code;
	private String chineseName;
	private String englishName;
	private String subtitle;
	private String subtitleLan2;
	private String brandId;
	private String mpModel;
	private String artNo;
	private String safeguard;

	/**
	 * salePrice stays text: a cell reading 12.50 is held as the String "12.50".
	 */
	private String salePrice;
	private String groupName;

	/**
	 * The main code has a count but no free flag. Only the child slots below carry an isFreeN
	 * field.
	 */
	private String mainDeliveryCode;
	private String mainDeliveryCodeNum;
	/**
	 * Child entries are fixed at four numbered triples of code, count and free flag. A fifth child
	 * has no field, and unused slots stay null.
	 */
	private String childDeliveryCode1;
	private String childDeliveryCodeNum1;
	private String isFree1;
	private String childDeliveryCode2;
	private String childDeliveryCodeNum2;
	private String isFree2;
	private String childDeliveryCode3;
	private String childDeliveryCodeNum3;
	private String isFree3;
	private String childDeliveryCode4;
	private String childDeliveryCodeNum4;
	private String isFree4;

	/**
	 * storeId is a Long, while storeName, channelCode and channelName are text. Nothing here
	 * checks that they refer to the same store.
	 */
	private Long storeId;
	private String storeName;
	private String channelCode;
	private String channelName;
	private String platformSkuId;
	private String platformBarcode;

	/**
	 * The platform category is held both as a text code and as a numeric id, and neither setter
	 * updates the other.
	 */
	private String platformDefaultCategoryCode;
	private Long platformDefaultCategoryId;

	private String categoryCode;

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getPlatformDefaultCategoryCode() {
		return platformDefaultCategoryCode;
	}

	public void setPlatformDefaultCategoryCode(String platformDefaultCategoryCode) {
		this.platformDefaultCategoryCode = platformDefaultCategoryCode;
	}

	public String getPlatformSkuId() {
		return platformSkuId;
	}

	public void setPlatformSkuId(String platformSkuId) {
		this.platformSkuId = platformSkuId;
	}

	public String getPlatformBarcode() {
		return platformBarcode;
	}

	public void setPlatformBarcode(String platformBarcode) {
		this.platformBarcode = platformBarcode;
	}

	public Long getPlatformDefaultCategoryId() {
		return platformDefaultCategoryId;
	}

	public void setPlatformDefaultCategoryId(Long platformDefaultCategoryId) {
		this.platformDefaultCategoryId = platformDefaultCategoryId;
	}

	/**
	 * Leaves all fields at their defaults: references are null and row is 0.
	 */
	public MultiStoreCombineImportDTO() {
	}

	/**
	 * Sets only errorMsg. row stays 0 and rowNum stays null, so getRowNum returns 0 until a row is
	 * set.
	 */
	public MultiStoreCombineImportDTO(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * Falls back to row when no override is set. With rowNum null and row 7 it returns 7, and
	 * after setRowNum(3) it returns 3 whatever row holds. Because row is an int, the fallback is
	 * never null.
	 */
	public Integer getRowNum() {
		if (rowNum == null) {
			return row;
		}
		return rowNum;
	}

	/**
	 * Changes only the fallback value. An rowNum that is already set still wins in getRowNum.
	 */
	public void setRow(int row) {
		this.row = row;
	}

	public int getRow() {
		return row;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Passing null restores the fallback to row.
	 */
	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}


	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getSubtitleLan2() {
		return subtitleLan2;
	}

	public void setSubtitleLan2(String subtitleLan2) {
		this.subtitleLan2 = subtitleLan2;
	}

	public String getSafeguard() {
		return safeguard;
	}

	public void setSafeguard(String safeguard) {
		this.safeguard = safeguard;
	}

	public String getMainDeliveryCode() {
		return mainDeliveryCode;
	}

	public void setMainDeliveryCode(String mainDeliveryCode) {
		this.mainDeliveryCode = mainDeliveryCode;
	}

	public String getMainDeliveryCodeNum() {
		return mainDeliveryCodeNum;
	}

	public void setMainDeliveryCodeNum(String mainDeliveryCodeNum) {
		this.mainDeliveryCodeNum = mainDeliveryCodeNum;
	}

	public String getChildDeliveryCode1() {
		return childDeliveryCode1;
	}

	public void setChildDeliveryCode1(String childDeliveryCode1) {
		this.childDeliveryCode1 = childDeliveryCode1;
	}

	public String getChildDeliveryCodeNum1() {
		return childDeliveryCodeNum1;
	}

	public void setChildDeliveryCodeNum1(String childDeliveryCodeNum1) {
		this.childDeliveryCodeNum1 = childDeliveryCodeNum1;
	}

	public String getChildDeliveryCode2() {
		return childDeliveryCode2;
	}

	public void setChildDeliveryCode2(String childDeliveryCode2) {
		this.childDeliveryCode2 = childDeliveryCode2;
	}

	public String getChildDeliveryCodeNum2() {
		return childDeliveryCodeNum2;
	}

	public void setChildDeliveryCodeNum2(String childDeliveryCodeNum2) {
		this.childDeliveryCodeNum2 = childDeliveryCodeNum2;
	}

	public String getChildDeliveryCode3() {
		return childDeliveryCode3;
	}

	public void setChildDeliveryCode3(String childDeliveryCode3) {
		this.childDeliveryCode3 = childDeliveryCode3;
	}

	public String getChildDeliveryCodeNum3() {
		return childDeliveryCodeNum3;
	}

	public void setChildDeliveryCodeNum3(String childDeliveryCodeNum3) {
		this.childDeliveryCodeNum3 = childDeliveryCodeNum3;
	}

	public String getChildDeliveryCode4() {
		return childDeliveryCode4;
	}

	public void setChildDeliveryCode4(String childDeliveryCode4) {
		this.childDeliveryCode4 = childDeliveryCode4;
	}

	public String getChildDeliveryCodeNum4() {
		return childDeliveryCodeNum4;
	}

	public void setChildDeliveryCodeNum4(String childDeliveryCodeNum4) {
		this.childDeliveryCodeNum4 = childDeliveryCodeNum4;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getMpModel() {
		return mpModel;
	}

	public void setMpModel(String mpModel) {
		this.mpModel = mpModel;
	}

	public String getArtNo() {
		return artNo;
	}

	public void setArtNo(String artNo) {
		this.artNo = artNo;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	/**
	 * The free flags are kept as the raw cell text and are not converted to numbers.
	 */
	public String getIsFree1() {
		return isFree1;
	}

	public void setIsFree1(String isFree1) {
		this.isFree1 = isFree1;
	}

	public String getIsFree2() {
		return isFree2;
	}

	public void setIsFree2(String isFree2) {
		this.isFree2 = isFree2;
	}

	public String getIsFree3() {
		return isFree3;
	}

	public void setIsFree3(String isFree3) {
		this.isFree3 = isFree3;
	}

	public String getIsFree4() {
		return isFree4;
	}

	public void setIsFree4(String isFree4) {
		this.isFree4 = isFree4;
	}

}
