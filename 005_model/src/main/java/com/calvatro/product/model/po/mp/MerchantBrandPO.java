/*
 * Carries a merchant-brand link (merchantId, brandId) with a status, a remark and three
 * qualification blocks, each made of a name, a start and end date and three URL strings. Jackson
 * reads and writes it: unknown JSON properties are ignored instead of failing, and every Date
 * field uses the yyyy-MM-dd pattern in GMT+8. Accessors only store and return fields; nothing here
 * checks that a start precedes its end or that the blocks are filled in order.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import java.util.Date;

/**
 * Lets JSON with extra properties still deserialize; without it Jackson would throw on the first
 * unknown field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantBrandPO extends BasePO{
	
	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable after recompiling, as long
	 * as field changes stay compatible.
	 */
	private static final long serialVersionUID = 6579555778080520622L;

	private Integer status;

	private String  seniorityName;
	
	/**
	 * Date only, no time of day: an instant at 20:00 UTC is written as the next calendar day,
	 * because GMT+8 moves it past midnight, and a parsed yyyy-MM-dd string becomes midnight GMT+8
	 * of that day.
	 */
	@JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
	private Date	validityStart;
	
	@JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
	private Date	validityEnd;
	
	/**
	 * First block's three URL slots; the second block uses seniorityUrl4 to 6 and the third uses 7
	 * to 9, so a URL's number alone tells which block it belongs to.
	 */
	private String seniorityUrl;
	private String seniorityUrl2;
	private String seniorityUrl3;
	
	/**
	 * The second block repeats the first field for field, including the date format; changing the
	 * pattern or timezone on one block but not the others would make their dates serialize
	 * differently.
	 */
	private String  seniorityName2;
	
	@JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
	private Date	validityStart2;
	@JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
	private Date	validityEnd2;
	
	private String seniorityUrl4;
	private String seniorityUrl5;
	private String seniorityUrl6;

	/**
	 * The third block follows the same layout again, each of its fields independent of the first
	 * two blocks.
	 */
	private String  seniorityName3;
	@JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
	private Date	validityStart3;
	@JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
	private Date	validityEnd3;
	private String seniorityUrl7;
	private String seniorityUrl8;
	private String seniorityUrl9;

	private String remark;
	
	/**
	 * merchantId and brandId are boxed Longs that may be null; nothing here requires both to be
	 * set.
	 */
	private Long merchantId;
	
	private Long brandId;
	
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getSeniorityName() {
		return seniorityName;
	}

	public void setSeniorityName(String seniorityName) {
		this.seniorityName = seniorityName;
	}
	
	public Date getValidityStart() {
		return validityStart;
	}

	public void setValidityStart(Date validityStart) {
		this.validityStart = validityStart;
	}

	public Date getValidityEnd() {
		return validityEnd;
	}

	public void setValidityEnd(Date validityEnd) {
		this.validityEnd = validityEnd;
	}


	public String getSeniorityUrl() {
		return seniorityUrl;
	}

	public void setSeniorityUrl(String seniorityUrl) {
		this.seniorityUrl = seniorityUrl;
	}

	public String getSeniorityUrl2() {
		return seniorityUrl2;
	}

	public void setSeniorityUrl2(String seniorityUrl2) {
		this.seniorityUrl2 = seniorityUrl2;
	}

	public String getSeniorityUrl3() {
		return seniorityUrl3;
	}

	public void setSeniorityUrl3(String seniorityUrl3) {
		this.seniorityUrl3 = seniorityUrl3;
	}

	public String getSeniorityName2() {
		return seniorityName2;
	}

	public void setSeniorityName2(String seniorityName2) {
		this.seniorityName2 = seniorityName2;
	}

	public Date getValidityStart2() {
		return validityStart2;
	}

	public void setValidityStart2(Date validityStart2) {
		this.validityStart2 = validityStart2;
	}

	public Date getValidityEnd2() {
		return validityEnd2;
	}

	public void setValidityEnd2(Date validityEnd2) {
		this.validityEnd2 = validityEnd2;
	}

	public String getSeniorityUrl4() {
		return seniorityUrl4;
	}

	public void setSeniorityUrl4(String seniorityUrl4) {
		this.seniorityUrl4 = seniorityUrl4;
	}

	public String getSeniorityUrl5() {
		return seniorityUrl5;
	}

	public void setSeniorityUrl5(String seniorityUrl5) {
		this.seniorityUrl5 = seniorityUrl5;
	}

	public String getSeniorityUrl6() {
		return seniorityUrl6;
	}

	public void setSeniorityUrl6(String seniorityUrl6) {
		this.seniorityUrl6 = seniorityUrl6;
	}

	public String getSeniorityName3() {
		return seniorityName3;
	}

	public void setSeniorityName3(String seniorityName3) {
		this.seniorityName3 = seniorityName3;
	}

	public Date getValidityStart3() {
		return validityStart3;
	}

	public void setValidityStart3(Date validityStart3) {
		this.validityStart3 = validityStart3;
	}

	public Date getValidityEnd3() {
		return validityEnd3;
	}

	public void setValidityEnd3(Date validityEnd3) {
		this.validityEnd3 = validityEnd3;
	}

	public String getSeniorityUrl7() {
		return seniorityUrl7;
	}

	public void setSeniorityUrl7(String seniorityUrl7) {
		this.seniorityUrl7 = seniorityUrl7;
	}

	public String getSeniorityUrl8() {
		return seniorityUrl8;
	}

	public void setSeniorityUrl8(String seniorityUrl8) {
		this.seniorityUrl8 = seniorityUrl8;
	}

	public String getSeniorityUrl9() {
		return seniorityUrl9;
	}

	public void setSeniorityUrl9(String seniorityUrl9) {
		this.seniorityUrl9 = seniorityUrl9;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getBrandId() {
		return brandId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}



}
