/*
 * Holds one int currency status code, inlined wherever it is used.
 */
package com.calvatro.product.model.constant.common;

public class PriceCommonConstant {

    /**
     * 价格币种状态：默认使用
     */
    public static final int CURRENCY_STATUS_1 = 1;

}
