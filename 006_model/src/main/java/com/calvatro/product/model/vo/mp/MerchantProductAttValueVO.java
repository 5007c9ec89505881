/*
 * Extends the merchant product attribute value record with the value text, the category attribute
 * value id it belongs to, a checked flag, a list of types, a list of product attribute name ids
 * and the merchant product id. It has only plain accessors plus toString. Unlike the name bean, it
 * carries no Swagger annotations.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.MerchantProductAttValuePO;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttValueVO extends MerchantProductAttValuePO {
    private static final long serialVersionUID = -8484812381803317593L;

    private String attValue;

    /**
     * 所属的类目属性值Id
     */
    private Long categoryAttValueId;

    private Boolean checked;

    private List<Integer> types;

    /**
     * A list of name ids, so a single value bean can carry a filter over several attribute names;
     * null and empty lists are kept as given.
     */
    private List<Long> mpAttNameIds;
    /**
     * 商品id
     */
    private Long merchantProductId;

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }

    public Long getCategoryAttValueId() {
        return categoryAttValueId;
    }

    public void setCategoryAttValueId(Long categoryAttValueId) {
        this.categoryAttValueId = categoryAttValueId;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /**
     * Prints attValue, categoryAttValueId and checked, then the parent's string; types,
     * mpAttNameIds and merchantProductId are left out.
     */
    @Override
    public String toString() {
        return "MerchantProductAttValueVO{" +
                "attValue='" + attValue + '\'' +
                ", categoryAttValueId=" + categoryAttValueId +
                ", checked=" + checked +
                "} " + super.toString();
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public List<Long> getMpAttNameIds() {
        return mpAttNameIds;
    }

    public void setMpAttNameIds(List<Long> mpAttNameIds) {
        this.mpAttNameIds = mpAttNameIds;
    }
}
