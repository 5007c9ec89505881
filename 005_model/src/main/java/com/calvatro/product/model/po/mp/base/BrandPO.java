/*
 * Brand data holder built on BasePO instead of ProjectBasePO. It has the same name, logo path,
 * second-language name, introduction, source country and third-party code as Brand, plus a parent
 * flag, a third-party brand id and a parent id. Jackson skips unknown JSON properties when reading
 * it, and every member is a plain accessor.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * With ignoreUnknown, deserialization drops JSON properties that have no matching field instead of
 * throwing UnrecognizedPropertyException, so extra keys in incoming JSON do not fail the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
public class BrandPO extends BasePO {

	private static final long serialVersionUID = 7190030496789850038L;

	@ApiModelProperty("品牌名")
	private String name;

	@ApiModelProperty("图片路径")
	private String logUrl;

	@ApiModelProperty("品牌名称(第二语言)")
	private String nameLan2;

	@ApiModelProperty("品牌介绍")
	private String introduce;

	@ApiModelProperty("发源国家")
	private String sourceCountry;

	@ApiModelProperty("第三方编码")
	private String thirdCode;

	/**
	 * 是否父品牌
	 */
	private Long isParent;

	/**
	 * 第三方品牌id
	 */
	private Long thirdId;

	private Long parentId;

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getThirdCode() {
		return thirdCode;
	}

	public void setThirdCode(String thirdCode) {
		this.thirdCode = thirdCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogUrl() {
		return logUrl;
	}

	public void setLogUrl(String logUrl) {
		this.logUrl = logUrl;
	}

	public String getNameLan2() {
		return nameLan2;
	}

	public void setNameLan2(String nameLan2) {
		this.nameLan2 = nameLan2;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getSourceCountry() {
		return sourceCountry;
	}

	public void setSourceCountry(String sourceCountry) {
		this.sourceCountry = sourceCountry;
	}

	/**
	 * The parent flag is a Long, so checks must use 1L. getIsParent().equals(1) returns false even
	 * when the stored value is 1, because the literal boxes to Integer.
	 */
	public Long getIsParent() {
		return isParent;
	}

	public void setIsParent(Long isParent) {
		this.isParent = isParent;
	}

	public Long getThirdId() {
		return thirdId;
	}

	public void setThirdId(Long thirdId) {
		this.thirdId = thirdId;
	}
}
