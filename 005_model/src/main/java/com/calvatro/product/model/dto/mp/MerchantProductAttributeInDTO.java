/*
 * Carries the input of a product attribute query. It takes one or many merchant product ids, one
 * or many item ids, and filters for attribute type, data type and usage codes. Jackson skips
 * unknown JSON properties, so extra client fields don't break deserialization. The class only
 * stores values and checks none of them, so any field may be null.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "MerchantProductAttributeInDTO")
@io.swagger.annotations.ApiModel("商品属性入参")
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttributeInDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization compatible as long as the field layout
     * still matches.
     */
    private static final long serialVersionUID = -2982160546217553656L;

    /**
     * Swagger marks this as required, but only in the docs; nothing here rejects a null value.
     */
    @ApiModelProperty(desc = "店铺商品id")
    @io.swagger.annotations.ApiModelProperty(value = "店铺商品id", required = true)
    private Long mpId;

    @io.swagger.annotations.ApiModelProperty("店铺商品id列表")
    private List<Long> mpIds;

    /**
     * Per the annotation, 1 means a product attribute and 2 means a sales attribute.
     */
    @io.swagger.annotations.ApiModelProperty("类型：1-商品属性；2-销售属性")
    private Integer attType;

    /**
     * The field has no initializer, so the documented default of 2 must be applied by whoever
     * reads a null value.
     */
    @ApiModelProperty(desc = "商家商品属性，3-店铺商品属性。默认2-商家商品属性")
    @io.swagger.annotations.ApiModelProperty(value = "商家商品属性，3-店铺商品属性。默认2-商家商品属性")
    private Integer dataType;

    @ApiModelProperty(desc = "用途:1:基本,2:系列,4:导购")
    @io.swagger.annotations.ApiModelProperty("用途:1:基本,2:系列,4:导购")
    private List<Integer> attTypes;

    /**
     * This field is annotated with the same description as mpId, but it is a separate value and is
     * kept apart from it.
     */
    @io.swagger.annotations.ApiModelProperty("店铺商品id")
    private Long itemId;
    @io.swagger.annotations.ApiModelProperty("店铺商品id列表")
    private List<Long> itemIds;

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getAttType() {
        return attType;
    }

    public void setAttType(Integer attType) {
        this.attType = attType;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Integer> getAttTypes() {
        return attTypes;
    }

    public void setAttTypes(List<Integer> attTypes) {
        this.attTypes = attTypes;
    }
}
