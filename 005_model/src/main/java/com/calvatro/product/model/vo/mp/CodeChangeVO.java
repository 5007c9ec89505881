/*
 * Serializable view of a code change holding a new code, its old code and a goods code, with plain
 * accessors and no check between them.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class CodeChangeVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String goodsCode;
    private String oldCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getOldCode() {
        return oldCode;
    }

    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }
}
