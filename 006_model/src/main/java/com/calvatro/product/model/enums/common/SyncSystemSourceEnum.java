package com.calvatro.product.model.enums.common;

public enum SyncSystemSourceEnum {
    MDT("MDT");

    private final String code;

    SyncSystemSourceEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
