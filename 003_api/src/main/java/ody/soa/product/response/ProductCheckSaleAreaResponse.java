/*
 * Carries a Boolean check result together with the storeId, merchantId and mpId it applies to, as
 * a serializable bean with no logic.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class ProductCheckSaleAreaResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * check is a boxed Boolean, so it can be true, false or null. An unset value throws
     * NullPointerException when unboxed in an if.
     */
    private Boolean check;
    private Long storeId;
    private Long merchantId;
    private Long mpId;

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }
}
