/*
 * Holds templates for stock cache keys whose %s placeholders getKey fills in order.
 */
package com.calvatro.product.model.enums.stock;

public enum  StockCacheEnum {
    /**
     * 仓库库存缓存,格式为:key:虚拟分组id:商户id
     */
    WARE_HOUSE_STOCK("stock:warehouse:all:%s:%s"),

    /**
     * 仓库冻结库存缓存,格式为:key:商品id:仓库id
     */
    WARE_HOUSE_FREEZE_STOCK("stock:ware:house:freeze:%s:%s"),

    /**
     * 店铺商品明细虚拟库存缓存,格式为:key:商品id:店铺id
     */
    STORE_PRODUCT_VIRTUAL_STOCK("stock:store:virtual:%s:%s"),

    /**
     * 仓库店铺之间关系集合,格式为:key:虚拟分组id
     */
    WARE_HOUSE_STORE_RELATION("stock:ware:house:store:relation:%s"),

    /**
     * 店铺仓库之间关系集合,格式为:key:店铺id
     */
    STORE_WARE_HOUSE_RELATION("stock:store:ware:house:relation:%s"),

    /**
     * 店铺商品冻结库存缓存
     */
    STORE_PRODUCT_FREEZE_STOCK("stock:store:freeze:%s"),

    /**
     * 人工分配的店铺商品库存缓存,格式为:key:虚拟分组id:条形码id
     */
    MANUAL_ASSIGN_STORE_PRODUCT_STOCK("stock:store:manual:%s:%s"),

    /**
     * 在途仓库缓存
     */
    IN_TRANSIT_WAREHOUSE_ID("stock:in_transit_warehouse_id"),

    ;

    /**
     * Format pattern with zero, one or two %s slots, fixed per constant.
     */
    private String key;

    StockCacheEnum(String key) {
        this.key = key;
    }

    /**
     * Delegates to String.format: WARE_HOUSE_STOCK.getKey("7", "12") gives
     * "stock:warehouse:all:7:12"; fewer arguments than placeholders throws
     * MissingFormatArgumentException, extras are ignored, and IN_TRANSIT_WAREHOUSE_ID needs none.
     */
    public String getKey(String ... code) {
        return String.format(key, code);
    }
}
