// Stand-in for the maker's error factory: builds business errors and logs errors.
package com.calvatro.exception.factory;

import com.calvatro.exception.model.OdyBusinessException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the business errors that the code throws, and logs errors.
 */
public final class OdyExceptionFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(OdyExceptionFactory.class);

    /** The code of a required parameter that is missing. */
    public static final String PARAMETER_NULL_CODE = "100007";

    private OdyExceptionFactory() {
    }

    public static OdyBusinessException businessException(String code, Object... args) {
        return new OdyBusinessException(code, args);
    }

    public static OdyBusinessException businessException(Throwable cause, String code, Object... args) {
        return new OdyBusinessException(cause, code, args);
    }

    /**
     * The error for required parameters that are missing, naming them.
     */
    public static OdyBusinessException anyParameterNull(String... names) {
        return new OdyBusinessException(PARAMETER_NULL_CODE, "参数不能为空: " + String.join(",", names));
    }

    public static void log(Throwable e) {
        if (e instanceof OdyBusinessException) {
            OdyBusinessException be = (OdyBusinessException) e;
            LOGGER.warn("business exception, code: {}, message: {}", be.getCode(), be.getMessage(), e);
        } else {
            LOGGER.error("exception: {}", e == null ? null : e.getMessage(), e);
        }
    }
}
