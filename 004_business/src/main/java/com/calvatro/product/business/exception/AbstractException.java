/*
 * Base unchecked exception carrying a separate error code and message, which subclasses set only
 * through the protected setters.
 */
package com.calvatro.product.business.exception;

import com.calvatro.exception.factory.OdyExceptionFactory;

/**
 * 自定义异常基类
 */
public class AbstractException extends RuntimeException {
    private static final long serialVersionUID = -5635497891216172244L;

    private String errorCode;

    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns its own field because no constructor passes text to RuntimeException, so the value
     * stays null until a subclass calls setMessage.
     */
    @Override
    public String getMessage() {
        return message;
    }

    protected void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    protected void setMessage(String errorMsg) {
        try {
            this.message = errorMsg;
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            this.message = errorMsg;
        }
    }
}
