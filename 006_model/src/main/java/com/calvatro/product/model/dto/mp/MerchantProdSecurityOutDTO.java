/*
 * Serializable output for a security entry tied to a merchant and a merchant product. It holds the
 * entry's title, plain content, URL, type and an Integer securityDate, all through plain
 * accessors.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class MerchantProdSecurityOutDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * contentPlain and url are independent strings; neither is derived from the other or checked
     * for format.
     */
    private String contentPlain;
    private Long id;
    private Long merchantId;
    private Long merchantProductId;
    /**
     * securityDate is an Integer, not a Date, so it holds a plain number rather than a date
     * object, and nothing here converts or validates it.
     */
    private Integer securityDate;
    private String title;
    private Integer type;
    private String url;

    public String getContentPlain() {
        return contentPlain;
    }

    public void setContentPlain(String contentPlain) {
        this.contentPlain = contentPlain;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getSecurityDate() {
        return securityDate;
    }

    public void setSecurityDate(Integer securityDate) {
        this.securityDate = securityDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
