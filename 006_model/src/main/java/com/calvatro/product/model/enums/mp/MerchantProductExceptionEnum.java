/*
 * Pairs string error codes 2000, 2001 and 8001 with the Chinese messages that getWebErrorMsg
 * returns. BUSINESS_ERR, 8001, is the entry for any other error.
 */
package com.calvatro.product.model.enums.mp;

public enum MerchantProductExceptionEnum {
    BACK_CATEGORY_NOT_EXISTS("2000", "运营后台类目不存在"),
    CALC_UNIT_NOT_EXISTS("2001", "主计量单位不存在"),
    BUSINESS_ERR("8001", "其它异常，找商品中心产研处理");

    private final String errorCode;
    private final String webErrorMsg;

    MerchantProductExceptionEnum(String errorCode, String webErrorMsg) {
        this.errorCode = errorCode;
        this.webErrorMsg = webErrorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getWebErrorMsg() {
        return webErrorMsg;
    }
}
