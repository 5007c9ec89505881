/*
 * Labels each sub-operation that can change products with an integer code and a Chinese label
 * naming the screen and action it came from: price changes (101–113), visibility (221–222),
 * deletion (231–242), sale permission (251–252), and listing, batch upkeep and dispatch (261–266).
 * getFunctionName turns a stored code back into its label by scanning every constant in
 * declaration order.
 */
package com.calvatro.product.model.enums.common;

import java.util.Objects;

/**
 * @classDesc: 说明: 子操作类型
 */
public enum SubOptTypeEnum {
    //改价
    MIDDLE_WEB_MERCHANT_PRICE_BATCH_CHANGE(111, "商家商品管理-列表-批量改价"),
    MIDDLE_WEB_MERCHANT_PRICE_SINGLE_CHANGE(112, "商家商品管理-列表-单个改价"),
    MIDDLE_WEB_MERCHANT_PRICE_DETAIL_CHANGE(113, "商家商品管理-详情-单个改价"),

    MIDDLE_WEB_STORE_PRICE_SINGLE_CHANGE(101, "店铺商品管理-列表-单个改价"),
    MIDDLE_WEB_STORE_PRICE_DETAIL_CHANGE(102, "店铺商品管理-详情-单个改价"),

    //是否显示
    MIDDLE_WEB_STORE_PRODUCT_IS_SHOW(221, "店铺商品管理-列表-是否显示"),
    MDT_STORE_PRODUCT_IS_SHOW(222, "门店通-列表-是否显示"),

    //删除
    WEB_STORE_PRODUCT_DELETE(242, "店铺商品管理-列表-删除"),
    MDT_STORE_PRODUCT_DELETE(241, "幂店通-网售商品列表-按钮删除"),
    MDT_MERCHANT_PRODUCT_DELETE(231, "幂店通-批量删除商品-批量删除"),
    //可售/禁售
    MDT_MERCHANT_PRODUCT_BATCH_CANSALE(251, "幂店通-批量可售/禁售"),
    WEB_MERCHANT_PRODUCT_BATCH_CANSALE(252, "商家商品管理-批量可售/禁售"),
    //上下架
    WEB_STORE_PRODUCT_BATCH_CANSALE(261, "店铺商品管理-批量上下架"),
    WEB_MERCHANT_PAGE_STORE_PRODUCT_BATCH_CANSALE(262, "商家商品管理-批量上下架店铺商品"),
    WEB_STORE_PRODUCT_BATCH_OPT(263, "店铺商品批量维护"),
    MDT_STORE_PRODUCT_BATCH_OPT(264, "幂店通-渠道商品管理"),
    MDT_STORE_PRODUCT_BATCH_CANSALE(265, "幂店通-批量上下架"),
    //商品下发
    WEB_STORE_PRODUCT_DISPATCH(266,"商家商品管理-店铺商品下发"),
    ;

    private Integer operateType;
    private String operateTypeName;

    SubOptTypeEnum(Integer operateType, String operateTypeName) {
        this.operateType = operateType;
        this.operateTypeName = operateTypeName;
    }

    /**
     * Returns null both for a null code and for a code that no constant carries, so callers cannot
     * tell the two cases apart from the result.
     */
    public static String getFunctionName(Integer operateType) {
        if (null == operateType) {
            return null;
        }
        for (SubOptTypeEnum subOptTypeEnum : SubOptTypeEnum.values()) {
            // Objects.equals compares the Integer values rather than references, so a code such as
            // 266, which lies outside the boxed Integer cache, still matches its constant.
            if (Objects.equals(subOptTypeEnum.getOptType(), operateType)) {
                return subOptTypeEnum.getOptName();
            }
        }
        return null;
    }

    public Integer getOptType() {
        return operateType;
    }

    public String getOptName() {
        return operateTypeName;
    }
}
