/*
 * Adds an attribute-name id and a merchant-product id to the inherited attribute-value record, so
 * a value can be carried together with both ids.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MerchantProductAttValuePO;

import java.io.Serializable;

/**
 * 商品扩展属性值
 */
public class MerchantProductAttValueDTO extends MerchantProductAttValuePO implements Serializable {

    /**
     * 属性名Id
     */
    private Long attNameId;

    /**
     * 商品id
     */
    private Long merchantProductId;


    /**
     * Both ids are boxed Longs and stay null until set.
     */
    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
}
