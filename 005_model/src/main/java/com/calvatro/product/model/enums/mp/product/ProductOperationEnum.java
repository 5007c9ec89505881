/*
 * Enumerates product operation types, each pairing a numeric code with a Chinese description; the
 * constructor stores both and the two getters only read them back, so the values are fixed once
 * the class loads.
 */
package com.calvatro.product.model.enums.mp.product;

/**
 * 商品操作类型 0-商家商品创建;1-商家商品价格变更;2-商家商品库存变更;3-商家商品可售状态变更;4-商家商品删除;5-店铺商品价格变更；6-店铺商品价格策略变更；7-店铺商品库存变更；8-店铺商品库存分配模式变更；9-店铺商品上下架；10-店铺商品删除
 *
 */
public enum ProductOperationEnum {

    // 商家商品创建
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE0(0,"商家商品创建"),
    // 商家商品价格变更
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE1(1,"商家商品价格变更"),
    // 商家商品库存变更
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE2(2,"商家商品库存变更"),
    // 商家商品可售状态变更
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE3(3,"商家商品可售状态变更"),
    // 商家商品删除
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE4(4,"商家商品删除"),
    // 店铺商品价格变更
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE5(5,"店铺商品价格变更"),
    // 店铺商品价格策略变更
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE6(6,"店铺商品价格策略变更"),
    // 店铺商品库存变更
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE7(7,"店铺商品库存变更"),
    // 店铺商品库存分配模式变更
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE8(8,"店铺商品库存分配模式变更"),
    // 店铺商品上下架
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE9(9,"店铺商品上下架"),
    // 店铺商品删除
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE10(10,"店铺商品删除"),
    // 店铺商品删除
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE16(16,"店铺商品删除"),
    // 店铺商品创建
    PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE11(11,"店铺商品创建"),
    ;

    /**
     * Codes 0 to 4 cover merchant-level product operations and 5 to 11 plus 16 cover store-level
     * ones; nothing here looks a constant up by its code, so a caller holding a number must scan
     * values() itself.
     */
    private Integer code;
    private String desc;

    ProductOperationEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
