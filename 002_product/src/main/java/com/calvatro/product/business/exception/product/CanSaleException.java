/*
 * A product exception built from a CanSaleExceptionEnum, taking the enum's error code and message
 * text.
 */
package com.calvatro.product.business.exception.product;

import com.calvatro.product.business.exception.mp.product.ProductException;

import ody.soa.product.enums.CanSaleExceptionEnum;

public class CanSaleException extends ProductException {

    public CanSaleException(CanSaleExceptionEnum exceptionEnum) {
        super(exceptionEnum.getErrorCode(), exceptionEnum.getErrorMessage());
    }

    public CanSaleException(CanSaleExceptionEnum exceptionEnum,Object... arguments) {
        // The enum formats its message with the given arguments before it reaches the parent.
        super(exceptionEnum.getErrorCode(), exceptionEnum.getErrorMessage(arguments));
    }

}
