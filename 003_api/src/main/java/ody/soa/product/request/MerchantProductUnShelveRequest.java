/*
 * Serializable request carrying a list of brief codes and a merchant id, with copyTo passing both
 * to another bean through Spring's BeanUtils property matching.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;
import org.springframework.beans.BeanUtils;

public class MerchantProductUnShelveRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> briefCodes;
    private Long merchantId;

    public List<String> getBriefCodes() {
        return briefCodes;
    }

    public void setBriefCodes(List<String> briefCodes) {
        this.briefCodes = briefCodes;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Copies the same-named properties of this object into the target and returns the target.
     */
    public <T> T copyTo(T target) {
        // With a null target nothing is copied and null is returned.
        if (target != null) {
            // Shallow copy: the target gets this briefCodes list itself, and a null merchantId
            // here overwrites the target's value.
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}
