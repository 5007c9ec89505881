/*
 * Lists sale-check errors, each a six-digit code with a message template. Some templates hold a
 * {0} slot that getErrorMessage(Object...) fills.
 */
package ody.soa.product.enums;

import java.text.MessageFormat;

/**
 * 可售校验的异常
 */
public enum CanSaleExceptionEnum {
    STORE_NOT_EXISTS("160001", "店铺不存在"),
    STORE_PRODUCT_NOT_EXISTS("160002", "店铺商品不存在"),
    STORE_BAN("160003", "店铺{0}禁止售卖该商品"),
    STANDARD_PRODUCT_CAN_SALE_NO("160004", "标品{0}不可售"),
    MERCHANT_PRODUCT_CAN_SALE_NO("160005", "商家商品不可售"),
    BRIEF_CODE_NOT_EXISTS("160006", "简码不存在"),
    BRIEF_CODE_BAN("160007", "简码被禁用"),
    DELIVERY_CODE_NOT_EXISTS("160008", "发货码不存在"),
    PRESCRIPTION_BAN("160009", "店铺{0}不允许售卖处方药"),
    PRICE_ZERO_BAN("160010", "价格为0不可售"),
    GIFT_BAN("160011", "赠品不可售"),
    PRODUCT_FORBID_SALE("160012", "商品禁售"),
    SUB_PRODUCT_FORBID_SALE("160013", "子品{0}禁售"),
    COMBINE_BRIEF_CODE_BAN("160014", "子品{0}的简码被禁用"),
    COMBINE_ZERO_RATE("160015", "子品{0}的分摊比例为0"),
    SALE_PRICE_SHARE_ZERO_RATE("160016", "子品{0}的售价分摊为0");

    private final String errorCode;
    private final String errorMessage;

    CanSaleExceptionEnum(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The message, with {0}, {1}... filled from the arguments.
     */
    public String getErrorMessage(Object... args) {
        // Null or empty args return the template unchanged, braces included. A call to
        // getErrorMessage() with no arguments binds to the plain getter anyway, because Java
        // prefers the non-varargs overload.
        if (args == null || args.length == 0) {
            return errorMessage;
        }
        // MessageFormat formats number arguments by locale, so STORE_BAN with 12345L can read
        // 12,345, and a slot with no argument stays as a literal {0}.
        return MessageFormat.format(errorMessage, args);
    }
}
