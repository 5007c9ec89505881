/*
 * Carries brand data outward as a serializable bean: an identifier, names in two languages, a logo
 * path, an introduction, the origin country, a third-party code and the owning merchant. Each
 * field has a plain getter and setter that store and return the value unchanged.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;

/**
 * Deserialization skips JSON properties that this class does not declare instead of failing, so
 * senders can add fields without breaking readers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(desc = "BrandOutDTO")
public class BrandOutDTO implements Serializable {

	/**
	 * The fixed value keeps serialized forms compatible across recompiles; change it only when
	 * older serialized instances must be rejected.
	 */
	private static final long serialVersionUID = -150925291717727099L;
	
	@ApiModelProperty(desc = "id")
	private Long id;  
	
	@ApiModelProperty(desc = "品牌名")
	private String name;
	
	@ApiModelProperty(desc = "图片路径")
	private String logUrl;

	@ApiModelProperty(desc = "品牌名称(第二语言)")
	private String nameLan2;

	@ApiModelProperty(desc = "品牌介绍")
	private String introduce;

	@ApiModelProperty(desc = "发源国家")
	private String sourceCountry;

	@ApiModelProperty(desc = "第三方编码")
	private String thirdCode;

	private Long merchantId;

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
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

	public String getThirdCode() {
		return thirdCode;
	}

	public void setThirdCode(String thirdCode) {
		this.thirdCode = thirdCode;
	}
}
