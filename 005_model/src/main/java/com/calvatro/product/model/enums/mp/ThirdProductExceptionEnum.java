/*
 * Lists errors from syncing products with third-party platforms. Each has a string code, an
 * internal message and a message for the web page, and the two messages differ only for UNKNOWN.
 * findEnum maps a failure message back to its constant.
 */
package com.calvatro.product.model.enums.mp;

/**
 * 第三方平台同步商品异常枚举类
 */
public enum ThirdProductExceptionEnum {

    APPID_NOT_MATCH("5109", "未找到商家对应的应用APPID，请检查店铺授权", "未找到商家对应的应用APPID，请检查店铺授权"),
    UNKNOWN("5001", "未知错误", "其他异常，找odts产研处理"),
    ZERO_PRICE("5002", "此商品价格为0", "此商品价格为0"),
    PLATFORM_SKU_ID_EMPTY("5003", "三方平台skuId为空", "三方平台skuId为空"),
    PRICE_OR_STOCK_EMPTY("5004", "新增商品价格或库存为空", "新增商品价格或库存为空"),
    PICTURE_EMPTY("5005", "商品图片为空", "商品图片为空"),
    STORE_CATEGORY_NOT_RELATED("5006", "没有挂靠店铺类目", "没有挂靠店铺类目"),
    BAR_CODE_EMPTY("5007", "商品条形码为空", "商品条形码为空"),
    ;
    ThirdProductExceptionEnum(String errorCode, String errorMessage, String webErrorMsg) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.webErrorMsg = webErrorMsg;
    }

    private String errorCode;

    private String errorMessage;

    private String webErrorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() { return errorMessage; }

    /**
     * Changing errorMessage also changes what findEnum matches for every caller, because each
     * constant is a single shared instance.
     */
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    public String getWebErrorMsg() { return webErrorMsg; }

    public void setWebErrorMsg(String webErrorMsg) { this.webErrorMsg = webErrorMsg; }

    /**
     * 根据失败信息查询枚举对象
     */
    public static ThirdProductExceptionEnum findEnum(String failedMsg) {
        // Matching uses errorMessage, not errorCode. A null message, or text that differs from a
        // constant's message by even one character, returns null.
        if (failedMsg == null) {
            return null;
        }
        for (ThirdProductExceptionEnum enums : values()) {
            if (enums.getErrorMessage().equals(failedMsg)) {
                return enums;
            }
        }
        return null;
    }
}
