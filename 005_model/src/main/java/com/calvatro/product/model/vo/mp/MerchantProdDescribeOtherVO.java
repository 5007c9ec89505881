/*
 * Serializable view with a link url and a picture url, both plain text that is not checked and may
 * be null.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class MerchantProdDescribeOtherVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String linkUrl;
    private String picUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
