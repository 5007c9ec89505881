/*
 * Output pair of one product attribute name and value, with their ids, second-language texts and
 * an itemId. Most properties carry both the project's soa ApiModelProperty and the swagger one,
 * but the two Lan2 fields and itemId carry only the swagger annotation, so only the swagger
 * annotation describes those three.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;

/**
 * The bare ApiModel here resolves through the import to com.calvatro.soa.annotation.ApiModel; the
 * swagger one is written with its full name so that both can sit on the class.
 */
@ApiModel
@io.swagger.annotations.ApiModel("属性")
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttNameOutDTO implements Serializable {

	private static final long serialVersionUID = -8219959332718775012L;

	@ApiModelProperty(desc = "属性名id")
	@io.swagger.annotations.ApiModelProperty(value = "属性名id")
	private Long attNameId;

	@ApiModelProperty(desc = "属性名")
	@io.swagger.annotations.ApiModelProperty(value = "属性名")
	private String attName;

	/**
	 * Spelled arrNameLan2, so its accessors are getArrNameLan2 and setArrNameLan2, and Jackson
	 * binds it under that same spelling.
	 */
	@io.swagger.annotations.ApiModelProperty(value = "属性名第二语言")
	private String arrNameLan2;

	@ApiModelProperty(desc = "属性值id")
	@io.swagger.annotations.ApiModelProperty(value = "属性值id")
	private Long attValueId;

	@ApiModelProperty(desc = "属性值")
	@io.swagger.annotations.ApiModelProperty(value = "属性值")
	private String attValue;

	@io.swagger.annotations.ApiModelProperty(value = "属性值第二语言")
	private String attValueLan2;

	@io.swagger.annotations.ApiModelProperty(value = "id")
	private Long itemId;

	public String getArrNameLan2() {
		return arrNameLan2;
	}

	public void setArrNameLan2(String arrNameLan2) {
		this.arrNameLan2 = arrNameLan2;
	}

	public String getAttValueLan2() {
		return attValueLan2;
	}

	public void setAttValueLan2(String attValueLan2) {
		this.attValueLan2 = attValueLan2;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getAttNameId() {
		return attNameId;
	}

	public void setAttNameId(Long attNameId) {
		this.attNameId = attNameId;
	}

	public Long getAttValueId() {
		return attValueId;
	}

	public void setAttValueId(Long attValueId) {
		this.attValueId = attValueId;
	}

	public String getAttName() {
		return attName;
	}

	public void setAttName(String attName) {
		this.attName = attName;
	}

	public String getAttValue() {
		return attValue;
	}

	public void setAttValue(String attValue) {
		this.attValue = attValue;
	}

}
