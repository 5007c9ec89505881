/*
 * Holds one shared price constant, a default channel code string.
 */
package com.calvatro.product.model.constant.common;

public class PriceCommonConstant {
    public static final String MERCHANT_PRODUCT_PRICE_AUDIT_CHANNEL_CODE = "-1";//商家商品价格表,关联价格审核表渠道编码默认值
}
