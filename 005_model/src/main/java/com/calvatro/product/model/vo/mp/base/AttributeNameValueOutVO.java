/*
 * Flat pairing of one attribute name, inherited from AttributeNameOutVO, with one of its values:
 * value id, code, name and sort order.
 */
package com.calvatro.product.model.vo.mp.base;

import java.util.ArrayList;
import java.util.List;

public class AttributeNameValueOutVO extends AttributeNameOutVO {
    private Long valueId;
    private String valueCode;
    private String valueName;
    private Integer sortValue;

    public Long getValueId() {
        return valueId;
    }

    public void setValueId(Long valueId) {
        this.valueId = valueId;
    }

    public String getValueCode() {
        return valueCode;
    }

    public void setValueCode(String valueCode) {
        this.valueCode = valueCode;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    /**
     * Turns the flat row into the nested shape: a new AttributeNameOutVO gets the inherited code,
     * name and id, and its items list holds one new AttributeValueOutVO built from this row's
     * value fields. For a row of name Color with value Red, the result is Color with items [Red];
     * each call builds fresh objects, so rows sharing a name are not merged here.
     */
    public  AttributeNameOutVO buildNameOutVO() {
        AttributeNameOutVO attributeNameOutVO = AttributeNameOutVO.newInstance();
        attributeNameOutVO.setCode(super.getCode());
        attributeNameOutVO.setName(super.getName());
        attributeNameOutVO.setId(super.getId());
        final List<AttributeValueOutVO> items = new ArrayList<>(1);
        AttributeValueOutVO attributeValueOutVO = AttributeValueOutVO.newInstance();
        attributeValueOutVO.setCode(this.getValueCode());
        attributeValueOutVO.setId(this.getValueId());
        attributeValueOutVO.setName(this.getValueName());
        attributeValueOutVO.setSortValue(this.getSortValue());
        items.add(attributeValueOutVO);
        attributeNameOutVO.setItems(items);
        return attributeNameOutVO;
    }

}
