/*
 * Serializable type with no fields beyond its fixed serialization version.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class ImWarehousePushLogDTO implements Serializable {
    private static final long serialVersionUID = 1L;
}
