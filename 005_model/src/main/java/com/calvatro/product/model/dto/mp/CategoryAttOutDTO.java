/*
 * An output bean that describes one attribute name of a category: its id, its name, its usage type
 * as an Integer, its sort value and the list of its values. It is Serializable with a fixed
 * serialVersionUID, and the getter and setter expose the value list by reference, without copying
 * it.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class CategoryAttOutDTO implements Serializable {

    private static final long serialVersionUID = -5135355785372317254L;

    @ApiModelProperty("属性名称id")
    private Long attNameId;

    @ApiModelProperty("属性名称")
    private String attName;

    @ApiModelProperty("用途")
    private Integer type;

    @ApiModelProperty("排序值")
    private Integer sortValue;

    /**
     * AttValueDTO resolves from this same package, because no import names it.
     */
    @ApiModelProperty("属性值")
    private List<AttValueDTO> attValues;

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public List<AttValueDTO> getAttValues() {
        return attValues;
    }

    public void setAttValues(List<AttValueDTO> attValues) {
        this.attValues = attValues;
    }
}
