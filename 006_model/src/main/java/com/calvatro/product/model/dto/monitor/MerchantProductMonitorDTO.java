/*
 * Records one result entry with a code, a merchantId, a merchantProductId, an Integer status and a
 * failedMessage. All fields start null and are stored as given.
 */
package com.calvatro.product.model.dto.monitor;

import java.io.Serializable;

public class MerchantProductMonitorDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String failedMessage;
    private Long merchantId;
    private Long merchantProductId;
    /**
     * A boxed Integer, so an unset status is null rather than zero. Comparing two Integer values
     * with == tests identity rather than value outside the small cached range of -128 to 127.
     */
    private Integer status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
