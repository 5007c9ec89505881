/*
 * Lists the product cache entries. Each constant carries a group number, a key fragment and a
 * description. Per the comments below, groups 1, 2 and 3 are base product, merchant and store
 * data. generateCacheKey joins the shared prefix, the constant's fragment and a caller's key into
 * a full cache key. Some fragments end in a colon and some do not, so the resulting separators
 * differ.
 */
package com.calvatro.product.business.newCache.common;

public enum ProductCacheEnum {

    // 基础 1 开头(商品信息)
    // 商家 2 开头
    // 店铺 3 开头

    /*-----------基础-----------*/
    PLATFORM_PRODUCT_ALL(1, "all:info:","标品全部信息"),
    PLATFORM_PRODUCT_CALC(1, "calc:","标品主计量单位"),
    PLATFORM_PRODUCT_INFO(1, "info:","标品-详情"),
    PLATFORM_PRODUCT_IMAGES(1, "images","标品-图片"),
    PLATFORM_PRODUCT_CATEGORY(1, "category","标品-类目"),
    PLATFORM_PRODUCT_BRAND(1, "brand","标品-品牌"),
    PLATFORM_PRODUCT_CALC_UNITS(1, "calcUnits","标品-计量单位"),
    PLATFORM_PRODUCT_BRIEF_CODE(1, "briefCode","标品-条码"),

    /**
     * Dictionary entries also belong to group 1, though their fragments start with sku rather than
     * a product prefix.
     */
    SKU_DICT(1, "sku:dict", "字典数据"),
    SKU_DICT_DETAIL(1, "sku:dictDetail", "字典明细"),

    /*-----------商家-----------*/
    MERCHANT_PRODUCT_INFO(2, "merchant:info","商家商品-详情"),
    MERCHANT_PRODUCT_SALE_PRICE_WITH_TAX(2, "merchant:price:salePriceWithTax", "商家商品-零售价"),
    MERCHANT_PRODUCT_COST_PRICE(2, "merchant:price:costPrice","商家商品-成本价"),
    MERCHANT_PRODUCT_REFERENCE_SETTLEMENT_PRICE(2, "merchant:price:referenceSettlementPrice","商家商品-结算价"),
    MERCHANT_PRODUCT_VIRTUAL_STOCK_NUM(2, "merchant:stock:virtualStockNum","商家商品-总库存"),
    MERCHANT_PRODUCT_VIRTUAL_AVAILABLE_STOCK_NUM(2, "merchant:stock:virtualAvailableStockNum","商家商品-可用库存"),
    MERCHANT_PRODUCT_FREEZE_STOCK_NUM(2, "merchant:stock:freezeStockNum","商家商品-冻结库存"),
    MERCHANT_PRODUCT_CSN_SALE(2, "merchant:canSale","商家商品-上下架状态"),

    /*-----------店铺------------*/
    STORE(3, "store", "店铺商品"),
    STORE_PRODUCT_INFO(3, "store:info","店铺商品-详情"),
    STORE_PRODUCT_SALE_PRICE_WITH_TAX(3, "store:price:salePriceWithTax", "店铺商品-零售价"),
    STORE_PRODUCT_COST_PRICE(3, "store:price:costPrice","店铺商品-成本价"),
    STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE(3, "store:price:referenceSettlementPrice","店铺商品-结算价"),
    STORE_PRODUCT_VIRTUAL_STOCK_NUM(3, "store:stock:virtualStockNum","店铺商品-总库存"),
    STORE_PRODUCT_VIRTUAL_AVAILABLE_STOCK_NUM(3, "store:stock:virtualAvailableStockNum","店铺商品-可用库存"),
    STORE_PRODUCT_FREEZE_STOCK_NUM(3, "store:stock:freezeStockNum","店铺商品-冻结库存"),
    STORE_PRODUCT_STOCK_NUM(3, "store:stock:num", "店铺商品-库存"),
    STORE_PRODUCT_CSN_SALE(3, "store:canSale","店铺商品-上下架状态"),
    STORE_PRODUCT_SECURITY(3, "store:security","店铺商品-保障"),
    STORE_PRODUCT_FRONT_CATEGORY(3, "front:category", "店铺商品-前端分类"),
    STORE_PRODUCT_CATEGORY_RELATION(3, "category:relation", "店铺商品-类目商品关联关系"),







    /**
     * Ends the constant list; the blank space above leaves room for more entries.
     */
    ;
    /**
     * Shared first segment of every key that generateCacheKey builds.
     */
    private static String prefix = "productCache:";

    /**
     * Group number taken from the constructor: 1, 2 or 3 in the constants above.
     */
    private Integer dataType;
    private String cacheField;
    private String desc;

    /**
     * 获取缓存的完整key
     */
    public static String generateCacheKey(ProductCacheEnum cacheEnum, Object key){
        // Concatenates the parts with no added separator. PLATFORM_PRODUCT_INFO with key 42 gives
        // productCache:info:42, while STORE with key 7 gives productCache:store7. A null key
        // becomes the text null.
        return prefix + cacheEnum.getCacheField() + String.valueOf(key);
    }

    public Integer getDataType() {
        return dataType;
    }

    public String getCacheField() {
        return cacheField;
    }


    ProductCacheEnum(Integer dataType, String cacheField, String desc) {
        this.dataType = dataType;
        this.cacheField = cacheField;
        this.desc = desc;
    }

    /**
     * The description is informational and is never part of a cache key.
     */
    public String getDesc() {
        return desc;
    }
}
