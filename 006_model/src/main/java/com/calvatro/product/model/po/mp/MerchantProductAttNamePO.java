/*
 * Holds one attribute name attached to a product: a reference to a shared attribute name or a
 * custom name, its sort position, its group, and a type code. Jackson skips unknown JSON
 * properties, and Swagger documents the fields. The class has only accessors, so nothing enforces
 * which of attNameId and attNameCustom is filled.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>商品属性项</p >
 *
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttNamePO extends BasePO {
    /**
     * Fixed serialization id, so serialized instances stay compatible while fields change
     * compatibly.
     */
    private static final long serialVersionUID = -8969852976672373559L;

    /**
     * A plain Integer with no uniqueness check, so two attributes of one product can share a sort
     * value, and their relative order then depends on the reader.
     */
    @ApiModelProperty(value = "排序字段")
    // 排序字段
    private Integer sortValue;
    @ApiModelProperty(value = "属性项外键")
    // 属性项外键
    private Long attNameId;
    @ApiModelProperty(value = "产品Id")
    //产品Id
    private Long merchantProductId;
    /**
     * Holds exactly one of the codes 1, 2 or 4 per row; nothing here rejects other values.
     */
    @ApiModelProperty(value = "1、文描 2、系列 4、导购")
    // 1、文描 2、系列 4、导购
    private Integer type;

    /**
     * parentId groups attribute names under an attribute group, while attNameId points to the
     * attribute name itself.
     */
    @ApiModelProperty(value = "属性组id")
    private Long parentId;

    /**
     * Returns the free-text name, which can be present with or without attNameId, since neither
     * field is checked against the other.
     */
    public String getAttNameCustom() {
        return attNameCustom;
    }

    public void setAttNameCustom(String attNameCustom) {
        this.attNameCustom = attNameCustom;
    }

    @ApiModelProperty(value = "自定义属性名")
    private String attNameCustom;

    /**
     * Leaves every field null; Jackson uses this no-argument constructor when it deserializes the
     * record.
     */
    public MerchantProductAttNamePO() {
    }

    public Integer getSortValue () {
        return sortValue;
    }

    public void setSortValue (Integer sortValue) {
        this.sortValue = sortValue;
    }

    public Long getAttNameId () {
        return attNameId;
    }

    public void setAttNameId (Long attNameId) {
        this.attNameId = attNameId;
    }
    public Long getMerchantProductId () {
        return merchantProductId;
    }

    public void setMerchantProductId (Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getType () {
        return type;
    }

    public void setType (Integer type) {
        this.type = type;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
