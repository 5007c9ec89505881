/*
 * Pairs one product id with the number of units it may be bought in; both values are boxed and
 * null until set.
 */
package com.calvatro.product.model.dto.mp;

/**
 * 商品限购数量
 */
public class ProductLimitDTO {
    private Long mpid;
    private Integer canBuyNum;

    public Long getMpid() {
        return mpid;
    }

    public void setMpid(Long mpid) {
        this.mpid = mpid;
    }

    public Integer getCanBuyNum() {
        return canBuyNum;
    }

    public void setCanBuyNum(Integer canBuyNum) {
        this.canBuyNum = canBuyNum;
    }
}
