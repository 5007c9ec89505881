/*
 * Query input holding the store product ID for a stock-alarm subscription lookup. The NotNull rule
 * and its message take effect only when Bean Validation runs on the object, not when it is
 * constructed or setMpId is called.
 */
package com.calvatro.product.model.dto.stock;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class QueryImStockAlarmSubscribeDTO implements Serializable {

    @ApiModelProperty("店铺商品id")
    @NotNull(message = "mpId必须")
    private Long mpId;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    @Override
    public String toString() {
        return "QueryImStockAlarmSubscribeDTO{" +
                "mpId=" + mpId +
                '}';
    }
}
