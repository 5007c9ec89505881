/*
 * One row result of a check-rule import: the row number, the skuId and channelCode from that row,
 * and an errorMsg. row is a boxed Integer and may be null. errorMsg is whatever text a caller
 * sets; this class does not derive it.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class StandardProductCheckRuleImportDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String errorMsg;
    private Integer row;
    private String skuId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
