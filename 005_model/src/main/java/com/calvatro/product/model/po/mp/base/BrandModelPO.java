/*
 * BasePO subclass holding a brand id and a model name string. It adds no logic, and anything
 * beyond these two fields comes from BasePO.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class BrandModelPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long brandId;
    private String modelName;

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
