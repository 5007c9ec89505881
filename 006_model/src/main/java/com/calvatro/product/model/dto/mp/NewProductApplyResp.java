/*
 * Reply to a new-product apply. It carries the source and sourceId of the request and adds a msg,
 * the newProductId and a skuId.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class NewProductApplyResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String msg;
    private Long newProductId;
    private String skuId;
    private Integer source;
    private String sourceId;

    /**
     * Fills only source and sourceId. msg, newProductId and skuId stay null until their setters
     * are called.
     */
    public NewProductApplyResp(Integer source, String sourceId) {
        this.source = source;
        this.sourceId = sourceId;
    }

    /**
     * Leaves all five fields null. The two-argument form above is the shortcut when the source is
     * already known.
     */
    public NewProductApplyResp() {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Long getNewProductId() {
        return newProductId;
    }

    public void setNewProductId(Long newProductId) {
        this.newProductId = newProductId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
