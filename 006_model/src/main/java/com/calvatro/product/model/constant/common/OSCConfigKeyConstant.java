/*
 * Defines string constants that name configuration entries, which are looked up by key elsewhere.
 * Each field is a compile-time constant, so its literal is inlined into calling classes, and a
 * changed value reaches them only after they are recompiled. Most values repeat the field name
 * exactly, but DELETE_STORE_PRODUCT and PRICE_ALLOW_ZERO_CONFIG hold camelCase strings instead, so
 * lookups depend on the value, not the field name.
 */
package com.calvatro.product.model.constant.common;

public class OSCConfigKeyConstant {

    public static final String AUDIT_STATUS = "AUDIT_STATUS";


    //  保存第三方新增或修改URL地址
    public static final String THIRD_SKU_CONFIG = "THIRD_SKU_CONFIG";

    //  保存删除门店商品的channelCode
    public static final String DELETE_STORE_PRODUCT = "deleteStoreProductChannelCodeList";


    //保存 置顶到审核页面后自动审核成功的商家
    public static final String MERCHANT_PRODUCT_AUTO_AUDIT_MERCHANT_LIST = "MERCHANT_PRODUCT_AUTO_AUDIT_MERCHANT_LIST";

    //平台条码生成,白名单
    public static final String PLATFORM_BARCODE_CHANNEL_CODE_LIST = "PLATFORM_BARCODE_CHANNEL_CODE_LIST";

    /**
     * The category and image check keys are separate entries whose names differ only in their
     * middle word.
     */
    public static final String THIRD_CATEGORY_REQUIRED_CHANNEL_CHECK = "THIRD_CATEGORY_REQUIRED_CHANNEL_CHECK";

    public static final String THIRD_IMAGES_REQUIRED_CHANNEL_CHECK = "THIRD_IMAGES_REQUIRED_CHANNEL_CHECK";

    public static final String MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL = "MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL";

    public static final String PLATFORM_PRODUCT_ID_CHANNEL_CODE_LIST = "PLATFORM_PRODUCT_ID_CHANNEL_CODE_LIST";
    //  毛利率告警URL地址
    public static final String GROSS_PROFIT_RATE_ALERT_URL ="GROSS_PROFIT_RATE_ALERT_URL";

    public static final String  GROSS_PROFIT_RATE_ALERT_TEMPLATE="GROSS_PROFIT_RATE_ALERT_TEMPLATE";

    /**
     * This is the third gross-profit-rate alert key, alongside the URL and template keys above.
     */
    public static final String GROSS_PROFIT_RATE_ALERT_CHANNEL_CODE_LIST = "GROSS_PROFIT_RATE_ALERT_CHANNEL_CODE_LIST";
    public static final String THIRD_STORE_PRODUCT_CATEGORY_SYNC_CHANNEL = "THIRD_STORE_PRODUCT_CATEGORY_SYNC_CHANNEL";

    public static final String THIRD_STORE_PRODUCT_STOCK_SYNC_IS_CACHE = "THIRD_STORE_PRODUCT_STOCK_SYNC_IS_CACHE";

    /*** 是否允许零价格上架配置*/
    public static final String PRICE_ALLOW_ZERO_CONFIG="priceAllowZeroConfig";

    /*** 第三方库存数为0时是否上架配置 *****/
    public static final String ALLOW_STOCK_NUM_STORE_FLAG_CONFIG = "ALLOW_STOCK_NUM_STORE_FLAG_CONFIG";
}
