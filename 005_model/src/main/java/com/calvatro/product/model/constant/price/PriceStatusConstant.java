/*
 * Price audit status codes held as plain int constants: 0 not yet audited, 1 approved, 2 rejected.
 */
package com.calvatro.product.model.constant.price;

public class PriceStatusConstant {
    /**
     * 价格审核状态 0--未审核
     */
    public static final int MERCHANT_PRODUCT_PRICE_AUDIT_STATUS_0=0;
    /**
     * 价格审核状态 1--通过
     */
    public static final int MERCHANT_PRODUCT_PRICE_AUDIT_STATUS_1=1;
    /**
     * 价格审核状态 2--拒绝
     */
    public static final int MERCHANT_PRODUCT_PRICE_AUDIT_STATUS_2=2;

 }
