package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantProductPricePointPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long merchantProductId;
    private Long totalNum;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}
