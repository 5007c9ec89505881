/*
 * An input bean that links a category to an attribute name and a list of chosen attribute value
 * ids, together with a usage type and a sort value. It inherits whatever BasePO declares. Its type
 * field is a String here but an Integer in CategoryAttOutDTO, so any code that copies between the
 * two must convert it.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class CategoryAttInDTO extends BasePO {

    @ApiModelProperty(value = "属性名id")
    private Long attNameId;

    private Long ctgAttNameId;

    @ApiModelProperty(value = "类目id")
    private Long categoryId;

    /**
     * This may be null when the field is not sent. The setter stores the caller's list reference,
     * so later changes to that list show through this object, and the getter hands out the same
     * list.
     */
    @ApiModelProperty(value = "属性值id")
    private List<Long> attValueIds;

    @ApiModelProperty(value = "属性用途")
    private String type;

    @ApiModelProperty("属性排序")
    private Integer sortValue;

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public Long getCtgAttNameId() {
        return ctgAttNameId;
    }

    public void setCtgAttNameId(Long ctgAttNameId) {
        this.ctgAttNameId = ctgAttNameId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public List<Long> getAttValueIds() {
        return attValueIds;
    }

    public void setAttValueIds(List<Long> attValueIds) {
        this.attValueIds = attValueIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
