/*
 * Describes one sub-product of a series: its ids, name, sale status, barcode, unit, code and the
 * ProductAttrValueDTO series attribute values that tell it apart. JSON fields not declared here
 * are skipped on reading.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel("子品信息")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SerialProductDTO implements Serializable {
	/**
	 * Fixed serialization id, so Java-serialized copies keep matching this class across recompiles
	 * until the value changes.
	 */
	private static final long serialVersionUID = -8240227703190283890L;
	@ApiModelProperty("店铺子品")
	private Long mpid;
	@ApiModelProperty("中文名称")
	private String chineseName;
	/**
	 * Has package access rather than private, so classes in this package can read or replace the
	 * list without going through the getter and setter.
	 */
	@ApiModelProperty("系列属性值集合")
	List<ProductAttrValueDTO> serialAttrList;
	@ApiModelProperty("上下架状态 0-下架，1-上架")
	private Integer canSale;
	/**
	 * itemId and mpid are both Long ids held separately; neither is derived from the other here.
	 */
	@ApiModelProperty("id信息")
	private Long itemId;
	@ApiModelProperty("条码")
	private String barCode;
	@ApiModelProperty("主计量单位名称")
	private String mainUnitName;
	@ApiModelProperty("商品编码")
	private String mpCode;

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getMainUnitName() {
		return mainUnitName;
	}

	public void setMainUnitName(String mainUnitName) {
		this.mainUnitName = mainUnitName;
	}

	public String getMpCode() {
		return mpCode;
	}

	public void setMpCode(String mpCode) {
		this.mpCode = mpCode;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getMpid() {
		return mpid;
	}

	public void setMpid(Long mpid) {
		this.mpid = mpid;
	}

	public List<ProductAttrValueDTO> getSerialAttrList() {
		return serialAttrList;
	}

	public void setSerialAttrList(List<ProductAttrValueDTO> serialAttrList) {
		this.serialAttrList = serialAttrList;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public Integer getCanSale() {
		return canSale;
	}

	public void setCanSale(Integer canSale) {
		this.canSale = canSale;
	}
}
