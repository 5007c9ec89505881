/*
 * Holds the format patterns for stock cache keys, and getKey fills each %s in order with the codes
 * passed in.
 */
package com.calvatro.product.model.enums.mp;

public enum  StockCacheEnum {
    WARE_HOUSE_STOCK("stock:warehouse:all:%s:%s"),
    STORE_PRODUCT_VIRTUAL_STOCK("stock:store:virtual:%s:%s"),
    WARE_HOUSE_STORE_RELATION("stock:ware:house:store:relation:%s"),
    STORE_WARE_HOUSE_RELATION("stock:store:ware:house:relation:%s"),
    STORE_PRODUCT_FREEZE_STOCK("stock:store:freeze:%s"),
    MANUAL_ASSIGN_STORE_PRODUCT_STOCK("stock:store:manual:%s:%s"),
    IN_TRANSIT_WAREHOUSE_ID("stock:in_transit_warehouse_id");

    private String key;

    StockCacheEnum(String key){
        this.key = key;
    }

    /**
     * For example, WARE_HOUSE_STOCK.getKey("A","B") gives "stock:warehouse:all:A:B". Passing fewer
     * codes than placeholders makes String.format throw MissingFormatArgumentException.
     */
    public String getKey(String... code){
        return String.format(key,code);
    }
}
