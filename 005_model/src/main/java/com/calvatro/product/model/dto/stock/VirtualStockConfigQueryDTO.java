/*
 * Serializable query bean holding a record id, a product id and a begin/end pair of effective
 * times. Nothing here checks that the begin precedes the end or that either one is set.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.util.Date;

public class VirtualStockConfigQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * java.util.Date is mutable, and the getter returns the stored instance, so a caller that
     * modifies the returned Date changes this object's value too.
     */
    private Date effectiveTimeBegin;
    private Date effectiveTimeEnd;
    private Long id;
    private Long productId;

    public Date getEffectiveTimeBegin() {
        return effectiveTimeBegin;
    }

    public void setEffectiveTimeBegin(Date effectiveTimeBegin) {
        this.effectiveTimeBegin = effectiveTimeBegin;
    }

    public Date getEffectiveTimeEnd() {
        return effectiveTimeEnd;
    }

    public void setEffectiveTimeEnd(Date effectiveTimeEnd) {
        this.effectiveTimeEnd = effectiveTimeEnd;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
