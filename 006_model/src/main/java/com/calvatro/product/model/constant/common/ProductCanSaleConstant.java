/*
 * Labels for the two can-sale states, suffixes 0 and 1.
 */
package com.calvatro.product.model.constant.common;

/**
 * 【是否可售状态】
 */
public class ProductCanSaleConstant {

    public static final String CAN_SALE_0 = "强制下架";

    public static final String CAN_SALE_1 = "允许上架";

}
