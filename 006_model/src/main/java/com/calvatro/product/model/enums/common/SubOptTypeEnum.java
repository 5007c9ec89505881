/*
 * Lists sub-operation types, naming the page or entry point and the action an operation came from,
 * each with a distinct Integer code and a Chinese name. Two scans over values() turn a code into
 * either the name or the constant. Several codes sit in the hundreds ranges OptTypeEnum uses, such
 * as 111–113 for merchant price edits beside its 110, though nothing here links the two enums.
 */
package com.calvatro.product.model.enums.common;

import java.util.Objects;

public enum SubOptTypeEnum {

    MIDDLE_WEB_MERCHANT_PRICE_BATCH_CHANGE(111, "商家商品管理-列表-批量改价"),
    MIDDLE_WEB_MERCHANT_PRICE_SINGLE_CHANGE(112, "商家商品管理-列表-单个改价"),
    MIDDLE_WEB_MERCHANT_PRICE_DETAIL_CHANGE(113, "商家商品管理-详情-单个改价"),

    MIDDLE_WEB_STORE_PRICE_SINGLE_CHANGE(101, "店铺商品管理-列表-单个改价"),
    MIDDLE_WEB_STORE_PRICE_DETAIL_CHANGE(102, "店铺商品管理-详情-单个改价"),

    MIDDLE_WEB_STORE_PRODUCT_IS_SHOW(221, "店铺商品管理-列表-是否显示"),
    WEB_STORE_PRODUCT_DELETE(242, "店铺商品管理-列表-删除"),
    MDT_STORE_PRODUCT_DELETE(241, "幂店通-网售商品列表-按钮删除"),
    MDT_MERCHANT_PRODUCT_DELETE(231, "幂店通-批量删除商品-批量删除"),

    WEB_STORE_PRODUCT_DELIVERY_CODE_CHANGE(243, "店铺商品管理-列表-切换发货码"),
    WEB_STORE_PRODUCT_DELIVERY_CODE_GET(244, "店铺商品管理-列表-获取发货码"),

    MDT_MERCHANT_PRODUCT_BATCH_CANSALE(251, "幂店通-批量可售/禁售"),
    WEB_MERCHANT_PRODUCT_BATCH_CANSALE(252, "商家商品管理-批量可售/禁售"),
    WEB_STORE_PRODUCT_BATCH_CANSALE(261, "店铺商品管理-批量上下架"),
    WEB_MERCHANT_PAGE_STORE_PRODUCT_BATCH_CANSALE(262, "商家商品管理-批量上下架店铺商品"),
    WEB_STORE_PRODUCT_BATCH_OPT(263, "店铺商品批量维护"),

    MDT_STORE_PRODUCT_BATCH_OPT(264, "幂店通-渠道商品管理"),
    MDT_STORE_PRODUCT_BATCH_CANSALE(265, "幂店通-批量上下架"),

    WEB_STORE_PRODUCT_DISPATCH(266, "商家商品管理-店铺商品下发"),
    SELECTION_STORE_PRODUCT_DISPATCH(267, "智能选品-一键上品"),

    /**
     * These two constant names also exist in OptTypeEnum but carry 801 and 802 here instead of
     * 800, so the two enums' codes are not interchangeable.
     */
    PRODUCT_WAREHOUSE_RELATION(801, "实体仓关联商品"),
    STORE_WAREHOUSE_RELATION(802, "实体仓关联店铺"),
    MDT_STORE_PRODUCT_IS_SHOW(222, "门店通-列表-是否显示")
    ;

    private Integer optType;
    private String optName;

    SubOptTypeEnum(Integer optType, String optName) {
        this.optType = optType;
        this.optName = optName;
    }

    /**
     * Returns the name of the constant whose code equals optType, or null for a null or unknown
     * code; codes are distinct here, so declaration order does not change the result. Example: 221
     * returns "店铺商品管理-列表-是否显示".
     */
    public static String getFunctionName(Integer optType){
        if(optType == null){
            return null;
        }
        for (SubOptTypeEnum subOptTypeEnum:SubOptTypeEnum.values()) {
            if(Objects.equals(subOptTypeEnum.getOptType(),optType)){
                return subOptTypeEnum.getOptName();
            }
        }
        return null;
    }

    /**
     * Same scan as getFunctionName but returns the constant, so getEnum(c).getOptName() equals
     * getFunctionName(c) whenever getEnum(c) is not null.
     */
    public static SubOptTypeEnum getEnum(Integer optType){
        if(optType == null){
            return null;
        }
        for (SubOptTypeEnum subOptTypeEnum:SubOptTypeEnum.values()) {
            // Objects.equals compares by value; codes such as 801 and 802 fall outside the Integer
            // cache, so a reference check could fail to match them.
            if(Objects.equals(subOptTypeEnum.getOptType(),optType)){
                return subOptTypeEnum;
            }
        }
        return null;
    }

    public Integer getOptType() {
        return optType;
    }

    public String getOptName() {
        return optName;
    }

}
