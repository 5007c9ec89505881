/*
 * Attribute name record from AttributeNamePO extended with its values as a list of
 * AttributeValueVO, two string renderings of values, and an addType code, plus a copy constructor
 * and a toString for logs.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.base.AttributeNamePO;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AttributeVO extends AttributeNamePO {

	private static final long serialVersionUID = 7104572024900228667L;
	private List<AttributeValueVO> attributeValuePOS;
    /**
     * The two strings are set separately from attributeValuePOS; changing the list never refreshes
     * them.
     */
    private String attributeValuesStr;
    private String attributeValueLan2Str;

	private Integer addType;

	public String getAttributeValueLan2Str() {
		return attributeValueLan2Str;
	}

	public void setAttributeValueLan2Str(String attributeValueLan2Str) {
		this.attributeValueLan2Str = attributeValueLan2Str;
	}

	public Integer getAddType() {
		return addType;
	}

	public void setAddType(Integer addType) {
		this.addType = addType;
	}

	public AttributeVO() {
	}

	/**
	 * Copies only getId_2, name, code and nameLan2 into the parent constructor; this class's own
	 * fields, including the value list, stay null until set.
	 */
	public AttributeVO(AttributeNamePO attributeNamePO) {
        super(attributeNamePO.getId_2(), attributeNamePO.getName(), attributeNamePO.getCode(),
				attributeNamePO.getNameLan2());
    }
	public String getAttributeValuesStr() {
		return attributeValuesStr;
	}

	public void setAttributeValuesStr(String attributeValuesStr) {
		this.attributeValuesStr = attributeValuesStr;
	}

    public List<AttributeValueVO> getAttributeValuePOS() {
        return attributeValuePOS;
    }

    public void setAttributeValuePOS(List<AttributeValueVO> attributeValuePOS) {
        this.attributeValuePOS = attributeValuePOS;
    }

    /**
     * Prints the value list through List.toString, which calls each element's toString, then the
     * quoted attributeValuesStr and addType, and appends the parent's toString.
     */
    @Override
	public String toString() {
    	StringBuffer sb = new StringBuffer();
    	sb.append("AttributeVO").append("{");
    	sb.append("attributeValuePOS=").append(attributeValuePOS);
    	sb.append(", attributeValuesStr='").append(attributeValuesStr).append('\'');
    	sb.append(", addType=").append(addType);
    	sb.append("} ").append(super.toString());
    	return sb.toString();
	}
}
