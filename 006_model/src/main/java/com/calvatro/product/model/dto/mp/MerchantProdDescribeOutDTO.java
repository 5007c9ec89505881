/*
 * Serializable output holding a content string, the merchant product id it belongs to, and an
 * Integer type, with plain accessors.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class MerchantProdDescribeOutDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private Long merchantProductId;
    /**
     * type is a boxed Integer, so an unset value is null and unboxing it throws
     * NullPointerException.
     */
    private Integer type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
