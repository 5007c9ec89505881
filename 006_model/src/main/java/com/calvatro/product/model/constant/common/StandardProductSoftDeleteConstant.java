/*
 * Holds one compile-time string key, whose value repeats its field name.
 */
package com.calvatro.product.model.constant.common;

public class StandardProductSoftDeleteConstant {

    /**
     * 接收邮箱
     * */
    public final static String SLAVE_CODE_EMAIL_RECEIVER = "SLAVE_CODE_EMAIL_RECEIVER";
}
