/*
 * Holds integer code and display-text pairs for many separate product, supply-chain, media,
 * import-task, price and stock fields in one enum, grouped only by the prefix of each constant's
 * name. Codes are reused across groups (1 alone appears in many of them), and there is no lookup
 * from code to constant. A code therefore only has meaning together with the field it belongs to.
 * Callers pick a constant by name and read getCode() and getDesc() from it.
 */
package com.calvatro.product.model.enums.mp;

public enum MpTypeEnum {
    MERCHANT_PRODUCT_DATA_TYPE_1(1, "运营商品"),//当前商品类型
    MERCHANT_PRODUCT_DATA_TYPE_2(2, "商品"),//当前商品类型
    MERCHANT_PRODUCT_DATA_TYPE_3(3, "店铺商品"),//当前商品类型
    MERCHANT_PRODUCT_DATA_TYPE_4(4, "库存组织商品"),//当前商品类型

    // 当前商品区分 对应merchantproduct type.
    MERCHANT_PRODUCT_TYPE_1(1, "实体商品"),
    MERCHANT_PRODUCT_TYPE_31(31, "称重商品"),
    MERCHANT_PRODUCT_TYPE_33(33, "电子礼品卡"),
    MERCHANT_PRODUCT_TYPE_34(34, "实体礼品卡"),
    MERCHANT_PRODUCT_TYPE_35(35, "电子提货卡"),
    MERCHANT_PRODUCT_TYPE_36(36, "实体提货卡"),
    MERCHANT_PRODUCT_TYPE_37(37, "服务"),
    MERCHANT_PRODUCT_TYPE_38(38, "医药"),

    /**
     * Codes 37 and 38 also belong to MERCHANT_PRODUCT_TYPE_37 and MERCHANT_PRODUCT_TYPE_38 above.
     * Comparing getCode() matches both constants, while getDesc() differs depending on which
     * constant was chosen.
     */
    MERCHANT_PRODUCT_TYPE_SERVICE(37, "服务商品"),
    MERCHANT_PRODUCT_TYPE_MEDICAL(38, "医药商品"),
    MERCHANT_PRODUCT_TYPE_SERVICE_40(40, "服务商品(示例机构)"),
    COMBINE_PRODUCT_TYPE_MIX_41(41, "服务商品+实物商品创建的组合品类型"),


    /*******供应链  Start ***************************/
    // 是否有仓信息
    MERCHANT_PRODUCT_WAREHOUSE_TYPE_0(0, "有实体仓"),
    MERCHANT_PRODUCT_WAREHOUSE_TYPE_1(1, "无实体仓"),

    MERCHANT_PRODUCT_SUB_TYPE_OF_PRODUCT_1(1, "自建子品"),
    MERCHANT_PRODUCT_SUB_TYPE_OF_PRODUCT_2(2, "聚合子品"),

    // 商品典型类型
    MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0(0, "普通商品"),
    MERCHANT_PRODUCT_TYPE_OF_PRODUCT_2(2, "系列子品"),
    MERCHANT_PRODUCT_TYPE_OF_PRODUCT_3(3, "系列虚品"),
    MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4(4, "组合商品"),

    // 组合商品关联类型
    MERCHANT_PRODUCT_COMBINE_TYPE_0(0, "套餐"),
    MERCHANT_PRODUCT_COMBINE_TYPE_1(1, "可选组合"),
    MERCHANT_PRODUCT_COMBINE_TYPE_2(2, "疗程购"),

    // 商品来源
    MERCHANT_PRODUCT_SOURE_TYPE_1(1, "平台"),
    MERCHANT_PRODUCT_SOURE_TYPE_2(2, "商家"),

    // 主条码  oss字段 barcodeType
    MERCHANT_PRODUCT_BARCODE_TYPE_0(0, "主条码"),
    MERCHANT_PRODUCT_BARCODE_TYPE_1(1, "辅条码"),


    // 媒体移动端  oss字段 clientType
    MERCHANT_PROD_MEDIA_CLIENT_TYPE_0(0, "PC端"),
    MERCHANT_PROD_MEDIA_CLIENT_TYPE_1(1, "移动端"),

    // 媒体 手机/PC  oss字段 type
    MERCHANT_PROD_DESCRIBE_TYPE_0(0, "手机"),
    MERCHANT_PROD_DESCRIBE_TYPE_1(1, "PC"),


    // 导入任务：来源模块  importType
    IMPORT_TASK_IMPORT_TYPE_1(1, "商品批量导入"),

    // 导入任务：运营还是供应商  platformType
    IMPORT_TASK_PLATFORM_TYPE_1(1, "运营"),
    IMPORT_TASK_PLATFORM_TYPE_2(2, "商家"),

    /**
     * 价格维度
     */
    MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2(2, "店铺层"),
    MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3(3, "商家层"),
    MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_4(4, "运营层"),

    /**
     * 商品库存维度
     * 1-独立库存 2-共享库存
     */
    MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1(1, "独立库存"),
    MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2(2, "共享库存"),

    /**
     * 自定义商品图
     */
    CUSTOM_MEDIA_FLAG_YES(1,"自定义图片"),

    //商品使用类型（0成品 1原料）
    MERCHANT_PRODUCT_USE_TYPE_0(0, "成品"),
    MERCHANT_PRODUCT_USE_TYPE_1(1, "原料"),

    //是否允许销售(0不允许 1允许)
    MERCHANT_PRODUCT_CAN_SALE_0(0, "否"),
    MERCHANT_PRODUCT_CAN_SALE_1(1, "是"),

    MERCHANT_PRODUCT_LIMIT_TYPE_0(0, "范围限购"),
    MERCHANT_PRODUCT_LIMIT_TYPE_1(1, "其它限购"),

    STOCK_CALC_RULE_HAS(1,"有仓库存计算"),
    STOCK_CALC_RULE_NO(2,"无仓库存计算"),
    STOCK_CALC_RULE_STORE(3,"独立模式库存计算"),
    STOCK_CALC_RULE_MERCHANT(4,"共享库存计算"),
    /**
     * These repeat codes 1 to 3 with the same descriptions as MERCHANT_PRODUCT_DATA_TYPE_1 to _3,
     * so either set yields equal codes.
     */
    PLATFORM_MP(1, "运营商品"),
    MERCHANT_MP(2, "商品"),
    STORE_MP(3, "店铺商品"),
    ATT_TYPE_2(2, "销售属性"),
    MERCHANT_PRODUCT_PRICE_FLAG_1(1, "强制更新价格")
    ;

    /**
     * This is a boxed Integer, so compare it with equals or Objects.equals rather than with ==.
     */
    private Integer code;

    private String desc;


    MpTypeEnum(Integer code, String desc) {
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
