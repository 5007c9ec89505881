/*
 * Keyed by two boxed Long ids, mpId and merchantId, in a serializable request. Both start null and
 * neither is enforced, so callers must set each one explicitly.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class ChaseSellStockManagementGetPurchaseSellStockManagementByParamRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long mpId;
    private Long merchantId;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
