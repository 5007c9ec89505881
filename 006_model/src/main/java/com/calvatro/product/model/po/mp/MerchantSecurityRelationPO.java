/*
 * Pairs one merchant product with one product guarantee entry by id; each instance holds a single
 * pair, so several guarantees need several instances.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantSecurityRelationPO extends BasePO {
    private static final long serialVersionUID = -5111073208428461444L;
    /**
     * Spelled merchantProdId, unlike merchantProductId in the other classes here, so mapping by
     * name must use this exact spelling.
     */
    @ApiModelProperty(value = "商家商品id")
    private Long merchantProdId;
    @ApiModelProperty(value = "商品保障ID")
    private Long securityId;

    public Long getMerchantProdId() {
        return merchantProdId;
    }

    public void setMerchantProdId(Long merchantProdId) {
        this.merchantProdId = merchantProdId;
    }

    public Long getSecurityId() {
        return securityId;
    }

    public void setSecurityId(Long securityId) {
        this.securityId = securityId;
    }
}
