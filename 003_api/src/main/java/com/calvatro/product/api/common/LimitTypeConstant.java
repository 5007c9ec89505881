/*
 * Holds seven public static int constants whose values run from 0 to 6, each matching the digit in
 * its name.
 */
package com.calvatro.product.api.common;

public class LimitTypeConstant {
    public static final int LIMIT_TYPE_0 = 0;
    public static final int LIMIT_TYPE_1 = 1;
    public static final int LIMIT_TYPE_2 = 2;
    public static final int LIMIT_TYPE_3 = 3;
    public static final int LIMIT_TYPE_4 = 4;
    public static final int LIMIT_TYPE_5 = 5;
    public static final int LIMIT_TYPE_6 = 6;
}
