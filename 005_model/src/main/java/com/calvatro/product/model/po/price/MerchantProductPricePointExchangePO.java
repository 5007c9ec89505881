/*
 * Tracks, per merchant product, a total quantity and how much of it has been exchanged. It extends
 * a BasePO from a different package than the other price models.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantProductPricePointExchangePO extends BasePO {
    private Long merchantProductId;
    /**
     * Both counts are boxed Longs that start null, and the class does not relate them. A remaining
     * amount such as 100 minus 30 equals 70 must be computed by callers, with null checks.
     */
    private Long totalNum;

    /** 已兑换数量 */
    private Long totalExchangedNum;

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public Long getTotalExchangedNum() {
        return totalExchangedNum;
    }

    public void setTotalExchangedNum(Long totalExchangedNum) {
        this.totalExchangedNum = totalExchangedNum;
    }
}
