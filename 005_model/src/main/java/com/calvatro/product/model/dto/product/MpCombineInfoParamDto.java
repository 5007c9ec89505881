/*
 * Parameter bean that names a merchant product, a sub merchant product paired with it, and the
 * company they belong to.
 */
package com.calvatro.product.model.dto.product;

import com.calvatro.architecture.caddy.SystemContext;

import java.io.Serializable;

public class MpCombineInfoParamDto implements Serializable {

    private Long companyId;
    private Long merchantProductId;
    private Long subMerchantProductId;

    public MpCombineInfoParamDto() {
    }

    /**
     * Reads companyId from SystemContext once, at construction, so later changes to the context
     * don't reach this object. The no-argument constructor leaves companyId null until
     * setCompanyId is called.
     */
    public MpCombineInfoParamDto(Long merchantProductId,Long subMerchantProductId) {
        this.merchantProductId = merchantProductId;
        this.subMerchantProductId = subMerchantProductId;
        this.companyId = SystemContext.getCompanyId();
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getSubMerchantProductId() {
        return subMerchantProductId;
    }

    public void setSubMerchantProductId(Long subMerchantProductId) {
        this.subMerchantProductId = subMerchantProductId;
    }
}
