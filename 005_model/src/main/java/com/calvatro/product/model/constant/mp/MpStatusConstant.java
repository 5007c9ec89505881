/*
 * Defines four int product status codes, 0 to 3. They are compile-time constants, so their values
 * are inlined into each caller.
 */
package com.calvatro.product.model.constant.mp;

public class MpStatusConstant {

    /**
     * 商品状态 0 待提交/待编辑
     */
    public static final int MERCHANT_PRODUCT_STATUS_0 = 0;

    /**
     * 商品状态 1 待上架/审核中
     */
    public static final int MERCHANT_PRODUCT_STATUS_1 = 1;

    /**
     * 商品状态 2 已上架
     */
    public static final int MERCHANT_PRODUCT_STATUS_2 = 2;

    /**
     * 商品状态 3 审核不通过
     */
    public static final int MERCHANT_PRODUCT_STATUS_3 = 3;
}
