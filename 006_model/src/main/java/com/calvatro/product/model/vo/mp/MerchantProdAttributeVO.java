/*
 * Flat row that joins one product attribute: the merchant product id and its Chinese name, the
 * attribute name and value each as an id plus text, second-language variants of both texts, and an
 * item id. It is a plain serializable bean with no derived values. Each getter returns the field
 * as last set, and unknown JSON properties are ignored when it is read.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdAttributeVO implements Serializable {

    private static final long serialVersionUID = 4118470759994984945L;
    @ApiModelProperty("商品Id")
    private Long merchantProductId;

    /**
     * The product's name travels in the same row as the attribute pair; no code here ties it to
     * the attribute ids.
     */
    private String chineseName;

    @ApiModelProperty(value = "属性名Id")
    private Long attNameId;

    @ApiModelProperty(value = "属性名")
    private String attName;

    /**
     * Second-language text for the attribute name, kept separate from attName; a null here does
     * not fall back to attName within this class.
     */
    private String attNameLan2;

    @ApiModelProperty(value = "属性值Id")
    private Long attValueId;

    @ApiModelProperty(value = "属性值")
    private String attValue;

    private String attValueLan2;

    /**
     * The item id has no Swagger description, and no code here links it to merchantProductId.
     */
    private Long itemId;

    public String getAttNameLan2() {
        return attNameLan2;
    }

    public void setAttNameLan2(String attNameLan2) {
        this.attNameLan2 = attNameLan2;
    }

    public String getAttValueLan2() {
        return attValueLan2;
    }

    public void setAttValueLan2(String attValueLan2) {
        this.attValueLan2 = attValueLan2;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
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

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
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

    public String getChineseName() {
        return this.chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
}
