/*
 * Request body for one product entry in a cross-warehouse detail. It identifies a store product by
 * store and sub-product id, along with its delivery code, an optional group, a standard-product
 * code and a sub-product count. The class only holds values; the Swagger descriptions document the
 * fields, but the class sets no defaults and runs no checks.
 */
package com.calvatro.product.model.request;

import io.swagger.annotations.ApiModelProperty;

public class ProductCrossWarehouseDetailRequest {

    @ApiModelProperty("店铺ID")
    private Long storeId;

    @ApiModelProperty("店铺商品ID")
    private Long subProductId;

    @ApiModelProperty("发货码")
    private String thirdProductCode;

    @ApiModelProperty("组合品ID")
    private Long groupId;

    /**
     * Stored exactly as given; nothing in this class generates a code when none is sent.
     */
    @ApiModelProperty("标品code,支持自定义输入标品code,没有时uuid生成")
    private String code;

    /**
     * A primitive int, unlike the other fields, so it can't be null and reads 0 when the JSON
     * omits it; 0 can't be told apart from absent.
     */
    @ApiModelProperty("子商品数量")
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

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }
}
