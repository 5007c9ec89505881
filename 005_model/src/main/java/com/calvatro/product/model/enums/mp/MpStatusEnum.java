/*
 * Holds status codes for several unrelated records: merchant product review, push logs, platform
 * dispatch logs, price and stock jobs, product dispatch, import tasks and merchant brand review.
 * The same numbers repeat across groups, and no lookup by code is provided. A bare code therefore
 * only has meaning once the caller knows which group it belongs to, and callers pick constants by
 * name.
 */
package com.calvatro.product.model.enums.mp;

/**
 * 商品相关状态枚举
 */
public enum MpStatusEnum {
    //商家商品status 0预审核 1待审核 2审核通过 3拒审 4永久下架
    MERCHANT_PRODUCT_STATUS_0(0, "预审核"),
    MERCHANT_PRODUCT_STATUS_1(1, "待审核"),
    MERCHANT_PRODUCT_STATUS_2(2, "审核通过"),
    MERCHANT_PRODUCT_STATUS_3(3, "审核不通过"),
    MERCHANT_PRODUCT_STATUS_4(4, "永久下架"),

    //推送日志状态
    MP_PUSH_LOG_PUSH_STATUS_0(0, "待推送"),
    /**
     * Push log statuses skip 1, so the codes run 0, 2, 3.
     */
    MP_PUSH_LOG_PUSH_STATUS_2(2, "已推送"),
    MP_PUSH_LOG_PUSH_STATUS_3(3, "推送失败"),

    //运营平台下发状态 下发状态：1=待处理；2=下发成功；3=下发失败
    MP_PLATFORM_LOWER_HAIR_PRODUCT_LOG_LOWER_HAIR_STATUS_1(1, "待处理"),
    MP_PLATFORM_LOWER_HAIR_PRODUCT_LOG_LOWER_HAIR_STATUS_2(2, "下发成功"),
    MP_PLATFORM_LOWER_HAIR_PRODUCT_LOG_LOWER_HAIR_STATUS_3(3, "下发失败"),
    //价格库存处理表状态
    MP_PRICE_STOCK_SALE_DEL_STATUS_0(0, "待处理"),
    MP_PRICE_STOCK_SALE_DEL_STATUS_1(1, "处理中"),
    MP_PRICE_STOCK_SALE_DEL_STATUS_2(2, "处理成功"),

    // 商品下发状态
    MP_DISPATCH_STATUS_1(1, "待处理"),
    MP_DISPATCH_STATUS_2(2, "下发成功"),
    MP_DISPATCH_STATUS_3(3, "下发失败"),

    //导入任务状态 1=待处理；2=处理中；3=处理成功；4=处理失败
    IMPORT_TASK_STATUS_1(1, "待处理"),
    IMPORT_TASK_STATUS_2(2, "处理中"),
    IMPORT_TASK_STATUS_3(3, "处理成功"),
    IMPORT_TASK_STATUS_4(4, "处理失败"),

    //商家品牌审核状态 1待审核、2审核通过、3审核不通过
    MERCHANT_BRAND_STATUS_1(1, "待审核"),
    MERCHANT_BRAND_STATUS_2(2, "审核通过"),
    MERCHANT_BRAND_STATUS_3(3, "审核不通过"),

    ;

    /**
     * The fields are set only by the constructor and have no setters, so each constant's code and
     * label stay fixed.
     */
    private Integer code;
    private String desc;

    MpStatusEnum(Integer code, String desc) {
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
