/*
 * Builds Redis keys by filling each template's %s with the given code. For example,
 * WARE_HOUSE_STOCK_REDIS_CACHE.getKey("1001") gives product:cache:stock:1001.
 */
package com.calvatro.product.model.enums.mp;

/**
 * Redis 键模板
 */
public enum ThirdSyncTimeRedisEnum {

    WARE_HOUSE_STOCK_REDIS_LOCK("product:lock:stock:%s"),
    WARE_HOUSE_STOCK_REDIS_CACHE("product:cache:stock:%s"),
    STORE_PRODUCT_VIRTUAL_CACHE("product:store:virtual:%s"),
    STORE_PRODUCT_FREEZE_STOCK_CACHE("product:store:freeze:stock:%s"),
    /**
     * This template has no %s, so getKey returns it unchanged and ignores any code passed.
     */
    OMS_STOCK_BILL_LOG_LOCK("lock:oms:stock:billCode:")
    ;

    ThirdSyncTimeRedisEnum(String key) {
        this.key = key;
    }

    private String key;
    
    public String getKey(String... code) {
        // A template containing %s that is called with no code makes String.format throw
        // MissingFormatArgumentException.
        return String.format(key,code);
    }
}
