/*
 * Fixed set of key strings, each naming which kind of id an index update sent through MQ carries,
 * with a Chinese description.
 */
package com.calvatro.product.model.enums.common;

/**
 * 常用字符串枚举值
 **/

public enum MpCommonStringEnum {

    /**
     * 通过MQ更新搜索索引时携带的参数
     */
    SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID("merchant_product_id", "商品索引更新-搜索"),
    SEARCH_MQ_UPDATE_TYPE_CATEGORY_TREE_NODE_ID("category_tree_node_id", "类目索引更新-搜索"),
    SEARCH_MQ_UPDATE_TYPE_BRAND_ID("brand_id", "品牌索引更新-搜索"),
    SEARCH_MQ_UPDATE_TYPE_PRODUCT_ID("product_id", "产品索引更新-搜索"),
    ;

    /**
     * The code is the snake_case key, for example merchant_product_id. Both fields are set once in
     * the constructor and have no setters.
     */
    private String code;
    private String desc;

    MpCommonStringEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
