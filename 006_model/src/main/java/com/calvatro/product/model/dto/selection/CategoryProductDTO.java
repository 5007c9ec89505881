/*
 * Carries one product's master-data code, its product type and combination spec, and a key for
 * spotting duplicates; each field is a mutable property with no validation or derivation.
 */
package com.calvatro.product.model.dto.selection;

import io.swagger.annotations.ApiModelProperty;

public class CategoryProductDTO {

    @ApiModelProperty("主数据id")
    private String code;

    /**
     * This class never builds this key from code and combineSpec, so whoever fills the object must
     * set it in step with them.
     */
    @ApiModelProperty("判断重复的标识 单品=code 组合品=code+combineSpec")
    private String codeAndSpec;

    @ApiModelProperty("商品类型")
    private Integer typeOfProduct;

    @ApiModelProperty("组合品规格")
    private String combineSpec;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public String getCombineSpec() {
        return combineSpec;
    }

    public void setCombineSpec(String combineSpec) {
        this.combineSpec = combineSpec;
    }

    public String getCodeAndSpec() {
        return codeAndSpec;
    }

    public void setCodeAndSpec(String codeAndSpec) {
        this.codeAndSpec = codeAndSpec;
    }

}
