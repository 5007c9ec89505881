package com.calvatro.product.model.constant.common;

/**
 * webhook通知类型
 */
public class WebhookMsgTypeConstant {

    /** 文本 **/
    public static final String TEXT = "text";
}
