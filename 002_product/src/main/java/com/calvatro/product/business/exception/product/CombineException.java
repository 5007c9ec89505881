/*
 * A product exception built from a CombineExceptionEnum, taking the enum's error code and message
 * text.
 */
package com.calvatro.product.business.exception.product;

import com.calvatro.product.business.exception.mp.product.ProductException;

import ody.soa.product.enums.CombineExceptionEnum;

public class CombineException extends ProductException {

    public CombineException(CombineExceptionEnum exceptionEnum) {
        super(exceptionEnum.getErrorCode(), exceptionEnum.getErrorMessage());
    }

    public CombineException(CombineExceptionEnum exceptionEnum, Object ... arguments) {
        // The enum formats its message with the given arguments before it reaches the parent.
        super(exceptionEnum.getErrorCode(), exceptionEnum.getErrorMessage(arguments));
    }
}
