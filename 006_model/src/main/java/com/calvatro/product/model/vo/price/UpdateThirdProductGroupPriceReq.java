/*
 * Request body for updating the third-party group-buy price of one merchant product price record,
 * identified by its id.
 */
package com.calvatro.product.model.vo.price;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

@ApiModel(value = "更新三方拼团价")
public class UpdateThirdProductGroupPriceReq implements Serializable {

    private static final long serialVersionUID = 2585207080332045705L;

    @ApiModelProperty(value = "merchant_product_price#id")
    @NotNull(message = "不能为空")
    private Long id;

    /**
     * DecimalMin is inclusive by default and treats null as valid, so NotNull is what rejects a
     * missing price. For example 0 passes, -0.01 fails, and null fails only through NotNull. These
     * checks take effect only when the request goes through Bean Validation.
     */
    @ApiModelProperty(value = "三方拼团价")
    @DecimalMin("0")
    @NotNull(message = "不能为空")
    private BigDecimal thirdGroupPrice;

    public BigDecimal getThirdGroupPrice() {
        return thirdGroupPrice;
    }

    public void setThirdGroupPrice(BigDecimal thirdGroupPrice) {
        this.thirdGroupPrice = thirdGroupPrice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
