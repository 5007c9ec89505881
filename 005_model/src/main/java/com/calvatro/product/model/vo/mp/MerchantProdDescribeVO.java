/*
 * Serializable view of one product description: content, a second content field, an integer type
 * and the merchant product id. The accessors are plain, so nothing ties the type to either content
 * field.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class MerchantProdDescribeVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    /**
     * Kept apart from content, so setting one of the two leaves the other unchanged.
     */
    private String contentLan2;
    private Integer type;
    private Long merchantProductId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
}
