/*
 * Null-tolerant BigDecimal helpers for unit-split prices and stock, the gross-profit rate, and
 * additions and subtractions that treat null as zero.
 */
package com.calvatro.product.business.utils;

import java.math.BigDecimal;
import java.util.Objects;

public class CalcUtil {

    public static BigDecimal calcDismountPrice(BigDecimal price, BigDecimal dismountNum) {
        // Multiplies and rounds half-up to 4 places; for example, 1.23456 times 2 is 2.46912,
        // which gives 2.4691. A null input gives null.
        return Objects.nonNull(price) && Objects.nonNull(dismountNum) ? price.multiply(dismountNum).setScale(4, BigDecimal.ROUND_HALF_UP) : null;
    }

    public static BigDecimal calcDismountStock(BigDecimal stock, BigDecimal dismountNum) {
        // Keeps whole units only, rounded down, so 10 divided by 3 gives 3; a zero dismountNum
        // throws ArithmeticException.
        return Objects.nonNull(stock) && Objects.nonNull(dismountNum) ? stock.divide(dismountNum, 0 ,BigDecimal.ROUND_DOWN) : null;
    }

    public static BigDecimal calcGrossProfileRate(BigDecimal salePriceWithTax, BigDecimal purchasePriceWithTax) {
        if (Objects.nonNull(salePriceWithTax) && Objects.nonNull(purchasePriceWithTax)
                && BigDecimal.ZERO.compareTo(salePriceWithTax) != 0 && BigDecimal.ZERO.compareTo(purchasePriceWithTax) != 0) {
            // Returns (sale minus purchase) divided by sale to 4 places; for example, sale 10 and
            // purchase 7.5 give 0.2500.
            return salePriceWithTax.subtract(purchasePriceWithTax).divide(salePriceWithTax, 4, BigDecimal.ROUND_HALF_UP);
        }

        // A zero on either side gives zero; otherwise a null input gives null.
        if ((Objects.nonNull(salePriceWithTax) && BigDecimal.ZERO.compareTo(salePriceWithTax) == 0) ||
                (Objects.nonNull(purchasePriceWithTax) && BigDecimal.ZERO.compareTo(purchasePriceWithTax) == 0)) {
            return BigDecimal.ZERO;
        }
        return null;
    }

    public static BigDecimal addDefaultZero(BigDecimal augend,BigDecimal mc){
        augend = Objects.isNull(augend) ? BigDecimal.ZERO : augend;
        mc = Objects.isNull(mc) ? BigDecimal.ZERO : mc;
        return mc.add(augend);
    }

    public static BigDecimal subtractDefaultZero(BigDecimal subtrahend,BigDecimal mc){
        subtrahend = Objects.isNull(subtrahend) ? BigDecimal.ZERO : subtrahend;
        // Computes mc minus subtrahend; for example, subtrahend 3 with a null mc gives -3.
        return addDefaultZero(subtrahend.negate(),mc);
    }
}
