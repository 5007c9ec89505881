/*
 * Links a merchant product id to a sub product id in a combination, with a setMaster Integer flag;
 * all three fields start null.
 */
package com.calvatro.product.model.dto.product;

import java.io.Serializable;

public class SimpleMpCombineInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long merchantProductId;
    /**
     * setMaster is a field, not a setter, so its accessors are named getSetMaster and
     * setSetMaster.
     */
    private Integer setMaster;
    private Long subMpId;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getSetMaster() {
        return setMaster;
    }

    public void setSetMaster(Integer setMaster) {
        this.setMaster = setMaster;
    }

    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }
}
