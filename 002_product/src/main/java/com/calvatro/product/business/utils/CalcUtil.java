/*
 * BigDecimal helpers for gross profit, progress, split-unit price and stock, month-on-month change
 * and percentage text. Each one handles null or zero input by returning null, zero or one instead
 * of dividing, except calcDismountStock, which divides by whatever it is given.
 */
package com.calvatro.product.business.utils;

import java.math.BigDecimal;
import java.util.Objects;

public class CalcUtil {


    /**
     * @description 计算毛利(从核算成本中拿)
     * @param salePriceWithTax 含税销售价
     * @param purchasePriceWithTax 含税核算成本
     * @return
     */
    public static BigDecimal calcGrossProfile(BigDecimal salePriceWithTax,BigDecimal purchasePriceWithTax) {
        // Both prices must be non-null and nonzero, otherwise null; sale 100 and cost 80 give 20.
        if(Objects.nonNull(salePriceWithTax)
                && Objects.nonNull(purchasePriceWithTax)
                && BigDecimal.ZERO.compareTo(salePriceWithTax) != 0
                && BigDecimal.ZERO.compareTo(purchasePriceWithTax) != 0){
            return salePriceWithTax.subtract(purchasePriceWithTax);
        }
        return null;
    }

    /**
     * @description 计算毛利率(从核算成本中拿)
     * @param salePriceWithTax 含税销售价
     * @param purchasePriceWithTax 含税核算成本
     * @return
     */
    public static BigDecimal calcGrossProfileRate(BigDecimal salePriceWithTax,BigDecimal purchasePriceWithTax) {
        if(Objects.nonNull(salePriceWithTax)
                && Objects.nonNull(purchasePriceWithTax)
                && BigDecimal.ZERO.compareTo(salePriceWithTax) != 0
                && BigDecimal.ZERO.compareTo(purchasePriceWithTax) != 0){
            // The margin is taken over the sale price, rounded half-up to 4 places: (100 - 80) /
            // 100 = 0.2000.
            return salePriceWithTax.subtract(purchasePriceWithTax).divide(salePriceWithTax,4,BigDecimal.ROUND_HALF_UP);
        }
        return null;
    }

    /**
     * @description 计算进度
     * @param finished
     * @param total
     * @return
     */
    public static BigDecimal calcProgress(BigDecimal finished, BigDecimal total) {
        // A null finished count counts as no progress.
        if (finished == null) {
            return BigDecimal.ZERO;
        }
        if (Objects.nonNull(total) && total.compareTo(BigDecimal.ZERO) != 0){
            // Overshoot is capped, so 12 of 10 reports 100.00.
            if(finished.compareTo(total) > 0) {
                return new BigDecimal("100.00");
            }
            // The percentage is rounded half-up to 2 places: 1 of 3 gives 33.33.
            return finished.multiply(new BigDecimal("100")).divide(total,2,BigDecimal.ROUND_HALF_UP);
        }
        return BigDecimal.ZERO;
    }

    /**
     * @description 计算拆零价格
     * @param price
     * @param dismountNum
     * @return
     */
    public static BigDecimal calcDismountPrice(BigDecimal price, BigDecimal dismountNum) {
        // Multiplies and rounds half-up to cents: 1.234 × 3 = 3.702 becomes 3.70. Null if either
        // input is null.
        return (Objects.nonNull(price) && Objects.nonNull(dismountNum)) ? price.multiply(dismountNum).setScale(2,BigDecimal.ROUND_HALF_UP) : null;
    }

    /**
     * @description 计算拆零库存
     * @param stock
     * @param dismountNum
     * @return
     */
    public static BigDecimal calcDismountStock(BigDecimal stock, BigDecimal dismountNum) {
        // Rounds down to whole units: 10 / 3 gives 3. A zero dismountNum throws
        // ArithmeticException.
        return (Objects.nonNull(stock) && Objects.nonNull(dismountNum)) ? stock.divide(dismountNum,0,BigDecimal.ROUND_DOWN) : null;
    }

    public static BigDecimal addDefaultZero(BigDecimal augend,BigDecimal mc){
        // A null on either side counts as zero, so the result is never null.
        augend = Objects.isNull(augend) ? BigDecimal.ZERO : augend;
        mc = Objects.isNull(mc) ? BigDecimal.ZERO : mc;
        return mc.add(augend);
    }

    public static BigDecimal subtractDefaultZero(BigDecimal subtrahend,BigDecimal mc){
        subtrahend = Objects.isNull(subtrahend) ? BigDecimal.ZERO : subtrahend;
        // Computes mc minus subtrahend with nulls as zero; (3, 10) gives 7.
        return addDefaultZero(subtrahend.negate(),mc);
    }


    /**
     * 除, null或0视为0
     * @param source 分子
     * @param divisor 分母
     * @param scale 精度
     * @param roundingMode
     */
    public static BigDecimal divideDefaultZero(BigDecimal source, BigDecimal divisor, int scale, int roundingMode){
        // A null or zero on either side yields ZERO, so a zero divisor never throws.
        if (Objects.nonNull(source)
                && Objects.nonNull(divisor)
                && BigDecimal.ZERO.compareTo(source) != 0
                && BigDecimal.ZERO.compareTo(divisor) != 0) {
            return source.divide(divisor,scale,roundingMode);
        }
        return BigDecimal.ZERO;
    }

    /**
     * 计算环比销量
     * @param currentSalesNum
     * @param lastSalesNum
     */
    public static BigDecimal calcMonthOnMonthSalesNum(Integer currentSalesNum, Integer lastSalesNum) {
        // No current sales gives 0. Otherwise a null last count gives 1.
        if(Objects.isNull(currentSalesNum)
                || Objects.equals(currentSalesNum,0)
        ) {
            return BigDecimal.ZERO;
        }
        if (Objects.isNull(lastSalesNum)
                || Objects.equals(currentSalesNum,0)) {
            return BigDecimal.ONE;
        }
        // The change is taken relative to the current count, not the last: current 200 and last
        // 150 give 50 / 200 = 0.2500.
        BigDecimal current = BigDecimal.valueOf(currentSalesNum);
        BigDecimal last = BigDecimal.valueOf(lastSalesNum);
        BigDecimal subtract = current.subtract(last);
        return subtract.divide(current,4,BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 计算环比销售额
     * @param currentSalesAmount
     * @param lastSalesAmount
     */
    public static BigDecimal calcMonthOnMonthSalesAmount(BigDecimal currentSalesAmount, BigDecimal lastSalesAmount) {
        if(Objects.isNull(currentSalesAmount)
                || BigDecimal.ZERO.compareTo(currentSalesAmount) == 0
        ) {
            return BigDecimal.ZERO;
        }
        // Null or zero last amount reports 1, meaning a 100% rise.
        if (Objects.isNull(lastSalesAmount)
                || BigDecimal.ZERO.compareTo(lastSalesAmount) == 0) {
            return BigDecimal.ONE;
        }
        // As with counts, the base is the current amount: 80 now and 100 before give -20 / 80 =
        // -0.2500.
        BigDecimal subtract = currentSalesAmount.subtract(lastSalesAmount);
        return subtract.divide(currentSalesAmount,4,BigDecimal.ROUND_HALF_UP);
    }

    /**
     * @description 格式化百分比
     * @param source
     * @return
     */
    public static String formattedPercentage(BigDecimal source) {
        if(Objects.isNull(source)) {
            return "-";
        }
        // Zero is shown as "0" with no percent sign.
        if(source.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO.toString();
        }
        // Scales the ratio to a percent with 2 decimals: 0.2500 becomes "25.00%". setScale(2) has
        // no rounding mode, so a source with more than four decimals throws ArithmeticException.
        return source.multiply(new BigDecimal(100)).setScale(2) + "%";
    }
}
