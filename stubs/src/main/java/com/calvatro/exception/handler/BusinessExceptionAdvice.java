// Stand-in for the maker's web error handling: a business error of a web action answers as a result with its code and message.
package com.calvatro.exception.handler;

import com.calvatro.exception.BusinessException;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.soa.SoaServiceRegistry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import ody.soa.SoaSdkException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Answers a business error thrown by a web action as its result: {code, message, errorMessage},
 * not as a server fault; so too a check of the code that fails with its own message (Spring's
 * Assert, the constraints of a validated body).
 */
@RestControllerAdvice
public class BusinessExceptionAdvice {

    private static final Logger LOGGER = LoggerFactory.getLogger(BusinessExceptionAdvice.class);

    @ExceptionHandler({OdyBusinessException.class, BusinessException.class, VisibleException.class, SoaSdkException.class})
    public Map<String, Object> handleBusinessException(RuntimeException e) {
        return failure(SoaServiceRegistry.errorCode(e), e.getMessage());
    }

    @ExceptionHandler({IllegalArgumentException.class, ConstraintViolationException.class})
    public Map<String, Object> handleCheckFailure(RuntimeException e) {
        String message = e instanceof ConstraintViolationException
                ? ((ConstraintViolationException) e).getConstraintViolations().stream().map(ConstraintViolation::getMessage)
                        .collect(Collectors.joining(", "))
                : e.getMessage();
        return failure(SoaServiceRegistry.errorCode(e), message);
    }

    private static Map<String, Object> failure(String code, String message) {
        LOGGER.info("business exception, code: {}, message: {}", code, message);
        Map<String, Object> result = new LinkedHashMap<>(4);
        result.put("code", code);
        result.put("message", message);
        result.put("errorMessage", message);
        return result;
    }
}
