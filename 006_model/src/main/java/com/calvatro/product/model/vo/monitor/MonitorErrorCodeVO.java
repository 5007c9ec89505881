/*
 * Pairs an error code with its description text in a serializable bean. Both Strings are stored
 * and returned unchanged, with no lookup between them.
 */
package com.calvatro.product.model.vo.monitor;

import java.io.Serializable;

public class MonitorErrorCodeVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String errorDesc;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
