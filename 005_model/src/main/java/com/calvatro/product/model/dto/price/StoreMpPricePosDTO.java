/*
 * Serializable type with no fields, so an instance carries only its type.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;

public class StoreMpPricePosDTO implements Serializable {
    private static final long serialVersionUID = 1L;
}
