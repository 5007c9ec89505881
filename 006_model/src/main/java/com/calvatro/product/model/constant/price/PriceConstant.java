/*
 * Re-exposes one enum code as a static Integer, read from PriceTypeEnum when this class
 * initializes.
 */
package com.calvatro.product.model.constant.price;

import java.io.Serializable;

public class PriceConstant implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final Integer PRICE_SHEET_STRATEGY_CALC_TYPE_2 = com.calvatro.product.model.enums.price.PriceTypeEnum.PRICE_SHEET_STRATEGY_CALC_TYPE_2.getCode();
}
