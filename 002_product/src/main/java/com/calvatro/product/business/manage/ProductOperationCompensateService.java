/*
 * Contract for handling one recorded failed product operation; ReOperation calls it through a bean
 * chosen by operation type.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.dto.product.ProductOperationExceptionDTO;

public interface ProductOperationCompensateService {
    boolean compensateOperation(ProductOperationExceptionDTO productOperationExceptionDTO);
}
