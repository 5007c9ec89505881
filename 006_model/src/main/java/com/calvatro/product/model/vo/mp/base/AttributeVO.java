/*
 * Carries one attribute name, inherited from AttributeNamePO, together with its values in two
 * forms: a list of AttributeValueVO objects, and flat strings for the primary and second language.
 * The addType marker tells the receiver whether the attribute is being added, updated or deleted.
 * Jackson skips unknown JSON properties instead of failing.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.base.AttributeNamePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttributeVO extends AttributeNamePO {
    /**
     * Fixed serialization version; changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 7104572024900228667L;

    @ApiModelProperty("属性值列表")
    private List<AttributeValueVO> attributeValuePOS;

    @ApiModelProperty("属性值")
    private String attributeValuesStr;
    @ApiModelProperty("第二语言属性值")
    private String attributeValueLan2Str;
    /**
     * 类型
     * 新增type=0，更新type=1，删除type=2
     */
    @ApiModelProperty("类型 新增type=0，更新type=1，删除type=2")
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
     * Builds the view from a stored name row by passing its id_2, name, code and second-language
     * name to the parent constructor. The value list, both strings and addType start as null.
     */
    public AttributeVO(AttributeNamePO attributeNamePO) {
        super(attributeNamePO.getId_2(), attributeNamePO.getName(), attributeNamePO.getCode(),attributeNamePO.getNameLan2());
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
     * Prints the value list, the joined value string and addType, then appends the parent's own
     * toString output.
     */
    @Override
    public String toString() {
        return "NewAttributeVO{" +
                "attributeValuePOS=" + attributeValuePOS +
                ", attributeValuesStr='" + attributeValuesStr + '\'' +
                ", addType=" + addType +
                "} " + super.toString();
    }
}
