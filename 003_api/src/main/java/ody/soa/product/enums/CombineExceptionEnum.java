/*
 * Lists combined product errors, each a six-digit code from 170001 to 170019 with a message
 * template. Six of the templates take one argument in {0}.
 */
package ody.soa.product.enums;

import java.text.MessageFormat;

/**
 * 组合品的异常
 */
public enum CombineExceptionEnum {
    STORE_REQUIRE("170001", "店铺不存在"),
    STORE_PRODUCT_EXISTS("170002", "此店铺已有店铺商品，无法重复创建"),
    MASTER_ONLY("170003", "有且只有1个主品"),
    SUB_PRODUCT_NOT_EXISTS("170004", "子品{0}不存在"),
    SUB_PRODUCT_NOT_SAME_STORE("170005", "子品{0}不在同一店铺"),
    PRODUCT_FORBID_SALE("170006", "子品{0}禁售"),
    COMBINE_BRIEF_CODE_NOT_EXISTS("170007", "子品{0}的简码不存在"),
    COMBINE_BRIEF_CODE_BAN("170008", "子品{0}的简码被禁用"),
    COMBINE_ZERO_RATE("170009", "子品{0}的分摊比例为0"),
    /**
     * Three entries cover sub-products in different warehouses, split by source into general,
     * import and third party, and a fourth covers a store missing from the cross-warehouse allow
     * list.
     */
    COMBINE_CROSS_WARSEHOUSE("170010", "组合品的子品不在同一仓库"),
    COMBINE_CROSS_WARSEHOUSE_WHITELIST("170011", "店铺不在跨仓组合品白名单中"),
    COMBINE_CROSS_WARSEHOUSE_IMPORT("170012", "导入的组合品的子品不在同一仓库"),
    COMBINE_CROSS_WARSEHOUSE_THIRD("170013", "三方组合品的子品不在同一仓库"),
    BACK_CATEGORY_NOT_EXISTS("170014", "后台类目不存在"),
    DEFAULT_CATEGORY_NOT_EXISTS("170015", "默认类目不存在"),
    DEFAULT_CATEGORY_NOT_LEAVES("170016", "默认类目不是末级类目"),
    DEFAULT_CATEGORY_NOT_MATCH("170017", "默认类目不匹配"),
    DELIVERY_CODE_INVALID("170018", "发货码无效"),
    FILE_LINE_INVALID("170019", "文件行数据无效");

    private final String errorCode;
    private final String errorMessage;

    CombineExceptionEnum(String errorCode, String errorMessage) {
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
        // Empty or null args give back the template as it is, so any {0} in it stays in the text.
        if (args == null || args.length == 0) {
            return errorMessage;
        }
        // MessageFormat ignores extra arguments, so SUB_PRODUCT_NOT_EXISTS called with two args
        // uses only the first.
        return MessageFormat.format(errorMessage, args);
    }
}
