/*
 * Record linking one product to a category tree node relation, tagged with whether it is a
 * merchant product or a shop product. It extends BasePO and adds five free-form extension strings.
 * It sits in the vo package but follows the PO naming and base class.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
public class CategoryTreeNodeProductPO extends BasePO {
    /**
     * Only 2 and 3 are named in the label; nothing in this class rejects other values or null.
     */
    @ApiModelProperty(value = "商品数据类型:2-商家商品;3-店铺商品")
    private Integer dataType;
    /**
     * Read it together with dataType, which says which kind of product this id belongs to.
     */
    @ApiModelProperty(value = "商品ID")
    private Long merchantProductId;
    @ApiModelProperty(value = "类目节点聚合表外键")
    private Long categoryTreeNodeRelationId;
    /**
     * The five extension strings carry no meaning inside this class; any meaning comes from the
     * code that writes them.
     */
    @ApiModelProperty(value = "扩展字段1")
    private String extField1;
    @ApiModelProperty(value = "扩展字段2")
    private String extField2;
    @ApiModelProperty(value = "扩展字段3")
    private String extField3;
    @ApiModelProperty(value = "扩展字段4")
    private String extField4;
    @ApiModelProperty(value = "扩展字段5")
    private String extField5;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getCategoryTreeNodeRelationId() {
        return categoryTreeNodeRelationId;
    }

    public void setCategoryTreeNodeRelationId(Long categoryTreeNodeRelationId) {
        this.categoryTreeNodeRelationId = categoryTreeNodeRelationId;
    }


    public String getExtField1() {
        return extField1;
    }

    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public String getExtField2() {
        return extField2;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public String getExtField3() {
        return extField3;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    public String getExtField4() {
        return extField4;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    public String getExtField5() {
        return extField5;
    }

    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }

}
