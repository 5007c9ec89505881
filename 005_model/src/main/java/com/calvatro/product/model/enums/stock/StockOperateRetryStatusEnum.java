/*
 * Lists retry states for stock operations as numeric codes 0 to 4 with Chinese descriptions; no
 * method maps a code back to its constant.
 */
package com.calvatro.product.model.enums.stock;

/**
 * StockOperateRetryStatusEnum 库存重试状态
 *
 */
public enum StockOperateRetryStatusEnum {

    WAIT_RETRY(0,"待重试"),

    RETRYING(1,"重试中"),

    RETRY_SUCCESS(2,"重试成功"),

    RETRY_ERROR(3,"超过重试次数"),

    NO_RETRY(4,"无需重试"),
    ;

    private Integer code;
    private String desc;

    StockOperateRetryStatusEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
