/*
 * Builds record codes from a prefix, the current time, an 8-digit random number, one check digit
 * and the last three digits of the merchant id. The check digit comes from integer arithmetic on
 * the other parts. Both public generators are synchronized on the class.
 */
package com.calvatro.product.business.utils;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 记录类code生成工具类<br/>
 * Code规范：前缀 + 时间 + 8位随机数 + 1位校验码 + 商家ID后3位<br/>
 * PD表示盘点单
 * C表示商品属性
 */
public class CodeUtil {

    private static final Logger LOG = LoggerFactory.getLogger(CodeUtil.class);

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 盘点单号类型
     *
     * @param merchantId
     * @return
     */
    public synchronized static String getInventoryCode(Long merchantId) {
        // A null merchant yields an empty string instead of a code.
        if (merchantId == null) {
            return "";
        }
        return defaultCode("PD", merchantId);

    }

    public synchronized static String getSaleAttrCode(Long merchantId) {
        if (merchantId == null) {
            return "";
        }
        return defaultCode("C", merchantId);
    }

    /**
     * 前面加字符串
     *
     * @param prefix
     * @param merchantId
     * @return
     */
    private static String defaultCode(String prefix, Long merchantId) {
        StringBuilder codeBr = new StringBuilder(prefix);
        String time = DateUtil.getCurrentTime();

        String random = String.valueOf(random8());
        String merchantId3 = splitMerchantIdThreelength(merchantId);
        String check = getCheckCode(time, random, merchantId3);
        return codeBr.append(time).append(random).append(check).append(merchantId3).toString();
    }

    private static int random8() {
        // Always exactly 8 digits, from 10000000 to 99999999.
        return 10000000 + RANDOM.nextInt(90000000);
    }

    private static String splitMerchantIdThreelength(Long merchantId) {
        // Uses the absolute value, then keeps the last three digits: 12345 gives "345" and 7 gives
        // "007".
        merchantId = Math.abs(merchantId);

        if ((merchantId + "").length() == 3) {
            return merchantId + "";
        } else if ((merchantId + "").length() > 3) {
            return (merchantId + "").substring((merchantId + "").length() - 3, (merchantId + "").length());
        } else {
            return String.format("%03d", merchantId);
        }
    }

    /**
     * @param time       int
     * @param random     int
     * @param merchantId int
     * @return
     */
    private static String getCheckCode(String time, String random, String merchantId) {
        // The time text must parse as an int, or NumberFormatException is thrown, and it must not
        // be zero.
        int timeInt = Integer.parseInt(time);
        int merchantIdInt = Integer.parseInt(merchantId);
        int randomInt = Integer.parseInt(random);
        // Integer division, for example (345 + 12345678) / 1000 = 12346. A time larger than the
        // sum gives 0.
        int complementation = (merchantIdInt + randomInt) / timeInt;
        return getComplementation(complementation);
    }

    /**
     * @param complementation int
     * @return
     */
    private static String getComplementation(int complementation) {//取最后一位数字
        String str = complementation + "";
        // Keeps the final decimal digit, so 12346 gives "6".
        return str.substring(str.length() - 1, str.length());
    }
}
