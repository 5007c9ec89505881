package com.calvatro.product.model.enums.common;

/**
 * The system a product sync came from, as the sync logs store it (sysSource).
 */
public enum SyncSystemSourceEnum {
    MDT(1);

    private final Integer code;

    SyncSystemSourceEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
