/*
 * Holds a measurement unit tied to a product, pairing the unit's code, name and second-language
 * name with a product id and a merchant product id, both kept as strings. It extends BasePO and
 * adds only plain accessors.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

/**
 * Unknown JSON keys are skipped during deserialization instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class CalculationUnitVO extends BasePO {

	/**
	 * Fixed serialization version id; changing it makes earlier Java-serialized instances of this
	 * class unreadable.
	 */
	private static final long serialVersionUID = -6048125503836303921L;

	/** 商品Id */
	private String productId ;
	/** 商家商品id */
	private String merchantProdId ;
	
    /** 计量单位名称 */
    private String calculationUnitName;

    /** 计量单位编码 */
    private String calculationUnitCode;

    /** 计量单位名称（第二语言） */
    private String calculationUnitNameLan2;

    public String getCalculationUnitNameLan2() {
        return calculationUnitNameLan2;
    }

    public void setCalculationUnitNameLan2(String calculationUnitNameLan2) {
        this.calculationUnitNameLan2 = calculationUnitNameLan2;
    }

    public String getCalculationUnitName() {
		return calculationUnitName;
	}

	public void setCalculationUnitName(String calculationUnitName) {
		this.calculationUnitName = calculationUnitName;
	}

	public String getCalculationUnitCode() {
		return calculationUnitCode;
	}

	public void setCalculationUnitCode(String calculationUnitCode) {
		this.calculationUnitCode = calculationUnitCode;
	}

	public String getMerchantProdId() {
		return merchantProdId;
	}

	public void setMerchantProdId(String merchantProdId) {
		this.merchantProdId = merchantProdId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
