/*
 * Product base exception built like the cache one: code from the key's toString, message from
 * getMsg.
 */
package com.calvatro.product.business.exception.mp.base;

import com.calvatro.product.business.exception.AbstractException;
import com.calvatro.product.business.exception.I18nCodeKeyInterface;

public class BaseException extends AbstractException {
    /**
     * Fixed so serialized instances stay compatible while it is unchanged.
     */
    private static final long serialVersionUID = -4956900626418736303L;

    public BaseException(I18nCodeKeyInterface errorCode) {
        setErrorCode(errorCode.toString());
        setMessage(errorCode.getMsg());
    }

}
