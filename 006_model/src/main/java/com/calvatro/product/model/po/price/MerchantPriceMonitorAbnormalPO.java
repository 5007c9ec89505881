/*
 * Plain mutable holder extending BasePO for a product id, a store id and an integer type code,
 * with one getter and one setter per field and no validation.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantPriceMonitorAbnormalPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long productId;
    private Long storeId;
    /**
     * Boxed Integer, so it starts as null, and unboxing it, as in getType() == 1, throws
     * NullPointerException until it is set.
     */
    private Integer type;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
