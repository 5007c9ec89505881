/*
 * Runs Bean Validation on one object or on each element of a collection and folds all violations
 * into a single string, or returns null when there are none. The public method handles the
 * collection and empty cases, and doValidator turns one object's violations into text.
 */
package com.calvatro.product.business.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ValidatorUtil {

    public static String validator(Object message) {
        List<String> errList = new ArrayList<>();
        if (message instanceof Collection) {
            Collection<Object> list = (Collection)message;
            // An empty collection counts as an error and yields the fixed "parameter is empty"
            // message instead of null.
            if (CollectionUtils.isEmpty(list)) {
                errList.add("参数为空！");
            }else {
                for (Object msg : list) {
                    String errMsg = doValidator(msg);
                    // doValidator returns "" rather than null when an element passes, so only
                    // elements with violations add an entry.
                    if (StringUtils.isNotEmpty(errMsg)) {
                        errList.add(errMsg);
                    }
                }
            }
        }else {
            String errMsg = doValidator(message);
            if (StringUtils.isNotEmpty(errMsg)) {
                errList.add(errMsg);
            }
        }
        if (CollectionUtils.isNotEmpty(errList)) {
            // Entries are per element, joined with "|", while violations inside one element are
            // separated by ";".
            return String.join("|",errList);
        }
        return null;
    }

    private static String doValidator(Object message) {
        StringBuilder errMsg = new StringBuilder();
        // A new default factory is built for every object validated, including each element of a
        // collection.
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        Validator validator = factory.getValidator();
        Set<ConstraintViolation<Object>> constraintViolations = validator.validate(message);
        constraintViolations.forEach(error -> {
            // A violation on property "name" with message "m" appends "name: m;"; violations come
            // from a Set, so their order is not fixed.
            String msg = error.getPropertyPath() + ": " + error.getMessage();
            errMsg.append(msg).append(";");
        });
        return errMsg.toString();
    }

}
