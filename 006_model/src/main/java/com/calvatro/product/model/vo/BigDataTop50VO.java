/*
 * Holds four String properties behind plain getters and setters. The class only stores them and
 * builds or sends nothing from them.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

public class BigDataTop50VO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appKey;
    /**
     * appSecret is not marked transient. Default Java serialization therefore writes it out
     * together with the other three fields, and nothing here masks it in any output.
     */
    private String appSecret;
    /**
     * requestData is kept as a raw String; the class does no parsing or format check on it.
     */
    private String requestData;
    private String url;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
