/*
 * A serializable holder of one merchant product id, with no accessors declared.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;

public class PriceMpCombineGroupDTO implements Serializable {

    /**
     * 商家商品id
     */
    private Long merchantProductId;
}
