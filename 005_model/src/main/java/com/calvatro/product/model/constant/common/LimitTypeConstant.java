/*
 * Int codes 0 through 6, one constant per limit type, each equal to its suffix. The meanings exist
 * only in the class comment, so keep the two matching.
 */
package com.calvatro.product.model.constant.common;

/**
 * LimitType常量类
 * 0 商品无限购
 * 1 商品限购
 * 2 分类商品无限购
 * 3 分类商品限购
 * 4 类别无限购
 * 5 类别限购
 * 6 全平台限购
 */
public class LimitTypeConstant {

    public static final int LIMIT_TYPE_0 = 0;
    public static final int LIMIT_TYPE_1 = 1;
    public static final int LIMIT_TYPE_2 = 2;
    public static final int LIMIT_TYPE_3 = 3;
    public static final int LIMIT_TYPE_4 = 4;
    public static final int LIMIT_TYPE_5 = 5;
    public static final int LIMIT_TYPE_6 = 6;
}
