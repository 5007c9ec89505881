// Stand-in for the maker's web error handling: a business error of a web action answers as a result with its code and message.
package com.calvatro.exception.handler;

import com.calvatro.exception.BusinessException;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.soa.SoaServiceRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import ody.soa.SoaSdkException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Answers a business error thrown by a web action as its result: {code, message, errorMessage},
 * not as a server fault.
 */
@RestControllerAdvice
public class BusinessExceptionAdvice {

    private static final Logger LOGGER = LoggerFactory.getLogger(BusinessExceptionAdvice.class);

    @ExceptionHandler({OdyBusinessException.class, BusinessException.class, VisibleException.class, SoaSdkException.class})
    public Map<String, Object> handleBusinessException(RuntimeException e) {
        String code = SoaServiceRegistry.errorCode(e);
        LOGGER.info("business exception, code: {}, message: {}", code, e.getMessage());
        Map<String, Object> result = new LinkedHashMap<>(4);
        result.put("code", code);
        result.put("message", e.getMessage());
        result.put("errorMessage", e.getMessage());
        return result;
    }
}
