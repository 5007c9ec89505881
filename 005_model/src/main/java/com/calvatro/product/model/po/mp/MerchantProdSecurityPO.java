/*
 * Holds a merchant's entry of this kind: url, type, title and both rich and plain content, each
 * text also in a second language, plus an Integer securityDate and two ids, relateId and
 * securityId. Unknown JSON properties are skipped on read, and every accessor only stores or
 * returns its field.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdSecurityPO  extends BasePO {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after recompiling, as long
     * as field changes stay compatible.
     */
    private static final long serialVersionUID = -131906786573768811L;

    private Long      merchantId;
    
    private String    url;
    
    private Integer   type;
    
    private String title;
    
    /**
     * Each Lan2 field pairs with the field of the same stem; none falls back to the first-language
     * value when it is null.
     */
    private String titleLan2;
    
    /**
     * content and contentPlain are set independently; nothing here derives the plain form from
     * content, so a caller that changes one must update the other itself, and the same holds for
     * the Lan2 pair.
     */
    private String content;
    
    private String contentLan2;
    
    private String contentPlainLan2;
    
    private String contentPlain;
    
    /**
     * securityDate is an Integer, not a Date, so no JSON date formatting applies to it and it
     * serializes as a plain number.
     */
    private Integer securityDate;
    
    /**
     * relateId and securityId are separate references; this class links neither to the other nor
     * to merchantId.
     */
    private Long relateId;
    
    private Long securityId;

    public String getTitleLan2() {
        return titleLan2;
    }

    public void setTitleLan2(String titleLan2) {
        this.titleLan2 = titleLan2;
    }

    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }

    public String getContentPlainLan2() {
        return contentPlainLan2;
    }

    public void setContentPlainLan2(String contentPlainLan2) {
        this.contentPlainLan2 = contentPlainLan2;
    }

    public Long getSecurityId() {
        return securityId;
    }

    public void setSecurityId(Long securityId) {
        this.securityId = securityId;
    }

    public Long getRelateId() {
        return relateId;
    }

    public void setRelateId(Long relateId) {
        this.relateId = relateId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getUrl() {
        return url;
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentPlain() {
        return contentPlain;
    }

    public Integer getSecurityDate() {
        return securityDate;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentPlain(String contentPlain) {
        this.contentPlain = contentPlain;
    }

    public void setSecurityDate(Integer securityDate) {
        this.securityDate = securityDate;
    }
  
}
