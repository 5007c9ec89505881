/*
 * BasePO subclass linking a merchant id and a category id, with an Integer status and a BigDecimal
 * bucklePoint. All four fields are nullable, and none is checked here.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class CategoryApplyPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * A BigDecimal, so fractional values keep their exact decimal digits. Compare with compareTo
     * rather than equals, because equals also checks scale.
     */
    private BigDecimal bucklePoint;
    private Long categoryId;
    private Long merchantId;
    private Integer status;

    public BigDecimal getBucklePoint() {
        return bucklePoint;
    }

    public void setBucklePoint(BigDecimal bucklePoint) {
        this.bucklePoint = bucklePoint;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
