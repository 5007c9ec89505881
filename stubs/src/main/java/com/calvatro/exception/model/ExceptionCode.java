// Stand-in for the maker's resolved error: the code and message that a caller is answered with.
package com.calvatro.exception.model;

import java.io.Serializable;

/**
 * The code and message of an error, as a caller is answered.
 */
public class ExceptionCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    public ExceptionCode() {
    }

    public ExceptionCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
