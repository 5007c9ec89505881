/*
 * Flattens one product attribute into a name and value pair: the product id, the attribute name id
 * and value id, and their display texts. It is annotated for two documentation schemes, the soa
 * ApiModel and Swagger, so each field's label appears twice.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped on read, so a payload with extra fields still binds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(desc = "MerchantProductResultAttributeVO")
@io.swagger.annotations.ApiModel
public class MerchantProductResultAttributeVO implements Serializable{

    /**
     * Fixed version id for Java serialization of this class; keep it unless the serialized form is
     * meant to change.
     */
    private static final long serialVersionUID = 3348106793336988446L;

    /**
     * When renaming or relabelling a field, update both the soa desc and the Swagger value,
     * because each tool reads only its own annotation.
     */
    @ApiModelProperty(desc = "商品ID")
    @io.swagger.annotations.ApiModelProperty("商品ID")
    private Long merchantProductId;

    /**
     * 属性名称ID
     */
    @ApiModelProperty(desc = "属性名称ID")
    @io.swagger.annotations.ApiModelProperty("属性名称ID")
    private Long attNameId;
    /**
     * 属性值ID
     */
    @ApiModelProperty(desc = "属性值Id")
    @io.swagger.annotations.ApiModelProperty("属性值Id")
    private Long attValueId;

    @ApiModelProperty(desc = "属性名称")
    @io.swagger.annotations.ApiModelProperty("属性名称")
    private String attName;

    @ApiModelProperty(desc = "属性value")
    @io.swagger.annotations.ApiModelProperty("属性value")
    private String attValue;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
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

    /**
     * Omits merchantProductId, so text built from this method shows only the attribute ids and
     * texts.
     */
    @Override
    public String toString() {
        return "MerchantProductResultAttributeVO{" +
                "attNameId=" + attNameId +
                ", attValueId=" + attValueId +
                ", attName='" + attName + '\'' +
                ", attValue='" + attValue + '\'' +
                '}';
    }
}
