/*
 * Serializable carrier for one domain record: id, a combined cookie domain and a single access
 * domain, the mall channel code, a business mode such as B2C, platform fields and a label.
 */
package com.calvatro.product.business.facade.merchant.dto;

import java.io.Serializable;

public class DomainInfoOutDTO implements Serializable {
    /**
     * 唯一标识
     */
    private Long id;

    /**
     * 合集域名
     */
    private String cookieDomainUrl;

    /**
     * 单域名
     */
    private String accessDomainUrl;

    /**
     * 商城编码
     */
    private String businessChannelCode;

    /**
     * 业务模式，示例值(B2C)
     */
    private String channelMode;

    /**
     * 是否独立平台
     */
    private Integer isPlatform;

    /**
     * 平台ID
     */
    private Integer terminalPlatformId;

    /**
     * 是否阿语，pc/h5区分不同域名使用
     */
    private String lable;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCookieDomainUrl() {
        return cookieDomainUrl;
    }

    public void setCookieDomainUrl(String cookieDomainUrl) {
        this.cookieDomainUrl = cookieDomainUrl;
    }

    public String getAccessDomainUrl() {
        return accessDomainUrl;
    }

    public void setAccessDomainUrl(String accessDomainUrl) {
        this.accessDomainUrl = accessDomainUrl;
    }

    public String getBusinessChannelCode() {
        return businessChannelCode;
    }

    public void setBusinessChannelCode(String businessChannelCode) {
        this.businessChannelCode = businessChannelCode;
    }

    public String getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    /**
     * The value is an Integer, so it may be null. Bean mapping derives the property name
     * isPlatform from this getter.
     */
    public Integer getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(Integer isPlatform) {
        this.isPlatform = isPlatform;
    }

    /**
     * An Integer that may be null when unset.
     */
    public Integer getTerminalPlatformId() {
        return terminalPlatformId;
    }

    public void setTerminalPlatformId(Integer terminalPlatformId) {
        this.terminalPlatformId = terminalPlatformId;
    }

    /**
     * Accessor names follow the field's spelling, so bean-based mappers expose the property as
     * lable. Renaming the field or the accessors changes that property name.
     */
    public String getLable() {
        return lable;
    }

    /**
     * Stores the label as given; nothing checks its value.
     */
    public void setLable(String lable) {
        this.lable = lable;
    }
}
