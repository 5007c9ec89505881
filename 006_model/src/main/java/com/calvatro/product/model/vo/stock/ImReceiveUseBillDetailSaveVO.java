/*
 * Holds one line of a receive-use outbound bill being saved: the product id and the quantity
 * taken. There is no validation, so a null or negative quantity passes through unchanged.
 */
package com.calvatro.product.model.vo.stock;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description：领用出库单 明细
 */
@ApiModel
public class ImReceiveUseBillDetailSaveVO implements Serializable {
    @ApiModelProperty("商品ID")
    private Long  merchantProductId;
    /**
     * BigDecimal keeps fractional amounts exact, for example 0.5 units.
     */
    @ApiModelProperty("领用数量")
    private BigDecimal receiveUseNum;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getReceiveUseNum() {
        return receiveUseNum;
    }

    public void setReceiveUseNum(BigDecimal receiveUseNum) {
        this.receiveUseNum = receiveUseNum;
    }
}
