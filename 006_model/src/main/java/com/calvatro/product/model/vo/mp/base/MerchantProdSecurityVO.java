/*
 * Holds one record with text content, title, url and numeric fields for a merchant and an item,
 * and the title and content each have a Lan2 twin. All ten fields are boxed or String types that
 * start null, and the setters store values without checks.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;

public class MerchantProdSecurityVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String contentPlain;
    /**
     * Kept apart from contentPlain; nothing in this class copies between the two or falls back
     * from one to the other.
     */
    private String contentPlainLan2;
    private Long id;
    private Long itemId;
    private Long merchantId;
    /**
     * An Integer rather than a Date; callers decide how the number is read, and null means it was
     * never set.
     */
    private Integer securityDate;
    private String title;
    private String titleLan2;
    /**
     * Numeric code with no range check; null if never set.
     */
    private Integer type;
    private String url;

    public String getContentPlain() {
        return contentPlain;
    }

    public void setContentPlain(String contentPlain) {
        this.contentPlain = contentPlain;
    }

    public String getContentPlainLan2() {
        return contentPlainLan2;
    }

    public void setContentPlainLan2(String contentPlainLan2) {
        this.contentPlainLan2 = contentPlainLan2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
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

    public String getTitleLan2() {
        return titleLan2;
    }

    public void setTitleLan2(String titleLan2) {
        this.titleLan2 = titleLan2;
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
