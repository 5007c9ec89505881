/*
 * Notification types for standard products, each an Integer from getType: EXT 1, PICTRUE 2, DOWN
 * 3, UP 4.
 */
package com.calvatro.product.model.enums.mp;

public enum MayiStandardProductNotifyEnum {
    EXT(1),
    PICTRUE(2),
    DOWN(3),
    UP(4);

    private final Integer type;

    MayiStandardProductNotifyEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
