/*
 * Extends a stored attribute value with an add, update or delete marker and with the name and id
 * of the attribute it belongs to, so one object can describe a value change by itself. Unknown
 * JSON properties are ignored on input.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.base.AttributeValuePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttributeValueVO extends AttributeValuePO {

    private static final long serialVersionUID = 1105419786894656801L;

    /**
     * 类型
     * 新增type=0，更新type=1，删除type=2
     */
    @ApiModelProperty("类型 新增type=0，更新type=1，删除type=2")
    private Integer addType;

    /**
     * Set on its own; nothing here derives it from attributeId or the inherited fields.
     */
    private String attributeName;
    private Long attributeId;


    public Integer getAddType() {
        return addType;
    }

    public Long getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(Long attributeId) {
        this.attributeId = attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setAddType(Integer addType) {
        this.addType = addType;
    }

    /**
     * Prints only addType from this class, so attributeName and attributeId do not appear. The
     * rest comes from the parent's toString.
     */
    @Override
    public String toString() {
        return "AttributeValueVO{" +
                "addType=" + addType +
                "} " + super.toString();
    }
}
