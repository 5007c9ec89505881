/*
 * Records that one product is attached to a category tree node through the relation row in
 * categoryTreeNodeRelationId. dataType tells whether it is a merchant or a store product. The
 * class extends the BasePO from the project support package, not the model-common BasePO that
 * CategoryPO uses, so inherited fields come from that class. Unknown JSON properties are skipped
 * on deserialization, and the five extension strings carry no fixed meaning here.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.project.support.base.model.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * (CategoryTreeNodeProduct)PO
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
public class CategoryTreeNodeProductPO extends BasePO {

    /**
     * 商品数据类型:2-商家商品;3-店铺商品
     */
    public Integer getDataType() {
        return dataType;
    }
    /**
     * 商品数据类型:2-商家商品;3-店铺商品
     */
    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    /**
     * 商品ID
     */
    public Long getMerchantProductId() {
        return merchantProductId;
    }

    /**
     * 商品ID
     */
    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    /**
     * 类目节点聚合表外键
     */
    public Long getCategoryTreeNodeRelationId() {
        return categoryTreeNodeRelationId;
    }

    /**
     * 类目节点聚合表外键
     */
    public void setCategoryTreeNodeRelationId(Long categoryTreeNodeRelationId) {
        this.categoryTreeNodeRelationId = categoryTreeNodeRelationId;
    }

    /**
     * 扩展字段1
     */
    public String getExtField1() {
        return extField1;
    }

    /**
     * 扩展字段1
     */
    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    /**
     * 扩展字段2
     */
    public String getExtField2() {
        return extField2;
    }

    /**
     * 扩展字段2
     */
    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    /**
     * 扩展字段3
     */
    public String getExtField3() {
        return extField3;
    }

    /**
     * 扩展字段3
     */
    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    /**
     * 扩展字段4
     */
    public String getExtField4() {
        return extField4;
    }

    /**
     * 扩展字段4
     */
    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    /**
     * 扩展字段5
     */
    public String getExtField5() {
        return extField5;
    }

    /**
     * 扩展字段5
     */
    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }

    /**
     * Only 2 and 3 are defined. Nothing here rejects another value or null, so other values pass
     * through unchecked.
     */
    @ApiModelProperty(value = "商品数据类型:2-商家商品;3-店铺商品")
    private Integer dataType;
    /**
     * Read together with dataType, which says which kind of product this id belongs to.
     */
    @ApiModelProperty(value = "商品ID")
    private Long merchantProductId;

    @ApiModelProperty(value = "类目节点聚合表外键")
    private Long categoryTreeNodeRelationId;

    /**
     * The extension fields are free-form strings with no type or length checks here, so whatever
     * writes and reads them must agree on their contents.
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
}
