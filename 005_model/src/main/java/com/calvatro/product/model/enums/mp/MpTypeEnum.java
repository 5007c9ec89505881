/*
 * Gathers type, level and flag codes for products: product layer, sub-product kind, combo product,
 * sale attribute, price and stock level, saleability, price-update mode and product type. The same
 * number recurs across groups. For example, 1 stands for operating-platform product, self-built
 * sub-product, independent stock, saleable, forced price update and physical product. Constants
 * must therefore be chosen by name, because getCode alone cannot tell them apart.
 */
package com.calvatro.product.model.enums.mp;

public enum MpTypeEnum {
    PLATFORM_MP(1, "运营商品"),
    MERCHANT_MP(2, "商品"),
    STORE_MP(3, "店铺商品"),
    MERCHANT_PRODUCT_SUB_TYPE_OF_PRODUCT_1(1, "自建子品"),
    MERCHANT_PRODUCT_SUB_TYPE_OF_PRODUCT_2(2, "聚合子品"),
    //商家商品productType 4、组合商品
    MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4(4, "组合商品"),
    ATT_TYPE_2(2, "销售属性"),
    //商品售价级别priceLevel 2、店铺层，3、商家层，4、运营层
    MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2(2, "店铺层"),
    MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3(3, "商家层"),
    MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_4(4, "运营层"),
    //商品库存级别stockLevel，1，独立库存，2共享库存
    MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1(1, "独立库存"),
    MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2(2, "共享库存"),
    //是否可售 canSale 1是 0否
    MERCHANT_PRODUCT_CAN_SALE_0(0, "否"),
    MERCHANT_PRODUCT_CAN_SALE_1(1, "是"),
    //价格更新方式1:强制更新 0:默认更新方式
    MERCHANT_PRODUCT_PRICE_FLAG_0(0, "默认更新方式"),
    MERCHANT_PRODUCT_PRICE_FLAG_1(1, "强制更新价格"),
    /**
     * 商品类型 1  => 实体商品;  31 => 称重商品;  32 => 餐饮商品;  33 => 电子礼品卡;  34 => 实体礼品卡;  35 => 电子提货卡;  36 => 实体提货卡;  37 => 服务商品; 38 => 医药商品
     */
    MERCHANT_PRODUCT_TYPE_1(1, "实体商品"),
    MERCHANT_PRODUCT_TYPE_31(31, "称重商品"),
    MERCHANT_PRODUCT_TYPE_32(32, "餐饮商品"),
    MERCHANT_PRODUCT_TYPE_33(33, "电子礼品卡"),
    MERCHANT_PRODUCT_TYPE_34(34, "实体礼品卡"),
    MERCHANT_PRODUCT_TYPE_35(35, "电子提货卡"),
    MERCHANT_PRODUCT_TYPE_36(36, "实体提货卡"),
    MERCHANT_PRODUCT_TYPE_SERVICE(37, "服务商品"),
    MERCHANT_PRODUCT_TYPE_MEDICAL(38, "医药商品"),
    /**
     * 商品类型 40 => 服务商品
     */
    MERCHANT_PRODUCT_TYPE_SERVICE_40(40, "服务商品(幂医院)"),
    ;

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
