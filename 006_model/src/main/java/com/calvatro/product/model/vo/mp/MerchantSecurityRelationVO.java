/*
 * Links a merchant product to a security (保障) entry under one merchant by holding the three IDs,
 * on top of whatever BasePO supplies. It has no logic, and setters store any value passed, null
 * included.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Jackson ignores JSON properties not declared here rather than failing the whole binding.
 */
@ApiModel
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class MerchantSecurityRelationVO extends BasePO {

    private static final long serialVersionUID = -5111073208428461444L;

    @ApiModelProperty("商品Id")
    private Long merchantProdId;

    @ApiModelProperty("保障Id")
    private Long securityId;

    @ApiModelProperty("商家Id")
    private Long merchantId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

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
