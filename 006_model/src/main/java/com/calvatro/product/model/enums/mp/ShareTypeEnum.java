/*
 * Share types as Integer codes: SALE_PRICE_SHARE 1, COST_SHARE 2, CUSTOM_SHARE 3, read through
 * getType.
 */
package com.calvatro.product.model.enums.mp;

public enum ShareTypeEnum {
    SALE_PRICE_SHARE(1),
    COST_SHARE(2),
    CUSTOM_SHARE(3);

    private final Integer type;

    ShareTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
