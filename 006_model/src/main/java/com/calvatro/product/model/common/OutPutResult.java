/*
 * Serializable result holding a content string, a list of message strings and a skuId kept as a
 * String. All three are nullable and are set only through plain setters.
 */
package com.calvatro.product.model.common;

import java.io.Serializable;
import java.util.List;

public class OutPutResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private List<String> msg;
    private String skuId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getMsg() {
        return msg;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
