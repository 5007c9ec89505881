/*
 * Links a product (productId) to an attribute name (attNameId) and gives that link a position
 * through sortValue. Unknown JSON properties are ignored when deserializing.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

/**
 * @Description: 实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAttNamePO extends BasePO{

    private static final long serialVersionUID = -4926583955414991539L;

    /**
     * Integer, so an unordered entry holds null rather than 0.
     */
    private Integer sortValue;

    private Long attNameId;

    private Long productId;


    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

}
