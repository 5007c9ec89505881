/*
 * Links an attribute name to a merchant product, with a sort value, a type, a parent id and a
 * custom name string. Swagger annotations describe each field in generated API docs, and Jackson
 * ignores unknown properties when reading.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModelProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttNamePO extends BasePO {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after recompiling, as long
     * as field changes stay compatible.
     */
    private static final long serialVersionUID = -8969852976672373559L;

    @ApiModelProperty(value = "排序字段")
    private Integer sortValue;

    /**
     * attNameId holds an id while attNameCustom holds free text; both may be set at once, since
     * nothing here makes them exclusive.
     */
    @ApiModelProperty(value = "属性项外键")
    private Long attNameId;
    /** 商品ID */
    @ApiModelProperty(value = "商品id")
    private Long merchantProductId;

    /** 属性类型 */
    @ApiModelProperty(value = "属性类型")
    private Integer type;

    /**
     * parentId is null until set, and this class neither resolves nor checks it.
     */
    @ApiModelProperty(value = "父属性id")
    private Long parentId;

    /** 父属性自定义属性名性id */
    @ApiModelProperty(value = "父属性自定义属性名性id")
    private String attNameCustom;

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

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAttNameCustom() {
        return attNameCustom;
    }

    public void setAttNameCustom(String attNameCustom) {
        this.attNameCustom = attNameCustom;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
