/*
 * Serializable carrier pairing a Long merchantProdId with a String code. Both start null and
 * change only through the setters, which do not check either value.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;

public class MerchantProdMediaResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantProdId;
    private String code;

    public Long getMerchantProdId() {
        return merchantProdId;
    }

    public void setMerchantProdId(Long merchantProdId) {
        this.merchantProdId = merchantProdId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
