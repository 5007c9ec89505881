/*
 * Persistent model of one value of an attribute, linked to its attribute name through
 * attributeNameId, with a second-language text, a sort value and a code. Unknown JSON fields are
 * ignored during deserialization.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

/**
* 商品_属性值
*/
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttributeValuePO extends BasePO {

    /**
     * A fixed serial version keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = -9150793831232944684L;
	/**
	 * 属性名ID
	 */
    private Long attributeNameId;

    /**
     * 属性值
     */
    private String value;
    /**
     * Second-language text of value, held separately and set only through its setter.
     */
    private String valueLan2;
    
    /**
	 * 排序值
	 */
    private Integer sortValue;
    
    /**
	 * 属性项编码
	 */
    private String code;

    public String getValueLan2() {
        return valueLan2;
    }

    public void setValueLan2(String valueLan2) {
        this.valueLan2 = valueLan2;
    }

    /**
     * Needed because the two-argument constructor removes the implicit default one, and Jackson
     * needs it to instantiate the class.
     */
    public AttributeValuePO() {
	}
    
    /**
     * Creates a value identified only by its attribute name id and code, leaving value, valueLan2
     * and sortValue null.
     */
    public AttributeValuePO(Long attributeNameId, String code) {
		this.attributeNameId = attributeNameId;
		this.code = code;
	}

	public Long getAttributeNameId() {
        return attributeNameId;
    }

    public void setAttributeNameId(Long attributeNameId) {
        this.attributeNameId = attributeNameId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getSortValue() {
		return sortValue;
	}

	public void setSortValue(Integer sortValue) {
		this.sortValue = sortValue;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
