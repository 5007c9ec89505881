/*
 * Minimal record pairing a product id with a version number; both are nullable boxed values with a
 * plain getter and setter and no checks.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class ProductCombineCrossWarehouseWhitelistPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long productId;
    private Integer versionNo;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
