/*
 * Holds the settings for batch importing store product pictures: a function key, a cache name, a
 * file limit and a cache expiry.
 */
package com.calvatro.product.model.enums.common;

public enum BatchImportPictureEnum {

    /**
     * The file limit is 100, and the expiry, written as 60L * 15, evaluates to 900.
     */
    STORE_PRODUCT_PICTURE("STORE_PRODUCT", "IMPORT_FILES", 100L, 60L * 15);

    private String funcKey;

    private String cacheName;

    private Long fileLimit;

    private Long cacheExpire;

    BatchImportPictureEnum(String funcKey, String cacheName, Long fileLimit, Long cacheExpire) {
        this.funcKey = funcKey;
        this.cacheName = cacheName;
        this.fileLimit = fileLimit;
        this.cacheExpire = cacheExpire;
    }

    public String getFuncKey() {
        return funcKey;
    }

    /**
     * Enum constants are single shared instances, so calling any setter here changes the value for
     * every user in the JVM.
     */
    public void setFuncKey(String funcKey) {
        this.funcKey = funcKey;
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public Long getFileLimit() {
        return fileLimit;
    }

    public void setFileLimit(Long fileLimit) {
        this.fileLimit = fileLimit;
    }

    public Long getCacheExpire() {
        return cacheExpire;
    }

    public void setCacheExpire(Long cacheExpire) {
        this.cacheExpire = cacheExpire;
    }
}
