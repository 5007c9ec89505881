/*
 * A product business exception holding an error code and a message. The code comes from an
 * I18nCodeKeyInterface, through getCode in the first constructor and toString in the others, or
 * from a plain string. getCode and getErrorMessage hand back what the constructors set.
 */
package com.calvatro.product.business.exception.mp.product;

import com.calvatro.product.business.exception.AbstractException;
import com.calvatro.product.business.exception.I18nCodeKeyInterface;
import com.calvatro.project.message.Messages;

import org.apache.commons.lang3.StringUtils;

public class ProductException extends AbstractException {
    private static final long serialVersionUID = 7087872093486343493L;

    public ProductException(I18nCodeKeyInterface errorCode) {
        this.setErrorCode(errorCode.getCode());
        // The text from Messages is used only when it is non-empty and differs from the code
        // itself; otherwise the key's own getMsg text becomes the message.
        String msg = Messages.getMsg(this.getErrorCode());
        if(!msg.equals(this.getErrorCode()) && StringUtils.isNoneEmpty(msg)) {
            this.setMessage(msg);
        } else {
            this.setMessage(errorCode.getMsg());
        }

    }

    public ProductException(I18nCodeKeyInterface errorCode, String errorMsg) {
        // The code here is the key's toString, not its getCode.
        this.setErrorCode(errorCode.toString());
        this.setMessage(errorMsg);
    }

    public ProductException(String errorCode, String errorMsg) {
        this.setErrorCode(errorCode);
        this.setMessage(errorMsg);
    }

    public ProductException(I18nCodeKeyInterface errorCode, String errorMsg, String ... strings) {
        this.setErrorCode(errorCode.toString());
        this.setMessage(errorMsg, strings);
    }

    /**
     * The error code, as the exception handler answers it.
     */
    public String getCode() {
        return getErrorCode();
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
