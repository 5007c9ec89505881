/*
 * Serializable request type with no fields besides its serialVersionUID.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class B2cGoodsStockCacheReq implements Serializable {
    private static final long serialVersionUID = 1L;
}
