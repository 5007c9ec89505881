/*
 * Holds one series attribute of a product as a flat pair: the attribute name and the attribute
 * value, each with its merchant-level row ID, its shared attribute table ID and its display text.
 * Instances only store data through getters and setters; MpSeriesChildrenInfoVO keeps a list of
 * them in mpSeriesAttList.
 */
package com.calvatro.product.model.vo.mp.series;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class MpSeriesAttNameAndValueVO implements Serializable {

    /**
     * Fixed version ID for Java serialization; changing it stops previously serialized instances
     * from deserializing.
     */
    private static final long serialVersionUID = -7224567023894147755L;

    @ApiModelProperty(value = "商品Id")
    private Long mpId;

    /**
     * Per the annotation, a row ID in merchant_prod_att_name, distinct from attNameId below, which
     * points into attribute_name; the value side repeats this split with mpAttValueId and
     * attValueId.
     */
    @ApiModelProperty(value = "merchant_prod_att_name 表 ID")
    private Long mpAttNameId;

    @ApiModelProperty(value = "attribute_name 表 ID")
    private Long attNameId;

    @ApiModelProperty(value = "attribute_name 表 name")
    private String attName;

    @ApiModelProperty(value = "merchant_prod_att_value 表 ID")
    private Long mpAttValueId;

    @ApiModelProperty(value = "attribute_value 表 ID")
    private Long attValueId;
    /**
     * Every field is a wrapper type or String, so anything never set stays null.
     */
    @ApiModelProperty(value = "attribute_value 表 value")
    private String attValue;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getMpAttNameId() {
        return mpAttNameId;
    }

    public void setMpAttNameId(Long mpAttNameId) {
        this.mpAttNameId = mpAttNameId;
    }

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public Long getMpAttValueId() {
        return mpAttValueId;
    }

    public void setMpAttValueId(Long mpAttValueId) {
        this.mpAttValueId = mpAttValueId;
    }

    public Long getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }
}
