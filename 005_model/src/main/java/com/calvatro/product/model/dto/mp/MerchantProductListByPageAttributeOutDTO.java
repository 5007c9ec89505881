/*
 * Describes one attribute of a product in a paged listing as an id pair and a text pair: attribute
 * name and value. Jackson ignores unknown properties, and toString prints all four fields for
 * logging.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;

@ApiModel(desc = "MerchantProductListByPageAttributeOutDTO")
@io.swagger.annotations.ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductListByPageAttributeOutDTO implements Serializable {
    private static final long serialVersionUID = -7249931063337423584L;

    /**
     * The ids identify the name and value records, while attName and attValue below carry their
     * display text.
     */
    @ApiModelProperty(desc = "属性名称ID")
    @io.swagger.annotations.ApiModelProperty("属性名称ID")
    private Long attNameId;
    @ApiModelProperty(desc = "属性值Id")
    @io.swagger.annotations.ApiModelProperty("属性值Id")
    private Long attValueId;

    @ApiModelProperty(desc = "属性名称")
    @io.swagger.annotations.ApiModelProperty("属性名称")
    private String attName; // 属性名称
    @ApiModelProperty(desc = "属性值")
    @io.swagger.annotations.ApiModelProperty("属性值")
    private String attValue; // 属性值

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public Long getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }

    /**
     * Strings are wrapped in single quotes and nulls print as null. For example, attNameId 5 with
     * attName "Color" and the other fields unset gives
     * MerchantProductListByPageAttributeOutDTO{attNameId=5, attValueId=null, attName='Color',
     * attValue='null'}.
     */
    @Override
    public String toString() {
        return "MerchantProductListByPageAttributeOutDTO{" +
                "attNameId=" + attNameId +
                ", attValueId=" + attValueId +
                ", attName='" + attName + '\'' +
                ", attValue='" + attValue + '\'' +
                '}';
    }
}
