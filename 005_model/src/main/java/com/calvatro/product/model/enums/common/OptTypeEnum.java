/*
 * Maps numeric operation codes to display names, which callers look up through getOptName. Codes
 * 10 and 20 each appear twice, once as an OPT_TYPE constant and once as an OPT_FUNCTION constant.
 */
package com.calvatro.product.model.enums.common;

import java.util.Objects;

public enum OptTypeEnum {
    OPT_TYPE_COMBINE_CREATE(10, "创建组合品"),
    OPT_TYPE_COMBINE_UPDATE(20, "修改组合品"),
    OPT_TYPE_COMBINE_UPDATE_SUB_NUM(22, "修改组合品-子品数量"),
    OPT_TYPE_COMBINE_UPDATE_SUB_DEL(23, "修改组合品-删除子品"),
    OPT_TYPE_COMBINE_UPDATE_SUB_ADD(24, "修改组合品-新增子品"),
    OPT_TYPE_STORE_PRICE_CHANGE(100, "修改店铺商品价格"),
    OPT_TYPE_MERCHANT_PRICE_CHANGE(110, "修改商家商品价格"),

    OPT_TYPE_STORE_STOCK_SYNC_STATUS(200, "设置店铺商品库存同步"),
    OPT_TYPE_STORE_PRICE_SYNC_STATUS(210, "设置店铺商品价格同步"),
    OPT_TYPE_STORE_PRODUCT_IS_SHOW(220, "设置店铺商品是否显示"),
    OPT_TYPE_STORE_PRODUCT_DELETE(240, "删除店铺商品"),
    OPT_TYPE_MERCHANT_PRODUCT_DELETE(230, "删除商家商品"),
    OPT_TYPE_MERCHANT_PRODUCT_CANSALE(250, "修改商家商品上下架"),
    OPT_TYPE_STORE_PRODUCT_CANSALE(260, "修改店铺商品上下架"),

    OPT_FUNCTION_COMBINE_CREATE(10, "单个创建组合品"),
    OPT_FUNCTION_COMBINE_CREATE_BATCH(11, "批量创建组合品"),
    OPT_FUNCTION_COMBINE_UPDATE(20, "编辑单个组合品"),
    ;

    private Integer optType;
    private String optName;

    OptTypeEnum(Integer optType, String optName) {
        this.optType = optType;
        this.optName = optName;
    }

    /**
     * Scans constants in declaration order and returns the first match. So getOptName(10) gives
     * 创建组合品 and never 单个创建组合品, and moving constants changes the answer. Null or an unknown code
     * yields null.
     */
    public static String getOptName(Integer optType) {
        if (optType == null) {
            return null;
        }
        for (OptTypeEnum optTypeEnum : values()) {
            // Objects.equals compares Integer values; == would compare references and miss codes
            // above 127, such as 260.
            if (Objects.equals(optTypeEnum.getOptType(), optType)) {
                return optTypeEnum.getOptName();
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
