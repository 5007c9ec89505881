/*
 * One product line of a receive-use bill, tied to the bill by billId and carrying the merchant
 * product and the quantity taken. It has no ApiModel annotation, but its fields still carry
 * ApiModelProperty descriptions.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class ImReceiveUseBillDetailPO extends BasePO {

    /** 领用单据主键ID */
    @ApiModelProperty("领用单据主键ID")
    private Long billId;

    /** 商家商品ID */
    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;

    /** 领用数量 */
    @ApiModelProperty("领用数量")
    private BigDecimal receiveUseNum;

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getReceiveUseNum() {
        return receiveUseNum;
    }

    /**
     * Stored as given; a null, zero or negative quantity is not rejected here.
     */
    public void setReceiveUseNum(BigDecimal receiveUseNum) {
        this.receiveUseNum = receiveUseNum;
    }
}
