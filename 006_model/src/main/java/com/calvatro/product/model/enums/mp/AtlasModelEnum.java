/*
 * Maps DRUGS_MODEL to the lowercase key "drugs", which getKey returns.
 */
package com.calvatro.product.model.enums.mp;

public enum AtlasModelEnum {
    DRUGS_MODEL("drugs");

    private final String key;

    AtlasModelEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
