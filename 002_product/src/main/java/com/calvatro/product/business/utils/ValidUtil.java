package com.calvatro.product.business.utils;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.hibernate.validator.HibernateValidator;

/**
 * Bean validation of requests by their constraint annotations.
 */
public final class ValidUtil {

    private static final Validator FAIL_FAST = Validation.byProvider(HibernateValidator.class).configure()
            .failFast(true).buildValidatorFactory().getValidator();

    private ValidUtil() {
    }

    /**
     * The message of the first broken constraint of the object, null when all hold (or the object
     * is null).
     */
    public static String fastFail(Object object) {
        if (object == null) {
            return null;
        }
        Set<ConstraintViolation<Object>> violations = FAIL_FAST.validate(object);
        if (violations.isEmpty()) {
            return null;
        }
        ConstraintViolation<Object> violation = violations.iterator().next();
        return violation.getPropertyPath() + violation.getMessage();
    }
}
