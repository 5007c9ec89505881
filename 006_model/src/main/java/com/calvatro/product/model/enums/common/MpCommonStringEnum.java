/*
 * Pairs each constant with a short snake_case code and a Chinese description, and exposes both
 * through getters. The codes read like identifier field names, one per entity whose search data is
 * updated.
 */
package com.calvatro.product.model.enums.common;

public enum MpCommonStringEnum {

    /**
     * 平台商品id
     */
    SEARCH_MQ_UPDATE_TYPE_PLATFORM_MP_ID("platform_mp_id","商品索引更新-搜索(运营商品)"),

    /**
     * 商家商品id
     */
    SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID("merchant_product_id","商品索引更新-搜索(商家商品)"),

    /**
     * 店铺商品id
     */
    SEARCH_MQ_UPDATE_TYPE_STORE_PRODUCT_ID("store_product_id","店铺上下架(店铺商品)"),

    /**
     * 商品类目树节点id
     */
    SEARCH_MQ_UPDATE_TYPE_CATEGORY_TREE_NODE_ID("category_tree_node_id","类目索引更新-搜索"),

    /**
     * 平台品牌id
     */
    SEARCH_MQ_UPDATE_TYPE_BRAND_ID("brand_id","品牌索引更新-搜索"),

    /**
     * 标品信息id
     */
    SEARCH_MQ_UPDATE_TYPE_PRODUCT_ID("product_id","产品索引更新-搜索"),

    /**
     * The lone semicolon ends the constant list, so that fields and the constructor can follow.
     */
    ;

    private String code;
    private String desc;

    /**
     * Enum constructors are implicitly private, and both values are fixed once each constant is
     * created.
     */
    private MpCommonStringEnum(String code, String desc){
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
