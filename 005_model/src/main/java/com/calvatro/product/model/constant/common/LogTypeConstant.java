/*
 * Sixteen int log-type codes, LOG_TYPE_1 to LOG_TYPE_16, each equal to its suffix. The code gives
 * no meaning beyond the number, so check how a value is used before reusing or renumbering it.
 */
package com.calvatro.product.model.constant.common;

/**
 * @Description 日志类型
 */
public class LogTypeConstant {

    /**
     * Codes start at 1; none is defined for 0.
     */
    public static final int LOG_TYPE_1 = 1;
    public static final int LOG_TYPE_2 = 2;
    public static final int LOG_TYPE_3 = 3;
    public static final int LOG_TYPE_4 = 4;
    public static final int LOG_TYPE_5 = 5;
    public static final int LOG_TYPE_6 = 6;
    public static final int LOG_TYPE_7 = 7;
    public static final int LOG_TYPE_8 = 8;
    public static final int LOG_TYPE_9 = 9;
    public static final int LOG_TYPE_10 = 10;
    public static final int LOG_TYPE_11 = 11;
    public static final int LOG_TYPE_12 = 12;
    public static final int LOG_TYPE_13 = 13;
    public static final int LOG_TYPE_14 = 14;
    public static final int LOG_TYPE_15 = 15;
    public static final int LOG_TYPE_16 = 16;
}
