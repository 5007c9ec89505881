/*
 * Errors for building products from a delivery code, with codes 180001 to 180015, each carrying a
 * message template. Some templates take up to three arguments.
 */
package ody.soa.product.enums;

import java.text.MessageFormat;

/**
 * 商品初始化（发货码建品）的异常
 */
public enum ProductInitExceptionEnum {
    NOT_EXISTS("180001", "发货码不存在"),
    MP_FORMAT_ERROR("180002", "商品数据格式错误"),
    SP_NOT_EXISTS("180003", "标品{0}不存在"),
    SUB_MP_NOT_EXISTS("180004", "子品商家商品{0}不存在"),
    SUB_CP_DISPATCH_FAIL("180005", "子品下发失败"),
    CP_DISPATCH_FAIL("180006", "组合品下发失败：{0}"),
    /**
     * Two slots, product then reason: SP_DISPATCH_FAIL.getErrorMessage with A and timeout gives
     * the template with A and timeout filled in that order.
     */
    SP_DISPATCH_FAIL("180007", "商品{0}下发失败：{1}"),
    /**
     * Three slots, in order product, delivery code and reason; passing only two arguments leaves
     * {2} as literal text.
     */
    SUB_CP_CHANGE_DELIVERY_FAIL("180008", "商品{0}切换发货码{1}失败：{2}"),
    MP_DISPATCH_FAIL("180009", "商家商品{0}下发失败"),
    MORE_THAN_LIMIT("180010", "超过数量上限"),
    MULTI_SPEC_COMBINE_EXISTS("180011", "已存在多规格组合品"),
    STORE_ID_NOT_EXISTS("180012", "店铺id不存在"),
    CAN_SALE_NOT_EXISTS("180013", "可售状态不存在"),
    THIRD_PRO_CODE_NOT_EXISTS("180014", "三方商品编码不存在"),
    STORE_NOT_EXISTS("180015", "店铺不存在");

    private final String errorCode;
    private final String errorMessage;

    ProductInitExceptionEnum(String errorCode, String errorMessage) {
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
        // With no arguments the template comes back with its braces intact.
        if (args == null || args.length == 0) {
            return errorMessage;
        }
        return MessageFormat.format(errorMessage, args);
    }
}
