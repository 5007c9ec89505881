/*
 * Input naming a single product by id, described as either a merchant product or a store product;
 * toString prints that id for logs.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and any change to
 * fields or methods alters it.
 */
@ApiModel(desc ="MerchantProductCombineInVO")
public class MerchantProductCombineInVO implements Serializable {

    @ApiModelProperty(desc ="商家商品ID或店铺商品ID",required=true)
    private Long merchantProductId;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    @Override
    public String toString() {
        return "MerchantProductCombineInVO{" +
                "merchantProductId=" + merchantProductId +
                '}';

    }
}
