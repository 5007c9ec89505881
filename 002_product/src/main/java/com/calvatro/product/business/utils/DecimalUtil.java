/*
 * Null-safe numeric equality for BigDecimal: false whenever either argument is null, otherwise
 * compareTo decides.
 */
package com.calvatro.product.business.utils;

import java.math.BigDecimal;

public class DecimalUtil {

    //和BigDecimal.equals区别，1.00, 1.0 会返回true
    public static boolean equals(BigDecimal a, BigDecimal b) {
        return a != null && a.equals(b) || a != null && b != null && a.compareTo(b) == 0;
    }
}
