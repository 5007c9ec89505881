/*
 * Sale-price unit types, held as the strings "500" and "1000".
 */
package com.calvatro.product.model.constant.price;

public class PriceTypeConstant {
    /**
     * 销售价格单位类型
     */
    public static final String SALE_PRICE_UNIT_TYPE_500 = "500";
    public static final String SALE_PRICE_UNIT_TYPE_1000 = "1000";
}
