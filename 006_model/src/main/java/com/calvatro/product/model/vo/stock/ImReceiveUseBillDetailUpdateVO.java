/*
 * Carries one detail line of a receive-use bill update as a serializable, Swagger-documented bean,
 * holding the line id, the product id, the quantity and a deleted flag; ImReceiveUseBillUpdateVO
 * carries a list of these.
 */
package com.calvatro.product.model.vo.stock;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
public class ImReceiveUseBillDetailUpdateVO implements Serializable {

    @ApiModelProperty("主键ID")
    private Long id;

    @ApiModelProperty("商品ID")
    private Long merchantProductId;

    @ApiModelProperty("领用数量")
    private BigDecimal receiveUseNum;

    /**
     * The Swagger label documents 0 as not deleted and 1 as deleted, but the setter stores any
     * Long, including null, unchanged.
     */
    @ApiModelProperty("是否删除：0否1是")
    private Long isDeleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public void setReceiveUseNum(BigDecimal receiveUseNum) {
        this.receiveUseNum = receiveUseNum;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }
}
