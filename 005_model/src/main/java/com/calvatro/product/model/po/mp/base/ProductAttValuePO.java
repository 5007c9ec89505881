/*
 * Attaches an attribute value (attValueId) to one product-attribute-name row through
 * productAttNameId, with sortValue ordering the values under that row. Unknown JSON properties are
 * ignored.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

/**
 * @Description: 实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAttValuePO extends BasePO{

    /**
     * A fixed serial version keeps serialized instances readable across compatible changes;
     * changing it breaks reading older ones.
     */
    private static final long serialVersionUID = 486720141278610487L;

    private Long attValueId;

    // product_att_name.id
    private Long productAttNameId;
    // 排序号
    private Integer sortValue;

    public Long getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }

    public Long getProductAttNameId() {
        return productAttNameId;
    }

    public void setProductAttNameId(Long productAttNameId) {
        this.productAttNameId = productAttNameId;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }
}
