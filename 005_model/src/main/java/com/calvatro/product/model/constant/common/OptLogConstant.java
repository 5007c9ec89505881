/*
 * One String constant naming the default operator for operation logs.
 */
package com.calvatro.product.model.constant.common;

public class OptLogConstant {
    //默认的操作人：系统
    public static final String MDT_DEFAULT_OPERATOR = "幂店通";
}
