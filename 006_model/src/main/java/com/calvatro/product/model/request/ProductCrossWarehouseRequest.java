/*
 * Plain request bean that carries a store product and the combined item it belongs to, with a
 * shipping code, a standard-product code and a sub-item quantity, described for Swagger docs; it
 * holds whatever values are set, with no checks or logic.
 */
package com.calvatro.product.model.request;

import io.swagger.annotations.ApiModelProperty;

public class ProductCrossWarehouseRequest {

    @ApiModelProperty(value = "店铺ID")
    private Long storeId;

    @ApiModelProperty(value = "店铺商品ID")
    private Long subProductId;

    @ApiModelProperty(value = "发货码")
    private String thirdProductCode;

    @ApiModelProperty(value = "组合品ID")
    private Long groupId;

    /**
     * Nothing in this class generates a value when none is supplied, so it stays null until set.
     */
    @ApiModelProperty(value = "标品code,支持自定义输入标品code,没有时uuid生成")
    private String code;

    /**
     * Being a primitive int, this defaults to 0 rather than null when omitted, and no sign or
     * range check is made.
     */
    @ApiModelProperty(value = "子商品数量")
    private int subNum;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getSubProductId() {
        return subProductId;
    }

    public void setSubProductId(Long subProductId) {
        this.subProductId = subProductId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSubNum() {
        return subNum;
    }

    /**
     * Accepts any int, including zero or negative counts.
     */
    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }
}
