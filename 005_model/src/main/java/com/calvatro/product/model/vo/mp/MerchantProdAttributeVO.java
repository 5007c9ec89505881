/*
 * Carries one attribute of a merchant product. It holds the attribute name and value, each with an
 * id, a second-language text and, for the value, a code, plus the product and store item ids.
 * Jackson is told to skip unknown JSON properties, and the fields are annotated for Swagger.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * With ignoreUnknown set to true, Jackson drops JSON properties that have no matching field
 * instead of failing. Renaming a field therefore silently loses that input rather than raising an
 * error.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdAttributeVO implements Serializable {
    /**
     * The fixed id keeps earlier serialized forms readable after fields are added.
     */
    private static final long serialVersionUID = 4118470759994984945L;


    /**
     * The product id that this attribute row belongs to.
     */
    @ApiModelProperty("商品Id")
    private Long merchantProductId;

    /**
     * The Swagger description is only the field's own name.
     */
    @ApiModelProperty("chineseName")
    private String chineseName;

    /**
     * Nothing here checks that attNameId and attName describe the same attribute.
     */
    @ApiModelProperty("属性名Id")
    private Long attNameId;

    @ApiModelProperty("属性名")
    private String attName;

    /**
     * 属性名(二语言)
     */
    @ApiModelProperty("属性名(二语言)")
    private String attNameLan2;

    /**
     * The id and text of the value are stored separately. Nothing verifies that they match, or
     * that the value belongs to attNameId.
     */
    @ApiModelProperty("属性值Id")
    private Long attValueId;

    @ApiModelProperty("属性值")
    private String attValue;

    /**
     * 属性值(二语言)
     */
    @ApiModelProperty("属性值(二语言)")
    private String attValueLan2;

    /**
     * 店铺商品id
     */
    @ApiModelProperty("店铺商品id")
    private Long itemId;

    /**
     * 属性值编码
     */
    @ApiModelProperty("属性值编码")
    private String attValueVCode;

    /**
     * The second-language name is optional and stays null unless set. The primary attName is kept
     * apart from it.
     */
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

    /**
     * The store item id is separate from merchantProductId, and both may be set independently.
     */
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
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * The code is a String, so its exact characters are kept. Nothing checks it against
     * attValueId.
     */
    public String getAttValueVCode() {
        return attValueVCode;
    }

    public void setAttValueVCode(String attValueVCode) {
        this.attValueVCode = attValueVCode;
    }
}
