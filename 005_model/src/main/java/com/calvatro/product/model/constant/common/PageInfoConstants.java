/*
 * Collects string constants for pages, CMS uploads and caching, channel checks, stock behaviour
 * and third-party product handling. Two of them name connection pools, most of them name
 * configuration entries, and THIRD_PREFIX is literal text that ends in a full-width colon rather
 * than a key. The keys follow no single style: upper snake case, lower snake case, camel case and
 * dotted paths all occur. Each value must therefore be copied exactly and never built from its
 * field name. They are compile-time constants, so every calling class holds its own inlined copy
 * and must be recompiled when a value changes.
 */
package com.calvatro.product.model.constant.common;

/**
 * Every member is a public static final String, so the class keeps no state of its own.
 */
public class PageInfoConstants {

    /**
     * 中台Idc版，E3定制业务调用外部系统所点对点连接池
     */
    public static final String POOL_FRONTIER_TRADE = "frontier-trade";

    /**
     * 营销服务连接池
     */
    public static final String POOL_PROMOTION = "promotion";

    /**
     * 促销类型key
     */
    public static final String PROM_TYPE_LIST = "promTypeList";


    /**
     * 渠道端默认配置
     * PC，mp默认端
     */
    public static final String PHOTO_SETTING_PC_MP_DEFAULT = "PHOTO_SETTING.PC_MP_DEFAULT";

    /**
     * 渠道端默认配置
     * APP默认端
     */
    public static final String PHOTO_SETTING_APP_MP_DEFAULT = "PHOTO_SETTING.APP_MP_DEFAULT";

    /**
     * 预览首页页
     */
    public static final String PREVIEW_URL = "preview_url";

    /**
     * 页面月份配置url
     */
    public static final String PAGE_VALID_DAYS = "page_valid_days";
    /**
     * This key is written in camel case, unlike the snake-case keys around it.
     */
    public static final String OMC_URL="omcUrl";
    /**
     * The constant names only the setting; the limit itself comes from the configuration entry it
     * selects.
     */
    public static final String MODULE_MAX_PRODUCT = "moduleMaxProduct";

    /**
     * 正式h5跳转链接配置
     */
    public static final String H5_DETAIL_URL="h5_detail_url";
    /**
     * 正式pc跳转链接配置
     */
    public static final String PC_DETAIL_URL="pc_detail_url";

    /**
     * 在页面缓存中获取h5端缓存时间(分钟)
     */
    public static final String CMS_PAGE_H5_CACHE_MINUTE = "cms_page_h5_cache_minute";
    /**
     * The value drops the cms_ prefix that both the field name and the cache key above carry, so a
     * search for "cms_file" will not find it.
     */
    public static final String CMS_FILE_UPLOAD_IMAGE_SIZE = "file_upload_image_size";//cms后台上传图片最大文件大小
    /**
     * Like the image key, this value omits cms_. The two upload limits are separate entries and
     * are read independently.
     */
    public static final String CMS_FILE_UPLOAD_APK_SIZE = "file_upload_apk_size";//cms后台上传安卓apk最大文件大小

    /**
     * This one key mixes snake case and camel case, and its exact spelling, including the capital
     * S, must be kept.
     */
    public static final String CMS_CATEGORY_PAGE_SIZE = "cms_category_pageSize";

    /**
     * This value is camel case and has no prefix, unlike the other category-related keys below.
     */
    public static final String CATEGORY_SETTINGS = "categorySettings";
    /**
     * skin取值key
     */
    public static final String SKIN_SETTING = "skinCode";
    /**
     * 默认图片清晰度key、WiFi
     */
    public static final String IMAGE_QUALITY_WIFI = "image_quality_wifi";
    /**
     * 默认导航栏名称 default_category_name
     */
    public static final String DEFAULT_CATEGORY_NAME = "default_category_name";
    /**
     * 默认导航栏图片URL
     */
    public static final String DEFAULT_CATEGORY_PIC_URL = "default_category_pic_url";

    /**
     * This is a dotted key under common. It names where the public key is configured and does not
     * hold the key material itself.
     */
    public static final String PUBLIC_KEY = "common.RSAPublishKey";
    /**
     * 页面管理复制页面后默认拼接的后缀
     */
    public static final String DEFAULT_COPY_NAME_SUFFIX = "default_copy_name_suffix";

    public static final String PAGE_FOOTER_DEFAULT_CONFIG = "page_footer_default_config";

    /**
     * 店铺页面模块适用渠道配置项
     */
    public static final String STORE_MODULE_CHANNEL_CONFIG = "store_module_channel_config";

    /**
     * 此商品库编码过来的商品暂时不用同渠道数据
     */
    public static final String PLATFORM_BARCODE_CHANNEL_CODE_LIST="PLATFORM_BARCODE_CHANNEL_CODE_LIST";

    /**
     * 此商品第三方编码前渠道需要商品分类必填
     */
    public static final String THIRD_CATEGORY_REQUIRED_CHANNEL_CHECK="THIRD_CATEGORY_REQUIRED_CHANNEL_CHECK";

    /**
     * 此商品第三方编码前渠道需要图片必填
     */
    public static final String THIRD_IMAGES_REQUIRED_CHANNEL_CHECK="THIRD_IMAGES_REQUIRED_CHANNEL_CHECK";

    /**
     * 需要中台反向同步商品的第三方渠道编码集合
     */
    public static final String MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL="MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL";

    /**
     * 此商品库编码过来的商品暂时不用同渠道数据
     */
    public static final String PLATFORM_PRODUCT_ID_CHANNEL_CODE_LIST="PLATFORM_PRODUCT_ID_CHANNEL_CODE_LIST";

    /**
     * 是否跳过第三方库存同步是否走缓存读库存
     */
    public static final String THIRD_STORE_PRODUCT_STOCK_SYNC_IS_CACHE="THIRD_STORE_PRODUCT_STOCK_SYNC_IS_CACHE";
    /**
     * 限流熔断设置不走接口
     */
    public static final String LIMITER_CONFIG="LIMITER_CONFIG";
    /**
     * 是否允许商品扣减为负数
     */
    public static final String SYSSOURCE_STOCK_CAN_MINUS = "sysSource.stock.can.minus";

    /**
     * 库存层级是1商户层级
     */
    public static final String STOCK_MODEL = "STOCK_MODEL";


    /**
     * 第三方前缀
     */
    public static final String THIRD_PREFIX = "三方返回：";

    /**
     * 第三方错误码转换配置
     */
    public static final String THIRD_ERROR_CODE_CONFIG = "addProductErrorCode";

}
