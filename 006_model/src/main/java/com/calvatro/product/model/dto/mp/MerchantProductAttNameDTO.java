/*
 * Adds an attribute value id to the fields inherited from MerchantProductAttNamePO, and marks the
 * type Serializable.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MerchantProductAttNamePO;

import java.io.Serializable;

public class MerchantProductAttNameDTO extends MerchantProductAttNamePO implements Serializable {

    private Long attValueId;

    public Long getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }
}
