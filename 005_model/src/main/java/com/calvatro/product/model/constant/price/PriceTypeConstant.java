/*
 * Declares an empty class that holds no price type constants.
 */
package com.calvatro.product.model.constant.price;

public class PriceTypeConstant {
}
