/*
 * Serializable request with three Long ids, currentStoreId, merchantId and storeId, each nullable
 * and unvalidated; nothing here stops currentStoreId and storeId from holding the same value.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class StoreQualificationCopyRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long currentStoreId;
    private Long merchantId;
    private Long storeId;

    public Long getCurrentStoreId() {
        return currentStoreId;
    }

    public void setCurrentStoreId(Long currentStoreId) {
        this.currentStoreId = currentStoreId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
