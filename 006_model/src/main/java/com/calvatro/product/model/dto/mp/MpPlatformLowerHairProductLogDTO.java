/*
 * Carries a lowerHair log request: a single id or a list of ids, a lowerHairStatus, the merchantId
 * and the platformMpId. The accessors store and return each value unchanged.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

public class MpPlatformLowerHairProductLogDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * This list is kept alongside the single id, and the class does not decide which one applies
     * when both are set. setIds stores the caller's list without copying it.
     */
    private List<Long> ids;
    private Integer lowerHairStatus;
    private Long merchantId;
    private Long platformMpId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getLowerHairStatus() {
        return lowerHairStatus;
    }

    public void setLowerHairStatus(Integer lowerHairStatus) {
        this.lowerHairStatus = lowerHairStatus;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getPlatformMpId() {
        return platformMpId;
    }

    public void setPlatformMpId(Long platformMpId) {
        this.platformMpId = platformMpId;
    }
}
