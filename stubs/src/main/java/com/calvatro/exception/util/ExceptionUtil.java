// Stand-in for the maker's error resolution: the code and message a caller is answered with for an error.
package com.calvatro.exception.util;

import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.model.OdyBusinessException;

/**
 * Resolves an error to the code and message that a caller is answered with.
 */
public final class ExceptionUtil {

    /** The code of an error that has no known text: an unknown system error. */
    public static final String SYSTEM_EXCEPTION_CODE = "999999";

    public static final String SYSTEM_EXCEPTION_MESSAGE = "未知系统异常";

    private ExceptionUtil() {
    }

    /**
     * A business error with a message of its own (its code's text, or its arguments) answers
     * with its code and message; any other error is an unknown system error (999999).
     */
    public static ExceptionCode getMessage(Throwable e) {
        if (e instanceof OdyBusinessException && ((OdyBusinessException) e).hasMessage()) {
            OdyBusinessException be = (OdyBusinessException) e;
            return new ExceptionCode(be.getCode(), be.getMessage());
        }
        return new ExceptionCode(SYSTEM_EXCEPTION_CODE, SYSTEM_EXCEPTION_MESSAGE);
    }
}
