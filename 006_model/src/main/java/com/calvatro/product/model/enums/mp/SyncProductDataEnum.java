/*
 * Sync data types as Integer codes from getType, from ADD_MERCHANT_PRODUCT 1 to ADD_STORE_PRODUCT
 * 5.
 */
package com.calvatro.product.model.enums.mp;

public enum SyncProductDataEnum {
    ADD_MERCHANT_PRODUCT(1),
    SYNC_PRICE(2),
    SYNC_ONSALE(3),
    SYNC_STOCK(4),
    ADD_STORE_PRODUCT(5);

    private final Integer type;

    SyncProductDataEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
