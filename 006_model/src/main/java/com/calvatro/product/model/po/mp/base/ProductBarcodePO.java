/*
 * Describes one measurement unit of a product: the unit name and code, its barcode, a conversion
 * rate, whether it is the base unit, an enabled state and a third-party unit code. All fields are
 * nullable and set independently, and the class relates no two of them. Jackson ignores unknown
 * JSON properties when reading it, and the Swagger annotations only document the fields.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 计量单位
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBarcodePO extends BasePO {
	/**
	 * With a fixed serialVersionUID, Java serialization keeps this version instead of deriving a
	 * new one when fields change.
	 */
	private static final long serialVersionUID = -3559089269467532962L;
	@ApiModelProperty(value="产品ID")
	private Long productId;
	@ApiModelProperty(value="计量单位名称")
	private String measurementUnit;
	@ApiModelProperty(value="是否基准单位，0否，1是")
	private Integer isStandard;
	@ApiModelProperty(value="商品条码")
	private String barcode;
	/**
	 * BigDecimal.equals also compares scale, so 1.0 and 1.00 differ under equals but are equal
	 * under compareTo; use compareTo to compare rates.
	 */
	@ApiModelProperty(value="转换率")
	private BigDecimal conversionRate;
	@ApiModelProperty(value="计量单位编码")
	private String measurementUnitCode;
	@ApiModelProperty(value="状态 0，禁用 1，启用")
	private Integer state;
	@ApiModelProperty(value="第三方单位编码")
	private String thirdUnitCode;

	public String getThirdUnitCode() {
		return thirdUnitCode;
	}

	public void setThirdUnitCode(String thirdUnitCode) {
		this.thirdUnitCode = thirdUnitCode;
	}

	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
	}
	public String getMeasurementUnit() {
		return measurementUnit;
	}
	public void setMeasurementUnit(String measurementUnit) {
		this.measurementUnit = measurementUnit;
	}
	public Integer getIsStandard() {
		return isStandard;
	}
	public void setIsStandard(Integer isStandard) {
		this.isStandard = isStandard;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public BigDecimal getConversionRate() {
		return conversionRate;
	}
	public void setConversionRate(BigDecimal conversionRate) {
		this.conversionRate = conversionRate;
	}
	public String getMeasurementUnitCode() {
		return measurementUnitCode;
	}
	public void setMeasurementUnitCode(String measurementUnitCode) {
		this.measurementUnitCode = measurementUnitCode;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	
}
