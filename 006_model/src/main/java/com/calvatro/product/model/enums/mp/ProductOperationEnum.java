/*
 * Names the operations on merchant and store products, each with an Integer code from 0 to 11 and
 * a description. Codes 0 to 4 cover merchant products and 5 to 11 store products, and the number
 * ending each constant name equals its code.
 */
package com.calvatro.product.model.enums.mp;

/**
 * 操控商品的枚举
 */
public enum ProductOperationEnum {
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE0(0, "商家商品创建"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE1(1, "商家商品价格变更"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE2(2, "商家商品库存变更"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE3(3, "商家商品可售状态变更"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE4(4, "商家商品删除"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE5(5, "店铺商品价格变更"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE6(6, "店铺商品价格策略变更"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE7(7, "店铺商品库存变更"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE8(8, "店铺商品库存分配模式变更"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE9(9, "店铺商品上下架"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE10(10, "店铺商品删除"),
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE11(11, "店铺商品创建");

    /**
     * 枚举编码
     */
    private Integer code;

    /**
     * 枚举描述
     */
    private String desc;

    ProductOperationEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns a boxed Integer, so compare it with equals, because == on Integer objects compares
     * identity.
     */
    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
