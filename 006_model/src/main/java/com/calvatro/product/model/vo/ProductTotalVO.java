/*
 * Holds two counts for a product result, a total and a can-sale total, both starting at 0L so an
 * untouched instance reports zeros rather than nulls, though a setter can still store null.
 */
package com.calvatro.product.model.vo;

import io.swagger.annotations.ApiModel;

@ApiModel("商品返回结果信息VO")
public class ProductTotalVO {
    private Long countTotal=0L;
    private Long canSaleTotal=0L;

    public Long getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public Long getCanSaleTotal() {
        return canSaleTotal;
    }

    public void setCanSaleTotal(Long canSaleTotal) {
        this.canSaleTotal = canSaleTotal;
    }
}
