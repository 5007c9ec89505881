/*
 * Extends the merchant product attribute name record with an attribute name text, a list of name
 * ids used as a filter, the category attribute id it belongs to, a list of attribute types and a
 * checked flag. All members are simple accessors except toString, which prints three of the added
 * fields and then the parent's string.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.MerchantProductAttNamePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttNameVO extends MerchantProductAttNamePO {


    private static final long serialVersionUID = 947309716416731961L;

    @ApiModelProperty("属性项名称")
    private String attName;

    @ApiModelProperty("属性项ID，根据属性项Id筛选结果")
    private List<Long> attNameIds;

    /**
     * 所属的类目属性Id
     */
    @ApiModelProperty("所属的类目属性Id")
    private Long categoryAttNameId;

    @ApiModelProperty("属性类型")
    private List<Integer> types;

    /**
     * A Boolean object, so it can be null as well as true or false, and callers must handle the
     * unset case.
     */
    @ApiModelProperty("是否已经被挂到产品上")
    private Boolean checked;

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public Long getCategoryAttNameId() {
        return categoryAttNameId;
    }

    public void setCategoryAttNameId(Long categoryAttNameId) {
        this.categoryAttNameId = categoryAttNameId;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /**
     * Leaves attNameIds and types out of the output, so two objects that differ only in those
     * lists print the same, apart from the parent part.
     */
    @Override
    public String toString() {
        return "MerchantProductAttNameVO{" +
                "attName='" + attName + '\'' +
                ", categoryAttNameId=" + categoryAttNameId +
                ", checked=" + checked +
                "} " + super.toString();
    }

    public List<Integer> getTypes() {
        return types;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    public List<Long> getAttNameIds() {
        return attNameIds;
    }

    public void setAttNameIds(List<Long> attNameIds) {
        this.attNameIds = attNameIds;
    }
}
