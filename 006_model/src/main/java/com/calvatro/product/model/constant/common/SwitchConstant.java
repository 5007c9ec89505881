/*
 * Holds switch key names. The private constructor means the class is never instantiated.
 */
package com.calvatro.product.model.constant.common;

public class SwitchConstant {

    private SwitchConstant() {
    }

    // 积分商城
    public static final String POINT_MALL = "pointMallSwitcher";

}
