/*
 * Base unchecked exception that holds its own error code and message, which subclasses set through
 * protected setters. getMessage returns the stored text instead of Throwable's detail message,
 * which no constructor here sets.
 */
package com.calvatro.product.business.exception;

import com.calvatro.exception.factory.OdyExceptionFactory;

import org.slf4j.helpers.MessageFormatter;

public class AbstractException extends RuntimeException {
    
    
    private static final long serialVersionUID = -5635497891216172244L;
    
    private String            errorCode;
    
    private String            message;
    
    public String getErrorCode() {
        return errorCode;
    }
    
    @Override
    public String getMessage() {
        return message;
    }
    
    protected void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    
    /**
     * Stores key unchanged as the message, with no placeholder filling.
     */
    protected void setMessage(String key) {
        
        try {

        	message  = key;

        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            message = key;
        }
    }
    
    /**
     * Fills {} placeholders in order from strings using SLF4J's formatter, e.g. "stock {} short by
     * {}" with "A1","3" gives "stock A1 short by 3". If formatting throws, the error is logged and
     * the raw pattern is kept.
     */
    protected void setMessage(String messages, String... strings) {
        
        try {
        	
        	message = MessageFormatter.arrayFormat(messages, strings).getMessage();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            message = messages;
        }
    }
    
}
