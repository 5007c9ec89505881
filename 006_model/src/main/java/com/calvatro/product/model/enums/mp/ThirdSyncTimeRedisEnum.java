/*
 * Holds format patterns for Redis keys, split into last-modify-time keys, lock keys and cache keys
 * for price, stock and code. getKey turns a pattern into a concrete key.
 */
package com.calvatro.product.model.enums.mp;

public enum ThirdSyncTimeRedisEnum {

    NO_WARE_HOUSE_PRICE_REDIS("product:noWareHouse:lastModifyTime:price:%s"),
    NO_WARE_HOUSE_STOCK_REDIS("product:noWareHouse:lastModifyTime:stock:%s"),
    NO_WARE_HOUSE_CODE_REDIS("product:noWareHouse:lastModifyTime:code:%s"),
    HAS_WARE_HOUSE_CODE_REDIS("product:hasWareHouse:lastModifyTime:code:%s"),
    HAS_WARE_HOUSE_PRICE_REDIS("product:hasWareHouse:lastModifyTime:price:%s"),
    HAS_WARE_HOUSE_STOCK_REDIS("product:hasWareHouse:lastModifyTime:stock:%s"),

    NO_WARE_HOUSE_PRICE_REDIS_LOCK("product:noWareHouse:lock:price:%s"),
    NO_WARE_HOUSE_CODE_REDIS_LOCK("product:noWareHouse:lock:code:%s"),
    HAS_WARE_HOUSE_CODE_REDIS_LOCK("product:hasWareHouse:lock:code:%s"),
    HAS_WARE_HOUSE_PRICE_REDIS_LOCK("product:hasWareHouse:lock:price:%s"),
    WARE_HOUSE_STOCK_REDIS_LOCK("product:lock:stock:%s"),

    WARE_HOUSE_STOCK_REDIS_CACHE("product:cache:stock:%s"),

    NO_WAREHOUSE_CODE_LAST_TIME_REDIS_CACHE("product:cache:last:code:%s"),

    CODE_PRICE_LAST_TIME_REDIS_CACHE("product:cache:last:code:price:%s"),
    HAS_WAREHOUSE_CODE_LAST_TIME_REDIS_CACHE("product:cache:last:code:%s"),

    LS_ERP_SYNC_STOCK_LAST_TIME_REDIS("product:lserp:stock:lastModifyTime:%s"),
    STORE_PRODUCT_VIRTUAL_CACHE("product:store:virtual:%s"),
    STORE_PRODUCT_FREEZE_STOCK_CACHE("product:store:freeze:stock:%s")
    ;

    private String key;

    ThirdSyncTimeRedisEnum(String key){
        this.key = key;
    }

    /**
     * Fills the %s placeholders of the key with code
     */
    public String getKey(String...code){
        // The arguments go straight to String.format, and every pattern has exactly one %s. The
        // first argument fills it and any extra ones are ignored, while a call with no arguments
        // throws MissingFormatArgumentException. For example,
        // NO_WARE_HOUSE_STOCK_REDIS.getKey("88") yields
        // product:noWareHouse:lastModifyTime:stock:88.
        return String.format(key,code);
    }
}
