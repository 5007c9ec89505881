/*
 * Lists the error codes a batch dispatch of products to stores can report, each constant carrying
 * a string code, an internal message and a message for the web page. The code prefix groups the
 * cause: 30xx and 31xx cover input and store checks, 32xx the merchant product, 33xx the standard
 * product, 34xx the channel, 35xx duplicates and business scope, 36xx price, 4001 locking and 8001
 * any other batch failure.
 */
package com.calvatro.product.model.enums.mp;

public enum ProductDispatchExceptionEnum {


    /**
     * 批量下发异常编码
     */
    REQUIRE("3000", "入参必填", "入参必填"),
    CHANNEL_MERCHANT_ERR("3101","商家渠道未找到对应店铺","商家已开通渠道未找到对应店铺"),
    STORE_REQUIRE("3102", "店铺不存在", "店铺不存在"),
    STORE_STATUS_ERR("3103", "店铺已禁用", "店铺已禁用"),
    DELIVERY_CODE_IS_NULL("3105", "发货码为空不能下发店铺商品上架", "店铺商品无对应发货码，无法操作上架"),
    FORBID_SALE_FLAG_YES("3106", "商品属于网络禁售商品无法操作上架", "商品属于网络禁售商品无法操作上架"),
    STORE_UNRELATION_ERR("3107","所属店铺没有关联实体仓，请联系库存中心进行配置"," 所属店铺没有关联实体仓，请联系库存中心进行配置"),
    STORE_NOSTORETYPE_ERR("3108","店铺标识为空","店铺标识为空"),
    COMBINE_ZERO_RATE("3109","药监局规定药品无法搭赠，请调整！","药监局规定药品无法搭赠，请调整！"),
    MERCHANT_PRODUCT_NOT_EXISTS("3200", "商家商品不存在", "商家商品不存在"),
    MERCHANT_PRODUCT_NOT_AUDIT("3201", "商家商品未审核通过", "商家商品未审核通过"),
    MERCHANT_PRODUCT_CANSALE_NO("3203", "商家商品禁售", "商家商品禁售"),
    PRODUCT_INFO_NOT_EXISTS("3300", "标品不存在", "标品不存在"),
    PRODUCT_INFO_PRESCRIPTION_ERR("3301","暂未开通处方服务,暂不可上架处方药商品。请先联系平台商务人员，开通处方服务!", "暂未开通处方服务，暂不可上架处方药商品。请先联系平台商务人员，开通处方服务"),
    PRODUCT_INFO_TYPE_ERR("3302","组合品类型的标品无法创建店铺商品单品","组合品类型的标品无法创建店铺商品单品"),
    SALE_PRICE_NO_EXISTS("3303","零售价不能为空","零售价不能为空"),
    THIRD_SKU_ERR("3401", "该商品不在渠道标品库中，暂不支持分发到店铺", "该商品不在渠道标品库中，暂不支持分发到店铺"),
    STORE_PRODUCT_REPEAT("3501", "提交数据重复", "提交数据重复"),
    STORE_PRODUCT_EXISTS("3502", "店铺商品已存在", "店铺商品已存在"),
    BRIEF_CODE_NOT_EXISTS("3503","此商品无经营简码，请联系主数据产品进行补充！","此商品无经营简码，请联系主数据产品进行补充！"),
    BRIEF_CODE_BAN("3504", "此商品不在店铺经营范围内，无法上架，如有疑问请联系质管！", "此商品不在店铺经营范围内，无法上架，如有疑问请联系质管！"),
    STORE_PRODUCT_PRICE_AUDIT_ERR("3600", "价格超过最大改价幅度，请联系相应人员进行审核", "价格超过最大改价幅度，请联系相应人员进行审核"),
    PRICE_NOT_ALLOW_ZERO("3601", "价格不允许为0", "店铺商品价格不允许为0"),
    /**
     * On this constant and the next, the web text gives a general follow-up note instead of
     * repeating the internal message.
     */
    LOCK_ERR("4001", "加锁异常", "其它异常，找商品中心产研处理"),
    BATCH_BUSINESS_ERR("8001", "业务批量处理异常", "其它异常，找商品中心产研处理");
    private String errorCode;
    private String errorMessage;
    private String webErrorMsg;

    ProductDispatchExceptionEnum(String errorCode, String errorMessage, String webErrorMsg) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.webErrorMsg = webErrorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * An enum constant exists once per JVM, so a value set here is seen by every later reader of
     * that constant.
     */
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
}
