/*
 * Extends the attribute name view with the values an attribute can take and the value chosen for
 * it, so one object holds both the name data and its value data. As in the parent, unknown JSON
 * properties are ignored when it is deserialized.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @Description: 产品属性view
 *
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAttributeVO extends ProductAttNameVO {
    private static final long serialVersionUID = 2795424398317654032L;

    /**
     * Carries no Swagger annotation, so the API docs give no description for this list; it stays
     * null until set.
     */
    private List<ProductAttValueVO> productAttValueVOS;

    @ApiModelProperty(value = "属性值")
    private String attValue;
    @ApiModelProperty(value = "选择的属性值")
    private Long checkValue;

    public Long getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(Long checkValue) {
        this.checkValue = checkValue;
    }

    public List<ProductAttValueVO> getProductAttValueVOS() {
        return productAttValueVOS;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through this
     * object.
     */
    public void setProductAttValueVOS(List<ProductAttValueVO> productAttValueVOS) {
        this.productAttValueVOS = productAttValueVOS;
    }

    @Override
    public String toString() {
        return "ProductAttributeVO{" +
                "productAttValueVOS=" + productAttValueVOS +
                ", checkValue=" + checkValue +
                "} " + super.toString();
    }

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }
}
