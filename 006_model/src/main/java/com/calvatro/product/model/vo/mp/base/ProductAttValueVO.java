/*
 * Declares no fields besides serialVersionUID, so instances carry no data.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;

public class ProductAttValueVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
