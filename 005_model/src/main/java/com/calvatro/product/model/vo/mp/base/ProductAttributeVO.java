/*
 * Extends the attribute-name view with the attribute's candidate values, a text value and a
 * selected value id. Jackson ignores unknown properties when reading it.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAttributeVO extends ProductAttNameVO{
	
	/**
	 * Fixed serial version for Java serialization of this subclass.
	 */
	private static final long serialVersionUID = 2795424398317654032L;
	
	private List<ProductAttValueVO> productAttValueVOS;
	
	private String attValue;
	
    public Long getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(Long checkValue) {
        this.checkValue = checkValue;
    }

    private Long checkValue;
	
	public List<ProductAttValueVO> getProductAttValueVOS() {
		return productAttValueVOS;
	}
	public void setProductAttValueVOS(List<ProductAttValueVO> productAttValueVOS) {
		this.productAttValueVOS = productAttValueVOS;
	}
	
	/**
	 * Prints the value list and checkValue, then appends the parent's text; attValue is not
	 * included.
	 */
	@Override
	public String toString() {
		return "ProductAttributeVO{"+
				"productAttValueVOS=" + productAttValueVOS + ", checkValue=" + checkValue + "} "+
				super.toString();
	}
	public String getAttValue() {
		return attValue;
	}
	public void setAttValue(String attValue) {
		this.attValue = attValue;
	}
}
