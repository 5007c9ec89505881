// Stand-in for the maker's validation helpers: composable checks of an object's fields, each failing with a BusinessException naming the field.
package com.calvatro.project.util;

import com.calvatro.exception.BusinessException;

import cn.hutool.core.bean.BeanUtil;

import java.util.Collection;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Pattern;

@FunctionalInterface
public interface Validator extends Consumer<Object> {

    /**
     * Passes when every validator passes; the first failure is thrown.
     */
    static Validator byAnd(Validator... validators) {
        return target -> {
            for (Validator validator : validators) {
                validator.accept(target);
            }
        };
    }

    /**
     * Passes when one of the validators passes; when none does, the last failure is thrown.
     */
    static Validator byOr(Validator... validators) {
        return target -> {
            BusinessException last = null;
            for (Validator validator : validators) {
                try {
                    validator.accept(target);
                    return;
                } catch (BusinessException e) {
                    last = e;
                }
            }
            if (last != null) {
                throw last;
            }
        };
    }

    static Validator fieldNull(String... fields) {
        return target -> {
            for (String field : fields) {
                check(value(target, field) == null, field, "must be empty");
            }
        };
    }

    static Validator fieldNotNull(String... fields) {
        return target -> {
            for (String field : fields) {
                check(value(target, field) != null, field, "must not be empty");
            }
        };
    }

    static Validator stringNotBlank(String... fields) {
        return target -> {
            for (String field : fields) {
                Object value = value(target, field);
                check(value != null && !value.toString().trim().isEmpty(), field, "must not be blank");
            }
        };
    }

    static Validator stringMaxLength(int max, String... fields) {
        return stringLengthBetween(0, max, fields);
    }

    /**
     * The text of each field is between min and max characters long; an absent field counts as length 0.
     */
    static Validator stringLengthBetween(int min, int max, String... fields) {
        return target -> {
            for (String field : fields) {
                Object value = value(target, field);
                int length = value == null ? 0 : value.toString().length();
                check(length >= min && length <= max, field, "length must be between " + min + " and " + max);
            }
        };
    }

    static Validator numberValueBetween(int min, int max, String... fields) {
        return target -> {
            for (String field : fields) {
                Object value = value(target, field);
                boolean ok = false;
                if (value != null) {
                    try {
                        double number = Double.parseDouble(value.toString());
                        ok = number >= min && number <= max;
                    } catch (NumberFormatException e) {
                        ok = false;
                    }
                }
                check(ok, field, "must be a number between " + min + " and " + max);
            }
        };
    }

    /**
     * The text of each field matches the whole pattern; an absent field does not match.
     */
    static Validator fieldMatchPattern(String regex, String... fields) {
        Pattern pattern = Pattern.compile(regex);
        return target -> {
            for (String field : fields) {
                Object value = value(target, field);
                check(value != null && pattern.matcher(value.toString()).matches(), field, "must match " + regex);
            }
        };
    }

    /**
     * Each field is a non-empty collection without null elements.
     */
    static Validator listElementNotNull(String... fields) {
        return target -> {
            for (String field : fields) {
                Object value = value(target, field);
                check(value instanceof Collection && !((Collection<?>) value).isEmpty()
                        && !((Collection<?>) value).contains(null), field, "must be a list without empty elements");
            }
        };
    }

    static Object value(Object target, String field) {
        check(target != null, field, "must not be empty");
        if (target instanceof Map) {
            return ((Map<?, ?>) target).get(field);
        }
        return BeanUtil.getFieldValue(target, field);
    }

    static void check(boolean ok, String field, String message) {
        if (!ok) {
            throw new BusinessException(field + " " + message);
        }
    }
}
