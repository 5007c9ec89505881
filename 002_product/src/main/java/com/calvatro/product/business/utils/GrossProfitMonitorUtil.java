/*
 * Validates, converts, displays and evaluates gross-margin alert rules whose value is a percentage
 * string. The comparison types LT, LTE, GE, GT and GTE take a single threshold, and the RANGE
 * types take a comma-separated pair. validThreshold checks the format and rewrites the request
 * value. constructQueryCondition divides the stored percentages by 100 to build a query DTO, while
 * ruleCheck instead multiplies the rate by 100 so the comparison happens in percent.
 * getMonitorShowValue fills the type's display format with the value's parts.
 */
package com.calvatro.product.business.utils;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorDTO;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorRuleDTO;
import com.calvatro.product.model.enums.price.GrossProfitMonitorEnum;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorRuleVO;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * @describe 售价告警规则校验值工具类
 */
public class GrossProfitMonitorUtil {
    /**
     * Accepts 0, or an integer from 1 to 99999 without leading zeros, optionally followed by a dot
     * and at most two decimals. For example, 15.25 and 0.5 match, while 05 and 1.234 do not.
     */
    public final static Pattern pattern = Pattern.compile("^(([1-9]{1}\\d{0,4})|([0]{1}))(\\.(\\d){0,2})?$");//正则匹配百分比

    public static ProductGrossProfitMonitorDTO constructQueryCondition(ProductGrossProfitMonitorRuleVO rule) {
        Integer type = rule.getType();
        String value = rule.getValue();
        ProductGrossProfitMonitorDTO productGrossProfitMonitorDTO = new ProductGrossProfitMonitorDTO();
        productGrossProfitMonitorDTO.setType(rule.getType());
        productGrossProfitMonitorDTO.setChannelCode(rule.getChannelCode());

        // Any type other than these five is handled as a two-part range value.
        if (ObjectUtil.equal(type, GrossProfitMonitorEnum.LT.getType()) ||
            ObjectUtil.equal(type, GrossProfitMonitorEnum.LTE.getType()) ||
            ObjectUtil.equal(type, GrossProfitMonitorEnum.GE.getType()) ||
            ObjectUtil.equal(type, GrossProfitMonitorEnum.GT.getType()) ||
            ObjectUtil.equal(type, GrossProfitMonitorEnum.GTE.getType())) {

            BigDecimal threshold = new BigDecimal(value);
            // Converts percent to fraction, e.g. 15.5 becomes 0.155. Dividing by 100 always
            // terminates, so the unscaled divide cannot throw.
            productGrossProfitMonitorDTO.setThreshold(threshold.divide(BigDecimal.valueOf(100)));
        } else {
            // A value with fewer than two comma parts makes the index access below throw.
            String[] ruleValue = StrUtil.split(value, ",");
            String leftValue = ruleValue[0];
            String rightValue = ruleValue[1];
            BigDecimal leftThreshold = new BigDecimal(leftValue);
            BigDecimal rightThreshold = new BigDecimal(rightValue);
            productGrossProfitMonitorDTO.setLeftThreshold(leftThreshold.divide(BigDecimal.valueOf(100)));
            productGrossProfitMonitorDTO.setRightThreshold(rightThreshold.divide(BigDecimal.valueOf(100)));
        }
        return productGrossProfitMonitorDTO;
    }

    /**
     * @describe 校验利润率区间是否有效
     */
    public static boolean validThreshold(ProductGrossProfitMonitorRuleDTO req) {
        Integer type = req.getType();
        String value = req.getValue();

        boolean pass;
        if (ObjectUtil.equal(type, GrossProfitMonitorEnum.LT.getType()) ||
            ObjectUtil.equal(type, GrossProfitMonitorEnum.LTE.getType()) ||
            ObjectUtil.equal(type, GrossProfitMonitorEnum.GE.getType()) ||
            ObjectUtil.equal(type, GrossProfitMonitorEnum.GT.getType()) ||
            ObjectUtil.equal(type, GrossProfitMonitorEnum.GTE.getType())) {

            // The pattern allows at most two decimals, so ROUND_DOWN only pads: 15.5 is written
            // back as 15.50. A value of 0 matches the pattern but fails the positive check, and
            // its rewritten value stays on the request.
            pass = pattern.matcher(value).matches();
            if (pass) {
                BigDecimal threshold = new BigDecimal(value).setScale(2, BigDecimal.ROUND_DOWN);
                pass = (BigDecimal.ZERO.compareTo(threshold) < 0);
                req.setValue(threshold.toString());
            }
        } else {
            String[] ruleValue = StrUtil.split(value, ",");
            // Range values need exactly two parts. Anything else fails before the pattern check
            // and leaves the request unchanged.
            if (ruleValue.length != 2) {
                return false;
            }

            String leftValue = ruleValue[0];
            String rightValue = ruleValue[1];

            pass = pattern.matcher(leftValue).matches() && pattern.matcher(rightValue).matches();
            if (pass) {
                BigDecimal leftThreshold = new BigDecimal(leftValue).setScale(2, BigDecimal.ROUND_DOWN);
                BigDecimal rightThreshold = new BigDecimal(rightValue).setScale(2, BigDecimal.ROUND_DOWN);
                // Both ends must be positive. Unlike the single-value branch, the parts are
                // written back as typed, not scaled to two decimals.
                pass = (BigDecimal.ZERO.compareTo(leftThreshold) < 0) && (BigDecimal.ZERO.compareTo(rightThreshold) < 0);
                req.setValue(leftValue + "," + rightValue);
            }
        }

        return pass;
    }

    /**
     * @describe 通过type之的规则对应展示的文本
     */
    public static String getMonitorShowValue(Integer type, String value) {
        // Each comma part becomes one format argument, so 10,20 fills two placeholders and a
        // single value fills one.
        GrossProfitMonitorEnum grossProfitMonitorEnum = GrossProfitMonitorEnum.get(type);
        String format = grossProfitMonitorEnum.getShowFormat();
        return String.format(format, StrUtil.split(value, ","));
    }

    /**
     * @describe 规则检测，判断毛利率是否触发告警
     */
    public static boolean ruleCheck(Integer type, String value, BigDecimal grossProfileRate) {
        GrossProfitMonitorEnum grossProfitMonitorEnum = GrossProfitMonitorEnum.get(type);
        boolean pass = false;
        // The rate arrives as a fraction while rules hold percent, so 0.155 becomes 15.500.
        // compareTo ignores scale, so this equals a stored 15.5.
        grossProfileRate = grossProfileRate.multiply(BigDecimal.valueOf(100));
        switch (grossProfitMonitorEnum) {
            case LT:
                pass = (grossProfileRate.compareTo(new BigDecimal(value)) < 0);
                break;
            case LTE:
                pass = (grossProfileRate.compareTo(new BigDecimal(value)) <= 0);
                break;
            // This case is true only on exact equality.
            case GE:
                pass = (grossProfileRate.compareTo(new BigDecimal(value)) == 0);
                break;
            case GT:
                pass = (grossProfileRate.compareTo(new BigDecimal(value)) > 0);
                break;
            case GTE:
                pass = (grossProfileRate.compareTo(new BigDecimal(value)) >= 0);
                break;
            // RANGE_0 to RANGE_3 test inside the pair: 0 is open at both ends, 1 closes the right
            // end, 2 closes the left, and 3 closes both. For example, with 10,20 a rate of 20
            // triggers only RANGE_1 and RANGE_3.
            case RANGE_0: {
                String[] ruleValue = StrUtil.split(value, ",");
                String leftValue = ruleValue[0];
                String rightValue = ruleValue[1];
                pass = (grossProfileRate.compareTo(new BigDecimal(leftValue)) > 0) && (grossProfileRate.compareTo(new BigDecimal(rightValue)) < 0);
                break;
            }
            case RANGE_1: {
                String[] ruleValue = StrUtil.split(value, ",");
                String leftValue = ruleValue[0];
                String rightValue = ruleValue[1];
                pass = (grossProfileRate.compareTo(new BigDecimal(leftValue)) > 0) && (grossProfileRate.compareTo(new BigDecimal(rightValue)) <= 0);
                break;
            }
            case RANGE_2: {
                String[] ruleValue = StrUtil.split(value, ",");
                String leftValue = ruleValue[0];
                String rightValue = ruleValue[1];
                pass = (grossProfileRate.compareTo(new BigDecimal(leftValue)) >= 0) && (grossProfileRate.compareTo(new BigDecimal(rightValue)) < 0);
                break;
            }
            case RANGE_3: {
                String[] ruleValue = StrUtil.split(value, ",");
                String leftValue = ruleValue[0];
                String rightValue = ruleValue[1];
                pass = (grossProfileRate.compareTo(new BigDecimal(leftValue)) >= 0) && (grossProfileRate.compareTo(new BigDecimal(rightValue)) <= 0);
                break;
            }
            // RANGE_4 to RANGE_7 test outside the pair by ORing a below-left check with an
            // above-right check. For example, with 10,20 a rate of 10 triggers only RANGE_6 and
            // RANGE_7.
            case RANGE_4: {
                String[] ruleValue = StrUtil.split(value, ",");
                String leftValue = ruleValue[0];
                String rightValue = ruleValue[1];
                pass = (grossProfileRate.compareTo(new BigDecimal(leftValue)) < 0) || (grossProfileRate.compareTo(new BigDecimal(rightValue)) > 0);
                break;
            }
            case RANGE_5: {
                String[] ruleValue = StrUtil.split(value, ",");
                String leftValue = ruleValue[0];
                String rightValue = ruleValue[1];
                pass = (grossProfileRate.compareTo(new BigDecimal(leftValue)) < 0) || (grossProfileRate.compareTo(new BigDecimal(rightValue)) >= 0);
                break;
            }
            case RANGE_6: {
                String[] ruleValue = StrUtil.split(value, ",");
                String leftValue = ruleValue[0];
                String rightValue = ruleValue[1];
                pass = (grossProfileRate.compareTo(new BigDecimal(leftValue)) <= 0) || (grossProfileRate.compareTo(new BigDecimal(rightValue)) > 0);
                break;
            }
            case RANGE_7: {
                String[] ruleValue = StrUtil.split(value, ",");
                String leftValue = ruleValue[0];
                String rightValue = ruleValue[1];
                pass = (grossProfileRate.compareTo(new BigDecimal(leftValue)) <= 0) || (grossProfileRate.compareTo(new BigDecimal(rightValue)) >= 0);
                break;
            }
            // Any other constant leaves pass false, so no alert fires.
            default:
                break;
        }

        return pass;
    }
}
