/*
 * Request for changing whether stock and price are synced for a batch of products. A validator
 * check requires at least one of the two settings to be present.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.NotEmpty;

@ApiModel(value = "批量修改商品同步状态")
public class UpdateProductSyncStatusReq implements Serializable {

    private static final long serialVersionUID = -5168328388944937025L;

    @ApiModelProperty(value = "product#id")
    @NotEmpty(message = "不能为空")
    private List<Long> ids;

    @ApiModelProperty(value = "是否同步库存:0-否;1-是")
    private Integer isSyncStock;

    @ApiModelProperty(value = "是否同步价格:0-否;1-是")
    private Integer isSyncPrice;

    @ApiModelProperty(hidden = true)
    @AssertTrue(message = "同步库存、同步价格不能同时为空")
    public Boolean getSyncStatusValid() {
        // Only presence is tested, so a value such as 2 also passes.
        return Objects.nonNull(isSyncPrice) || Objects.nonNull(isSyncStock);
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getIsSyncStock() {
        return isSyncStock;
    }

    public void setIsSyncStock(Integer isSyncStock) {
        this.isSyncStock = isSyncStock;
    }

    public Integer getIsSyncPrice() {
        return isSyncPrice;
    }

    public void setIsSyncPrice(Integer isSyncPrice) {
        this.isSyncPrice = isSyncPrice;
    }
}
