/*
 * Holds an after-sales text tied to a merchant product id, with a second-language copy of the text
 * and a separate refId; unknown JSON properties are ignored and accessors store and return fields
 * unchanged.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdAftersalePO extends BasePO{

    private static final long serialVersionUID = 1315588451810856329L;


    /** 商品ID */
    private Long merchantProductId;
    
    /** 售后说明 */
    private String content;

    /**
     * refId is independent of merchantProductId; nothing here links or checks the two.
     */
    private Long refId;

    /**
     * Second-language content is kept apart from content; setting one leaves the other unchanged.
     */
    private String contentLan2;

    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
