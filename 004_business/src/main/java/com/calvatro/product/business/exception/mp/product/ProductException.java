/*
 * Product exception built from an error key. The code is the key's toString(), and the message is
 * either the key's getMsg() or a text the caller supplies.
 */
package com.calvatro.product.business.exception.mp.product;

import com.calvatro.product.business.exception.AbstractException;
import com.calvatro.product.business.exception.I18nCodeKeyInterface;

public class ProductException extends AbstractException {
    private static final long serialVersionUID = 7087872093486343493L;

    public ProductException(I18nCodeKeyInterface errorCode) {
        setErrorCode(errorCode.toString());
        setMessage(errorCode.getMsg());
    }

    public ProductException(I18nCodeKeyInterface errorCode, String errorMsg) {
        setErrorCode(errorCode.toString());
        setMessage(errorMsg);
    }
}
