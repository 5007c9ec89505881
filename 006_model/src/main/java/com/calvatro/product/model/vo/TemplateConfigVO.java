/*
 * Holds the import-template setting for one product type and product form: the two type codes as
 * Integers and the template content and its name as Strings. It is a plain serializable holder,
 * and the fixed serialVersionUID keeps existing serialized copies readable across compatible
 * edits.
 */
package com.calvatro.product.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("商品模板导入配置")
public class TemplateConfigVO implements Serializable {

	private static final long serialVersionUID = 8183273657438231723L;
	
	@ApiModelProperty("商品类型")
	private Integer type;
	@ApiModelProperty("商品形式")
	private Integer typeOfProduct;
	/**
	 * JSON and the Swagger model expose these as templte and templteName, following the accessor
	 * names, so clients must use that exact spelling.
	 */
	@ApiModelProperty("模板内容")
	private String templte;
	@ApiModelProperty("模板名称")
	private String templteName;
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getTypeOfProduct() {
		return typeOfProduct;
	}
	public void setTypeOfProduct(Integer typeOfProduct) {
		this.typeOfProduct = typeOfProduct;
	}
	public String getTemplte() {
		return templte;
	}
	public void setTemplte(String templte) {
		this.templte = templte;
	}
	public String getTemplteName() {
		return templteName;
	}
	public void setTemplteName(String templteName) {
		this.templteName = templteName;
	}
	
	

}
