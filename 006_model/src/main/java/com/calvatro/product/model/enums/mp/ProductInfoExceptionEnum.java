/*
 * Holds the error codes for building standard product data, and findEnum maps a failure text back
 * to a constant. Code 8001 here matches the catch-all code of the batch dispatch enum.
 */
package com.calvatro.product.model.enums.mp;

public enum  ProductInfoExceptionEnum {
    BACK_CATEGORY_NOT_EXISTS("1000","类目不存在","运营后台类目不存在，联系主数据产研解决"),
    STOCK_NOT_NULL("1001","主计量单位不存在","主计量单位不存在，联系主数据产研解决"),
    /**
     * The web text keeps the placeholder 【#字段名#】 as written; nothing in this enum fills it in.
     */
    DISMOUNT_NOT_NULL("1002","不能为空","必填字段【#字段名#】不能为空，联系主数据产研解决"),
    BUSINESS_ERR("8001", "业务异常", "其它异常，找商品中心产研处理");

    private String errorCode;
    private String errorMessage;
    private String webErrorMsg;

    ProductInfoExceptionEnum(String errorCode, String errorMessage, String webErrorMsg) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.webErrorMsg = webErrorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getWebErrorMsg() {
        return webErrorMsg;
    }

    public void setWebErrorMsg(String webErrorMsg) {
        this.webErrorMsg = webErrorMsg;
    }

    /**
     * Scans the constants in declaration order and returns the first whose errorMessage contains
     * failedMsg, so "不存在" yields BACK_CATEGORY_NOT_EXISTS before STOCK_NOT_NULL. Null returns
     * null, and unmatched text returns BUSINESS_ERR.
     */
    public static ProductInfoExceptionEnum findEnum(String failedMsg){
        if(failedMsg == null){
            return null;
        }
        for(ProductInfoExceptionEnum enums : values()){
            if(enums.getErrorMessage().contains(failedMsg)){
                return enums;
            }
        }
        return ProductInfoExceptionEnum.BUSINESS_ERR;
    }
}
