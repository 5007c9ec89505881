/*
 * Request body for setting one single-purchase price, identified by a price record id and
 * optionally a product id. The constraints take effect only when a Bean Validation validator
 * checks the object.
 */
package com.calvatro.product.model.vo.price;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

@ApiModel("更新拼多多单买价")
public class UpdateSinglePriceReq implements Serializable {

    private static final long serialVersionUID = 2585207080332045705L;
    @ApiModelProperty(value = "merchant_product_price#id")
    @NotNull(message = "不能为空")
    private Long id;

    /**
     * Has no constraint, so it may be null.
     */
    @ApiModelProperty(value = "product#id")
    private Long merchantProductId;

    /**
     * DecimalMin("0") is inclusive, so 0 passes and -0.01 fails; it lets null through, which is
     * why NotNull is also needed.
     */
    @ApiModelProperty(value = "拼多多单买价")
    @DecimalMin("0")
    @NotNull(message = "不能为空")
    private BigDecimal singlePrice;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
}
